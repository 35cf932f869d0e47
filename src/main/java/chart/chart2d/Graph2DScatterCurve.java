package chart.chart2d;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Class used for computing and painting curves such as polylines, cubic
 * or quadratic splines and parametric cubic curves through a set of points
 */
public class Graph2DScatterCurve {

    /**
     * Shared by every draw method; each one resets it before building, so nothing from a previous
     * paint remains in it.
     */
    protected GeneralPath path = new GeneralPath();
    public int row;
    /**
     * The number of points stored in the points array
     */
    public int col;
    /**
     * the coordinates of all consecutive points of a line
     */
    public float points[][];
    /**
     * the coefficients of the polynoms used to approximate a line; the number of lines is 3 for quadratic splines
     * and 4 for cubic splines
     */
    protected float equations[][];
    /**
     * a control flag; when false, the x and y coordinates of the points are swapped before painting
     */
    public boolean isBench;
    /**
     * the coefficients of the cubic polynoms of each segment drawn by drawCurve
     */
    protected float k[][][];
    /**
     * the length of each segment drawn by drawCurve
     */
    protected float lineL[];

    /**
     * Switches the x-axis and y-axis coordinates for all the points (x and y values)
     */
    private void swapXY() {
        // Only the non-bench layout is swapped, so the spline code always fits along index 0.
        // paint calls this in pairs, which leaves points as it was on return.
        if (!isBench) {
            for (int i = 0; i < col; i++) {
                float tmp = points[i][0];
                points[i][0] = points[i][1];
                points[i][1] = tmp;
            }
        }

    }

    /**
     * Switches the x-axis and y-axis coordinates
     *
     * @param start the index of the first coordinate to switch
     * @param stop  the index after the last coordinate to switch
     */
    private void swapXY(int start, int stop) {

        for (int j = start; j < stop; j++) {
            float tmp = points[j][0];
            points[j][0] = points[j][1];
            points[j][1] = tmp;
        }

    }

    /**
     * Computes and draws a cubic spline curve based on the points
     *
     * @param g     the object on which the painting will be done
     */
    private void drawCubic(Graphics2D g) {
        // Bench layout: each piece is sampled once per whole x unit, from (int) of its start x up
        // to one below (int) of its end x. For example, x from 10.7 to 14.2 gives samples at 10,
        // 11, 12 and 13. A loop draws nothing unless x grows along the array.
        if (isBench) {
            computeCubicSplines();
            path.reset();
            path.moveTo(points[0][0], points[0][1]);
            // The first piece, from point 0 to point 2, uses column 0, the cubic fitted through
            // points 0 to 3.
            for (int i = (int) points[0][0]; i < (int) points[2][0]; i++) {
                path.lineTo(i, equations[0][0] * i * i * i + equations[1][0] * i * i +
                        equations[2][0] * i + equations[3][0]);
            }

            // Column i covers points i+2 to i+3. Column 0 therefore also draws the piece from
            // point 2 to point 3.
            for (int i = 0; i < col - 4; i++) {
                for (int j = (int) points[i + 2][0]; j < (int) points[i + 3][0]; j++) {
                    path.lineTo(j, equations[0][i] * j * j * j + equations[1][i] * j * j +
                            equations[2][i] * j + equations[3][i]);
                }
            }
            // With more than four points the last column holds a quadratic, stored as [0]x² + [1]x
            // + [2], so it is evaluated with one power less.
            if (col > 4) {
                for (int i = (int) points[col - 2][0]; i < (int) points[col - 1][0]; i++) {
                    path.lineTo(i, equations[0][col - 4] * i * i + equations[1][col - 4] * i +
                            equations[2][col - 4]);
                }
                // Sampling stops below the last whole x, so the path is joined to the last data
                // point unless the polynomial value there equals it exactly.
                if (equations[0][col - 4] * points[col - 1][0] * points[col - 1][0] * points[col - 1][0] +
                        equations[1][col - 4] * points[col - 1][0] * points[col - 1][0] +
                        equations[2][col - 4] * points[col - 1][0] + equations[3][col - 4] != points[col - 1][1]) {

                    path.lineTo(points[col - 1][0], points[col - 1][1]);
                }
            } else {
                // With exactly four points col - 4 is 0, and the last piece uses the one cubic
                // through all four points.
                for (int i = (int) points[col - 2][0]; i < (int) points[col - 1][0]; i++) {
                    path.lineTo(i, equations[0][col - 4] * i * i * i + equations[1][col - 4] * i * i +
                            equations[2][col - 4] * i + equations[3][col - 4]);
                }
                if (equations[0][col - 4] * points[col - 1][0] * points[col - 1][0] * points[col - 1][0] +
                        equations[1][col - 4] * points[col - 1][0] * points[col - 1][0] +
                        equations[2][col - 4] * points[col - 1][0] + equations[3][col - 4] != points[col - 1][1]) {
                    path.lineTo(points[col - 1][0], points[col - 1][1]);
                }
            }
            g.draw(path);
        } else {
            // Non-bench layout: index 0 holds the independent value. Each sample is drawn as
            // (polynomial, value), which puts it back in screen orientation.
            computeCubicSplines();
            path.reset();
            // The walk runs from the last point to the first. The loops only draw when the index-0
            // values decrease along the array.
            path.moveTo(points[col - 1][1], points[col - 1][0]);

            if (col > 4) {
                for (int i = (int) points[col - 1][0]; i < (int) points[col - 2][0]; i++) {
                    path.lineTo(equations[0][col - 4] * i * i + equations[1][col - 4] * i +
                            equations[2][col - 4], i);
                }
            } else {
                for (int i = (int) points[col - 1][0]; i < (int) points[col - 2][0]; i++) {
                    path.lineTo(equations[0][0] * i * i * i + equations[1][0] * i * i +
                            equations[2][0] * i + equations[3][0], i);
                }
            }

            // Same columns as in the bench branch, taken in reverse order.
            for (int i = col - 5; i >= 0; i--) {
                for (int j = (int) points[i + 3][0]; j < (int) points[i + 2][0]; j++) {
                    path.lineTo(equations[0][i] * j * j * j + equations[1][i] * j * j +
                            equations[2][i] * j + equations[3][i], j);
                }
            }
            for (int i = (int) points[2][0]; i < (int) points[0][0]; i++) {
                path.lineTo(equations[0][0] * i * i * i + equations[1][0] * i * i +
                        equations[2][0] * i + equations[3][0], i);
            }
            g.draw(path);
        }

    }

    /**
     * Solves a system of four equations with four unknowns
     *
     * @param a00 coordinates of the unknowns for the first equation
     * @param a01
     * @param a02
     * @param a03
     * @param g0  right hand value for the first equation
     * @param a10 coordinates of the unknowns for the second equation
     * @param a11
     * @param a12
     * @param a13
     * @param g1  right hand value for the second equation
     * @param a20 coordinates of the unknowns for the third equation
     * @param a21
     * @param a22
     * @param a23
     * @param g2  right hand value for the third equation
     * @param a30 coordinates of the unknowns for the fourth equation
     * @param a31
     * @param a32
     * @param a33
     * @param g3  right hand value for the fourth equation
     * @return the four unknowns
     */
    private float[] solve4(float a00, float a01, float a02, float a03, float g0,
                           float a10, float a11, float a12, float a13, float g1,
                           float a20, float a21, float a22, float a23, float g2,
                           float a30, float a31, float a32, float a33, float g3) {

        // Cramer's rule: each unknown is the determinant with its column replaced by g0..g3,
        // divided by the system determinant.
        float t[] = new float[4];
        // With a zero determinant the numerator determinants are returned undivided, so no
        // division by zero occurs.
        if (det4(a00, a01, a02, a03, a10, a11, a12, a13, a20, a21, a22, a23, a30, a31, a32, a33) == 0) {
            t[0] = det4(g0, a01, a02, a03,
                    g1, a11, a12, a13,
                    g2, a21, a22, a23,
                    g3, a31, a32, a33);
            t[1] = det4(a00, g0, a02, a03,
                    a10, g1, a12, a13,
                    a20, g2, a22, a23,
                    a30, g3, a32, a33);
            t[2] = det4(a00, a01, g0, a03,
                    a10, a11, g1, a13,
                    a20, a21, g2, a23,
                    a30, a31, g3, a33);
            t[3] = det4(a00, a01, a02, g0,
                    a10, a11, a12, g1,
                    a20, a21, a22, g2,
                    a30, a31, a32, g3);
        } else {

            t[0] = det4(g0, a01, a02, a03,
                    g1, a11, a12, a13,
                    g2, a21, a22, a23,
                    g3, a31, a32, a33) /
                    det4(a00, a01, a02, a03,
                            a10, a11, a12, a13,
                            a20, a21, a22, a23,
                            a30, a31, a32, a33);
            t[1] = det4(a00, g0, a02, a03,
                    a10, g1, a12, a13,
                    a20, g2, a22, a23,
                    a30, g3, a32, a33) /
                    det4(a00, a01, a02, a03,
                            a10, a11, a12, a13,
                            a20, a21, a22, a23,
                            a30, a31, a32, a33);
            t[2] = det4(a00, a01, g0, a03,
                    a10, a11, g1, a13,
                    a20, a21, g2, a23,
                    a30, a31, g3, a33) /
                    det4(a00, a01, a02, a03,
                            a10, a11, a12, a13,
                            a20, a21, a22, a23,
                            a30, a31, a32, a33);
            t[3] = det4(a00, a01, a02, g0,
                    a10, a11, a12, g1,
                    a20, a21, a22, g2,
                    a30, a31, a32, g3) /
                    det4(a00, a01, a02, a03,
                            a10, a11, a12, a13,
                            a20, a21, a22, a23,
                            a30, a31, a32, a33);
        }
        return t;
    }

    /**
     * Processes all the variables involved in the computation of a curve (polyline or any other curve type)
     *
     * @param g     the object on the which the painting will be done
     * @param shape the curve drawing type (1 polyline, 2 spline, 3 parametric curve)
     */
    public void paint(Graphics2D g, int shape) {

        // Swaps only when isBench is false. The swap at the end undoes it, so callers see points
        // unchanged.
        swapXY();
        // A single point draws nothing, but the swaps still run in pairs.
        if (col != 1) {
            switch (shape) {
                case 1:
                    drawPolyline(g);
                    break;
                case 2:
                    // A cubic fit needs four points and a quadratic needs three. Two points fall
                    // back to straight segments.
                    if (col >= 4) {
                        drawCubic(g);
                    } else if (col == 3) {
                        drawQuadratic(g);
                    } else {
                        drawPolyline(g);
                    }
                    break;
                case 3:
                    // Undoes the first swap so drawCurve gets the original coordinates, then swaps
                    // again to keep the final swap balanced.
                    swapXY();
                    drawCurve(g, points);
                    swapXY();
                    break;

            }
        }
        swapXY();
    }

    /**
     * Computes the determinant of a 3x3 matrix
     *
     * @param a00 the cells of matrix
     * @param a01
     * @param a02
     * @param a10
     * @param a11
     * @param a12
     * @param a20
     * @param a21
     * @param a22
     */
    private float det3(float a00, float a01, float a02, float a10,
                       float a11, float a12, float a20, float a21, float a22) {
        // Cofactor expansion along the first row.
        return a00 * det2(a11, a12, a21, a22) -
                a01 * det2(a10, a12, a20, a22) +
                a02 * det2(a10, a11, a20, a21);
    }

    /**
     * Computes the determinant of a 4x4 matrix
     *
     * @param a00 the cells of matrix
     * @param a01
     * @param a02
     * @param a03
     * @param a10
     * @param a11
     * @param a12
     * @param a13
     * @param a20
     * @param a21
     * @param a22
     * @param a23
     * @param a30
     * @param a31
     * @param a32
     * @param a33
     */
    private float det4(float a00, float a01, float a02, float a03,
                       float a10, float a11, float a12, float a13,
                       float a20, float a21, float a22, float a23,
                       float a30, float a31, float a32, float a33) {

        // Cofactor expansion along the first row, with alternating signs.
        return a00 * det3(a11, a12, a13, a21, a22, a23, a31, a32, a33) -
                a01 * det3(a10, a12, a13, a20, a22, a23, a30, a32, a33) +
                a02 * det3(a10, a11, a13, a20, a21, a23, a30, a31, a33) -
                a03 * det3(a10, a11, a12, a20, a21, a22, a30, a31, a32);
    }

    /**
     * Computes the cubic spline coefficients for the points; the coefficients are stored in equations array
     */
    private void computeCubicSplines() {
        // Rows are the coefficients of x³, x², x and 1, and there is one column per piece. For
        // example, col = 6 gives 3 columns: column 0 through points 0-3, column 1 through points
        // 3-5, and column 2 the quadratic through points 4-5. The caller guarantees col >= 4.
        equations = new float[4][col - 3];

        float u[] = new float[3];
        float v[] = new float[4];

        // Column 0 is the cubic through points 0 to 3. Equal x values among them make the system
        // singular.
        v = solve4(points[0][0] * points[0][0] * points[0][0],
                points[0][0] * points[0][0],
                points[0][0], 1, points[0][1],
                points[1][0] * points[1][0] * points[1][0],
                points[1][0] * points[1][0],
                points[1][0], 1, points[1][1],
                points[2][0] * points[2][0] * points[2][0],
                points[2][0] * points[2][0],
                points[2][0], 1, points[2][1],
                points[3][0] * points[3][0] * points[3][0],
                points[3][0] * points[3][0],
                points[3][0], 1, points[3][1]);
        equations[0][0] = v[0];
        equations[1][0] = v[1];
        equations[2][0] = v[2];
        equations[3][0] = v[3];

        if (col >= 5) {
            for (int i = 1; i < col - 4; i++) {
                // Column i passes through points i+2, i+3 and i+4. Its slope at point i+2 matches
                // column i-1, so the joins have no corner.
                v = solve4(3 * points[i + 2][0] * points[i + 2][0],
                        2 * points[i + 2][0],
                        1, 0,
                        3 * equations[0][i - 1] * points[i + 2][0] * points[i + 2][0] +
                                2 * equations[1][i - 1] * points[i + 2][0] + equations[2][i - 1],
                        points[i + 2][0] * points[i + 2][0] * points[i + 2][0],
                        points[i + 2][0] * points[i + 2][0],
                        points[i + 2][0], 1, points[i + 2][1],
                        points[i + 3][0] * points[i + 3][0] * points[i + 3][0],
                        points[i + 3][0] * points[i + 3][0],
                        points[i + 3][0], 1, points[i + 3][1],
                        points[i + 4][0] * points[i + 4][0] * points[i + 4][0],
                        points[i + 4][0] * points[i + 4][0],
                        points[i + 4][0], 1, points[i + 4][1]);
                equations[0][i] = v[0];
                equations[1][i] = v[1];
                equations[2][i] = v[2];
                equations[3][i] = v[3];
            }
            // The last column is a quadratic through the last two points. Its slope at point col-2
            // matches column col-5.
            u = solve3(2 * points[col - 2][0],
                    1, 0,
                    3 * equations[0][col - 5] * points[col - 2][0] * points[col - 2][0] +
                            2 * equations[1][col - 5] * points[col - 2][0] + equations[2][col - 5],
                    points[col - 2][0] * points[col - 2][0], points[col - 2][0], 1, points[col - 2][1],
                    points[col - 1][0] * points[col - 1][0], points[col - 1][0], 1, points[col - 1][1]);
            equations[0][col - 4] = u[0];
            equations[1][col - 4] = u[1];
            equations[2][col - 4] = u[2];
            // The x³ slot is unused by the quadratic, so it is set to 0.
            equations[3][col - 4] = 0;
        }
    }

    /**
     * Computes and draws a quadratic spline curve based on the points
     *
     * @param g     the object on which the painting will be done
     */
    private void drawQuadratic(Graphics2D g) {
        if (isBench) {
            computeQuadraticSplines();
            path.reset();
            path.moveTo(points[0][0], points[0][1]);
            // Same whole-unit sampling as drawCubic. Column 0 also serves as the first piece.
            for (int i = (int) points[0][0]; i < (int) points[1][0]; i++) {
                path.lineTo(i, equations[0][0] * i * i + equations[1][0] * i + equations[2][0]);
            }

            // Piece i runs from point i+1 to point i+2. With col = 3, both pieces use column 0.
            for (int i = 0; i < col - 2; i++) {
                for (int j = (int) points[i + 1][0]; j < (int) points[i + 2][0]; j++) {
                    path.lineTo(j, equations[0][i] * j * j + equations[1][i] * j + equations[2][i]);
                }
            }

            g.draw(path);
        } else {
            computeQuadraticSplines();
            path.reset();
            // Non-bench points are swapped, so the walk starts at the last point and each sample
            // is drawn as (polynomial, value).
            path.moveTo(points[col - 1][1], points[col - 1][0]);

            for (int i = col - 3; i >= 0; i--) {
                for (int j = (int) points[i + 2][0]; j < (int) points[i + 1][0]; j++) {

                    path.lineTo(equations[0][i] * j * j + equations[1][i] * j + equations[2][i], j);
                }
            }
            for (int i = (int) points[1][0]; i < (int) points[0][0]; i++) {
                path.lineTo(equations[0][0] * i * i + equations[1][0] * i + equations[2][0], i);
            }

            g.draw(path);
        }
    }

    /**
     * Solves a system of three equations with three unknowns
     *
     * @param a00 coordinates of the unknowns for the first equation
     * @param a01
     * @param a02
     * @param g0  right hand value for the first equation
     * @param a10 coordinates of the unknowns for the second equation
     * @param a11
     * @param a12
     * @param g1  right hand value for the second equation
     * @param a20 coordinates of the unknowns for the third equation
     * @param a21
     * @param a22
     * @param g2  right hand value for the third equation
     * @return the three unknowns
     */
    private float[] solve3(float a00, float a01, float a02, float g0,
                           float a10, float a11, float a12, float g1,
                           float a20, float a21, float a22, float g2) {

        float t[] = new float[3];
        // Cramer's rule with the same zero-determinant handling as solve4.
        if (det3(a00, a01, a02, a10, a11, a12, a20, a21, a22) == 0) {
            t[0] = det3(g0, a01, a02,
                    g1, a11, a12,
                    g2, a21, a22);
            t[1] = det3(a00, g0, a02,
                    a10, g1, a12,
                    a20, g2, a22);
            t[2] = det3(a00, a01, g0,
                    a10, a11, g1,
                    a20, a21, g2);
        } else {

            t[0] = det3(g0, a01, a02,
                    g1, a11, a12,
                    g2, a21, a22) /
                    det3(a00, a01, a02,
                            a10, a11, a12,
                            a20, a21, a22);
            t[1] = det3(a00, g0, a02,
                    a10, g1, a12,
                    a20, g2, a22) /
                    det3(a00, a01, a02,
                            a10, a11, a12,
                            a20, a21, a22);
            t[2] = det3(a00, a01, g0,
                    a10, a11, g1,
                    a20, a21, g2) /
                    det3(a00, a01, a02,
                            a10, a11, a12,
                            a20, a21, a22);
        }
        return t;
    }

    /**
     * Computes and paints a parametric cubic curve through the given points, one segment at a time
     *
     * @param g      The object on which the curves will be painted
     * @param tpoint The points the curve passes through
     */
    public void drawCurve(Graphics2D g, float tpoint[][]) {
        // Uses tpoint.length, not col, so any point array can be passed.
        computeHermite(tpoint);
        for (int i = 0; i < tpoint.length - 1; i++) {
            path.reset();
            path.moveTo(tpoint[i][0], tpoint[i][1]);
            // The parameter j runs over whole units of the chord length. Each segment stops short
            // of its end point, and the next segment's moveTo starts exactly there.
            for (int j = 0; j < (int) lineL[i]; j++) {
                path.lineTo(k[i][0][0] * j * j * j + k[i][1][0] * j * j +
                        k[i][2][0] * j + k[i][3][0], k[i][0][1] * j * j * j +
                        k[i][1][1] * j * j + k[i][2][1] * j + k[i][3][1]);
            }
            g.draw(path);
        }
    }

    /**
     * Computes the determinant of a 2x2 matrix
     *
     * @param a00 the coordinates of the matrix
     * @param a01
     * @param a10
     * @param a11
     */
    private float det2(float a00, float a01, float a10, float a11) {
        // Computes a00·a11 − a10·a01.
        return a00 * a11 - a10 * a01;
    }

    /**
     * Computes and draws the polyline based on the points
     *
     * @param g the object on which the painting will be done
     */
    private void drawPolyline(Graphics2D g) {
        if (!isBench) {
            path.reset();
            // paint swapped the coordinates, so [1] is read as x to draw in the original
            // orientation. The moveTo and the first lineTo hit the same point.
            path.moveTo(points[0][1], points[0][0]);
            for (int i = 0; i < col; i++) {
                path.lineTo(points[i][1], points[i][0]);
            }
            g.draw(path);
        } else {
            path.reset();
            path.moveTo(points[0][0], points[0][1]);
            for (int i = 0; i < col; i++) {
                path.lineTo(points[i][0], points[i][1]);
            }
            g.draw(path);

        }
    }

    /**
     * Computes the cubic polynom coefficients of each segment of a curve through the given points
     *
     * @param tpoint the points the curve passes through
     */
    private void computeHermite(float tpoint[][]) {
        // k[segment][coefficient of t³, t², t, 1][x or y]. With fewer than two points there are no
        // segments.
        int n = tpoint.length;
        k = new float[n - 1][4][2];
        // The duplicated end points make the end tangents use a one-sided difference.
        float extended[][] = new float[n + 2][2];
        float g1[] = new float[4];
        float g2[] = new float[4];
        lineL = new float[n - 1];
        float segSpace[] = new float[n];

        // copy tpoint[][], repeating its first and last points at both ends

        extended[0][0] = tpoint[0][0];
        extended[0][1] = tpoint[0][1];
        extended[n + 1][0] = tpoint[n - 1][0];
        extended[n + 1][1] = tpoint[n - 1][1];
        for (int i = 0; i < n; i++) {
            extended[i + 1][0] = tpoint[i][0];
            extended[i + 1][1] = tpoint[i][1];
        }

        // compute segment length

        for (int i = 0; i < n - 1; i++) {
            // The chord length is the parameter range t ∈ [0, L] of the segment. For (0,0) to
            // (3,4), L = 5.
            lineL[i] = (float) Math.sqrt((tpoint[i + 1][0] - tpoint[i][0]) * (tpoint[i + 1][0] - tpoint[i][0]) +
                    (tpoint[i + 1][1] - tpoint[i][1]) * (tpoint[i + 1][1] -
                            tpoint[i][1]));
        }

        // compute segment spacing

        for (int i = 0; i < n; i++) {

            // This is the distance between the neighbours of point i, used to scale the tangent to
            // unit length. For (0,0), (3,4), (6,0), point 0 has segSpace 5 and tangent (0.6, 0.8).
            segSpace[i] = (float) Math.sqrt((extended[i + 2][0] - extended[i][0]) *
                    (extended[i + 2][0] - extended[i][0]) +
                    (extended[i + 2][1] - extended[i][1]) *
                            (extended[i + 2][1] - extended[i][1]));
            // Coincident neighbours would divide by zero, so 1 is used instead.
            if (segSpace[i] == 0)
                segSpace[i] = 1;
        }

        // compute tangents at two consecutive points and the coefficients of the cubic polynoms

        for (int i = 0; i < n - 1; i++) {
            // Rows: p(0) = P_i; L³a + L²b + Lc = P_{i+1} − P_i; p'(0) is the tangent at P_i; p'(L)
            // is the tangent at P_{i+1}. This is the x axis.
            g1 = solve4(0, 0, 0, 1, extended[i + 1][0],
                    lineL[i] * lineL[i] * lineL[i], lineL[i] * lineL[i], lineL[i],
                    0, extended[i + 2][0] - extended[i + 1][0], 0, 0, 1, 0,
                    (extended[i + 2][0] - extended[i][0]) / segSpace[i],
                    3 * lineL[i] * lineL[i], 2 * lineL[i], 1, 0, (extended[i + 3][0] -
                            extended[i + 1][0]) / segSpace[i + 1]);
            for (int j = 0; j < 4; j++)
                k[i][j][0] = g1[j];
            // Same system for the y axis, with the same chord length L.
            g2 = solve4(0, 0, 0, 1, extended[i + 1][1],
                    lineL[i] * lineL[i] * lineL[i], lineL[i] * lineL[i], lineL[i],
                    0, extended[i + 2][1] - extended[i + 1][1], 0, 0, 1, 0,
                    (extended[i + 2][1] - extended[i][1]) / segSpace[i],
                    3 * lineL[i] * lineL[i], 2 * lineL[i], 1, 0, (extended[i + 3][1] -
                            extended[i + 1][1]) / segSpace[i + 1]);

            for (int j = 0; j < 4; j++)
                k[i][j][1] = g2[j];
        }
    }

    /**
     * Computes the quadratic spline coefficients for the points; the coefficients are stored in equations array
     */
    private void computeQuadraticSplines() {
        // The caller passes col = 3, giving one column through points 0 to 2. Larger col adds one
        // column per further point.
        equations = new float[3][col - 2];
        float u[] = new float[3];
        float v[] = new float[3];
        u = solve3(points[0][0] * points[0][0], points[0][0], 1, points[0][1],
                points[1][0] * points[1][0], points[1][0], 1, points[1][1],
                points[2][0] * points[2][0], points[2][0], 1, points[2][1]);
        equations[0][0] = u[0];
        equations[1][0] = u[1];
        equations[2][0] = u[2];
        for (int i = 1; i < col - 2; i++) {

            // Column i passes through points i+1 and i+2, and its slope at point i+1 matches
            // column i-1.
            u = solve3(2 * points[i + 1][0], 1, 0,
                    2 * equations[0][i - 1] * points[i + 1][0] + equations[1][i - 1],
                    points[i + 1][0] * points[i + 1][0], points[i + 1][0], 1, points[i + 1][1],
                    points[i + 2][0] * points[i + 2][0], points[i + 2][0], 1, points[i + 2][1]);
            equations[0][i] = u[0];
            equations[1][i] = u[1];
            equations[2][i] = u[2];
        }
    }
}

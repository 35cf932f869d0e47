package chart.chart3d;

import java.awt.geom.Point2D;

/**
 * Helpers for drawing the faces of a projected box.
 */
public class Chart3DGraphicsUtil {

    /**
     * Corners of each face of a box, relative to its first corner, in outline order; the faces
     * are numbered as in ChartCompass: 0 x-max, 1 x-min, 2 y-max, 3 y-min, 4 z-max, 5 z-min.
     */
    private static final int[][] FACES = {{1, 2, 6, 5}, {0, 4, 7, 3}, {4, 5, 6, 7},
        {3, 2, 1, 0}, {2, 3, 7, 6}, {0, 1, 5, 4}};

    /**
     * The four projected corners of one face of the box whose eight corners start at row nver
     * of p: rows nver to nver + 3 the y-min ring, nver + 4 to nver + 7 the y-max ring.
     */
    public static Point2D.Float[] getFace(float[][] p, int nver, int face) {
        Point2D.Float[] points = new Point2D.Float[4];
        for (int i = 0; i < 4; i++) {
            float[] q = p[nver + FACES[face][i]];
            points[i] = new Point2D.Float(q[0], q[1]);
        }
        return points;
    }
}

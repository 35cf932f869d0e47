/*
 * Draws, hit-tests and outlines a bar seen in 3D, using projected screen points in tVertex grouped
 * in layers of four, where the box between the layers at index and index+4 has six quad faces.
 * Every face routine copies four vertices into the shared corners array and traces them into a
 * reused GeneralPath, which it then fills, strokes, tests or prints, so each call overwrites the
 * scratch data of the one before. drawStack and drawStackReversed combine stacked boxes with
 * translucent quads stored after the box layers. Those quads are driven by counts, thresholdColors
 * and the setBVPosition flags, which must be set before painting whenever any band exists.
 */
package chart.chart3d;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * vertex and tVertex are not declared in this class, so they come from ChartBlock; every method
 * here reads tVertex[k][0] as the x and tVertex[k][1] as the y of point k.
 */
public class ChartCube extends ChartBlock {

    /**
     * Kept only for the getter and setter; draw takes faceMask and cubeToHtml takes its own
     * shownFaces argument, so neither method reads this field.
     */
    protected int shownFaces;
    /**
     * Scratch outline reused by draw, drawBox and inBarUnchecked; it is reset before each face, so
     * it holds only the last face traced.
     */
    GeneralPath path = new GeneralPath();
    /**
     * Four scratch points written by every face routine and by drawArea; the constructor creates
     * the objects, and the methods then change their x and y in place.
     */
    Point2D.Float[] corners = new Point2D.Float[4];
    /**
     * Returned by getPen, but draw and drawBox stroke with their pen argument, which hides this
     * field.
     */
    ChartPenStyle pen;
    /**
     * Fill used by draw and drawBox; when it is null those methods skip the fill and only stroke,
     * if drawOutline is set.
     */
    ChartFillPattern pattern;
    /**
     * These are static, so every ChartCube writes the same two arrays. cubeToHtml fills and reads
     * them within a single face step.
     */
    private static int[] x = new int[4];
    private static int[] y = new int[4];
    float[][] vertexCache = new float[8][2];
    float offset = 0.0f;
    /**
     * counts[0] is the total number of bands, counts[2] is how many of them drawStack paints
     * before the boxes, and counts[1] + 1 is the number of stacked boxes; the default {0,0,0}
     * gives one box and no bands.
     */
    int[] counts = new int[3];
    /**
     * Any exception from inBarUnchecked, such as an index past the end of tVertex, is reported as
     * a miss. The x and y arguments play no part in the test.
     */
    public boolean inBar(int x, int y, int pointX, int pointY) {
        boolean inside = false;
        try{
        if (this.inBarUnchecked(x, y, pointX, pointY)) {
            inside = true;
        }
        }catch(Exception e){
          inside=false;
        }
        return inside;
    }

    /**
     * The array is kept by reference and read again on every call. The stack methods read all
     * three entries, while inBarUnchecked and toHtml read only counts[1].
     */
    public void setCounts(int[] counts) {
        this.counts = counts;
    }

    public void setShownFaces(int shownFaces) {
        this.shownFaces = shownFaces;
    }

    public int getShownFaces() {
        return this.shownFaces;
    }

    /**
     * Paints the faces chosen by faceMask for the single box built from vertices 0 to 7, in face
     * order 0 to 5, so a later face covers an earlier one where they overlap.
     */
    public void draw(Graphics2D g2, int faceMask, boolean drawOutline, ChartPenStyle pen) {
        int face = 0;
        for (face = 0; face < 6; ++face) {
            // each bit of faceMask selects one of the six faces
            if ((faceMask >> face & 1) != 1) continue;
            int i = 0;
            this.path.reset();

            // Vertex indices per face, with the near layer at 0..3 and the far layer at 4..7: face
            // 0 is 1,2,6,5; face 1 is 0,3,7,4; face 2 is 4..7; face 3 is 0..3; face 4 is 3,2,6,7;
            // face 5 is 0,1,5,4.
            switch (face) {

                 case 0:
                     i = i + 1;
                     this.corners[0].x = this.tVertex[i][0];
                     // The post-increment sits on the y read, so the x and y of one corner come
                     // from the same vertex before i moves on; moving it to the x read would pair
                     // coordinates from different vertices.
                     this.corners[0].y = this.tVertex[i++][1];
                     this.corners[1].x = this.tVertex[i][0];
                     this.corners[1].y = this.tVertex[i][1];
                     i += 4;
                     this.corners[2].x = this.tVertex[i][0];
                     // The post-decrement makes corner 2 vertex 6 and corner 3 vertex 5, keeping
                     // the four corners in perimeter order.
                     this.corners[2].y = this.tVertex[i--][1];
                     this.corners[3].x = this.tVertex[i][0];
                     this.corners[3].y = this.tVertex[i][1];
                     break;

                case 1:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i][1];
                    i += 3;
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i += 4;
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i][1];
                    i -= 3;
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 2:
                    i += 4;
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i++][1];
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 3:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i++][1];
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 4:
                    i += 3;
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i--][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i += 4;
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 5:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i += 4;
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i--][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
            }
            // The quad is traced in perimeter order from corner 0 to 3 and back to 0; swapping two
            // corners would turn it into a bow-tie and change the fill.
            this.path.moveTo(this.corners[0].x, this.corners[0].y);
            this.path.lineTo(this.corners[1].x, this.corners[1].y);
            this.path.lineTo(this.corners[2].x, this.corners[2].y);
            this.path.lineTo(this.corners[3].x, this.corners[3].y);
            this.path.lineTo(this.corners[0].x, this.corners[0].y);
            if (this.pattern != null) {
                this.pattern.fill(g2, this.path);
            }
            // The outline is stroked after the fill so that the fill does not hide it.
            if (!drawOutline) continue;
            pen.draw(g2, this.path);
           
        }	
    }

    /**
     * Sizes the arrays for one box of eight points and gives the cube a red fill and a solid pen;
     * a stack with bands needs a tVertex longer than these eight entries.
     */
    public ChartCube() {
        // vertex holds three coordinates per point and tVertex two; only tVertex is read by the
        // methods of this class.
        this.vertex = new float[8][3];
        this.tVertex = new float[8][2];
        for (int i = 0; i < 4; ++i) {
            // corners must hold real objects, because every face routine writes their x and y
            // fields directly.
            this.corners[i] = new Point2D.Float();
        }
        this.pattern = new ChartColorPattern("Red");
        this.pen = new ChartPenStyle("Solid Line");
    }

    /**
     * Tests the point against the six faces of the whole stack rather than one box, returning on
     * the first face that contains it; the far layer starts at 4 + counts[1]*4 instead of 4.
     */
    public boolean inBarUnchecked(int x, int y, int pointX, int pointY) {
        // All six faces are tested, whatever face mask the drawing used.
        for (int face = 0; face < 6; ++face) {
            int i = 0;
            switch (face) {

                 case 0:  
                     i = i + 1;
                     this.corners[0].x = this.tVertex[i][0];
                     this.corners[0].y = this.tVertex[i++][1];
                     this.corners[1].x = this.tVertex[i][0];
                     this.corners[1].y = this.tVertex[i][1];
                     // Jumps to the far layer of the last box: with counts[1] = 0 this is the same
                     // +4 that draw uses, and with counts[1] = 1 face 0 becomes vertices 1, 2, 10,
                     // 9.
                     i = i + (4 + this.counts[1] * 4);
                     this.corners[2].x = this.tVertex[i][0];
                     this.corners[2].y = this.tVertex[i--][1];
                     this.corners[3].x = this.tVertex[i][0];
                     this.corners[3].y = this.tVertex[i][1];
                     break;

                case 1:   
                    
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i][1];
                    i += 3;
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i = i + (4 + this.counts[1] * 4);
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i][1];
                    i -= 3;
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 2:                                                    
                    i = i + (4 + this.counts[1] * 4);
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i++][1];
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;                                   
                case 3:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i++][1];
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;                                   
                case 4:
                    i += 3;
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i--][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i = i + (4 + this.counts[1] * 4);
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 5:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i = i + (4 + this.counts[1] * 4);
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i--][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;                               
            }
            this.path.reset();
            this.path.moveTo(this.corners[0].x, this.corners[0].y);
            this.path.lineTo(this.corners[1].x, this.corners[1].y);
            this.path.lineTo(this.corners[2].x, this.corners[2].y);
            this.path.lineTo(this.corners[3].x, this.corners[3].y);
            this.path.lineTo(this.corners[0].x, this.corners[0].y);
            // Shape insideness counts a point on an edge as inside only when the interior lies
            // just to its right or below it, so a click exactly on a shared edge may match either
            // face.
            if (!this.path.contains(pointX,pointY)) continue;
            return true;
        }
        return false;
    }

    /**
     * Forces the far layer's x values to be the near layer's x values shifted by one distance, the
     * gap from vertex 0 to vertex 4, and leaves every y unchanged. Example: near x 10, 30, 30, 10
     * and far x 15, 36, 34, 15 give a shift of 5 and far x 15, 35, 35, 15.
     */
    public synchronized void updateXUnit() {
        // With four or fewer vertices there is no far layer, and nothing changes.
        if (this.tVertex.length > 4) {
            float deltaX = this.tVertex[4][0] - this.tVertex[0][0];
            for (int i = 0; i < 4; ++i) {
                this.tVertex[i + 4][0] = this.tVertex[i][0] + deltaX;
            }
            return;
        }
    }
    /**
     * Read only by toHtml(), where true swaps the roles of the near and far layers in the outline.
     */
    public boolean negative;

    public void setCubeNegative(boolean negative) {
        this.negative = negative;
    }

    public boolean getCubeNegative() {
        return this.negative;
    }

    /**
     * Only drawStack and drawStackReversed read this flag, to skip the box faces.
     */
    public void setNullValueBar(boolean nullValue) {
        this.nullValue = nullValue;
    }

    /**
     * Uses the same face layout as draw, shifted by index, so the box spans tVertex[index] to
     * tVertex[index+7]. The stack methods pass k*4, so neighbouring boxes share one layer of four
     * vertices.
     */
    public void drawBox(Graphics2D g2, int faceMask, boolean drawOutline, int index, ChartPenStyle pen) {
        int face = 0;
        for (face = 0; face < 6; ++face) {
            // Example: a faceMask of 12, binary 001100, paints only faces 2 and 3.
            if ((faceMask >> face & 1) != 1) continue;

            // faces are taken relative to the given vertex index
            int i = index;
            this.path.reset();

            switch (face) {
               
                 case 0:
                 
                     i = i + 1;
                     this.corners[0].x = this.tVertex[i][0];
                     this.corners[0].y = this.tVertex[i++][1];
                     this.corners[1].x = this.tVertex[i][0];
                     this.corners[1].y = this.tVertex[i][1];
                     i += 4;
                     this.corners[2].x = this.tVertex[i][0];
                     this.corners[2].y = this.tVertex[i--][1];
                     this.corners[3].x = this.tVertex[i][0];
                     this.corners[3].y = this.tVertex[i][1];
                     break;

                case 1:                     
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i][1];
                    i += 3;
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i += 4;
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i][1];
                    i -= 3;
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 2:                                                     
                    i += 4;
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i++][1];
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;                                    
                case 3:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i++][1];
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;                                    
                case 4:
                    i += 3;
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i--][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i += 4;
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;                                   
                case 5:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i += 4;
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i--][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;                               
            }

            this.path.moveTo(this.corners[0].x, this.corners[0].y);
            this.path.lineTo(this.corners[1].x, this.corners[1].y);
            this.path.lineTo(this.corners[2].x, this.corners[2].y);
            this.path.lineTo(this.corners[3].x, this.corners[3].y);
            this.path.lineTo(this.corners[0].x, this.corners[0].y);
            if (this.pattern != null) {
                this.pattern.fill(g2, this.path);
            }
            if (!drawOutline) continue;
            pen.draw(g2, this.path);
        }
    }
    
    public void select() {
    }
    
    
    /**
     * Returns one comma-separated coordinate string per shown face, always for the single box at
     * vertices 0 to 7 and in face order 0 to 5. xPoint and yPoint are not read, and the shownFaces
     * argument hides the field of that name.
     */
    public Vector cubeToHtml( int xPoint, int yPoint, Point offset, int shownFaces) {   
        int face = 0;
        Vector v = new Vector();
        // One buffer is reused for every face and is emptied after each string is taken from it.
        StringBuffer buf = new StringBuffer(24);
        
        for (face = 0; face < 6; ++face) {
            
            // Only faces whose bit is set add a string, so the Vector's size equals the number of
            // set bits among the low six.
            if ((shownFaces >> face & 1) != 1) continue;            
            int i = 0;
            
            switch (face) {
                 case 0:
                 
                     i = i + 1;
                     this.corners[0].x = this.tVertex[i][0];
                     this.corners[0].y = this.tVertex[i++][1];
                     this.corners[1].x = this.tVertex[i][0];
                     this.corners[1].y = this.tVertex[i][1];
                     i = i + 4;
                     this.corners[2].x = this.tVertex[i][0];
                     this.corners[2].y = this.tVertex[i--][1];
                     this.corners[3].x = this.tVertex[i][0];
                     this.corners[3].y = this.tVertex[i][1];
                     break;

                case 1:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i][1];
                    i += 3;
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i += 4;
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i][1];
                    i -= 3;
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 2:
                    i += 4;
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i++][1];
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 3:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i++][1];
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 4:
                    i += 3;
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i--][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i += 4;
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i++][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;
                case 5:
                    this.corners[0].x = this.tVertex[i][0];
                    this.corners[0].y = this.tVertex[i++][1];
                    this.corners[1].x = this.tVertex[i][0];
                    this.corners[1].y = this.tVertex[i][1];
                    i += 4;
                    this.corners[2].x = this.tVertex[i][0];
                    this.corners[2].y = this.tVertex[i--][1];
                    this.corners[3].x = this.tVertex[i][0];
                    this.corners[3].y = this.tVertex[i][1];
                    break;                               
            }
            // The cast truncates toward zero before the offset is added, so 10.7 with offset.x 5
            // becomes 15, and -0.5 becomes 0 rather than -1.
            x[0] = (int)this.corners[0].x;
            y[0] = (int)this.corners[0].y;
            x[1] = (int)this.corners[1].x;
            y[1] = (int)this.corners[1].y;
            x[2] = (int)this.corners[2].x;
            y[2] = (int)this.corners[2].y;
            x[3] = (int)this.corners[3].x;
            y[3] = (int)this.corners[3].y;
            
            // closed polygon as "x,y,x,y,..." coordinate list
            for (int j = 0; j < 4; j++) {
                buf.append(x[j]+offset.x).append(',').append(y[j]+offset.y).append(',');
            }
            // Repeating the first corner closes the ring; corners (10,20), (30,20), (30,40),
            // (10,40) with offset (5,5) give 15,25,35,25,35,45,15,45,15,25.
            buf.append(x[0]+offset.x).append(',').append(y[0]+offset.y);
               v.addElement(buf.toString());
            // Without this reset the next face's coordinates would be appended to this face's
            // string.
            buf.setLength(0);
        }
        return v;
    }

    /**
     * toHtml() returns this same object, so each call rewrites the Shape it handed back on the
     * previous call.
     */
    private GeneralPath toHtml = new GeneralPath();
 
    /**
     * Vertex indices chosen by toHtml(): before any swap the three left, right and top picks come
     * from the near layer 0..3, and the three left, right and bottom picks come from the far layer
     * at 4 + counts[1]*4.
     */
    private int leftTop, leftBot, rightTop, rightBot, top, bottom;
    private int[] swap = new int[3];   
    // outline enclosing the front and back faces of the cube
    public Shape toHtml() {
        
        // Each extreme starts at the first vertex of its own layer, so the comparisons below only
        // ever pick within that layer.
        leftTop = 0; leftBot = 4+(counts[1]*4); rightTop = 0; rightBot = leftBot; top = 0; bottom = leftBot;
       for (int i = 0; i < 4; i++) {
            // With <= and >= a tie moves the choice to the later index: near x values 10, 30, 30,
            // 10 give leftTop 3 and rightTop 2.
            leftTop = (tVertex[i][0] <= tVertex[leftTop][0]) ? i : leftTop;
            leftBot = (tVertex[i+4+(counts[1]*4)][0] <= tVertex[leftBot][0]) ? i+4+(counts[1]*4) : leftBot;
            rightTop = (tVertex[i][0] >= tVertex[rightTop][0]) ? i : rightTop;
            rightBot = (tVertex[i+4+(counts[1]*4)][0] >= tVertex[rightBot][0]) ? i+4+(counts[1]*4) : rightBot;
            // top takes the smallest y in the near layer, while bottom takes the largest y in the
            // far layer.
            top = (tVertex[i][1] <= tVertex[top][1]) ? i : top;
            bottom = (tVertex[i+4+(counts[1]*4)][1] >= tVertex[bottom][1]) ? i+4+(counts[1]*4) : bottom;
        }
       
       // For a negative bar the three near picks and the three far picks trade places, so
       // afterwards top names the far layer's largest-y vertex and bottom the near layer's
       // smallest-y vertex.
       if(negative) {
        swap[0] = leftTop;
        swap[1] = rightTop;
        swap[2] = top;
        leftTop = leftBot;
        rightTop = rightBot;
        top = bottom;
        leftBot = swap[0];
        rightBot = swap[1];
        bottom = swap[2];
        }

        toHtml.reset();
        toHtml.moveTo(tVertex[leftTop][0], tVertex[leftTop][1]);
        toHtml.lineTo(tVertex[leftBot][0], tVertex[leftBot][1]);
        toHtml.lineTo(tVertex[bottom][0], tVertex[bottom][1]);
        toHtml.lineTo(tVertex[rightBot][0], tVertex[rightBot][1]);
        toHtml.lineTo(tVertex[rightTop][0], tVertex[rightTop][1]);
        toHtml.lineTo(tVertex[top][0], tVertex[top][1]);
        toHtml.lineTo(tVertex[leftTop][0], tVertex[leftTop][1]);
        return toHtml;
    }


    public void setPen(ChartPenStyle p) { this.pen = p; }
    public ChartPenStyle getPen() { return this.pen; }
    public void setPattern(ChartFillPattern p) { this.pattern = p; }  
    public ChartFillPattern getPattern() { return this.pattern; }

    /**
     * A path kept apart from the face path, so drawArea leaves path untouched, although both still
     * write the shared corners.
     */
    GeneralPath areaPath = new GeneralPath();
    /**
     * Null until setThresholdColor is called; the stack methods index it only when a band exists,
     * so counts[0] = 0 needs no colours.
     */
    Color[] thresholdColors;
    Color blueColor = Color.decode("0x197ae6");                                       
    Color pinkColor = Color.decode("0xf00f83");  
    /**
     * Handed to ChartColorPattern.transparent with every band colour; it stays 0.6 until
     * setThresholdColor replaces it.
     */
    float transparent = 0.6f;
    
     /**
      * Fills the quad of four consecutive vertices from index with the paint the caller last set
      * on g2; it ignores pattern and pen and never strokes. Index 12 fills vertices 12, 13, 14 and
      * 15, so tVertex must reach index+3.
      */
     public void drawArea(Graphics2D g2, int index) {
      
            int i = index;
            this.corners[0].x = this.tVertex[i][0];
            this.corners[0].y = this.tVertex[i++][1];
                        
            this.corners[1].x = this.tVertex[i][0];
            this.corners[1].y = this.tVertex[i++][1];
            this.corners[2].x = this.tVertex[i][0];
            this.corners[2].y = this.tVertex[i++][1];
            this.corners[3].x = this.tVertex[i][0];
            this.corners[3].y = this.tVertex[i][1];
                
            
            this.areaPath.reset();
            this.areaPath.moveTo(this.corners[0].x, this.corners[0].y);
            this.areaPath.lineTo(this.corners[1].x, this.corners[1].y);
            this.areaPath.lineTo(this.corners[2].x, this.corners[2].y);
            this.areaPath.lineTo(this.corners[3].x, this.corners[3].y);
            this.areaPath.lineTo(this.corners[0].x, this.corners[0].y);
            
            g2.fill(areaPath);
       
    }
      /**
       * All true by default, so both stack methods paint every piece until setBVPosition turns
       * some off.
       */
      boolean drawFirst = true, drawMiddle = true, drawLast = true;
      /**
       * When true, the stack methods still paint every band but skip every drawBox call.
       */
      boolean nullValue = false;
    /**
     * Paints exactly the pieces drawStack paints, in exactly the reverse order, so whichever piece
     * overlaps another ends up underneath instead of on top.
     */
    public void drawStackReversed(Graphics2D g2, int faceMask, boolean drawOutline, boolean positive, ChartPenStyle pen) { 
                      
     // Here drawFirst gates the bands above counts[1] + counts[2], painted highest first, because
     // drawStack paints them last.
     if(drawFirst ) {    
                            
         if(counts[0] - counts[1] - counts[2] > 0) {
              for (int i=counts[0] - counts[1] - counts[2] - 1; i >= 0; i--) { 
                  if(positive) {
                      // Band k = i + counts[1] + counts[2]; a positive bar takes colour k, and a
                      // negative bar takes colour counts[0] - 1 - k, which reverses the palette.
                      g2.setColor(ChartColorPattern.transparent(thresholdColors[i+counts[1]+counts[2]], transparent));
                     
                  } else {
                      g2.setColor(ChartColorPattern.transparent(thresholdColors[counts[0] - counts[1] - counts[2] - 1 - i], transparent));
                      } 
                                                 
                  // Band k starts at vertex (counts[1] + 2 + k) * 4; with counts {3,1,1} the only
                  // such band is k = 2, filled from vertex 20.
                  drawArea(g2, (counts[1]*2+2+i+counts[2])*4);
           } 
         }
                        
    }	
     
     if(drawMiddle) {
        
        // The top box at counts[1]*4 comes first, then each lower area and box going down, the
        // mirror of drawStack's upward order.
        if(!nullValue) drawBox( g2,  faceMask,  drawOutline, counts[1]*4, pen);
         for (int i=counts[1] - 1; i >= 0; i--) { 
                   if(positive) {
                    g2.setColor(ChartColorPattern.transparent(thresholdColors[i+counts[2]], transparent)); 
                    
                  } else {
                    g2.setColor(ChartColorPattern.transparent(thresholdColors[counts[0] - counts[2] - i - 1], transparent));
                    } 
                   // This is band k = counts[2] + i, starting at vertex (counts[1] + 2 + k) * 4;
                   // with counts {3,1,1} and i = 0 that is vertex 16, and the colour index for a
                   // negative bar is counts[0] - 1 - k.
                   drawArea(g2, (counts[1]+1)*4+(i+1+counts[2])*4); 
                   if(!nullValue) drawBox( g2,  faceMask,  drawOutline, i*4, pen);
           }        
          
     }
     
     if(drawLast) {     
         // Here drawLast gates the first counts[2] bands, painted from the highest down to band 0.
         for (int i=counts[2] - 1; i >= 0; i--) {              
                if(positive) {
                      g2.setColor(ChartColorPattern.transparent(thresholdColors[i], transparent)); 
                      
                    } else {
                      g2.setColor(ChartColorPattern.transparent(thresholdColors[counts[0] - i - 1],transparent));
                      }
                // Band k = i starts at vertex (counts[1] + 2 + i) * 4; with counts[1] = 1, band 0
                // starts at 12, just past box vertices 0 to 11.
                drawArea(g2, (counts[1]+1)*4+(i + 1)*4);
            }  
     }
       
    }
    
     /**
      * The array is kept by reference, so later changes by the caller show up in drawing. It needs
      * at least counts[0] entries for drawStack and drawStackReversed. transp is passed to every
      * area fill.
      */
     public void setThresholdColor(Color[] colors, float transp) {
             thresholdColors = colors;
             transparent  = transp;
    }
                  
   /**
    * Paints in ascending order: the counts[2] bands, then each box followed by its middle area,
    * then the last box, then the remaining bands. Here drawFirst gates the counts[2] bands and
    * drawLast gates the remaining ones, the opposite of drawStackReversed.
    */
   public void drawStack(Graphics2D g2, int faceMask, boolean drawOutline, boolean positive, ChartPenStyle pen) {           
           
         // Band vertices begin after counts[1] + 2 layers of box vertices: band k occupies
         // tVertex[(counts[1]+2+k)*4] to that index + 3, and every band index below reduces to
         // this formula.
         if(drawFirst) {
              for (int i=0; i < counts[2]; i++) { 
                 if(positive) {
                      g2.setColor(ChartColorPattern.transparent(thresholdColors[i],transparent));
                  } else {
                      // A negative bar reads the palette backwards: with counts[0] = 3, band 0
                      // takes colour 2.
                      g2.setColor(ChartColorPattern.transparent(thresholdColors[counts[0] - i - 1], transparent));
                      } 
                           
                drawArea(g2, (counts[1]+1)*4+(i + 1)*4);  
                       
           }                       
         }
                                
        if(drawMiddle ) {
           
            for (int i=0; i < counts[1]; i++) {               
                // Box i is painted before the area of band counts[2] + i, so that area lies over
                // box i and under box i + 1.
                if(!nullValue)drawBox(g2, faceMask, drawOutline, i*4, pen );
                
                 if(positive) {
                    g2.setColor(ChartColorPattern.transparent(thresholdColors[counts[2]+i], transparent));
                  } else {
                    g2.setColor(ChartColorPattern.transparent(thresholdColors[counts[0] - counts[2] - i - 1], transparent));
                    } 
                drawArea(g2, (counts[1]+1)*4+(counts[2] + i + 1) *4);
                
            }  
            // The last box, at counts[1]*4, goes on after the final middle area; with counts[1] =
            // 0 the loop is skipped and this is the only box.
            if(!nullValue) drawBox(g2,  faceMask, drawOutline, counts[1] * 4, pen );
           
        }
                
        if(drawLast) {
            // counts[0] - counts[1] - counts[2] is the number of bands still unpainted; zero or
            // less paints none.
            if(counts[0] - counts[1] - counts[2] > 0) {
                     for (int i=0; i < counts[0] - counts[1] - counts[2]; i++) { 
                            if(positive) {
                               g2.setColor(ChartColorPattern.transparent(thresholdColors[i+counts[1]+counts[2]], transparent)); 
                                
                            } else {
                            g2.setColor(ChartColorPattern.transparent(thresholdColors[counts[0] - counts[1] - counts[2] - i - 1], transparent));
                            }
                             // With counts {5,2,1}, bands 3 and 4 start at vertices 28 and 32, so
                             // tVertex needs at least 36 entries.
                             drawArea(g2,(counts[1]*2+2+i+counts[2])*4);

                    } 
            }
        }
        
    }
   /**
    * The flags mean different bands in drawStack and drawStackReversed. In drawStack top gates the
    * counts[2] bands; in drawStackReversed it gates the bands above counts[1] + counts[2].
    */
   public void setBVPosition(boolean top, boolean middle, boolean bottom) {
        // Only drawStack and drawStackReversed read these flags; inBar, cubeToHtml and toHtml
        // ignore them.
        drawFirst = top;
        drawMiddle = middle;
        drawLast = bottom;
    }

   }

/*
 * Builds a box of eight corner vertices from the paper's lengths, paints up to three of its faces
 * as walls, and can fill striped bands between consecutive y tick positions with a second pattern.
 * locate() rebuilds the corners and transform() hands a matrix to the block; paint then reads
 * walls.tVertex, draws the chosen faces, fills the bands and last redraws the wall edges so they
 * lie over the fill. drawWalls stores each chosen face in wallFaces, which boundFillWalls uses for
 * its nearness tests and drawSidesOfWalls redraws, so it has to run first in every paint. init()
 * has to run before painting, because the pens and patterns it loads are used without null checks.
 */
package chart.chart3d;

import chart.ChartWall;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

public class Chart3DWalls {

    /**
     * Face index of the floor. drawWalls compares it with the odd face of each opposite pair,
     * which leaves the floor slot empty when that face's bit is set.
     */
    protected static int floor = 3;
    /**
     * One ChartWall per slot (0 = YZ wall, 1 = floor, 2 = XY wall, matching init). Each draw call
     * replaces it.
     */
    protected ChartWall[] wall = new ChartWall[3];
    protected Chart3DPaper paper;
    protected ChartCompass compass;
    /**
     * Holds the eight corners added by addCorners. Vertex k+4 sits directly above vertex k along
     * the second axis.
     */
    protected ChartBlock walls;
    protected boolean showWall;

    /**
     * Axis lengths from the paper. addCorners reads indices 0 to 2, so the array needs at least
     * three entries.
     */
    protected float[] len;
    protected ChartFillPattern[] pattern;
    /**
     * Fill pattern for the tick bands, taken from the XY wall settings.
     */
    protected ChartFillPattern pattern2;
    /**
     * Border pens per slot, in the same order as pattern. boundFillWalls also borrows entries 1
     * and 2 for its two band sets.
     */
    protected ChartPenStyle[] wallBorder;
    /**
     * Read from the XY wall settings. It turns on both band fills in boundFillWalls.
     */
    boolean boundFill;
    
    /**
     * Projected four-point outline per slot, set by drawWalls. A slot stays null when drawWalls
     * skips it.
     */
    Point2D.Float[][] wallFaces;

    /**
     * Only the paper reference and an empty block are set here. locate(), transform() and init()
     * must follow before paint has anything to draw.
     */
    public Chart3DWalls(Chart3DPaper paper) {
        this.paper = paper;
        walls = new ChartBlock();
    }

    /**
     * The order matters: drawWalls fills wallFaces for the two later calls, and the edges are
     * redrawn last so the band fill does not cover them.
     */
    public void paint(Graphics2D g) {
        drawWalls(g, walls.tVertex);
        boundFillWalls(g);
        drawSidesOfWalls(g, walls.tVertex);

    }
    
    //判断点(x,y)是否接近边面face
    private boolean nearFace(float x, float y, Point2D.Float face[])
    {
        // A null face (a slot drawWalls skipped) never counts as near.
        if ( face != null) {
            Line2D side01 = new Line2D.Float(face[0],face[1]);
            Line2D side12 = new Line2D.Float(face[1],face[2]);
            Line2D side23 = new Line2D.Float(face[2],face[3]);
            Line2D side30 = new Line2D.Float(face[3],face[0]);
            
            // ptLineDist measures to the infinite line through each edge, not to the segment. So a
            // point within one unit of an edge's extension past a corner also counts as near.
            if ((side01.ptLineDist(x,y) < 1.0) 
                || (side12.ptLineDist(x,y) < 1.0)
                || (side23.ptLineDist(x,y) < 1.0)
                || (side30.ptLineDist(x,y) < 1.0)
               ) {
                return true;
            }
        } 
        return false;
    }
    
    /**
     * Only the two faces passed in are tested. Every caller in this class passes slots 0 and 2,
     * the YZ and XY walls.
     */
    boolean nearFaces(float x, float y, Point2D.Float face[],Point2D.Float face2[]){
        return nearFace(x,y,face) || nearFace(x,y,face2);
    }

    /**
     * The corners are cleared before they are added again, so repeated calls do not stack
     * duplicate vertices. A transform must follow before tVertex is painted.
     */
    public void locate() {
        walls.clear();
        addCorners();
    }

    /**
     * Fills quads between consecutive tick groups in two passes. Each pass picks a pair of corners
     * per group by testing whether the first and last groups' corners lie on wall slot 0 or 2.
     */
    public void boundFillWalls(Graphics2D g) {
        if (showWall && boundFill) {          
            GeneralPath path = new GeneralPath();

            int shownFace = paper.getShownFace();
            // pos holds four projected corners per y tick. Group i uses indices i*4 to i*4+3.
            ChartBlock tb = paper.getAxes().yTickPos;
            float[][] pos = tb.tVertex;
            int fl = paper.getAxes().getStake()[1];
                    
            // cnt is the number of tick groups and fp gets one quad per gap between them. With
            // fewer than four tick vertices, cnt - 1 is negative and the allocation throws.
            int cnt = tb.vCount / 4;
            float[][] s = new float[4][2];
            float[][] pts = new float[4][2];
            Point2D.Float[][] fp = new Point2D.Float[cnt - 1][4];
            boolean rightPart = false;

            // Bit 5 of the paper's face mask picks the mirrored handling below.
            if (((shownFace >> 5) & 1) == 1 ) {
                rightPart = true;
            }
            
            boolean top = true;
            // The stake value 1 maps to corner 3 and 2 maps to corner 0. Other values pass through
            // unchanged.
            if (fl == 1) { //在上方
                fl = 3; //左端点
            } else if ( fl == 2) {
                fl = 0; //右端点
            }
            
            // Adding 2 mod 4 moves to the opposite corner: 0 becomes 2 and 3 becomes 1.
            if (rightPart) {
                fl = (fl + 2) % 4; //对称点
            } else {
                // A negative stake is shifted up by 2, for example -1 becomes 1. It also turns off
                // the first pass, so only the second pass runs.
                if (fl < 0) {
                    fl = fl + 2;
                    top = false;
                }
            }

            ChartWall fillWall = new ChartWall();
            if (top && boundFill) {
                boolean f1 = false;
                boolean f2 = false;
                
                boolean e1; //点右一点是否接近中面
                boolean e2; //点左一点是否接近中面
                // e1 and e2 test the last tick's corner fl and the one before it in the same group
                // (corner 3 for fl = 0). Case 0 does not use them and computes its own e3 and e4.
                e1 = nearFaces(pos[(cnt-1)*4+fl][0],pos[(cnt-1)*4+fl][1],wallFaces[0],wallFaces[2]);
                e2 = nearFaces(pos[(cnt-1)*4+(fl+3)%4][0],pos[(cnt-1)*4+(fl+3)%4][1],wallFaces[0],wallFaces[2]);
                
                int flag = 0;
                // Each case tests the edge from corner fl to corner fl-1 (mod 4) at the first
                // group and the last group. If all four points lie on wall 0 or 2, the band runs
                // along that edge. Otherwise it runs along the opposite edge, fl+1 and fl+2. For
                // example, fl = 1 tests corners 1 and 0 and falls back to 2 and 3.
                switch (fl) {
                    case 0:      
                        f1 = nearFaces(pos[0][0],pos[0][1],wallFaces[0],wallFaces[2]);
                        f2 = nearFaces(pos[3][0],pos[3][1],wallFaces[0],wallFaces[2]);
                        boolean e3 = nearFaces(pos[(cnt-1)*4+fl][0],pos[(cnt-1)*4+fl][1],wallFaces[0],wallFaces[2]);
                        boolean e4 = nearFaces(pos[(cnt-1)*4+fl+3][0],pos[(cnt-1)*4+fl+3][1],wallFaces[0],wallFaces[2]);
                        if ( f1 && f2 && e3 && e4) {
                            flag = 1; //右侧可用
                        } else {
                            flag = 2; //左侧可用
                        }
                        break;
                    case 1:
                        f1 = nearFaces(pos[1][0],pos[1][1],wallFaces[0],wallFaces[2]);
                        f2 = nearFaces(pos[0][0],pos[0][1],wallFaces[0],wallFaces[2]);
                        if ( f1 && f2 && e1 && e2) {
                            flag = 3; // 右侧可用
                        } else {
                            flag = 4; //左侧可用
                        }
                        break;
                    case 2:                        
                        f1 = nearFaces(pos[2][0],pos[2][1],wallFaces[0],wallFaces[2]);
                        f2 = nearFaces(pos[1][0],pos[1][1],wallFaces[0],wallFaces[2]);
                        if ( f1 && f2 && e1 && e2) {
                            flag = 5; // 右侧可用
                        } else {
                            flag = 6; //左侧可用
                        }
                        break;
                    case 3:                        
                        f1 = nearFaces(pos[3][0],pos[3][1],wallFaces[0],wallFaces[2]);
                        f2 = nearFaces(pos[2][0],pos[2][1],wallFaces[0],wallFaces[2]);
                        if ( f1 && f2 && e1 && e2) {
                            flag = 7; // 右侧可用
                        } else {
                            flag = 8; //左侧可用
                        }
                        break;
                }
                // For each gap, s[0] and s[1] are the chosen corners of group i, and s[2] and s[3]
                // are the same corners of group i+1.
                for (int i=0;i<cnt-1;i++) {
                    switch (flag) {
                        case 1:
                            s[0] = pos[i*4+fl];
                            s[1] = pos[i*4+fl+3];
                            
                            s[2] = pos[(i+1)*4+fl];
                            s[3] = pos[(i+1)*4+fl+3];
                            break;
                        case 2:
                            s[0] = pos[i*4+fl+1];
                            s[1] = pos[i*4+fl+2];
                            
                            s[2] = pos[(i+1)*4+fl+1];
                            s[3] = pos[(i+1)*4+fl+2];
                            break;
                        case 3:
                            s[0] = pos[i*4+fl];
                            s[1] = pos[i*4+fl-1];
                            
                            s[2] = pos[(i+1)*4+fl];
                            s[3] = pos[(i+1)*4+fl-1];
                            break;
                        case 4:
                            s[0] = pos[i*4+fl+1];
                            s[1] = pos[i*4+fl+2];
                            
                            s[2] = pos[(i+1)*4+fl+1];
                            s[3] = pos[(i+1)*4+fl+2];
                            break;
                        case 5: 
                            s[0] = pos[i*4+fl];
                            s[1] = pos[i*4+fl-1];
                            
                            s[2] = pos[(i+1)*4+fl];
                            s[3] = pos[(i+1)*4+fl-1];  
                            break;
                        case 6:
                            s[0] = pos[i*4+fl+1];
                            s[1] = pos[i*4+fl-2];
                            
                            s[2] = pos[(i+1)*4+fl+1];
                            s[3] = pos[(i+1)*4+fl-2];                              
                            break;
                        case 7: 
                            s[0] = pos[i*4+fl];
                            s[1] = pos[i*4+fl-1];
                            
                            s[2] = pos[(i+1)*4+fl];
                            s[3] = pos[(i+1)*4+fl-1];
                            break;
                        
                        case 8:
                            s[0] = pos[i*4+fl-3];
                            s[1] = pos[i*4+fl-2];
                            
                            s[2] = pos[(i+1)*4+fl-3];
                            s[3] = pos[(i+1)*4+fl-2]; 
                            break;                            
                    }
                    // pts[0] and pts[1] are pointed at rows of pos, but only pts[2] and pts[3] are
                    // written. Those are the arrays allocated above, so pos is never modified.
                    pts[0] = s[0];
                    pts[1] = s[1];

                    // Midpoints toward the next tick. With s[0] = (10,40) and s[2] = (10,20),
                    // pts[2] = (10,30). Each quad therefore covers only the first half of its gap,
                    // which leaves stripes.
                    pts[2][0] = (s[0][0]+s[2][0])/2.0f;
                    pts[2][1] = (s[0][1]+s[2][1])/2.0f;

                    pts[3][0] = (s[1][0]+s[3][0])/2.0f;
                    pts[3][1] = (s[1][1]+s[3][1])/2.0f;

                    // The points are stored as 0, 1, 3, 2, so the outline runs s0, s1, then the
                    // midpoint past s1, then the midpoint past s0. This keeps the quad from
                    // crossing itself.
                    fp[i][0] = new Point2D.Float(pts[0][0],pts[0][1]);
                    fp[i][1] = new Point2D.Float(pts[1][0],pts[1][1]);
                    fp[i][2] = new Point2D.Float(pts[3][0],pts[3][1]);
                    fp[i][3] = new Point2D.Float(pts[2][0],pts[2][1]);

                }

                // fp holds cnt-1 quads, with one point array per gap. The pen is the floor border,
                // not the XY wall border.
                fillWall.setPattern(pattern2);
                fillWall.setPen(wallBorder[1]);
                fillWall.setBoundFillPoint(fp);
                fillWall.boundFill(g);
            }

            // The second pass runs whenever bound fill is on, even when the first pass was skipped
            // for a negative stake. It reuses fp and overwrites it after the first set has already
            // been painted.
            if (boundFill) {
               
                boolean f1 = false;
                boolean f2 = false;
                boolean f3 = false;
                boolean f4 = false;                
                
                int flag = 0;
                // This pass tests the edge from corner fl+2 to corner fl+3 (mod 4) and falls back
                // to the edge from fl to fl+1. For example, fl = 0 tests corners 2 and 3 and falls
                // back to 1 and 0.
                switch (fl) {
                    case 0:
                        f1 = nearFaces(pos[2][0],pos[2][1],wallFaces[0],wallFaces[2]);
                        f2 = nearFaces(pos[3][0],pos[3][1],wallFaces[0],wallFaces[2]);
                        
                        f3 = nearFaces(pos[(cnt-1)*4+fl+2][0],pos[(cnt-1)*4+fl+2][1],wallFaces[0],wallFaces[2]);
                        f4 = nearFaces(pos[(cnt-1)*4+fl+3][0],pos[(cnt-1)*4+fl+3][1],wallFaces[0],wallFaces[2]);
                        
                        if ( f1 && f2 && f3 && f4) {
                            flag = 1; //右侧可用
                        } else {
                            flag = 2; //左侧可用
                        }
                        break;  
                    case 1:  
                        f1 = nearFaces(pos[0][0],pos[0][1],wallFaces[0],wallFaces[2]);
                        f2 = nearFaces(pos[3][0],pos[3][1],wallFaces[0],wallFaces[2]);
                        
                        f3 = nearFaces(pos[(cnt-1)*4+fl-1][0],pos[(cnt-1)*4+fl-1][1],wallFaces[0],wallFaces[2]);
                        f4 = nearFaces(pos[(cnt-1)*4+fl+2][0],pos[(cnt-1)*4+fl+2][1],wallFaces[0],wallFaces[2]);
                        
                        if ( f1 && f2 && f3 && f4) {
                            flag = 3; //右侧可用
                        } else {
                            flag = 4; //左侧可用
                        }
                        break;   
                    // For fl = 2 the tested edge is corners 0 and 1, and that edge is taken
                    // without any nearness check.
                    case 2:
                        flag = 7;
                        break;
                    case 3:
                        f1 = nearFaces(pos[2][0],pos[2][1],wallFaces[0],wallFaces[2]);
                        f2 = nearFaces(pos[1][0],pos[1][1],wallFaces[0],wallFaces[2]);
                        
                        f3 = nearFaces(pos[(cnt-1)*4+fl-1][0],pos[(cnt-1)*4+fl-1][1],wallFaces[0],wallFaces[2]);
                        f4 = nearFaces(pos[(cnt-1)*4+fl-2][0],pos[(cnt-1)*4+fl-2][1],wallFaces[0],wallFaces[2]);
                        
                        if ( f1 && f2 && f3 && f4) {
                            flag = 5; //右侧可用
                        } else {
                            flag = 6; //左侧可用
                        }
                        break;                           
                }

                // The corner pairs are used exactly as in the first pass: s[0] and s[1] come from
                // group i, and s[2] and s[3] from group i+1.
                for (int i=0;i<cnt-1;i++) {
                    switch (flag) {
                        case 1:
                            s[0] = pos[i*4+fl+2];
                            s[1] = pos[i*4+fl+3];
                            
                            s[2] = pos[(i+1)*4+fl+2];
                            s[3] = pos[(i+1)*4+fl+3];
                            break;
                        case 2:
                            s[0] = pos[i*4+fl+1];
                            s[1] = pos[i*4+fl];
                            
                            s[2] = pos[(i+1)*4+fl+1];
                            s[3] = pos[(i+1)*4+fl];
                            break;
                        case 3:
                            s[0] = pos[i*4+fl-1];
                            s[1] = pos[i*4+fl+2];
                            
                            s[2] = pos[(i+1)*4+fl-1];
                            s[3] = pos[(i+1)*4+fl+2];
                            break;
                        case 4:
                            s[0] = pos[i*4+fl];
                            s[1] = pos[i*4+fl+1];
                            
                            s[2] = pos[(i+1)*4+fl];
                            s[3] = pos[(i+1)*4+fl+1];
                            break;
                        case 5:
                            s[0] = pos[i*4+fl-1];
                            s[1] = pos[i*4+fl-2];
                            
                            s[2] = pos[(i+1)*4+fl-1];
                            s[3] = pos[(i+1)*4+fl-2];
                            break;

                       case 6:
                            s[0] = pos[i*4+fl];
                            s[1] = pos[i*4+fl-3];
                            
                            s[2] = pos[(i+1)*4+fl];
                            s[3] = pos[(i+1)*4+fl-3];
                            break;

                        case 7:
                            s[0] = pos[i*4+fl-2];
                            s[1] = pos[i*4+fl-1];
                            
                            s[2] = pos[(i+1)*4+fl-2];
                            s[3] = pos[(i+1)*4+fl-1];
                            break;
                    }

                    pts[0] = s[0];
                    pts[1] = s[1];

                    pts[2][0] = (s[0][0]+s[2][0])/2.0f;
                    pts[2][1] = (s[0][1]+s[2][1])/2.0f;

                    pts[3][0] = (s[1][0]+s[3][0])/2.0f;
                    pts[3][1] = (s[1][1]+s[3][1])/2.0f;

                    fp[i][0] = new Point2D.Float(pts[0][0],pts[0][1]);
                    fp[i][1] = new Point2D.Float(pts[1][0],pts[1][1]);
                    fp[i][2] = new Point2D.Float(pts[3][0],pts[3][1]);
                    fp[i][3] = new Point2D.Float(pts[2][0],pts[2][1]);

                }

                fillWall.setPattern(pattern2);
                // This pass uses the XY wall border, so the two band sets can have different
                // outlines.
                fillWall.setPen(wallBorder[2]);
                fillWall.setBoundFillPoint(fp);
                fillWall.boundFill(g);
            }
        }
    }

    /**
     * The matrix is applied to the corner block. paint reads the result from walls.tVertex.
     */
    public void transform(ChartMatrix matrix) {
        walls.transform(matrix);
    }

    /**
     * All three patterns and all three border pens come from the paper's properties at this call.
     * Changes to the properties only take effect after init runs again.
     */
    public void init() {
        showWall = paper.properties.isShowWalls();
        pattern = new ChartFillPattern[3];
        pattern[0] = paper.properties.getWallYZ().getPattern1();
        pattern[1] = paper.properties.getFloor().getPattern1();
        pattern[2] = paper.properties.getWallXY().getPattern1();
        pattern2 = paper.properties.getWallXY().getPattern2();
        boundFill = paper.properties.getWallXY().isBoundFill();
        wallBorder = new ChartPenStyle[3];
        wallBorder[0] = paper.properties.getWallYZ().getBorder();
        wallBorder[1] = paper.properties.getFloor().getBorder();
        wallBorder[2] = paper.properties.getWallXY().getBorder();
    }

    /**
     * Each slot i stands for the opposite face pair 2i and 2i+1. The slot takes the face whose
     * mask bit is clear, and face 2i+1 wins when both bits are clear.
     */
    public void drawWalls(Graphics2D g, float[][] p) {
        int fc = 0;
        int shownFace = 0;

        compass = paper.getCompass();
        if (compass != null) {
            // The mask stays 0 without a compass, so every pair picks its odd face (1, 3 and 5).
            shownFace = compass.shownFace(p, 0);
        }
        
        // wallFaces is rebuilt on every call, so a slot skipped this time is null even if an
        // earlier paint filled it.
        wallFaces = new Point2D.Float[3][];

        for (int i = 0; i < 3; i++) {
            if ((((shownFace >> (i * 2)) & 1) != 1)) {
                fc = i * 2;
            }

            if (((shownFace >> (i * 2 + 1)) & 1) != 1) {
                fc = i * 2 + 1;
            } else if (i * 2 + 1 == floor) {
                continue;
            }
            
          
            if (p != null) {
                // The face outline is stored even when walls are hidden, so the nearness tests in
                // boundFillWalls still have faces to check.
                Point2D.Float face[] = Chart3DGraphicsUtil.getFace(p, 0, fc);
                wallFaces[i] = face;
                if (showWall) {
                    wall[i] = new ChartWall();
                    wall[i].setPoint(face);
                    wall[i].setPen(wallBorder[i]);                    
                    wall[i].setPattern(pattern[i]);
                    wall[i].draw(g);
                }
                 
            }
        }
    }

    /**
     * Runs after the band fill and redraws each remaining face's edges with its own pen, over the
     * stripes. Slots skipped by drawWalls are left out through the null check.
     */
    public void drawSidesOfWalls(Graphics2D g, float[][] p) {
        for (int i = 0; i < 3; i++) {
            if (showWall && p != null) {
                wall[i] = new ChartWall();
                if (wallFaces[i]!=null) {
                    wall[i].setPoint(wallFaces[i]);
                    wall[i].setPen(wallBorder[i]);
                    wall[i].drawSides(g);
                }
            }
        }
    }

    public ChartBlock getWalls() {
        return this.walls;
    }

    /**
     * Vertices 0 to 3 lie on the plane where the second coordinate is 0, in the order (0,0,0),
     * (x,0,0), (x,0,z), (0,0,z). Vertices 4 to 7 repeat that order at len[1].
     */
    private void addCorners() {
        len = paper.getLength();

        //fill vertex list
        walls.addVertex(0f, 0f, 0f);
        walls.addVertex(len[0], 0f, 0f);
        walls.addVertex(len[0], 0f, len[2]);
        walls.addVertex(0f, 0f, len[2]);

        walls.addVertex(0f, len[1], 0f);
        walls.addVertex(len[0], len[1], 0f);
        walls.addVertex(len[0], len[1], len[2]);
        walls.addVertex(0f, len[1], len[2]);
    }
}

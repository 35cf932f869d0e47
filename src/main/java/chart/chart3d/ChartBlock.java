package chart.chart3d;

/**
 * Points of a 3D shape: the model points in vertex and their projections in tVertex. Blocks
 * built with addVertex count their points in vCount; subclasses that size vertex themselves
 * leave it 0, and transform then projects every row.
 */
public class ChartBlock {

    public float[][] vertex = new float[0][3];
    public float[][] tVertex = new float[0][2];
    public int vCount;

    /**
     * Starts the point list again; the arrays are kept for reuse.
     */
    public void clear() {
        vCount = 0;
    }

    /**
     * Appends a model point, growing vertex and tVertex together.
     */
    public void addVertex(float x, float y, float z) {
        if (vCount == vertex.length) {
            float[][] v = new float[vCount * 2 + 8][3];
            System.arraycopy(vertex, 0, v, 0, vCount);
            for (int i = vCount; i < v.length; i++)
                v[i] = new float[3];
            vertex = v;
            tVertex = new float[v.length][2];
        }
        vertex[vCount][0] = x;
        vertex[vCount][1] = y;
        vertex[vCount][2] = z;
        vCount++;
    }

    /**
     * Projects the points into tVertex through the matrix, with its perspective.
     */
    public void transform(ChartMatrix m) {
        m.transform(vertex, tVertex, vCount > 0 ? vCount : vertex.length);
    }
}

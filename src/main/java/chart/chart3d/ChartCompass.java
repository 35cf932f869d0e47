package chart.chart3d;

import chart.data.ChartTypeInfo;

/**
 *  Box used to determine the drawing order and the visible faces of a primitive
 *
 */
public class ChartCompass {

  /**
   * Bits 0 to 5 of a shownFace result mark visible faces; brightness shifted by a face index sets
   * one of bits 7 to 12, marking the visible face drawn last.
   */
  public static final int visible = 1;
  public static final int brightness = 128;

  /**
   * Holds the face indices 0 to 5. transform re-sorts it by depth, and getOrder returns this same
   * array.
   */
  private int[] faceOrder = new int[] {4, 0, 1, 2, 3, 5};   //  order in which the faces are ordered before display

  public float[][] tvert = new float[14][3]; // transformed vertices
  private float[][] vertices = new float[14][3]; // untransformed vertices
  private float[][] faceBuffer = new float[2][4];   //  buffer for faces

  private int primType;   //  type of primitive

  /**
   *  Creates a compass for a primitive
   *
   */
  public ChartCompass(float sx, float sy, float sz, int primType) {

    this.primType = primType;

//  vertices 0 to 5 are the centres of the faces of the box
    vertices[0][0] = (int) sx * 2;
    vertices[0][1] = (int) sy;
    vertices[0][2] = (int) sz;

    vertices[1][0] = 0;
    vertices[1][1] = (int) sy;
    vertices[1][2] = (int) sz;

    vertices[2][0] = (int) sx;
    vertices[2][1] = (int) sy * 2;
    vertices[2][2] = (int) sz;

    vertices[3][0] = (int) sx;
    vertices[3][1] = 0;
    vertices[3][2] = (int) sz;

    vertices[4][0] = (int) sx;
    vertices[4][1] = (int) sy;
    vertices[4][2] = (int) sz * 2;

    vertices[5][0] = (int) sx;
    vertices[5][1] = (int) sy;
    vertices[5][2] = 0;

//  vertices 6 to 13 are the corners of the box

    vertices[6][0] = 0;
    vertices[6][1] = 0;
    vertices[6][2] = 0;

    vertices[7][0] = (int) sx * 2;
    vertices[7][1] = 0;
    vertices[7][2] = 0;

    vertices[8][0] = (int) sx * 2;
    vertices[8][1] = 0;
    vertices[8][2] = (int) sz * 2;

    vertices[9][0] = 0;
    vertices[9][1] = 0;
    vertices[9][2] = (int) sz * 2;

    vertices[10][0] = 0;
    vertices[10][1] = (int) sy * 2;
    vertices[10][2] = 0;

    vertices[11][0] = (int) sx * 2;
    vertices[11][1] = (int) sy * 2;
    vertices[11][2] = 0;

    vertices[12][0] = (int) sx * 2;
    vertices[12][1] = (int) sy * 2;
    vertices[12][2] = (int) sz * 2;

    vertices[13][0] = 0;
    vertices[13][1] = (int) sy * 2;
    vertices[13][2] = (int) sz * 2;
  }


/**
 *  Get the larger of the parameter with respect to drawing order
 */
  public int max(int m1, int m2) {
    // Scans from the face drawn last, so whichever of m1 and m2 is drawn later wins. Returns -1
    // when neither is in 0..5.
    for (int i = 5; i >= 0; i--) {
      if (faceOrder[i] == m1) {
        return m1;
      } else if (faceOrder[i] == m2) {
        return m2;
      }
    }
    return -1;
  }

/**
 *  Get correct order for drawing polygons
 */
  public int[] getOrder() {
    return faceOrder;
  }

/**
 *  Transforms the compass with the specified transformation matrix
 */

  synchronized public void transform(ChartMatrix m) {
    // transformWithDepth rounds z, so faces of nearly equal depth tie. A tie keeps its previous order
    // because a swap needs strict >.
    m.transformWithDepth(vertices, tvert, vertices.length);

/*  buble sort the faces so that they are draw backwards */
    boolean bChanged = true;
    // Sorts the face centres 0 to 5 by ascending z, so faceOrder[0] holds the face with the
    // smallest z.
    while (bChanged) {
      bChanged = false;
      int i;
      for (i = 0; i < 5; i++) {
        if (tvert[faceOrder[i]][2] > tvert[faceOrder[i + 1]][2]) {
          int backupOfFace = faceOrder[i + 1];
          faceOrder[i + 1] = faceOrder[i];
          faceOrder[i] = backupOfFace;
          bChanged = true;
        }
      }
    }
  }

 /**
 * gets info about visible faces
  *
 *@param  ver  vertices of the object
 *@param  nver  index of the first corner of the box in ver
 * @return combined value of all visible faces from the object
 */
  public int shownFace(float[][] ver, int nver) {
    float dist;
    int showface = 0;

    for (int i = 0; i < 6; i++) {
      getFace(ver, nver, i, faceBuffer);
      // This is twice the signed area of the triangle formed by the face's first three projected
      // corners. Its sign gives the winding, which decides visibility. The fourth corner is
      // unused.
      dist = faceBuffer[0][0] * (faceBuffer[1][1] - faceBuffer[1][2]) +
          faceBuffer[0][1] * (faceBuffer[1][2] - faceBuffer[1][0]) +
          faceBuffer[0][2] * (faceBuffer[1][0] - faceBuffer[1][1]);

      // For primitive type 1 only a positive area counts as visible. For other types a zero-area
      // face also counts as visible.
      if (ChartTypeInfo.getPrimType(primType) == 1) {
        if (dist > 0) {
          showface |= 1 << i;
        }

      } else {

        if (dist <= 0) {
          showface |= 1 << i;
        }
      }

    }

    // mark the visible face that is drawn last
    for (int i = faceOrder.length - 1; i >= 0; i--) {
      // When no face is visible, no brightness bit is set.
      if (((showface >> (faceOrder[i])) & visible) == 1) {
        showface |= brightness << (faceOrder[i]);
        break;
      }
    }

    return showface;
  }

  /*
   * returns a quarter of the largest z-value of the transformed vertices lying outside the given bounds
   */
  public float adjustDistance(float maxX, float minX, float maxY, float minY) {
    // Starting from 0 means the result is never negative, and it is 0 when no vertex lies outside
    // the bounds. A largest outside z of 40 gives 10.
    float result = 0.0f;
    int i;
    float x;
    float y;
    for (i = 0; i < tvert.length; i++) {
      x = tvert[i][0];
      y = tvert[i][1];
      if ((x > maxX) || (x < minX) || (y > maxY) || (y < minY)) {
        result = Math.max(tvert[i][2], result);
      }
    }
    result *= 0.25f;
    return result;
  }

  // shownFace with the default values.
  public int shownFace() {
    // Reads the corners from tvert rows 6 to 13, which follow the six face centres.
    return shownFace(tvert, 6);
  }

/*
 *   Method for getting the four vertices of one face of the parallelepiped.
 *   The vertices are numbered following ver, starting at index nver.
 *   out[][] holds the x values in out[0] and the y values in out[1].
 */
  private void getFace(float[][] ver, int nver, int part, float[][] out) {
    int i;
    // Each part uses the corners of centre vertex part. With nver 6: part 0 uses 7, 8, 12, 11 (the
    // x = 2*sx side); part 1 uses 6, 10, 13, 9; part 2 uses 10 to 13; part 3 uses 9 down to 6;
    // part 4 uses 8, 9, 13, 12; part 5 uses 6, 7, 11, 10. ver needs nver + 8 rows. A part outside
    // 0..5 leaves out unchanged.
    switch (part) {
      case 0:
        out[0][0] = ver[nver + 1][0];
        out[1][0] = ver[nver++ + 1][1];

        out[0][1] = ver[nver + 1][0];
        out[1][1] = ver[nver + 1][1];

        nver += 4;
        out[0][2] = ver[nver + 1][0];
        out[1][2] = ver[nver-- + 1][1];

        out[0][3] = ver[nver + 1][0];
        out[1][3] = ver[nver + 1][1];

        break;
      case 1:
        out[0][0] = ver[nver][0];
        out[1][0] = ver[nver][1];

        nver += 4;
        out[0][1] = ver[nver][0];
        out[1][1] = ver[nver][1];

        nver += 3;
        out[0][2] = ver[nver][0];
        out[1][2] = ver[nver][1];

        nver -= 4;
        out[0][3] = ver[nver][0];
        out[1][3] = ver[nver][1];

        break;
      case 2:
        nver += 4;
        for (i = 0; i < 4; i++) {
          out[0][i] = ver[nver][0];
          out[1][i] = ver[nver++][1];
        }
        break;
      case 3:
        nver += 3;
        for (i = 0; i < 4; i++) {
          out[0][i] = ver[nver][0];
          out[1][i] = ver[nver--][1];
        }
        break;
      case 4:
        out[0][0] = ver[nver + 2][0];
        out[1][0] = ver[nver++ + 2][1];

        out[0][1] = ver[nver + 2][0];
        out[1][1] = ver[nver + 2][1];

        nver += 4;
        out[0][2] = ver[nver + 2][0];
        out[1][2] = ver[nver-- + 2][1];

        out[0][3] = ver[nver + 2][0];
        out[1][3] = ver[nver + 2][1];

        break;
      case 5:
        out[0][0] = ver[nver][0];
        out[1][0] = ver[nver++][1];

        out[0][1] = ver[nver][0];
        out[1][1] = ver[nver][1];

        nver += 4;
        out[0][2] = ver[nver][0];
        out[1][2] = ver[nver--][1];

        out[0][3] = ver[nver][0];
        out[1][3] = ver[nver][1];

        break;
    }
  }
}

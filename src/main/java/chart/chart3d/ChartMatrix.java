package chart.chart3d;

/**
 * following matrix:
 *  | xx xy xz xo |
 *  | yx yy yz yo |
 *  | zx zy zz zo |
 *  |  0  0  0  1 | = M
 */

public class ChartMatrix {

  /**
   * The defaults form the identity. xc, yc and zc form the perspective centre used by transform.
   */
  float xx = 1.0f;
  float xy = 0.0f;
  float xz = 0.0f;
  float xo = 0.0f;

  float yx = 0.0f;
  float yy = 1.0f;
  float yz = 0.0f;
  float yo = 0.0f;

  float zx = 0.0f;
  float zy = 0.0f;
  float zz = 1.0f;
  float zo = 0.0f;

  float xc = 0.0f;
  float yc = 0.0f;
  float zc = 0.0f;
  float hh = 1.0f;

  public ChartMatrix() { // by default create unity matrix
  }

/**
 * Transforms the first count points of source with perspective projection
 * and stores the rounded x and y values in target.
 *
 * @param source source points [x,y,z].
 * @param target target points [x,y].
 * @param count number of points.
 */
  public void transform(float source[][], float target[][], int count) {
    // x and y are copied first so target may be the same array as source. Otherwise writing
    // target[i][0] would change the input of the y row.
    float tmp[] = new float[2];
    for(int i=0;i<count;i++){
      tmp[0] = source[i][0];
      tmp[1] = source[i][1];
      target[i][0] = tmp[0] * xx + tmp[1] * xy + source[i][2] * xz + xo;
      target[i][1] = tmp[0] * yx + tmp[1] * yy + source[i][2] * yz + yo;
      float z = tmp[0] * zx + tmp[1] * zy + source[i][2] * zz + zo;
      // Pushes x away from the centre by z/(zc - z): xc 0, zc 1000, x 100 and z 500 give 200. z
      // equal to zc yields a non-finite value, not an exception. With the default centre 0,0,0
      // every point lands on (0, 0).
      target[i][0] -= (xc - target[i][0]) * z / (zc - z);
      target[i][1] -= (yc - target[i][1]) * z / (zc - z);

      target[i][0] = Math.round(target[i][0]);
      target[i][1] = Math.round(target[i][1]);
    }
  }
/**
 * The same as transform except it is ignoring the perspective (z value).
 * Only the x and y values of the result are written.
 *
 * @param source source points [x,y,z].
 * @param target target points [x,y].
 * @param count number of points.
 */
  public void transformNoPerspective(float source[][], float target[][], int count) {
    // Copied for the same aliasing reason as in transform. Unlike transform, nothing is rounded
    // here.
    float tmp[] = new float[3];

//  scale, mirror and move the point according to matrix

    for(int i=0;i<count; i++){
      tmp[0] = source[i][0];
      tmp[1] = source[i][1];

      target[i][0] = tmp[0] * xx + tmp[1] * xy + source[i][2] * xz + xo;
      target[i][1] = tmp[0] * yx + tmp[1] * yy + source[i][2] * yz + yo;
    }

  }

/*
 * dont transfrorm at all
 */
  public void unit() {
    // Leaves the perspective centre unchanged.
    xo = 0.0f;
    xx = 1.0f;
    xy = 0.0f;
    xz = 0.0f;

    yo = 0.0f;
    yx = 0.0f;
    yy = 1.0f;
    yz = 0.0f;

    zo = 0.0f;
    zx = 0.0f;
    zy = 0.0f;
    zz = 1.0f;

  }


/**
 *  Moves the origin by the given offsets
 *
 */
  public void shift(float dx, float dy, float dz) {
    // The offsets are added in output coordinates, so they act after the current rotations and
    // scaling.
    xo += dx;
    yo += dy;
    zo += dz;
  }

/**
 * Rotates transformation matrix around X axis for specified angle.
 *
 * @param degrees the angle of rotation around X-axis, in degrees.
 */
  public void xrot(double degrees) {
    float tmp;
    double angle;
    float cs;
    float sn;
    angle = degrees * (Math.PI / 180);
    cs = (float) Math.cos(angle);
    sn = (float) Math.sin(angle);

    // The rotation mixes rows, so it applies after the current transform, offsets included. tmp
    // keeps the old y entry that the z row still needs. At 90 degrees, y becomes -z and z becomes
    // y.
    tmp = yx;
    yx = (yx * cs) - (zx * sn);
    zx = (zx * cs) + (tmp * sn);

    tmp = yy;
    yy = (yy * cs) - (zy * sn);
    zy = (zy * cs) + (tmp * sn);

    tmp = yz;
    yz = (yz * cs) - (zz * sn);
    zz = (zz * cs) + (tmp * sn);

    tmp = yo;
    yo = (yo * cs) - (zo * sn);
    zo = (zo * cs) + (tmp * sn);
  }

  /**
 * Rotates transformation matrix around Z axis for specified angle.
 *
 * @param degrees the angle of rotation around Z-axis, in degrees.
 */
  void zrot(double degrees) {
    float tmp;
    double angle;
    float cs;
    float sn;
    angle = degrees * (Math.PI / 180);
    cs = (float) Math.cos(angle);
    sn = (float) Math.sin(angle);

    // At 90 degrees, x becomes -y and y becomes x.
    tmp = yx;
    yx = (yx * cs) + (xx * sn);
    xx = (xx * cs) - (tmp * sn);

    tmp = yy;
    yy = (yy * cs) + (xy * sn);
    xy = (xy * cs) - (tmp * sn);

    tmp = yz;
    yz = (yz * cs) + (xz * sn);
    xz = (xz * cs) - (tmp * sn);

    tmp = yo;
    yo = (yo * cs) + (xo * sn);
    xo = (xo * cs) - (tmp * sn);
  }



  /**
 * Replaces the matrix by a mirroring transformation that also swaps the x and y axes.
 */
  public void benchMirror() {
    // Maps (x, y, z) to (y, -x, -z). The offsets are reset; the perspective centre is kept.
    xo = 0.0f;
    xx = 0.0f;
    xy = 1.0f;
    xz = 0.0f;

    yo = 0.0f;
    yx = -1.0f;
    yy = 0.0f;
    yz = 0.0f;

    zo = 0.0f;
    zx = 0.0f;
    zy = 0.0f;
    zz = -1.0f;
  }

/**
 * Replaces the matrix by a mirroring transformation of the y and z axes.
 */
  public void mirror() {
    // Negating both y and z keeps handedness; this equals a half turn about X. The offsets are
    // reset.
    xo = 0.0f;
    xx = 1.0f;
    xy = 0.0f;
    xz = 0.0f;

    yo = 0.0f;
    yx = 0.0f;
    yy = -1.0f;
    yz = 0.0f;

    zo = 0.0f;
    zx = 0.0f;
    zy = 0.0f;
    zz = -1.0f;
  }

  // transforms without perspective, the z value is rounded
  public void transformWithDepth(float[][] source, float[][] target, int count) {
    for(int i=0;i<count;i++){
      // Computed into locals first, so source and target may be the same array. Only z is rounded
      // here, unlike transform.
      float x = source[i][0] * xx + source[i][1] * xy + source[i][2] * xz + xo;
      float y = source[i][0] * yx + source[i][1] * yy + source[i][2] * yz + yo;
      float z = source[i][0] * zx + source[i][1] * zy + source[i][2] * zz + zo;
      target[i][0] = x;
      target[i][1] = y;
      target[i][2] = Math.round(z);
    }
  }

/**
 * Rotates transformation matrix around Y axis for specified angle.
 *
 * @param degrees the angle of rotation around Y-axis, in degrees.
 */
  public void yrot(double degrees) {
    float tmp;
    double angle;
    float cs;
    float sn;
    // left - hand
    angle = degrees * (Math.PI / 180);
    cs = (float) Math.cos(angle);
    sn = (float) Math.sin(angle);

    // At 90 degrees, x becomes z and z becomes -x.
    tmp = xx;
    xx = (xx * cs) + (zx *sn);
    zx = (zx * cs) - (tmp * sn);

    tmp = xy;
    xy = (xy * cs) + (zy * sn);
    zy = (zy * cs) - (tmp * sn);

    tmp = xz;
    xz = (xz * cs) + (zz * sn);
    zz = (zz * cs) - (tmp * sn);

    tmp = xo;
    xo = (xo * cs) + (zo * sn);
    zo = (zo * cs) - (tmp * sn);
  }

/**
 * Multiplies given matrix m to current matrix.
 * @param m Matrix that should be multiplied.
 */
  public void mul(ChartMatrix m) {
    // Product
    float tmpxx = xx * m.xx + yx * m.xy + zx * m.xz;
    // The result is m times this, so the current transform runs first and m second. All entries
    // are computed before any is stored, so m may be this.
    float tmpxy = xy * m.xx + yy * m.xy + zy * m.xz;
    float tmpxz = xz * m.xx + yz * m.xy + zz * m.xz;
    float tmpxo = xo * m.xx + yo * m.xy + zo * m.xz +  m.xo;
    float tmpyx = xx * m.yx + yx * m.yy + zx * m.yz;
    float tmpyy = xy * m.yx + yy * m.yy + zy * m.yz;
    float tmpyz = xz * m.yx + yz * m.yy + zz * m.yz;
    float tmpyo = xo * m.yx + yo * m.yy + zo * m.yz + m.yo;
    float tmpzx = xx * m.zx + yx * m.zy + zx * m.zz;
    float tmpzy = xy * m.zx + yy * m.zy + zy * m.zz;
    float tmpzz = xz * m.zx + yz * m.zy + zz * m.zz;
    float tmpzo = xo * m.zx + yo * m.zy + zo * m.zz + m.zo;

    // copy the product
    xx = tmpxx; xy = tmpxy; xz = tmpxz; xo = tmpxo;
    yx = tmpyx; yy = tmpyy; yz = tmpyz; yo = tmpyo;
    zx = tmpzx; zy = tmpzy; zz = tmpzz; zo = tmpzo;
  }

/**
 * Changes transformation matrix so that it represents new scaling transformation
 * according to given values of scaling.
 */

  public void scale(float scaleX, float scaleY, float scaleZ) {
    // Scaling rows also scales the offsets: an earlier shift of 5 becomes 10 under scaleX 2.
    xx *= scaleX;
    xy *= scaleX;
    xz *= scaleX;
    xo *= scaleX;

    yx *= scaleY;
    yy *= scaleY;
    yz *= scaleY;
    yo *= scaleY;

    zx *= scaleZ;
    zy *= scaleZ;
    zz *= scaleZ;
    zo *= scaleZ;
  }

  /*
   * sets the perspective centre used by transform
   */
  public void setVisualEffect(float x, float y, float z) {
    // transform divides by zc - z, so zc must differ from every z it is given.
    xc = x;
    yc = y;
    zc = z;
  }
}

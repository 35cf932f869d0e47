/*
 * Keeps a 2D affine map as six floats and applies it to point arrays, either in place or into a
 * second array. The order of calls matters: a shift followed by a scale scales the offset too,
 * while mul composes this map with one applied after it.
 */
package chart.chart2d;

/**
 * A 2D affine mapping x' = xx*x + xy*y + xo, y' = yx*x + yy*y + yo, built step by step by the
 * transform methods of Chart2DLayer. shift, scale and mul act after the mapping held so far;
 * xmirror, bench1 and bench2 replace it.
 */
public class Chart2DMatrix {
	float xx, xy, xo, yx, yy, yo;

	public Chart2DMatrix() {
		unit();
	}

	public void unit() {
		xx = 1;
		xy = 0;
		xo = 0;
		yx = 0;
		yy = 1;
		yo = 0;
	}

	public void shift(float dx, float dy) {
		xo += dx;
		yo += dy;
	}

	public void scale(float sx, float sy) {
		xx *= sx;
		xy *= sx;
		// Offsets are scaled too: shift(10,0) followed by scale(2,1) leaves xo at 20.
		xo *= sx;
		yx *= sy;
		yy *= sy;
		yo *= sy;
	}

	/**
	 * This mapping followed by m.
	 */
	public void mul(Chart2DMatrix m) {
		float nxx = m.xx * xx + m.xy * yx;
		float nxy = m.xx * xy + m.xy * yy;
		// m's linear part is applied to this map's offset, and m's own offset is added last,
		// unscaled.
		float nxo = m.xx * xo + m.xy * yo + m.xo;
		float nyx = m.yx * xx + m.yy * yx;
		float nyy = m.yx * xy + m.yy * yy;
		float nyo = m.yx * xo + m.yy * yo + m.yo;
		xx = nxx;
		xy = nxy;
		xo = nxo;
		yx = nyx;
		yy = nyy;
		yo = nyo;
	}

	/**
	 * (x, y) to (x, -y).
	 */
	public void xmirror() {
		set(1, 0, 0, -1);
	}

	/**
	 * (x, y) to (y, x).
	 */
	public void bench1() {
		set(0, 1, 1, 0);
	}

	/**
	 * (x, y) to (-y, -x).
	 */
	public void bench2() {
		set(0, -1, -1, 0);
	}

	private void set(float xx, float xy, float yx, float yy) {
		// Clears the offsets as well as the linear part.
		unit();
		this.xx = xx;
		this.xy = xy;
		this.yx = yx;
		this.yy = yy;
	}

	/**
	 * Maps each {x, y} of src into the same row of dst; src may be dst.
	 */
	public void transform(float[][] src, float[][] dst) {
		for (int i = 0; i < src.length; i++) {
			// Both coordinates are read before either is written, which is what lets src and dst
			// be the same array.
			float x = src[i][0];
			float y = src[i][1];
			dst[i][0] = xx * x + xy * y + xo;
			dst[i][1] = yx * x + yy * y + yo;
		}
	}
}

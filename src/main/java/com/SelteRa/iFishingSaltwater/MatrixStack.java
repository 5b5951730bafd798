/*
 * Builds a 4 x 4 transform in a float[16] on the CPU, one call at a time, and copies it out
 * through getMatrix. The array starts all zero, so glLoadIdentity must come first, or every
 * product stays zero. Each translate, scale or rotate builds its own matrix and multiplies it in
 * on the right. As a result, the last call made is the first one applied to a point.
 */
package com.SelteRa.iFishingSaltwater;

/**
 * A modelview matrix kept on the CPU, column-major as GL keeps it. Each call multiplies on the
 * right, as the GL calls of the same names do.
 */
public class MatrixStack {

	private float[] m = new float[16];

	public void glLoadIdentity()
	{
		m = new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	}

	/**
	 * Computes m × r into a new array. Entry (row, col) sits at col * 4 + row, so m[k * 4 + row]
	 * walks a row of m and r[col * 4 + k] walks a column of r. Example: glLoadIdentity, then
	 * glTranslatef(5, 0, 0), then glScalef(2, 1, 1) maps x = 1 first to 2 and then to 7.
	 */
	private void multiply(float[] r)
	{
		float[] out = new float[16];
		for (int col = 0; col < 4; col++)
		{
			for (int row = 0; row < 4; row++)
			{
				float sum = 0;
				for (int k = 0; k < 4; k++)
				{
					sum += m[k * 4 + row] * r[col * 4 + k];
				}
				out[col * 4 + row] = sum;
			}
		}
		m = out;
	}

	public void glTranslatef(float x, float y, float z)
	{
		// The last four entries are the fourth column, which holds the offset.
		multiply(new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1 });
	}

	public void glScalef(float x, float y, float z)
	{
		multiply(new float[] { x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1 });
	}

	/**
	 * Rotates by angle degrees about the axis (x, y, z).
	 */
	public void glRotatef(float angle, float x, float y, float z)
	{
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		x /= length;
		y /= length;
		z /= length;
		float a = (float) Math.toRadians(angle);
		float c = (float) Math.cos(a), s = (float) Math.sin(a), t = 1 - c;
		// Each group of four here is one column of the rotation.
		multiply(new float[] {
				x * x * t + c, y * x * t + z * s, x * z * t - y * s, 0,
				x * y * t - z * s, y * y * t + c, y * z * t + x * s, 0,
				x * z * t + y * s, y * z * t - x * s, z * z * t + c, 0,
				0, 0, 0, 1 });
	}

	public void getMatrix(float[] out, int offset)
	{
		// out needs room for 16 floats from offset, or arraycopy throws.
		System.arraycopy(m, 0, out, offset, 16);
	}
}

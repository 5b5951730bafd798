/*
 * Keeps a direct native-order byte buffer and a float view of it in step, so GL calls handed
 * mByteBuffer start at the float last written or positioned to.
 */
package com.SelteRa.iFishingSaltwater;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A direct float buffer in native order. GL reads mByteBuffer, whose position follows the float
 * position.
 */
public class FastFloatBuffer {

	ByteBuffer mByteBuffer;
	private FloatBuffer mFloatBuffer;

	public FastFloatBuffer(int capacity)
	{
		mByteBuffer = ByteBuffer.allocateDirect(capacity * 4).order(ByteOrder.nativeOrder());
		mFloatBuffer = mByteBuffer.asFloatBuffer();
	}

	public void put(float[] values)
	{
		mFloatBuffer.put(values);
		// Putting eight floats from position 0 leaves the byte position at 32.
		mByteBuffer.position(mFloatBuffer.position() * 4);
	}

	public void position(int position)
	{
		mFloatBuffer.position(position);
		mByteBuffer.position(position * 4);
	}
}

/*
 * Loads an image resource into a GL texture and draws it as textured quads through the GL10 in
 * MyApp.Mygl. Every draw fills the static vertex and coordinate buffers, which all instances
 * share, and hands them to glDrawArrays as a four-vertex triangle strip. Plain draws go through
 * drawQuad and drawStrip, and the water plane turns on repeat wrapping. drawCausticTile also draws
 * with a per-vertex colour, and leaves the array setup to its caller. The colour variants set
 * glColor4f and then reset it to opaque white, so the next draw is untinted.
 */
package com.SelteRa.iFishingSaltwater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One GL texture and the ways the game draws it, in the 320 x 480 GL space with its origin at the
 * bottom left. Image row 0 is at texture coordinate v = 0. A texture that nobody tiles is one
 * tile, its whole image.
 */
public class Texture2D {

	/**
	 * _name[0] is the GL texture id that glGenTextures fills in.
	 */
	int[] _name = new int[1];
	int _width, _height;
	int textureWidth, textureHeight;

	/**
	 * drawSheet reads tilescale, tileW, tileH and numTilesX. The defaults describe a single tile
	 * that is the whole image.
	 */
	int tilewidth, tileheight;
	float tilescale = 1.0f;
	float tileW = 1.0f, tileH = 1.0f;
	int numTilesX = 1, numTilesY = 1;

	/**
	 * Shared by every instance. Each draw rewrites them before GL reads them, so they only ever
	 * hold the latest quad.
	 */
	private static final FloatBuffer vertexBuffer = floats(12);
	private static final FloatBuffer coordBuffer = floats(8);
	private static final FloatBuffer colorBuffer = floats(16);

	private static FloatBuffer floats(int count)
	{
		// Four bytes per float, in native byte order as GL reads direct buffers.
		return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Decodes the resource at its own size and uploads it as RGBA. The tile fields are left as
	 * they are.
	 */
	public void loadGLTexture(GL10 gl, Context context, int resource)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Without this, Android scales the bitmap to the screen density, and the size would not
		// match the image file.
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource, options);

		_width = textureWidth = bitmap.getWidth();
		_height = textureHeight = bitmap.getHeight();

		int[] pixels = new int[_width * _height];
		bitmap.getPixels(pixels, 0, _width, 0, 0, _width, _height);
		ByteBuffer rgba = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder());
		for (int argb : pixels)
		{
			// Repacks each ARGB int as R, G, B, A bytes: 0x80FF4020 becomes FF 40 20 80.
			rgba.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
		}
		// Rewound so glTexImage2D reads from the first byte.
		rgba.position(0);
		// The pixels are now in rgba, so the bitmap can be freed.
		bitmap.recycle();

		gl.glGenTextures(1, _name, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, _width, _height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, rgba);
	}

	/**
	 * Draws the part u1..u2, v1..v2 of the texture over x1..x2, y1..y2 (y1 the bottom edge).
	 */
	private void drawQuad(float x1, float y1, float x2, float y2, float u1, float v1, float u2, float v2)
	{
		// Vertices go bottom-left, bottom-right, top-left, top-right. The bottom edge gets v2
		// because image row 0 is at v = 0, so the image appears upright. Example: drawInRect(0, 0,
		// 320, 480) puts v = 1, the last image row, at y = 0.
		drawStrip(new float[] { x1, y1, 0, x2, y1, 0, x1, y2, 0, x2, y2, 0 }, new float[] { u1, v2, u2, v2, u1, v1, u2, v1 });
	}

	/**
	 * Draws the texture on a strip of four vertices (x, y, z each) with their texture coordinates.
	 */
	private void drawStrip(float[] vertices, float[] coords)
	{
		GL10 gl = MyApp.Mygl;
		vertexBuffer.position(0);
		vertexBuffer.put(vertices).position(0);
		coordBuffer.position(0);
		coordBuffer.put(coords).position(0);

		// GL_TEXTURE_2D stays on after the draw; only the two client arrays are switched off
		// again.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public void drawAtPoint(float x, float y)
	{
		// Centred on the point: a 64 x 32 image at (100, 100) covers 68..132 across and 84..116
		// up.
		drawQuad(x - _width / 2.0f, y - _height / 2.0f, x + _width / 2.0f, y + _height / 2.0f, 0, 0, 1, 1);
	}

	public void drawInRect(float x, float y, float w, float h)
	{
		drawQuad(x, y, x + w, y + h, 0, 0, 1, 1);
	}

	public void drawAtPointColor(float x, float y, int r, int g, int b, int a, float scale)
	{
		// The colour channels come as 0 to 255, and scale sets the size.
		MyApp.Mygl.glColor4f(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
		float w = _width * scale / 2.0f, h = _height * scale / 2.0f;
		drawQuad(x - w, y - h, x + w, y + h, 0, 0, 1, 1);
		MyApp.Mygl.glColor4f(1, 1, 1, 1);
	}

	public void drawInRectColor(float x, float y, float w, float h, int r, int g, int b, int a)
	{
		MyApp.Mygl.glColor4f(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
		drawQuad(x, y, x + w, y + h, 0, 0, 1, 1);
		MyApp.Mygl.glColor4f(1, 1, 1, 1);
	}

	/**
	 * Covers the whole 320 x 480 screen, centred on the point, in black at the given alpha.
	 */
	public void FadeRect(float cx, float cy, float alpha)
	{
		GL10 gl = MyApp.Mygl;
		gl.glEnable(GL10.GL_BLEND);
		// Also sets the blend function, and leaves blending on.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(0, 0, 0, alpha);
		drawQuad(cx - 160, cy - 240, cx + 160, cy + 240, 0, 0, 1, 1);
		gl.glColor4f(1, 1, 1, 1);
	}

	/**
	 * One tile of the sheet, numbered row by row, centred on the point. A tile is tileW x tileH of
	 * the image.
	 */
	public void drawSheet(float x, float y, int tile, float scale)
	{
		// Example: with numTilesX 4 and tileW 0.25, tile 6 is column 2, row 1, so u1 = 0.5 and v1
		// = tileH. With a 256-wide image, the tile is 0.25 x 256 = 64 units wide at scale 1.
		float u1 = (tile % numTilesX) * tileW;
		float v1 = (tile / numTilesX) * tileH;
		float w = tileW * _width * tilescale * scale / 2.0f;
		float h = tileH * _height * tilescale * scale / 2.0f;
		drawQuad(x - w, y - h, x + w, y + h, u1, v1, u1 + tileW, v1 + tileH);
	}

	/**
	 * The image centred on the point, only its part below the row clipY.
	 */
	public void drawAtPointClip(float cx, float cy, int clipY, int alpha)
	{
		float top = cy + _height / 2.0f;
		float bottom = cy - _height / 2.0f;
		// clip is kept between the bottom and top edges. Example: an image of height 100 at cy 200
		// spans 150..250. clipY 220 draws 150..220 with v from 0.3 to 1, the lower 70% of the
		// image; clipY above 250 draws all of it, and below 150 draws nothing.
		float clip = Math.min(top, Math.max(bottom, clipY));
		// alpha runs from 0 to 255.
		MyApp.Mygl.glColor4f(1, 1, 1, alpha / 255.0f);
		drawQuad(cx - _width / 2.0f, bottom, cx + _width / 2.0f, clip, 0, (top - clip) / _height, 1, 1);
		MyApp.Mygl.glColor4f(1, 1, 1, 1);
	}

	/**
	 * A horizontal plane that far below the eye, from the near plane into the distance, the texture
	 * repeated every 200 units. Meant for a perspective projection looking down -z.
	 */
	public void drawInRectAlphaWater(float height, float alpha)
	{
		GL10 gl = MyApp.Mygl;
		float far = 10000.0f, near = 10.0f, repeat = 200.0f;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name[0]);
		// The wrap mode is set on the texture itself, and stays set after this call.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glColor4f(1, 1, 1, alpha);
		// The plane spans x from -10000 to 10000 and z from -10 to -10000, at y = -height. Texture
		// coordinates are the positions divided by 200, so x = 10000 maps to u = 50.
		drawStrip(new float[] { -far, -height, -near, far, -height, -near, -far, -height, -far, far, -height, -far },
				new float[] { -far / repeat, near / repeat, far / repeat, near / repeat, -far / repeat, far / repeat, far / repeat, far / repeat });
		gl.glColor4f(1, 1, 1, 1);
	}

	/**
	 * A 40 x 40 tile at (x, y) with the alphas a1 (x, y), a2 (x+40, y), a3 (x, y+40) and a4
	 * (x+40, y+40), its texture shifted by waveoffset. The caller binds the texture and enables the
	 * vertex, texture coordinate and colour arrays; the first call of a pass points them here.
	 */
	public void drawCausticTile(float x, float y, float a1, float a2, float a3, float a4, float waveoffset, boolean first)
	{
		GL10 gl = MyApp.Mygl;
		vertexBuffer.position(0);
		vertexBuffer.put(new float[] { x, y, 0, x + 40, y, 0, x, y + 40, 0, x + 40, y + 40, 0 }).position(0);
		coordBuffer.position(0);
		// waveoffset slides u across the tile; the v range stays 0 to 1.
		coordBuffer.put(new float[] { waveoffset, 0, 1 + waveoffset, 0, waveoffset, 1, 1 + waveoffset, 1 }).position(0);
		colorBuffer.position(0);
		// GL interpolates the alpha across the tile between the four corner values.
		colorBuffer.put(new float[] { 1, 1, 1, a1, 1, 1, 1, a2, 1, 1, 1, a3, 1, 1, 1, a4 }).position(0);
		// The buffers are the same objects on every call, so once GL points at them, later calls
		// only need to refill them.
		if (first)
		{
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coordBuffer);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		}
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}

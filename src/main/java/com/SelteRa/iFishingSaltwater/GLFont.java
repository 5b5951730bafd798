/*
 * Draws strings glyph by glyph from a tiled sheet texture, at a fixed spacing.
 */
package com.SelteRa.iFishingSaltwater;

import javax.microedition.khronos.opengles.GL10;

/**
 * Text from a glyph sheet: the character whose code is n is tile n of the texture in slot Texture.
 */
public class GLFont {

	int Texture;

	/**
	 * Each character is centred spacing pixels after the one before it, starting at (x, y).
	 */
	public void DrawString(float x, float y, String text, float scale, float spacing)
	{
		Texture2D sheet = MyApp._textures[Texture];
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		for (int i = 0; i < text.length(); i++)
		{
			int c = text.charAt(i);
			// Spaces and codes past the sheet's last tile draw nothing but still take their place:
			// "A B" at x 20 with spacing 12 puts B at 44.
			if (c != ' ' && c < sheet.numTilesX * sheet.numTilesY)
			{
				sheet.drawSheet(x + i * spacing, y, c, scale);
			}
		}
	}
}

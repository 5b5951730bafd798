/*
 * Keeps the current screen's buttons, finds which one a touch falls on, and keeps that one
 * highlighted briefly. Screens rebuild the list on entry with RemoveAllButtons and then
 * CreateButton. Their input handlers read SelectedButton and reset it to -1, and their Render
 * methods call Update and then Draw every frame.
 */
package com.SelteRa.iFishingSaltwater;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The buttons of the current screen. A button's top left is given in touch space (320 x 480, y
 * down) and it is as large as its texture.
 */
public class ButtonSystem {

	/** How long a highlight stays after the finger has left its button, in seconds. */
	static final float kHighlightTime = 0.2f;

	static class Button {
		int texture, highlightTexture;
		int x, y, width, height;
		int id;
	}

	ArrayList<Button> ButtonList = new ArrayList<Button>();
	/**
	 * Holds the hit button's id, not its list index; -1 means none.
	 */
	int SelectedButton = -1;
	Button Highlighted;
	float HighlightTime;

	public void CreateButton(int texture, int highlightTexture, int x, int y, int id)
	{
		Button b = new Button();
		b.texture = texture;
		b.highlightTexture = highlightTexture;
		b.x = x;
		b.y = y;
		// The size comes from the texture, so the texture must be loaded before its button is
		// made.
		b.width = MyApp._textures[texture]._width;
		b.height = MyApp._textures[texture]._height;
		b.id = id;
		ButtonList.add(b);
	}

	public void RemoveAllButtons()
	{
		ButtonList.clear();
		Highlighted = null;
	}

	public void CheckHighlight(int px, int py)
	{
		SelectedButton = -1;
		for (Button b : ButtonList)
		{
			// Bounds are half-open and the first match in list order wins: a button at x 80 that
			// is 160 wide covers x 80 to 239.
			if (px >= b.x && px < b.x + b.width && py >= b.y && py < b.y + b.height)
			{
				SelectedButton = b.id;
				Highlighted = b;
				HighlightTime = kHighlightTime;
				return;
			}
		}
	}

	public void Update(float dt)
	{
		HighlightTime -= dt;
		if (HighlightTime < 0.0f)
		{
			Highlighted = null;
		}
	}

	public void Draw()
	{
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		for (Button b : ButtonList)
		{
			int texture = (b == Highlighted) ? b.highlightTexture : b.texture;
			// Turns the y-down top into a bottom edge: a button at y 400 that is 60 high draws
			// from 20.
			MyApp._textures[texture].drawInRect(b.x, 480 - b.y - b.height, b.width, b.height);
		}
	}
}

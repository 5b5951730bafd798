/*
 * The lure-picking screen, reached from the in-game menu. Entering saves the game, loads the
 * background and the back button, and lays out six lure buttons with ids 1 to 6. A tap fades out.
 * When the fade ends, the chosen lure becomes MyShip.CurrentLure and play goes back to fishing or
 * motoring, as MyApp.LastCastMode says; back returns to the in-game menu.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class TackleBox {

	/**
	 * Indexed by MyShip.CurrentLure, in the order of kTexture_SmallLure1 to 6.
	 */
	String[] LureNames = { "Spinner", "Popper", "Jig", "Feather", "Swimmer", "Pencil" };

	public void InputTackleBox(int positionx, int positiony)
	{
		if(MyApp.Fading==false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if(MyApp.PressedMenu != -1)
			{
				MyApp.SoundEngine.playSound(kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton = -1;
		}
	}

	public void OnEnterTackleBox()
	{
		MyApp._state = kState_TackleBox;
		// Saved before the screen is built, so what is on disk is the state play left.
		MyApp.MySaveGame.writeGame();

		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.tackleback);
		MyApp.LoadTexture(kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(kTexture_BackButtonHi.ordinal(), R.drawable.backhi);

		MyApp.Buttons.RemoveAllButtons();
		MyApp.Buttons.CreateButton(kTexture_BackButton.ordinal(), kTexture_BackButtonHi.ordinal(),0,0,0);
		// Lures 1 to 6 in two rows of three; the lure textures are loaded with the game.
		for(int i=0;i<6;i++)
		{
			int tex = kTexture_SmallLure1.ordinal()+i;
			// The same texture serves both states, so a lure button does not light up. Example: i
			// = 5 gives the button at (220, 240) with id 6.
			MyApp.Buttons.CreateButton(tex, tex, 60+(i%3)*80, 160+(i/3)*80, i+1);
		}

		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveTackleBox()
	{
		MyApp.Buttons.RemoveAllButtons();
		// The lure textures are not deleted here, since they outlive this screen.
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(kTexture_BackButtonHi.ordinal());
	}

	void RenderTackleBox()
	{
		long time = System.nanoTime();

		float dTime = (time-MyApp._lastTime) / 1000000000.0f;

		MyApp._lastTime = time;

		if(MyApp.FadeFinished==true)
		{
			MyApp.FadeFinished = false;
			switch(MyApp.PressedMenu)
			{
			case 0:
				OnLeaveTackleBox();
				MyApp.MyInGameMenu.OnEnterInGameMenu();
				return;
			// A lure is picked and the trip resumes where it was.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				// Button ids start at 1 and lure indices at 0, so button 6 sets lure 5.
				MyApp.MyShip.CurrentLure = MyApp.PressedMenu-1;
				OnLeaveTackleBox();
				if(MyApp.LastCastMode)
				{
					MyApp.MyFishing.OnEnterFishing();
				}
				else
				{
					MyApp.MyMotoring.OnEnterMotoring();
				}
				return;
			}
		}

		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		// CurrentLure must be 0 to 5 to index LureNames.
		MyApp.GameFont.DrawString(20, 130, "Lure: "+LureNames[MyApp.MyShip.CurrentLure], 1.0f, 12.0f);

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}

/*
 * The pause menu of a trip. Entering saves the game and builds Resume, Tackle and Quit buttons; a
 * press starts FadeOut, and RenderInGameMenu acts once FadeFinished is set. Resume goes back by
 * LastCastMode and Tackle opens the tackle box. Quit hands GameMode 1 to Results and otherwise
 * ends the trip and returns to the main menu. The time left shows only in GameMode 1.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class InGameMenu {

	public void InputInGameMenu(int positionx, int positiony)
	{
		if(MyApp.Fading==false)
		{
			// A press counts only when no fade runs, so it cannot interrupt a fade.
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if(MyApp.PressedMenu != -1)
			{
				MyApp.SoundEngine.playSound(kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton = -1;
		}
	}

	public void OnEnterInGameMenu()
	{
		MyApp._state = kState_InGameMenu;
		// Saved on entry, so a game stopped while the menu is up keeps the trip as it was.
		MyApp.MySaveGame.writeGame();

		// Texture slots are shared between screens, so every slot loaded here is deleted in
		// OnLeaveInGameMenu before the next screen loads its own.
		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.ingamemenuback);
		MyApp.LoadTexture(kTexture_TimeBack.ordinal(), R.drawable.timeback);
		MyApp.LoadTexture(kTexture_Button1.ordinal(), R.drawable.resume);
		MyApp.LoadTexture(kTexture_Button1Hi.ordinal(), R.drawable.resumehi);
		MyApp.LoadTexture(kTexture_Button2.ordinal(), R.drawable.tackle);
		MyApp.LoadTexture(kTexture_Button2Hi.ordinal(), R.drawable.tacklehi);
		MyApp.LoadTexture(kTexture_Button3.ordinal(), R.drawable.quit);
		MyApp.LoadTexture(kTexture_Button3Hi.ordinal(), R.drawable.quithi);

		MyApp.Buttons.RemoveAllButtons();
		// Ids 1 to 3 match the cases in RenderInGameMenu.
		MyApp.Buttons.CreateButton(kTexture_Button1.ordinal(), kTexture_Button1Hi.ordinal(),80,160,1);
		MyApp.Buttons.CreateButton(kTexture_Button2.ordinal(), kTexture_Button2Hi.ordinal(),80,220,2);
		MyApp.Buttons.CreateButton(kTexture_Button3.ordinal(), kTexture_Button3Hi.ordinal(),80,280,3);

		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveInGameMenu()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_TimeBack.ordinal());
		MyApp.DeleteTexture(kTexture_Button1.ordinal());
		MyApp.DeleteTexture(kTexture_Button1Hi.ordinal());
		MyApp.DeleteTexture(kTexture_Button2.ordinal());
		MyApp.DeleteTexture(kTexture_Button2Hi.ordinal());
		MyApp.DeleteTexture(kTexture_Button3.ordinal());
		MyApp.DeleteTexture(kTexture_Button3Hi.ordinal());
	}

	void RenderInGameMenu()
	{
		long time = System.nanoTime();

		float dTime = (time-MyApp._lastTime) / 1000000000.0f;

		MyApp._lastTime = time;

		if(MyApp.FadeFinished==true)
		{
			MyApp.FadeFinished = false;
			switch(MyApp.PressedMenu)
			{
			// Resume goes back to the screen the trip was on.
			case 1:
				// Each case leaves first, freeing the shared slots before the next screen's
				// OnEnter fills them.
				OnLeaveInGameMenu();
				if(MyApp.LastCastMode)
				{
					MyApp.MyFishing.OnEnterFishing();
				}
				else
				{
					MyApp.MyMotoring.OnEnterMotoring();
				}
				return;
			case 2:
				OnLeaveInGameMenu();
				MyApp.MyTackleBox.OnEnterTackleBox();
				return;
			// A tournament is weighed in by Results, which also frees the level.
			case 3:
				OnLeaveInGameMenu();
				if(MyApp.GameMode == 1)
				{
					MyApp.MyResults.OnEnterResults();
				}
				else
				{
					// TournamentInProgress is cleared before writeGame so the save no longer holds
					// a trip, and Level.Free runs before the main menu loads.
					MyApp.MyShip.TournamentInProgress = 0;
					MyApp.MySaveGame.writeGame();
					MyApp.Level.Free();
					MyApp.MyMainMenu.OnEnterMainMenu();
				}
				return;
			}
		}

		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		if(MyApp.GameMode == 1)
		{
			MyApp.RenderTimeLeft();
		}

		// The buttons are updated and drawn over the background, and the fade is updated last.
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}

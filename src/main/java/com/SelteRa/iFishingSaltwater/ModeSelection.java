/*
 * The screen where the player picks practice or tournament. OnEnterModeSelection loads its
 * textures, makes buttons 0 (back), 1 and 2, and starts a fade in. A tap stores the chosen button
 * id in MyApp.PressedMenu and starts a fade out. When that fade ends, RenderModeSelection frees
 * this screen and enters the next one. Input, render and the fade all work on MyApp's static
 * state.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class ModeSelection {

	public void InputModeSelection(int positionx, int positiony)
	{
		if(MyApp.Fading==false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			// -1 means the tap hit no button.
			if(MyApp.PressedMenu != -1)
			{
				// The two modes announce themselves instead of clicking.
				if(MyApp.PressedMenu == 1)
				{
					MyApp.SoundEngine.playSound(kSound_Practice.ordinal());
				}
				else if(MyApp.PressedMenu == 2)
				{
					MyApp.SoundEngine.playSound(kSound_EnterTournament.ordinal());
				}
				else
				{
					MyApp.SoundEngine.playSound(kSound_Click.ordinal());
				}
				MyApp.FadeOut();
			}
			// Cleared so the same press is not read again on the next tap.
			MyApp.Buttons.SelectedButton = -1;
		}
	}

	public void OnEnterModeSelection()
	{
		MyApp._state = kState_ModeSelection;
		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.modeback);
		MyApp.LoadTexture(kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(kTexture_BackButtonHi.ordinal(), R.drawable.backhi);
		MyApp.LoadTexture(kTexture_Button1.ordinal(), R.drawable.practice);
		MyApp.LoadTexture(kTexture_Button1Hi.ordinal(), R.drawable.practicehi);
		MyApp.LoadTexture(kTexture_Button2.ordinal(), R.drawable.tournament);
		MyApp.LoadTexture(kTexture_Button2Hi.ordinal(), R.drawable.tournamenthi);

		MyApp.Buttons.RemoveAllButtons();
		MyApp.Buttons.CreateButton(kTexture_BackButton.ordinal(), kTexture_BackButtonHi.ordinal(),0,0,0);
		MyApp.Buttons.CreateButton(kTexture_Button1.ordinal(), kTexture_Button1Hi.ordinal(),80,160,1);
		MyApp.Buttons.CreateButton(kTexture_Button2.ordinal(), kTexture_Button2Hi.ordinal(),80,220,2);

		// Reset so the first frame's dTime does not count the time spent loading textures.
		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveModeSelection()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(kTexture_BackButtonHi.ordinal());
		MyApp.DeleteTexture(kTexture_Button1.ordinal());
		MyApp.DeleteTexture(kTexture_Button1Hi.ordinal());
		MyApp.DeleteTexture(kTexture_Button2.ordinal());
		MyApp.DeleteTexture(kTexture_Button2Hi.ordinal());
	}

	void RenderModeSelection()
	{
		long time = System.nanoTime();

		// Nanoseconds to seconds: 16,666,667 ns gives about 0.0167.
		float dTime = (time-MyApp._lastTime) / 1000000000.0f;

		MyApp._lastTime = time;

		if(MyApp.FadeFinished==true)
		{
			MyApp.FadeFinished = false;
			// PressedMenu is the id given to CreateButton: 0 is back, 1 is practice (GameMode 0)
			// and 2 is tournament (GameMode 1), which then goes on to choose a time limit.
			switch(MyApp.PressedMenu)
			{
			case 0:
				// Each case leaves this screen before entering the next and then returns at once,
				// so nothing of this screen is drawn after its buttons are removed and its
				// textures freed.
				OnLeaveModeSelection();
				MyApp.MyMainMenu.OnEnterMainMenu();
				return;
			case 1:
				MyApp.GameMode = 0;
				OnLeaveModeSelection();
				MyApp.MyLakeSelection.OnEnterLakeSelection();
				return;
			case 2:
				MyApp.GameMode = 1;
				OnLeaveModeSelection();
				MyApp.MyTimeLimit.OnEnterTimeLimit();
				return;
			}
		}

		// The background is drawn opaque; blending comes back on for the buttons and the fade.
		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}

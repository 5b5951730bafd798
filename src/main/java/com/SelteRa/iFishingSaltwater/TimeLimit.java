/*
 * The screen where a tournament's length is chosen, reached from ModeSelection. Entering loads the
 * background, the back button and three time buttons (ids 1 to 3), then fades in. A tap stores the
 * button id in MyApp.PressedMenu and fades out. When the fade ends, RenderTimeLimit sets the limit
 * and the ship's time left and goes on to lake selection, or back returns to ModeSelection.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class TimeLimit {

	public void InputTimeLimit(int positionx, int positiony)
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

	public void OnEnterTimeLimit()
	{
		MyApp._state = kState_TimeLimit;
		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.timelimitback);
		MyApp.LoadTexture(kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(kTexture_BackButtonHi.ordinal(), R.drawable.backhi);
		MyApp.LoadTexture(kTexture_Button1.ordinal(), R.drawable.fivemin);
		MyApp.LoadTexture(kTexture_Button1Hi.ordinal(), R.drawable.fiveminhi);
		MyApp.LoadTexture(kTexture_Button2.ordinal(), R.drawable.tenmin);
		MyApp.LoadTexture(kTexture_Button2Hi.ordinal(), R.drawable.tenminhi);
		MyApp.LoadTexture(kTexture_Button3.ordinal(), R.drawable.fifteenmin);
		MyApp.LoadTexture(kTexture_Button3Hi.ordinal(), R.drawable.fifteenminhi);

		MyApp.Buttons.RemoveAllButtons();
		// These ids are what RenderTimeLimit switches on; the three time buttons stack 60 units
		// apart.
		MyApp.Buttons.CreateButton(kTexture_BackButton.ordinal(), kTexture_BackButtonHi.ordinal(),0,0,0);
		MyApp.Buttons.CreateButton(kTexture_Button1.ordinal(), kTexture_Button1Hi.ordinal(),80,160,1);
		MyApp.Buttons.CreateButton(kTexture_Button2.ordinal(), kTexture_Button2Hi.ordinal(),80,220,2);
		MyApp.Buttons.CreateButton(kTexture_Button3.ordinal(), kTexture_Button3Hi.ordinal(),80,280,3);

		// Reset so the first frame's dTime does not count the loading.
		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveTimeLimit()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(kTexture_BackButtonHi.ordinal());
		MyApp.DeleteTexture(kTexture_Button1.ordinal());
		MyApp.DeleteTexture(kTexture_Button1Hi.ordinal());
		MyApp.DeleteTexture(kTexture_Button2.ordinal());
		MyApp.DeleteTexture(kTexture_Button2Hi.ordinal());
		MyApp.DeleteTexture(kTexture_Button3.ordinal());
		MyApp.DeleteTexture(kTexture_Button3Hi.ordinal());
	}

	void RenderTimeLimit()
	{
		long time = System.nanoTime();

		// Nanoseconds to seconds.
		float dTime = (time-MyApp._lastTime) / 1000000000.0f;

		MyApp._lastTime = time;

		if(MyApp.FadeFinished==true)
		{
			MyApp.FadeFinished = false;
			switch(MyApp.PressedMenu)
			{
			case 0:
				OnLeaveTimeLimit();
				MyApp.MyModeSelection.OnEnterModeSelection();
				return;
			// Buttons 1, 2 and 3 are 5, 10 and 15 minutes.
			case 1:
			case 2:
			case 3:
				// Example: button 3 gives a TimeLimit of 15 and a Stat_TimeLeft of 15 * 60 = 900
				// seconds.
				MyApp.TimeLimit = MyApp.PressedMenu*5;
				MyApp.MyShip.Stat_TimeLeft = MyApp.TimeLimit*60;
				OnLeaveTimeLimit();
				MyApp.MyLakeSelection.OnEnterLakeSelection();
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

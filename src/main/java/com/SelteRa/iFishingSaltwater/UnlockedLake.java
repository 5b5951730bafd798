/*
 * The screen that announces a newly opened lake. Entering loads the background and a single
 * continue button (id 1), fades in and plays the unlock sound. A tap fades out, and when the fade
 * ends the screen goes to the main menu; there is no back button. Each frame names the lake and
 * its fish, worked out from MyShip.CurrentLake.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class UnlockedLake {

	public void InputUnlockedLake(int positionx, int positiony)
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

	public void OnEnterUnlockedLake()
	{
		MyApp._state = kState_UnlockedLake;
		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.unlockedback);
		MyApp.LoadTexture(kTexture_Button1.ordinal(), R.drawable.continuebutton);
		MyApp.LoadTexture(kTexture_Button1Hi.ordinal(), R.drawable.continuebuttonhi);

		MyApp.Buttons.RemoveAllButtons();
		MyApp.Buttons.CreateButton(kTexture_Button1.ordinal(), kTexture_Button1Hi.ordinal(),80,340,1);

		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();

		// Played once on entering, not on every frame.
		MyApp.SoundEngine.playSound(kSound_UnlockedLake.ordinal());
	}

	public void OnLeaveUnlockedLake()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_Button1.ordinal());
		MyApp.DeleteTexture(kTexture_Button1Hi.ordinal());
	}

	void RenderUnlockedLake()
	{
		long time = System.nanoTime();

		float dTime = (time-MyApp._lastTime) / 1000000000.0f;

		MyApp._lastTime = time;

		if(MyApp.FadeFinished==true)
		{
			MyApp.FadeFinished = false;
			switch(MyApp.PressedMenu)
			{
			// Id 1 is the only button, so this is the only way out.
			case 1:
				OnLeaveUnlockedLake();
				MyApp.MyMainMenu.OnEnterMainMenu();
				return;
			}
		}

		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		// Results unlocks the lake after CurrentLake.
		int lake = MyApp.MyShip.CurrentLake+1;
		// lake is a 0-based index shown 1-based: CurrentLake 0 gives lake 1, printed as Lake 2.
		MyApp.GameFont.DrawString(20, 300, String.format("Lake %d unlocked!", lake+1), 1.0f, 12.0f);
		// The species name comes from MyFishing.FishName, indexed by the FishType ordinal of that
		// lake.
		MyApp.GameFont.DrawString(20, 260, MyApp.MyFishing.FishName[MyApp.LakeFishType[lake].ordinal()], 1.0f, 12.0f);

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}

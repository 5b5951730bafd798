/*
 * The title menu. Entering loads the background and four buttons and starts the theme. A press
 * starts FadeOut, and once FadeFinished is set RenderMainMenu leaves and enters mode selection,
 * options, records or tips. The same press-then-fade pattern drives every menu screen.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class MainMenu {

	public void InputMainMenu(int positionx, int positiony)
	{
		if(MyApp.Fading==false)
		{
			// A press counts only when no fade runs, and SelectedButton is cleared so one touch
			// gives one press.
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if(MyApp.PressedMenu != -1)
			{
				MyApp.SoundEngine.playSound(kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton = -1;
		}
	}

	public void OnEnterMainMenu()
	{
		MyApp._state = kState_MainMenu;
		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.mainmenuback);
		MyApp.LoadTexture(kTexture_Button1.ordinal(), R.drawable.play);
		MyApp.LoadTexture(kTexture_Button1Hi.ordinal(), R.drawable.playhi);
		MyApp.LoadTexture(kTexture_Button2.ordinal(), R.drawable.options);
		MyApp.LoadTexture(kTexture_Button2Hi.ordinal(), R.drawable.optionshi);
		MyApp.LoadTexture(kTexture_Button3.ordinal(), R.drawable.records);
		MyApp.LoadTexture(kTexture_Button3Hi.ordinal(), R.drawable.recordshi);
		MyApp.LoadTexture(kTexture_Button4.ordinal(), R.drawable.tips);
		MyApp.LoadTexture(kTexture_Button4Hi.ordinal(), R.drawable.tipshi);

		MyApp.Buttons.RemoveAllButtons();
		// Four buttons 60 apart, with ids 1 to 4 matching RenderMainMenu's cases.
		MyApp.Buttons.CreateButton(kTexture_Button1.ordinal(), kTexture_Button1Hi.ordinal(),80,160,1);
		MyApp.Buttons.CreateButton(kTexture_Button2.ordinal(), kTexture_Button2Hi.ordinal(),80,220,2);
		MyApp.Buttons.CreateButton(kTexture_Button3.ordinal(), kTexture_Button3Hi.ordinal(),80,280,3);
		MyApp.Buttons.CreateButton(kTexture_Button4.ordinal(), kTexture_Button4Hi.ordinal(),80,340,4);

		// Reset so the first frame's dTime leaves out the loading time above.
		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();

		MyApp.StartTheme();
		// PlayingTheme is set only when StartTheme has left a player in mediaPlayer; otherwise the
		// flag keeps whatever value it had.
		if(MyApp.mediaPlayer != null)
		{
			MyApp.PlayingTheme = true;
		}
	}

	public void OnLeaveMainMenu()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_Button1.ordinal());
		MyApp.DeleteTexture(kTexture_Button1Hi.ordinal());
		MyApp.DeleteTexture(kTexture_Button2.ordinal());
		MyApp.DeleteTexture(kTexture_Button2Hi.ordinal());
		MyApp.DeleteTexture(kTexture_Button3.ordinal());
		MyApp.DeleteTexture(kTexture_Button3Hi.ordinal());
		MyApp.DeleteTexture(kTexture_Button4.ordinal());
		MyApp.DeleteTexture(kTexture_Button4Hi.ordinal());
	}

	void RenderMainMenu()
	{
		long time = System.nanoTime();

		float dTime = (time-MyApp._lastTime) / 1000000000.0f;

		MyApp._lastTime = time;

		if(MyApp.FadeFinished==true)
		{
			MyApp.FadeFinished = false;
			switch(MyApp.PressedMenu)
			{
			case 1:
				// Leaving must come before entering: the screens share texture slots,
				// kTexture_Title among them, so leaving afterwards would delete what the next
				// screen had just loaded.
				OnLeaveMainMenu();
				MyApp.MyModeSelection.OnEnterModeSelection();
				return;
			case 2:
				OnLeaveMainMenu();
				MyApp.MyOptions.OnEnterOptionsMenu();
				return;
			case 3:
				OnLeaveMainMenu();
				MyApp.MyRecords.OnEnterRecords();
				return;
			case 4:
				OnLeaveMainMenu();
				MyApp.MyTips.OnEnterTips();
				return;
			}
		}

		// The background draws unblended, and blending goes back on for the buttons and the fade.
		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}

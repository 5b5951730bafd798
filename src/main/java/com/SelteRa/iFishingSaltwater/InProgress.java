/*
 * Shows a saved tournament trip's lake and time left, and offers to continue or quit it. A press
 * starts FadeOut, and once FadeFinished is set RenderInProgress either resumes the trip through
 * StartFishing(false) or weighs it in at Results. Both ways set GameMode to 1 first.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class InProgress {

	public void InputInProgress(int positionx, int positiony)
	{
		if(MyApp.Fading==false)
		{
			// Same press handling as the other menus: presses are ignored while fading and cleared
			// after reading.
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if(MyApp.PressedMenu != -1)
			{
				MyApp.SoundEngine.playSound(kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton = -1;
		}
	}

	public void OnEnterInProgress()
	{
		MyApp._state = kState_InProgress;
		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.inprogressback);
		MyApp.LoadTexture(kTexture_TimeBack.ordinal(), R.drawable.timeback);
		MyApp.LoadTexture(kTexture_Button1.ordinal(), R.drawable.continuebutton);
		MyApp.LoadTexture(kTexture_Button1Hi.ordinal(), R.drawable.continuebuttonhi);
		MyApp.LoadTexture(kTexture_Button2.ordinal(), R.drawable.quit);
		MyApp.LoadTexture(kTexture_Button2Hi.ordinal(), R.drawable.quithi);

		MyApp.Buttons.RemoveAllButtons();
		// Ids 1 and 2 match RenderInProgress's cases.
		MyApp.Buttons.CreateButton(kTexture_Button1.ordinal(), kTexture_Button1Hi.ordinal(),80,280,1);
		MyApp.Buttons.CreateButton(kTexture_Button2.ordinal(), kTexture_Button2Hi.ordinal(),80,340,2);

		// Reset so the first dTime does not count the texture loading above.
		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveInProgress()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_TimeBack.ordinal());
		MyApp.DeleteTexture(kTexture_Button1.ordinal());
		MyApp.DeleteTexture(kTexture_Button1Hi.ordinal());
		MyApp.DeleteTexture(kTexture_Button2.ordinal());
		MyApp.DeleteTexture(kTexture_Button2Hi.ordinal());
	}

	void RenderInProgress()
	{
		long time = System.nanoTime();

		float dTime = (time-MyApp._lastTime) / 1000000000.0f;

		MyApp._lastTime = time;

		if(MyApp.FadeFinished==true)
		{
			MyApp.FadeFinished = false;
			switch(MyApp.PressedMenu)
			{
			// StartFishing enters the screen the saved game left in _newstate.
			case 1:
				// Leaving first frees the shared texture slots that the next screen loads into.
				OnLeaveInProgress();
				// GameMode is forced to 1 whatever mode was chosen last; StartFishing gets false
				// here, while LakeSelection and Guide pass true.
				MyApp.GameMode = 1;
				MyApp.StartFishing(false);
				return;
			case 2:
				OnLeaveInProgress();
				MyApp.GameMode = 1;
				MyApp.MyResults.OnEnterResults();
				return;
			}
		}

		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		// CurrentLake counts from 0, so lake 0 shows as Lake 1.
		MyApp.GameFont.DrawString(20, 300, String.format("Lake %d", MyApp.MyShip.CurrentLake+1), 1.0f, 12.0f);
		MyApp.RenderTimeLeft();

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}

/*
 * Shows the first-time guide. OnEnterGuide loads the page and a continue button and starts the
 * voice track, and a press starts FadeOut. Once FadeFinished is set, RenderGuide marks the guide
 * as played, leaves, and starts a trip on the Motoring screen. OnLeaveGuide frees the screen's
 * textures and stops the voice if it is still tracked.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class Guide {

	String[] GuideText = { "Tap the water to steer.",
			"Watch the fish finder,",
			"then tap CAST to fish.",
			"Drag along the bottom",
			"of the screen to reel.",
			"Keep your best three",
			"fish in the live well." };

	public void InputGuide(int positionx, int positiony)
	{
		if(MyApp.Fading==false)
		{
			// Presses are ignored during a fade, and SelectedButton is cleared so the same press
			// is not read twice.
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if(MyApp.PressedMenu != -1)
			{
				MyApp.SoundEngine.playSound(kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			MyApp.Buttons.SelectedButton = -1;
		}
	}

	public void OnEnterGuide()
	{
		MyApp._state = kState_Guide;
		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.guidepage);
		MyApp.LoadTexture(kTexture_Button1.ordinal(), R.drawable.continuebutton);
		MyApp.LoadTexture(kTexture_Button1Hi.ordinal(), R.drawable.continuebuttonhi);

		MyApp.Buttons.RemoveAllButtons();
		MyApp.Buttons.CreateButton(kTexture_Button1.ordinal(), kTexture_Button1Hi.ordinal(),80,400,1);

		// Reset so the first frame's dTime does not include the time spent loading textures.
		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();

		MyApp.VoiceStream = MyApp.SoundEngine.playSound(kSound_Guide.ordinal());
	}

	public void OnLeaveGuide()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_Button1.ordinal());
		MyApp.DeleteTexture(kTexture_Button1Hi.ordinal());

		// -1 marks no voice stream; resetting it means the stream is stopped only once.
		if(MyApp.VoiceStream != -1)
		{
			MyApp.SoundEngine.stop(MyApp.VoiceStream);
			MyApp.VoiceStream = -1;
		}
	}

	void RenderGuide()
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
				// Setting PlayedGuide is what makes LakeSelection skip this screen on later trips;
				// _newstate is set before StartFishing runs.
				MyApp.MyShip.PlayedGuide = 1;
				OnLeaveGuide();
				MyApp._newstate = kState_Motoring;
				MyApp.StartFishing(true);
				return;
			}
		}

		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		for(int i=0;i<GuideText.length;i++)
		{
			MyApp.GameFont.DrawString(20, 380-i*34, GuideText[i], 1.0f, 12.0f);
		}

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}

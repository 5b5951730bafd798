/*
 * A paged tips screen, reached from the main menu. Entering loads three backgrounds into the
 * Title, Title2 and Records2 slots, plus the back and MORE buttons. A tap fades out. When the fade
 * ends, back returns to the main menu, while MORE advances TipsPage and fades in again without
 * leaving, so the textures stay loaded. Each frame draws the current page's background and its
 * four lines of TipText.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class Tips {

	/**
	 * Static, as Records.RecordPage is, so the page survives leaving the screen. Pages 0, 1 and 2
	 * use the tips1, tips2 and tips3 backgrounds.
	 */
	static int TipsPage = 0;

	/**
	 * Three pages of four lines each. TipsPage picks the row, so each page needs exactly four
	 * strings.
	 */
	String[][] TipText = {
			{ "Each lake holds one", "kind of fish.", "Win its goal in prizes", "to open the next lake." },
			{ "Change lures from the", "tackle box in the MENU.", "If nothing bites,", "try another lure." },
			{ "Tournaments are won by", "the total weight of the", "three fish kept in", "your live well." } };

	public void InputTips(int positionx, int positiony)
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

	public void OnEnterTips()
	{
		MyApp._state = kState_Tips;
		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.tips1);
		MyApp.LoadTexture(kTexture_Title2.ordinal(), R.drawable.tips2);
		// The Title2 and Records2 slots are borrowed for the second and third backgrounds.
		MyApp.LoadTexture(kTexture_Records2.ordinal(), R.drawable.tips3);
		MyApp.LoadTexture(kTexture_MoreRecords.ordinal(), R.drawable.morerecords);
		MyApp.LoadTexture(kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(kTexture_BackButtonHi.ordinal(), R.drawable.backhi);

		MyApp.Buttons.RemoveAllButtons();
		MyApp.Buttons.CreateButton(kTexture_BackButton.ordinal(), kTexture_BackButtonHi.ordinal(),0,0,0);
		// MORE uses the same texture whether highlighted or not.
		MyApp.Buttons.CreateButton(kTexture_MoreRecords.ordinal(), kTexture_MoreRecords.ordinal(),100,403,1);

		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveTips()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_Title2.ordinal());
		MyApp.DeleteTexture(kTexture_Records2.ordinal());
		MyApp.DeleteTexture(kTexture_MoreRecords.ordinal());
		MyApp.DeleteTexture(kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(kTexture_BackButtonHi.ordinal());
	}

	void RenderTips()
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
				OnLeaveTips();
				MyApp.MyMainMenu.OnEnterMainMenu();
				return;
			// MORE turns to the next page, from the last back to the first.
			case 1:
				// Example: from page 2, (2 + 1) % 3 = 0.
				TipsPage = (TipsPage+1)%3;
				// Cleared so the next fade's end does not turn the page again.
				MyApp.PressedMenu = -1;
				MyApp.FadeIn();
				return;
			}
		}

		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		if(TipsPage==0)
		{
			MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);
		}
		else if(TipsPage==1)
		{
			MyApp._textures[kTexture_Title2.ordinal()].drawInRect(0,0,320,480);
		}
		else
		{
			MyApp._textures[kTexture_Records2.ordinal()].drawInRect(0,0,320,480);
		}

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		for(int i=0;i<4;i++)
		{
			// Lines step down 34 units from y 360: 360, 326, 292, 258.
			MyApp.GameFont.DrawString(20, 360-i*34, TipText[TipsPage][i], 1.0f, 12.0f);
		}

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}

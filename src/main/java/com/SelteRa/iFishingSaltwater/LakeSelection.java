/*
 * Lets the player page through the fifteen lakes and start a trip on one. The screen shows the
 * lake's fish, either LOCKED or its winnings against LakeGoal, and its trophies. Back returns to
 * mode selection, and PREV and NEXT fade and redraw on the new lake. FISH works only when the lake
 * is unlocked; it stores the lake and goes to the guide the first time, or straight to Motoring.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class LakeSelection {

	/**
	 * The lake on show, 0 to 14. PREV and NEXT stop at the ends.
	 */
	int ShownLake = 0;

	public void InputLakeSelection(int positionx, int positiony)
	{
		if(MyApp.Fading==false)
		{
			// The press is read before the lock check, so a blocked FISH makes no sound and starts
			// no fade.
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			// FISH is ignored on a locked lake.
			if(MyApp.PressedMenu == 3 && MyApp.MyShip.LakeLocked[ShownLake])
			{
				MyApp.PressedMenu = -1;
			}
			if(MyApp.PressedMenu != -1)
			{
				MyApp.SoundEngine.playSound(kSound_Click.ordinal());
				MyApp.FadeOut();
			}
			// Cleared even when the press was dropped, so it is not read again.
			MyApp.Buttons.SelectedButton = -1;
		}
	}

	public void OnEnterLakeSelection()
	{
		MyApp._state = kState_LakeSelection;
		// Opens on the lake last chosen rather than on lake 1.
		ShownLake = MyApp.MyShip.CurrentLake;
		MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.lakeback);
		MyApp.LoadTexture(kTexture_BackButton.ordinal(), R.drawable.back);
		MyApp.LoadTexture(kTexture_BackButtonHi.ordinal(), R.drawable.backhi);
		MyApp.LoadTexture(kTexture_PrevButton.ordinal(), R.drawable.prev);
		MyApp.LoadTexture(kTexture_NextButton.ordinal(), R.drawable.next);
		MyApp.LoadTexture(kTexture_Button1.ordinal(), R.drawable.fish);
		MyApp.LoadTexture(kTexture_Button1Hi.ordinal(), R.drawable.fishhi);

		MyApp.Buttons.RemoveAllButtons();
		// Back has id 0 at the top left; PREV and NEXT use one texture for both states, so they
		// never show a highlight.
		MyApp.Buttons.CreateButton(kTexture_BackButton.ordinal(), kTexture_BackButtonHi.ordinal(),0,0,0);
		MyApp.Buttons.CreateButton(kTexture_PrevButton.ordinal(), kTexture_PrevButton.ordinal(),20,400,1);
		MyApp.Buttons.CreateButton(kTexture_NextButton.ordinal(), kTexture_NextButton.ordinal(),220,400,2);
		MyApp.Buttons.CreateButton(kTexture_Button1.ordinal(), kTexture_Button1Hi.ordinal(),80,340,3);

		MyApp._lastTime=System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
	}

	public void OnLeaveLakeSelection()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(kTexture_Title.ordinal());
		MyApp.DeleteTexture(kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(kTexture_BackButtonHi.ordinal());
		MyApp.DeleteTexture(kTexture_PrevButton.ordinal());
		MyApp.DeleteTexture(kTexture_NextButton.ordinal());
		MyApp.DeleteTexture(kTexture_Button1.ordinal());
		MyApp.DeleteTexture(kTexture_Button1Hi.ordinal());
	}

	void RenderLakeSelection()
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
				OnLeaveLakeSelection();
				MyApp.MyModeSelection.OnEnterModeSelection();
				return;
			// PREV and NEXT change the lake and fade back in without leaving the screen.
			case 1:
				// Stops at the ends but still fades: NEXT on lake 15, index 14, fades out and back
				// in on the same lake.
				if(ShownLake > 0)
				{
					ShownLake--;
				}
				// Leaves no press pending while the screen fades back in.
				MyApp.PressedMenu = -1;
				MyApp.FadeIn();
				return;
			case 2:
				if(ShownLake < 14)
				{
					ShownLake++;
				}
				MyApp.PressedMenu = -1;
				MyApp.FadeIn();
				return;
			case 3:
				// Stored before leaving, so the guide and StartFishing both work on the lake that
				// was shown.
				MyApp.MyShip.CurrentLake = ShownLake;
				OnLeaveLakeSelection();
				// PlayedGuide stays 0 until the guide's continue button sets it.
				if(MyApp.MyShip.PlayedGuide == 0)
				{
					MyApp.MyGuide.OnEnterGuide();
				}
				else
				{
					MyApp._newstate = kState_Motoring;
					MyApp.StartFishing(true);
				}
				return;
			}
		}

		MyApp.Mygl.glDisable(GL10.GL_BLEND);

		MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);

		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		MyApp.GameFont.DrawString(20, 390, String.format("Lake %d", ShownLake+1), 1.0f, 12.0f);
		// The lake's fish type indexes FishName by ordinal.
		MyApp.GameFont.DrawString(20, 350, MyApp.MyFishing.FishName[MyApp.LakeFishType[ShownLake].ordinal()], 1.0f, 12.0f);
		if(MyApp.MyShip.LakeLocked[ShownLake])
		{
			MyApp.GameFont.DrawString(20, 310, "LOCKED", 1.0f, 12.0f);
		}
		else
		{
			// Winnings against the goal, for example $120 / $500.
			MyApp.GameFont.DrawString(20, 310, String.format("$%d / $%d", MyApp.MyShip.LakeWinnings[ShownLake], MyApp.MyResults.LakeGoal[ShownLake]), 1.0f, 12.0f);
		}
		// A dash stands for each trophy not won, for example "1st - - Big".
		String s1 = String.format("%s %s %s %s",
				MyApp.MyShip.LakeTrophy1[ShownLake] ? "1st" : "-",
				MyApp.MyShip.LakeTrophy2[ShownLake] ? "2nd" : "-",
				MyApp.MyShip.LakeTrophy3[ShownLake] ? "3rd" : "-",
				MyApp.MyShip.LakeTrophy4[ShownLake] ? "Big" : "-");
		MyApp.GameFont.DrawString(20, 270, s1, 1.0f, 12.0f);

		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw();

		MyApp.UpdateFade(dTime);
	}

}

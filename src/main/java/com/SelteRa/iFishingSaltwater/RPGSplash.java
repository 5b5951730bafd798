/*
 * Shows a splash image for about three seconds, then fades out and moves on. The game's full
 * textures and sounds are loaded once. The load happens either from the render loop after more
 * than five frames or when the splash is left, whichever comes first. After the fade, the ship's
 * TournamentInProgress picks the next screen: 1 resumes the tournament screen, 2 restarts fishing
 * in mode 0, and any other value goes to the main menu.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class RPGSplash {

	float		DelayTimer;
	boolean	GameLoaded;
	int			TimesRendered;
	
	public RPGSplash()
	{
		 DelayTimer = 0.0f;
		 GameLoaded = false;
		 TimesRendered = 0;
	}
	
	public void InputSplashMenu(int positionx, int positiony)
	{
	
	}

	public void OnEnterSplashMenu()
	{
	    MyApp._state = kState_SplashMenu;
	    MyApp.LoadTexture(kTexture_Credits.ordinal(), R.drawable.rpgsplash);
	    
	    MyApp._lastTime=System.nanoTime();

	    MyApp.PressedMenu = -1;
		GameLoaded = false;
		// Countdown in seconds before the fade-out starts.
		DelayTimer = 3.0f;
	}


	public void OnLeaveSplashMenu()
	{    
	    MyApp.DeleteTexture(kTexture_Credits.ordinal());
	    LoadGame();
	}



	public void LoadGame()
	{
		// GameLoaded keeps the render loop and OnLeaveSplashMenu from both loading everything.
		if(GameLoaded==false)
		{
		    MyApp.LoadTextures();
		    MyApp.LoadSounds();
	    
			GameLoaded = true;
		}
	}
	
	void RenderSplashMenu()
	{
		long time = System.nanoTime();

		float dTime = (time-MyApp._lastTime) / 1000000000.0f;

		MyApp._lastTime = time;
		
		if(MyApp.FadeFinished==true &&  MyApp.PressedMenu == 0)
		{
			MyApp.FadeFinished = false;
			OnLeaveSplashMenu();
			if(MyApp.MyShip.TournamentInProgress==1)
			{
				MyApp.MyInProgress.OnEnterInProgress();
			}
			else if(MyApp.MyShip.TournamentInProgress==2)
			{
				MyApp.GameMode = 0;
				MyApp.StartFishing(false);
			}
			else
			{
				MyApp.MyMainMenu.OnEnterMainMenu();
			}
		}
		else
		{
		
			if(DelayTimer>0.0f)
			{
				DelayTimer-=dTime;
				// This is true only on the frame the timer crosses zero, because the timer then
				// stays negative. So FadeOut fires once, and PressedMenu 0 is what the top branch
				// waits for.
				if(DelayTimer<0.0f)
				{ 
					MyApp.FadeOut();
					MyApp.PressedMenu = 0;
				}
			}
		
			//draw the splash background
			MyApp.Mygl.glDisable(GL10.GL_BLEND);
			
			

			MyApp._textures[kTexture_Credits.ordinal()].drawInRect(0,0,320,480);

		    MyApp.UpdateFade(dTime);
		    
		    
		    TimesRendered++;
		    // Waiting a few frames lets the splash appear on screen before the long load runs.
		    if(TimesRendered>5)
		    {
			    LoadGame();
		    }
		}
	}


	
}

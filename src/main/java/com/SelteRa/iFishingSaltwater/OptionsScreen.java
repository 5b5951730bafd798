/*
 * Runs the options menu: entering loads its textures, builds the buttons and starts a fade-in. The
 * input handlers either record a button press or move a volume slider. RenderOptionsMenu acts on
 * the recorded press and then draws the frame. All state is shared through static fields of MyApp,
 * such as PressedMenu, Fading, FadeFinished, _lastTime, the volumes and ShowLuck. A press only
 * starts a fade-out; its action runs on a later frame, once FadeFinished is set.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class OptionsScreen {
	   
/**
 * When 1, the alternate background is used, the slider knobs are not drawn and slider drags are
 * ignored.
 */
static int Playbook = 0;	   
/**
 * Rebuilds the buttons from scratch: id 0 is the back button at the origin, and id 2 is the luck
 * toggle at (185,134), showing Yes or No for the current ShowLuck. It is called again after each
 * toggle so the image matches the new value.
 */
void CreateOptionsButtons()
{
	MyApp.Buttons.RemoveAllButtons();
	int x = 0;
	int y = 0;
	MyApp.Buttons.CreateButton(kTexture_BackButton.ordinal(), kTexture_BackButtonHi.ordinal(),x,y,0);	

	if(MyApp.ShowLuck==1)
	{
		x = 185;
		y = 134;
		MyApp.Buttons.CreateButton(kTexture_Yes.ordinal(), kTexture_Yes.ordinal(),x,y,2);	
	}
	else
	{
		x = 185;
		y = 134;
		MyApp.Buttons.CreateButton(kTexture_No.ordinal(), kTexture_No.ordinal(),x,y,2);	
	}
}



public void InputOptionsMenu(int positionx, int positiony)
{
        if(MyApp.Fading==false)
        {
	// Only the selected button matters; the touch coordinates are not used. Resetting
	// SelectedButton afterwards keeps one press from being read twice.
	MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
	if(MyApp.PressedMenu != -1)
	{
		
		MyApp.SoundEngine.playSound(kSound_Click.ordinal());
		MyApp.FadeOut();
	}
	MyApp.Buttons.SelectedButton = -1;
        }
}

void SlideOptionsMenu(int positionx, int positiony)
{
	
    if(Playbook !=1 && MyApp.Fading==false)
    {
	if(positionx > 24 && positionx < 300 && positiony > 197 && positiony < 232) 
	{
		// Maps x onto 0..1 over a track from 64 to 248; for example, x = 156 gives (156-64)/184 =
		// 0.5. Touches between 25 and 63, or between 249 and 299, clamp to 0 or 1.
		MyApp.SoundVolume = (positionx-64)/184.0f;
		if(MyApp.SoundVolume < 0.0f){ MyApp.SoundVolume = 0.0f;}
		if(MyApp.SoundVolume > 1.0f){ MyApp.SoundVolume = 1.0f;}
	}
	if(positionx > 24 && positionx < 300 && positiony > 294 && positiony < 329) 
	{
		MyApp.MusicVolume = (positionx-64)/184.0f;
		if(MyApp.MusicVolume < 0.0f){ MyApp.MusicVolume = 0.0f;}
		if(MyApp.MusicVolume > 1.0f){ MyApp.MusicVolume = 1.0f;}
	}
    }
}

public void OnEnterOptionsMenu()
{

    MyApp._state = kState_OptionsMenu;

 
    if(Playbook==1)
    {
    	MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.optionsback2);
    }
    else
    {
    	MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.optionsback);
    }
    MyApp.LoadTexture(kTexture_BackButton.ordinal(), R.drawable.back);
    MyApp.LoadTexture(kTexture_BackButtonHi.ordinal(), R.drawable.backhi);
    MyApp.LoadTexture(kTexture_Slider.ordinal(), R.drawable.slider);
    MyApp.LoadTexture(kTexture_Yes.ordinal(), R.drawable.yes);
    MyApp.LoadTexture(kTexture_No.ordinal(), R.drawable.no);
    
    CreateOptionsButtons();

    // Resets the frame clock so the first dTime does not include the time spent loading textures.
    MyApp._lastTime=System.nanoTime();
    
    MyApp.PressedMenu = -1;
    MyApp.FadeIn();
   
}


public void OnLeaveOptionsMenu()
{    
  
    MyApp.Buttons.RemoveAllButtons();
    MyApp.DeleteTexture(kTexture_Title.ordinal());
    MyApp.DeleteTexture(kTexture_BackButton.ordinal());
    MyApp.DeleteTexture(kTexture_BackButtonHi.ordinal());
    MyApp.DeleteTexture(kTexture_Yes.ordinal());
    MyApp.DeleteTexture(kTexture_No.ordinal());
    MyApp.DeleteTexture(kTexture_Slider.ordinal());
    
    // The game is saved on every exit from this screen, after its textures are released.
    MyApp.MySaveGame.writeGame();
}




void RenderOptionsMenu()
{
	long time = System.nanoTime();

	// Seconds since the previous frame, used to advance the button animation and the fade.
	float dTime = (time-MyApp._lastTime) / 1000000000.0f;

	MyApp._lastTime = time;
	
	if(MyApp.FadeFinished==true)
	{
		MyApp.FadeFinished = false;
		switch(MyApp.PressedMenu)
		{
		case 0:
			
				// Returns right after switching screens, so nothing is drawn with the textures
				// that were just deleted.
				OnLeaveOptionsMenu();
				MyApp.MyMainMenu.OnEnterMainMenu();
			
			return;
		case 2:
			// Flips ShowLuck between 0 and 1 and stays on this screen. PressedMenu is reset so the
			// coming fade-in does not repeat the toggle.
			if(MyApp.ShowLuck==1)
			{
				MyApp.ShowLuck = 0;
			}
			else
			{
				MyApp.ShowLuck = 1;
			}
			CreateOptionsButtons();
			MyApp.PressedMenu = -1;
			MyApp.FadeIn();
			return;
		}
	}

	MyApp.Mygl.glDisable(GL10.GL_BLEND);
	

	MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);
	
	
	
	
	MyApp.Mygl.glEnable(GL10.GL_BLEND);
	
    if(Playbook ==0)
    {

		// The inverse of the slide mapping: volume 0.5 puts the knob at x = 64 + 92 = 156.
		MyApp._textures[kTexture_Slider.ordinal()].drawAtPoint((int)(64.0f+MyApp.SoundVolume*184.0f), 260);
		MyApp._textures[kTexture_Slider.ordinal()].drawAtPoint((int)(64.0f+MyApp.MusicVolume*184.0f), 171);
    }
    

    MyApp.Buttons.Update(dTime);
    MyApp.Buttons.Draw();
    

	MyApp.UpdateFade(dTime);
	
	
}






}

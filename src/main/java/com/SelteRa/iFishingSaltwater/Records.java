/*
 * Shows two pages of record fish weights, five per page, with a back button and a page-flip
 * button. As in the other menus, a press only stores PressedMenu and starts a fade-out.
 * RenderRecords acts once FadeFinished is set: it either leaves for the main menu or flips
 * RecordPage and fades back in. RecordPage is static, so the page last shown is kept between
 * visits.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.Sounds.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class Records {

	/**
	 * Page 0 shows the first background and RecordFish entries 0-4; page 1 shows the second
	 * background and entries 5-9.
	 */
	static int RecordPage = 1;
	
	public void InputRecords(int positionx, int positiony)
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

	public void OnEnterRecords()
	{

	    MyApp._state = kState_Records;
	    MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.recordsback);
	    MyApp.LoadTexture(kTexture_Records2.ordinal(), R.drawable.recordsback2);
	    MyApp.LoadTexture(kTexture_MoreRecords.ordinal(), R.drawable.morerecords);
	    MyApp.LoadTexture(kTexture_BackButton.ordinal(), R.drawable.back);
	    MyApp.LoadTexture(kTexture_BackButtonHi.ordinal(), R.drawable.backhi);

		MyApp.Buttons.RemoveAllButtons();
		int x = 0;
		int y = 0;
		MyApp.Buttons.CreateButton(kTexture_BackButton.ordinal(), kTexture_BackButtonHi.ordinal(),x,y,0);	
		x = 20;
		y = 403;
		// Button id 1 flips the page; it uses one texture for both its normal and highlighted
		// looks.
		MyApp.Buttons.CreateButton(kTexture_MoreRecords.ordinal(), kTexture_MoreRecords.ordinal(),x,y,1);	

	    
	    
	    // Resets the frame clock so the first dTime does not include the time spent loading
	    // textures.
	    MyApp._lastTime=System.nanoTime();
	    
	
	    MyApp.PressedMenu = -1;
	    
	    MyApp.FadeIn();


	}


	public void OnLeaveRecords()
	{    

	    MyApp.Buttons.RemoveAllButtons();
	    MyApp.DeleteTexture(kTexture_Title.ordinal());
	    MyApp.DeleteTexture(kTexture_Records2.ordinal());
	    MyApp.DeleteTexture(kTexture_MoreRecords.ordinal());
	    MyApp.DeleteTexture(kTexture_BackButton.ordinal());
	    MyApp.DeleteTexture(kTexture_BackButtonHi.ordinal());
	}

	void RenderRecords()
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
				
					OnLeaveRecords();
					MyApp.MyMainMenu.OnEnterMainMenu();
				
				return;
			case 1:              
				// Only the page index changes; the buttons and textures stay loaded, so the screen
				// just fades back in.
				if(RecordPage==0)
				{
					RecordPage = 1;
				}
				else
				{
					RecordPage = 0;
				}
				MyApp.PressedMenu = -1;
				MyApp.FadeIn();
				return;

			}
		}
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		
		if(RecordPage==0)
		{ 	
			MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);
		}
		else
		{
			MyApp._textures[kTexture_Records2.ordinal()].drawInRect(0,0,320,480);
		}
		

	    String s1;
		for(int i=0;i<5;i++)
		{
			//draw the trophy weights
			s1 = String.format("%6.2f lbs", MyApp.MyShip.RecordFish[RecordPage*5+i]);
			MyApp.GameFont.DrawString(180, 305-i*68, s1, 1.0f, 12.0f);

			
		}
		
		MyApp.Buttons.Update(dTime);
	    MyApp.Buttons.Draw();
	    

		MyApp.UpdateFade(dTime);


	}

	
}

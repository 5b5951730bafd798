/*
 * Builds the standings at the end of a tournament. Seven computer anglers, each with a different
 * name, get three random fish of the live-well species, and the player's total weight is added.
 * All eight entries are kept in descending order. The player's place sets winnings, trophies and
 * sound. A biggest-fish trophy is given if a live-well fish beats every computer fish, and the
 * next lake unlocks once this lake's winnings reach its goal. OnEnterResults saves the game and
 * frees the level; RenderResults then only draws the table and waits for the back button.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;

import javax.microedition.khronos.opengles.GL10;

public class Results {
/**
 * The winnings goal is indexed by CurrentLake. The unlock check only reads entries for lakes below
 * 14, since the last lake has no next lake to unlock.
 */
int[] LakeGoal = {20000,25000,30000,35000,40000,45000,50000,55000,60000,65000,70000,75000,80000,85000,90000};
/**
 * The player's zero-based place in the eight-entry table.
 */
int place;
/**
 * The heaviest single fish caught by any computer angler in this result.
 */
float BiggestFish;


/**
 * Shown for places 0-2; the amounts match what OnEnterResults adds to the lake winnings.
 */
String FirstPlace = "You won $20,000 for 1st place!";
String SecondPlace = "You won $10,000 for 2nd place!";
String ThirdPlace = "You won $5,000 for 3rd place!";

String[] AnglerNames = { "Bert Liner", "William Jive","Harry Sawchuck","Mary Lightning","Rob Speedler","Gabe Winnerman","Lucky Larry","Frank Footer","Roman Marlin","Old Salt Otis","Sam Tackleby","Captain Hookwell"};
/**
 * Parallel arrays, highest weight first; slot i of each belongs to the same entry.
 */
float[] SortedResults = new float[8];
String[] SortedNames = new String[8];
/**
 * One flag per entry of AnglerNames, so no name is used twice in one result.
 */
boolean[] NamesUsed = new boolean[12];

Results()
{

}

/**
 * Moves entries pos..6 down one slot, dropping whatever was in slot 7. For pos 2 the copies run
 * 6→7, 5→6 and so on down to 2→3; for pos 7 nothing moves.
 */
void ShiftScores(int pos)
{
	if(pos <=(7-1))
	{
		for(int i = (8-2);i >= pos; i--)
		{
			SortedNames[i+1] = SortedNames[i];
			SortedResults[i+1] = SortedResults[i];
		}
	}
}

/**
 * Scanning upward leaves lowest at the first slot whose score is less than or equal to the new
 * one. For example, with 10, 8, 5, 0 a new 8 lands in slot 1, ahead of the existing 8. If no slot
 * qualifies, lowest stays 7 and slot 7 is overwritten.
 */
int InsertScore(float score, String name)
{
	int lowest = 8-1;

	for(int i = 8-1;i >= 0; i--)
	{
		if(score >= SortedResults[i])
		{
			lowest = i;
		}
	}
		
		ShiftScores(lowest);
		SortedNames[lowest] = name;
		SortedResults[lowest] = score;

	
    return lowest;
}

void ClearScores()
{
	// Empty slots hold 0 and a single space, so they sort below any positive weight and still
	// format in the table.
	for(int i = 0; i < 8; i++)
	{
		SortedResults[i] = 0;
		SortedNames[i] = " ";
	}

}


public void InputResults(int positionx, int positiony)
{
    if(MyApp.Fading==false)
    {
	// As in the other menus, the press only starts a fade-out; RenderResults acts on it once the
	// fade finishes.
	MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
	if(MyApp.PressedMenu != -1)
	{
		
		MyApp.FadeOut();
	}
	MyApp.Buttons.SelectedButton = -1;
    }
}

public void OnEnterResults()
{

    MyApp._state = kState_Results;
    boolean wonbig = false;
    // Clears the tournament flag that RPGSplash checks to resume a tournament.
    MyApp.MyShip.TournamentInProgress = 0;

    MyApp.LoadTexture(kTexture_Title.ordinal(), R.drawable.resultsback);
    MyApp.LoadTexture(kTexture_BackButton.ordinal(), R.drawable.back);
    MyApp.LoadTexture(kTexture_BackButtonHi.ordinal(), R.drawable.backhi);

    MyApp.Buttons.RemoveAllButtons();
    int x = 0;
    int y = 0;
    MyApp.Buttons.CreateButton(kTexture_BackButton.ordinal(), kTexture_BackButtonHi.ordinal(),x,y,0);	
    
    
    MyApp._lastTime=System.nanoTime();
    

    MyApp.PressedMenu = -1;
    
    MyApp.FadeIn();

    ClearScores();
    
    for(int i = 0; i < 12; i++)
    {
    	NamesUsed[i] = false;
    }

    BiggestFish = 0.0f;
    // Every computer angler weighs the same species that fills the player's live well.
    FishInfo f = MyApp.FishDatabase[MyApp.MyShip.LiveWellFishType.ordinal()];
    
    for(int i = 0; i < 7; i++)
    {
    	
        float weight = 0.0f;
        
        
        for(int j = 0; j < 3; j++) //number of fish turned in
        {
            float fsize;

            // Sets how far between MinWeight and MaxWeight each fish falls. Lakes 0-4 give
            // 0.2-0.5, lakes 5-9 give 0.35-0.75, and later lakes give 0.5-1.0.
            if(MyApp.MyShip.CurrentLake < 5)
            {
            	fsize = MyApp.RANDOM.nextFloat()*0.3f+0.2f;
            }
            else if(MyApp.MyShip.CurrentLake <10 )
            {
            	fsize = MyApp.RANDOM.nextFloat()*0.4f+0.35f;
            }
            else
            {
            	
            	fsize = MyApp.RANDOM.nextFloat()*0.5f+0.5f;
            }
            
            float fsize2 = MyApp.RANDOM.nextFloat();
            
            // Adds up to one more unit at random. For example, min 2, max 10, fsize 0.4 and fsize2
            // 0.25 give 2 + 3.2 + 0.25 = 5.45.
            float w1 = f.MinWeight + ((f.MaxWeight-f.MinWeight)*fsize) + fsize2;
            if(w1 > BiggestFish)
            {
            	BiggestFish = w1;
            }

            weight +=w1;
        }
            
        int namenum;
        
        namenum = MyApp.RANDOM.nextInt(12);
       
        // At most six names are taken at any draw, so an unused one can always be drawn.
        while(NamesUsed[namenum])
        {
        	
            namenum = MyApp.RANDOM.nextInt(12);
         }
        	
    	
    	NamesUsed[namenum] = true;

        InsertScore(weight,AnglerNames[namenum]);
        
        	
    }
    
    // The player is inserted last, so a tie with a computer angler puts the player ahead.
    place = InsertScore(MyApp.CalculateTotalWeight(),"You");
    
    //check if they caught the biggest fish
    
    for(int i = 0;i<3; i++)
    {
    	// Only an occupied slot counts. Beating the heaviest computer fish earns LakeTrophy4
    	// whatever the place.
    	if(MyApp.MyShip.LiveWellFishWeight[i] > BiggestFish && MyApp.MyShip.LiveWellSlot[i])
    	{
    		MyApp.MyShip.LakeTrophy4[MyApp.MyShip.CurrentLake] = true;
    		wonbig = true;
    	}
    }
    
    //check if they got top 3
    if(place==0)
    {
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_Results1.ordinal());

		MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake] += 20000;
		MyApp.MyShip.LakeTrophy1[MyApp.MyShip.CurrentLake] = true;
    }
    else if(place==1)
    {
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_Results2.ordinal());

	     MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake] += 10000;
	     MyApp.MyShip.LakeTrophy2[MyApp.MyShip.CurrentLake] = true;
    }
    else if(place==2)
    {
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_Results3.ordinal());

	     MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake] += 5000;
	     MyApp.MyShip.LakeTrophy3[MyApp.MyShip.CurrentLake] = true;
    }
    else
    {
        // Places 3-5 add 500 and places 6-7 add nothing. The big-fish sound only plays here,
        // because a top-three sound takes its place.
        if(place <6)
        {
        	MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake] += 500;
        }
    
		  if(wonbig)
		  {
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Results4.ordinal());
		  }
    
    }
    
    
    
  
    
	
    // Reset on every result, so RenderResults shows the unlock screen only for an unlock earned
    // just now.
    MyApp.LakeUnlocked = false;
    
    //see if we unlocked the next lake
  	if((MyApp.MyShip.CurrentLake<14) && (MyApp.MyShip.LakeWinnings[MyApp.MyShip.CurrentLake]>=LakeGoal[MyApp.MyShip.CurrentLake]) && (MyApp.MyShip.LakeLocked[MyApp.MyShip.CurrentLake+1]==true))
  	{
  		MyApp.MyShip.LakeLocked[MyApp.MyShip.CurrentLake+1] = false;
  		MyApp.LakeUnlocked = true;
  	}
	
	// Saved after every winnings, trophy and unlock change above.
	MyApp.MySaveGame.writeGame();
    
    MyApp.Level.Free();


}


public void OnLeaveResults()
{    

    MyApp.Buttons.RemoveAllButtons();
    MyApp.DeleteTexture(kTexture_Title.ordinal());
    MyApp.DeleteTexture(kTexture_BackButton.ordinal());
    MyApp.DeleteTexture(kTexture_BackButtonHi.ordinal());
    
}

void RenderResults()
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
			
			OnLeaveResults();
			if(MyApp.LakeUnlocked)
			{
			  MyApp.MyUnlockedLake.OnEnterUnlockedLake();
			}
			else
			{
				MyApp.MyMainMenu.OnEnterMainMenu();
			}
			
			return;
		}
	}
	  MyApp.Mygl.glDisable(GL10.GL_BLEND);
			

	MyApp._textures[kTexture_Title.ordinal()].drawInRect(0,0,320,480);
	
	
	MyApp.Mygl.glEnable(GL10.GL_BLEND);
	
	// Each row prints place, name padded to 15 and weight, 20 units apart going down from y = 310.
	int maxres = 8;
	
	for(int i=0;i<maxres;i++)
	{
		String s1;
		s1 = String.format("%d. %-15s %6.2f", i+1,SortedNames[i],SortedResults[i]);
		MyApp.GameFont.DrawString(30, 310-i*20, s1, 1.0f, 10.0f);
	}
    
    // Only places 0-2 get a prize line; places 3-5 earned 500 without a message.
    if(place==0)
    {
    	MyApp.GameFont.DrawString(20, 110, FirstPlace, 1.0f, 10.0f);
    }
    if(place==1)
    {
    	MyApp.GameFont.DrawString(20, 110, SecondPlace, 1.0f, 10.0f);
    }
    if(place==2)
    {
    	MyApp.GameFont.DrawString(20, 110, ThirdPlace, 1.0f, 10.0f);
    }

    MyApp.Buttons.Update(dTime);
    MyApp.Buttons.Draw();

	MyApp.UpdateFade(dTime);

    
}




}

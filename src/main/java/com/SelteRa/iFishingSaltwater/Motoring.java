/*
 * Runs the boat-driving screen of the game: it loads its textures and buttons on entry, then each
 * frame advances the clock, steers the boat by autopilot or wheel, moves it with collision against
 * the tile map, scrolls the fish finder, and draws the world and the dashboard. All state is
 * shared through static fields on MyApp, so OnEnterMotoring must run before RenderMotoring and
 * OnLeaveMotoring before the next screen's entry method. Touch handlers only set targets (wheel
 * angle, desired thrust, autopilot target, pressed button), and RenderMotoring applies them on the
 * next frame. Screen changes go through a fade: input stores PressedMenu, and the render loop
 * switches state once FadeFinished is set.
 */
package com.SelteRa.iFishingSaltwater;

import javax.microedition.khronos.opengles.GL10;

public class Motoring {

	/**
	 * Wheel angle the input asks for, in degrees within -45..45; DrawDash eases
	 * CurrentWheelRotation toward it by 10 degrees per frame, and the displayed angle is what
	 * steers the boat.
	 */
	float WheelRotation;
	float CurrentWheelRotation;
	
	/**
	 * Autopilot target in world coordinates, made from a screen tap with the same +160/-200
	 * offsets the camera uses.
	 */
	int TargetX;
	int TargetY;
	/**
	 * Heading error in degrees, wrapped into -180..180 and recomputed each autopilot frame.
	 */
	float DesiredRotation;

	
	static int counter = 0;
	static int startcounter = 0;
	
	
    
	/**
	 * Flipped on every call so the fish finder scrolls on only every second frame.
	 */
	boolean FishFinderUpdateSpeed;
	
	/**
	 * Scrolls the 85-column fish finder history left by one and fills the last column (index 84)
	 * with the bottom depth and any fish found under the boat.
	 */
	void UpdateFishFinder()
	{
		FishFinderUpdateSpeed = !FishFinderUpdateSpeed;
		
		if(FishFinderUpdateSpeed)
		{
		
		int i;
		
		// Each column moves to the left neighbour, dropping column 0 and freeing column 84 for new
		// data.
		for(i=0;i<84;i++)
		{
			MyApp.FishFinderDepth[i] =  MyApp.FishFinderDepth[i+1];
		    MyApp.FishFinderData[i] =  MyApp.FishFinderData[i+1];
		}

			
			// World position divided by 40 gives the tile under the boat.
			byte c = MyApp.Level.GetTile((int)(MyApp.MyShip.Positionx/40.0f),(int)(MyApp.MyShip.Positiony/40.0f));
			
			if(c == 0 || c == 1 || c == 2 || c == 12 || c == 14)
			{
				MyApp.FishFinderActualDepth = 15;
			}
			else if(c == 24 || c == 25 || c == 26 || c == 36 || c == 37)
			{
				MyApp.FishFinderActualDepth = 15;							
			}	
			else if(c == 48 || c == 49)
			{
				MyApp.FishFinderActualDepth = 15;								
			}
			else if(c == 13)
			{
				MyApp.FishFinderActualDepth = 20;							
			}
			else
			{
				MyApp.FishFinderActualDepth = 10;				
			}
			
			// Depth is the tile's base depth times 3 plus 0..2 of noise; for tile 13 that is
			// 60..62.
			MyApp.FishFinderActualDepth *= 3;
			
			MyApp.FishFinderActualDepth += MyApp.RANDOM.nextInt(3);


			
			// The shown bottom moves only one unit per update toward the real depth, so steps in
			// the sea floor appear as slopes.
			if(MyApp.FishFinderDepth[84] > MyApp.FishFinderActualDepth)
			{
				MyApp.FishFinderDepth[84]--;
			}
			else if(MyApp.FishFinderDepth[84] < MyApp.FishFinderActualDepth)
			{
				MyApp.FishFinderDepth[84]++;			
			}
			
			// Counts updates since the last fish; a new fish can appear only once it reaches zero.
			MyApp.LastFish--;
			
			MyApp.LastFishSound--;

			
			if(MyApp.LastFish <=0)
			{
				byte prob = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx/40.0f),(int)(MyApp.MyShip.Positiony/40.0f));
				
				// Random depth in steps of 10, fish size in the units digit
				if(prob > 80)
				{
					// Packs depth and size into one int: with depth 30..32, nextInt(3) gives 0..2,
					// so big fish are stored as 3, 13 or 23, which DrawDash splits again with %
					// 10.
					MyApp.FishFinderData[84] = MyApp.RANDOM.nextInt(MyApp.FishFinderActualDepth/10)*10+3;
				}
				else if(prob > 60)
				{
					MyApp.FishFinderData[84] = MyApp.RANDOM.nextInt(MyApp.FishFinderActualDepth/10)*10+2;					
				}				
				else if(prob > 40)
				{
					MyApp.FishFinderData[84] = MyApp.RANDOM.nextInt(MyApp.FishFinderActualDepth/10)*10+1;
				}
				else
				{
				    MyApp.FishFinderData[84] = 0;									
				}
			}
			else
			{
			    MyApp.FishFinderData[84] = 0;						
			}
			
			if(MyApp.FishFinderData[84] != 0)
			{
				// Shown fish hold off the next one for 14 updates, which spaces fish on the
				// display.
				MyApp.LastFish = 14;
			}
			
			if(MyApp.FishFinderData[84] != 0 && MyApp.LastFishSound <= 0)
			{
				MyApp.LastFishSound = 14;
			}
		

		}		
	}
	
	
	boolean Autopilot = false;
	
	
	/**
	 * Handles a touch that has ended: it acts on the pressed button or sets an autopilot target,
	 * and always releases the wheel.
	 */
	public void InputMotoring(int positionx,int positiony)
	{
		if(!MyApp.Fading)
		{			
			// The first button selected is latched into PressedMenu, and only a later reset to -1
			// lets another button win.
			if(MyApp.PressedMenu == -1 && MyApp.Buttons.SelectedButton != -1)
			{
				MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			}
			
			// Button ids 0 and 4 match the back and cast buttons created in OnEnterMotoring; the
			// fade started here is what RenderMotoring waits for before switching screens.
			if(MyApp.PressedMenu == 0 || MyApp.PressedMenu == 4)
			{
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_Click.ordinal());				

				MyApp.FadeOut();
			}
			else
			{
				// Only taps in the open water band between the top buttons and the dashboard set a
				// target; a tap at (160,200) targets the boat's own position.
				if(positiony < 319 && positiony > 60 && MyApp.PressedMenu == -1)
				{
				   TargetX = (int) (positionx -160+MyApp.MyShip.Positionx);
				   TargetY = (int) (positiony -200+MyApp.MyShip.Positiony);
					Autopilot = true;	
				}		
				
				
				
				// The two steering buttons change no screen, so their press is cleared here so
				// later button presses are not blocked.
				if(MyApp.PressedMenu == 2 || MyApp.PressedMenu == 3)
				{
					MyApp.PressedMenu = -1;
				}


				// Letting go recentres the wheel, and DrawDash turns it back gradually.
				WheelRotation = 0;

							
				MyApp.Buttons.SelectedButton = -1;
			}
		}
	}


	
	
	/**
	 * Sets the state to motoring, saves the game, and loads the screen's textures and buttons
	 * before resetting the boat and starting the engine loop.
	 */
	void OnEnterMotoring() {
		
		MyApp._state = Common.States.kState_Motoring;
	    
		MyApp.MySaveGame.writeGame();		
		
		MyApp.LastCastMode = false;
		
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(), R.drawable.smallmenu);
		
		MyApp.LoadTexture(Common.Textures.kTexture_BackButtonHi.ordinal(), R.drawable.smallmenuhi);
		
		MyApp.LoadTexture(Common.Textures.kTexture_CastButton.ordinal(), R.drawable.cast);
		
		MyApp.LoadTexture(Common.Textures.kTexture_CastButtonHi.ordinal(), R.drawable.casthi);
		
		
		MyApp.LoadTexture(Common.Textures.kTexture_PrevButton.ordinal(), R.drawable.steerbutton);
		MyApp.LoadTexture(Common.Textures.kTexture_NextButton.ordinal(), R.drawable.steerbutton);
		
		MyApp.LoadTexture(Common.Textures.kTexture_FishFinderBottom.ordinal(), R.drawable.fishfinderbottom);
		MyApp.LoadTexture(Common.Textures.kTexture_FishFinderTop.ordinal(), R.drawable.fishfindertop);
		
		MyApp.LoadTexture(Common.Textures.kTexture_FishFinderDepth.ordinal(), R.drawable.fishfinderdepth);
		MyApp.LoadTexture(Common.Textures.kTexture_FishFinderBigFish.ordinal(), R.drawable.bigfish);
		MyApp.LoadTexture(Common.Textures.kTexture_FishFinderMediumFish.ordinal(), R.drawable.mediumfish);
		MyApp.LoadTexture(Common.Textures.kTexture_FishFinderLittleFish.ordinal(), R.drawable.littlefish);
		
		MyApp.LoadTexture(Common.Textures.kTexture_Dash.ordinal(), R.drawable.dash);
		
	    MyApp.LoadTexture(Common.Textures.kTexture_ThrottleBase.ordinal(), R.drawable.throttlebase);
	    MyApp.LoadTexture(Common.Textures.kTexture_ThrottleHandle.ordinal(), R.drawable.throttlehandle);	
		
		MyApp.LoadTexture(Common.Textures.kTexture_SteerButton.ordinal(), R.drawable.steerbutton);
		MyApp.LoadTexture(Common.Textures.kTexture_SteeringWheel.ordinal(), R.drawable.boatwheel);
		
		MyApp.LoadTexture(Common.Textures.kTexture_Bubbles.ordinal(), R.drawable.bubbles);

		MyApp.LoadTexture(Common.Textures.kTexture_TimeBack.ordinal(), R.drawable.timeback);
		
	    MyApp.Level.LoadTiles();
	    
	    MyApp.MyShip.Texture = Common.Textures.kTexture_Boat.ordinal();
	    
	    MyApp.Buttons.RemoveAllButtons();
	    // Button ids passed here (0, 2, 3, 4) are the values PressedMenu takes and that
	    // InputMotoring and RenderMotoring test.
	    int x = 1,y=-8;		
	
	    MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButtonHi.ordinal(), x, y, 0);
	    
	    x = 0;y = 357;		
	    MyApp.Buttons.CreateButton(Common.Textures.kTexture_PrevButton.ordinal(), Common.Textures.kTexture_PrevButton.ordinal(), x, y, 2);


	    x = 66;y = 357;		
	    MyApp.Buttons.CreateButton(Common.Textures.kTexture_NextButton.ordinal(), Common.Textures.kTexture_NextButton.ordinal(), x, y, 3);
	    
	    x = 209;y = -8;		
        MyApp.Buttons.CreateButton(Common.Textures.kTexture_CastButton.ordinal(), Common.Textures.kTexture_CastButtonHi.ordinal(), x, y, 4);
	    
	    // Resetting the frame clock keeps the first dTime from spanning the time spent in the
	    // previous screen.
	    MyApp._lastTime = System.nanoTime();
	    MyApp.PressedMenu = -1;
	    MyApp.FadeIn();

		// The stream id is kept so pitch changes and OnLeaveMotoring can address the looping
		// engine sound.
		MyApp.MotorStream = MyApp.SoundEngine.playLoopedSound(Common.Sounds.kSound_Motor.ordinal());		    
		
		MyApp.MyShip.ThrustSpeed = 0.0f;
		MyApp.MyShip.DesiredThrust = 0.0f;	    
		
		MyApp.MyShip.Velocityx = 0.0f;
		MyApp.MyShip.Velocityy = 0.0f;	
		
		Autopilot = false;
		
		// Any media player still playing is stopped and released, and the field is nulled so it is
		// not used again.
		if(MyApp.mediaPlayer != null)
		{
			MyApp.mediaPlayer.stop();
			MyApp.mediaPlayer.release();
			MyApp.mediaPlayer = null;				
		}
		
	    MyApp.StreamsStarted = true;
		
	}	
	
	
	
	/**
	 * Undoes OnEnterMotoring: removes the buttons, stops the engine loop and frees the screen's
	 * textures and tile texture.
	 */
	void OnLeaveMotoring() {
		
		MyApp.Buttons.RemoveAllButtons();

		if(MyApp.MotorStream !=-1)
			MyApp.SoundEngine.stop(MyApp.MotorStream);
		
		
		// -1 means no engine stream; the pitch updates test for it before calling setPitch.
		MyApp.MotorStream = -1;


	    
	    MyApp.Particles.RemoveAllParticles();
		
	    MyApp.DeleteTexture(Common.Textures.kTexture_FishFinderBottom.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_FishFinderTop.ordinal());	   
	    
	    MyApp.DeleteTexture(Common.Textures.kTexture_FishFinderDepth.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_FishFinderBigFish.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_FishFinderMediumFish.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_FishFinderLittleFish.ordinal());	
	    MyApp.DeleteTexture(Common.Textures.kTexture_Dash.ordinal());		    
	    MyApp.DeleteTexture(Common.Textures.kTexture_ThrottleBase.ordinal());	
	    MyApp.DeleteTexture(Common.Textures.kTexture_ThrottleHandle.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_SteerButton.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_SteeringWheel.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Bubbles.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_BackButtonHi.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_CastButton.ordinal());			
	    MyApp.DeleteTexture(Common.Textures.kTexture_CastButtonHi.ordinal());		
	    MyApp.DeleteTexture(Common.Textures.kTexture_PrevButton.ordinal());	
	    MyApp.DeleteTexture(Common.Textures.kTexture_NextButton.ordinal());	
	    MyApp.DeleteTexture(Common.Textures.kTexture_TimeBack.ordinal());					

	    MyApp.DeleteTexture(Common.Textures.kTexture_Tiles.ordinal());    
		
	}
	
	
	
	
	
	float AutoSpeed;

	/**
	 * One frame of the screen: update timers, handle screen changes, steer and move the boat, then
	 * draw world, boat and dashboard.
	 */
	void RenderMotoring() {
		
		
		long time = System.nanoTime();
		// Frame time in seconds; every speed below is per second scaled by this value.
		float dTime = (time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;

		
		
		
		// The wave counter rises 150 per second and wraps after 110, so the caustic animation
		// loops about every 0.73 s.
		MyApp.CurrentWave += 150.0f*dTime;			

		
	    if(MyApp.CurrentWave > 110.0f)
	    {
	    	MyApp.CurrentWave = 0.0f;
	    }
				

		
		MyApp.CurrentWaveOffset += 0.4f*dTime;
		
		while(MyApp.CurrentWaveOffset > 1.0f)
		{
			MyApp.CurrentWaveOffset -= 1.0f;
		}
		
		
			

			// Time-limited modes count down here and go to the results screen when under one
			// second remains.
			if(MyApp.GameMode >0)
			{
				MyApp.MyShip.Stat_TimeLeft -= dTime;
				
				if(MyApp.MyShip.Stat_TimeLeft < 1)
				{										
					OnLeaveMotoring();
					MyApp.MyResults.OnEnterResults();
					return;
				}
			}
			
			if(MyApp.FadeFinished)
			{
				MyApp.FadeFinished = false;
					
				// PressedMenu is read only after the fade, so the screen is left once it has faded
				// out.
				switch(MyApp.PressedMenu)
				{
				case 0:
						OnLeaveMotoring();
						MyApp.MyInGameMenu.OnEnterInGameMenu();
						return;
				case 1:						
				case 2:
				case 3:
						return;
				case 4:
						OnLeaveMotoring();
						MyApp.MyFishing.OnEnterFishing();
						return;							
				}
			}
			
		
		
		if(Autopilot)
		{
			// Vector from target to boat; atan2 of it plus 90 degrees gives the heading the boat
			// needs in its own rotation convention.
			float x = MyApp.MyShip.Positionx - TargetX;
			float y = MyApp.MyShip.Positiony - TargetY;
			float angle = (float) Math.atan2(y,x);
			
			
	        float degrees = (float) (angle/Math.PI);
	        degrees*= 180.0f;
	        
	        DesiredRotation = degrees + 90;
	        
	        DesiredRotation -= MyApp.MyShip.Rotation;
	        
	        // Wrapping the error into -180..180 makes the boat turn the shorter way.
	        if(DesiredRotation > 180)
		    {
	        	DesiredRotation -= 360;
		    }
	        if(DesiredRotation < -180)
		    {
	        	DesiredRotation += 360;
		    }
	        
	        // Turning runs at 160 degrees per second and stops once the error is within one step,
	        // which keeps the heading from jittering around the target.
	        float mdist = 4.0f*dTime*40.0f;
	        
	        if(DesiredRotation < -mdist)
	        {
	        	MyApp.MyShip.Rotation -= mdist;
	        }
	        if(DesiredRotation > mdist)
	        {
	        	MyApp.MyShip.Rotation += mdist;
	        }			
			
			
	        float dist = (x*x)+(y*y);
	        
	        if(dist > 0)
	        {
	        	dist = (float) Math.sqrt(dist);
	        }
	        
	        // Thrust equals distance to the target, capped at 100, so the boat slows down only
	        // within the last 100 units.
	        MyApp.MyShip.DesiredThrust = dist;
	        
	        
	        if(MyApp.MyShip.DesiredThrust>100)
	        {
	        	MyApp.MyShip.DesiredThrust = 100;
	        }
	        
	    	// Engine pitch rises with thrust: thrust 40 gives 1.8, while thrust 100 gives 3, which
	    	// is above 2 and is set to 1.5.
	    	float Pitch = 1.0f +(MyApp.MyShip.DesiredThrust * 0.02f);
	    	
	    	if(Pitch>2)
	    		Pitch = 1.5f;
	    	
	        if(Pitch < 0.5)
	        {
	        	Pitch = 0.5f;
	        }
	        
	        
	        if(MyApp.MotorStream !=-1)
	        	MyApp.SoundEngine.setPitch(MyApp.MotorStream,Pitch);	        
			
		}
		else
		{
			// Manual steering: a wheel at 45 degrees turns the boat by about -171 degrees per
			// second.
			float r = -CurrentWheelRotation/10.5f;
		    r *=40.0f;
			r*=dTime;

			MyApp.MyShip.Rotation += r;
		}
		
		
		// Actual thrust ramps toward the desired value at 40 per second in both directions without
		// passing it.
		if(MyApp.MyShip.ThrustSpeed < MyApp.MyShip.DesiredThrust)
		{
			MyApp.MyShip.ThrustSpeed +=40.0f*dTime;
			if(MyApp.MyShip.ThrustSpeed > MyApp.MyShip.DesiredThrust)
				MyApp.MyShip.ThrustSpeed = MyApp.MyShip.DesiredThrust;					
		}	
		
		
		if(MyApp.MyShip.ThrustSpeed > MyApp.MyShip.DesiredThrust)
		{
			   MyApp.MyShip.ThrustSpeed -=40.0f*dTime;
			   
			   
			   
			   if(MyApp.MyShip.ThrustSpeed < MyApp.MyShip.DesiredThrust)
				MyApp.MyShip.ThrustSpeed = MyApp.MyShip.DesiredThrust;
		}
		
	    
		
		// Drag of 20 per second applies every frame, so at a steady throttle speed settles just
		// under DesiredThrust.
		MyApp.MyShip.ThrustSpeed -=20.0f*dTime;
		
	    if(MyApp.MyShip.ThrustSpeed < 0.0f)
	    {
	    	MyApp.MyShip.ThrustSpeed = 0.0f;
	    }
		
	    // The position before the move is saved so a collision can put the boat back.
	    float px = MyApp.MyShip.Positionx;
	    float py = MyApp.MyShip.Positiony;
	    
	    MyApp.MyShip.Move(dTime);


		byte c = MyApp.Level.GetTile((int)(MyApp.MyShip.Positionx/40.0f),(int)(MyApp.MyShip.Positiony/40.0f));
		
		
		// Tiles in this set block the boat: it returns to the saved position and stops, with a hit
		// sound only above speed 30.
		if(c == 3 || c == 4 || c == 5 || c == 7 || c == 15 || c == 17
		|| c == 27 || c == 28|| c == 29|| c == 31 || c==8)
		{
			if(MyApp.MyShip.ThrustSpeed > 30.0f)
			{
				MyApp.SoundEngine.playSound(Common.Sounds.kSound_BoatHit.ordinal());
			}
			
			MyApp.MyShip.Positionx = px;
			MyApp.MyShip.Positiony = py;
			MyApp.MyShip.ThrustSpeed = 0.0f;
			MyApp.MyShip.Velocityx = 0.0f;
			MyApp.MyShip.Velocityy = 0.0f;
		}
		
		
	    // Keeps the boat inside the 200..4920 world range on both axes.
	    if(MyApp.MyShip.Positionx < 200)
	    {
	    	MyApp.MyShip.Positionx = 200;
	    }
	    if(MyApp.MyShip.Positiony < 200)
	    {
	    	MyApp.MyShip.Positiony = 200;
	    }
	    if(MyApp.MyShip.Positionx > 4920)
	    {
	    	MyApp.MyShip.Positionx = 4920;
	    }
	    if(MyApp.MyShip.Positiony > 4920)
	    {
	    	MyApp.MyShip.Positiony = 4920;
	    }
	    
		UpdateFishFinder();
		
		
		
	    MyApp.CameraPositionX = (int) MyApp.MyShip.Positionx;
	    MyApp.CameraPositionY = (int) MyApp.MyShip.Positiony;
	    
		// Camera offsets match the tap conversion in both input handlers, so a tapped screen point
		// maps onto its world point.
		MyApp.CameraPositionX += 160;
		MyApp.CameraPositionY -= 200;
		
		MyApp.CameraRotation = 0.0f;
			
		
	    MyApp.Mygl.glPushMatrix();
	    // The y axis is flipped for the world and ship drawing; the dashboard is drawn after the
	    // outer pop, outside the flip.
	    MyApp.Mygl.glScalef(1.0f, -1.0f, 1.0f);			
	    MyApp.Mygl.glPushMatrix();
	    //Move camera to screen center		
	    MyApp.Mygl.glTranslatef(MyApp._ViewportHalfWidth, -MyApp._ViewportHalfHeight, 0.0f);
	    
		MyApp.Level.Draw((int)MyApp.MyShip.Positionx,(int) MyApp.MyShip.Positiony+40,(byte) 0);
		
		// The wave counter picks one of 12 caustic frames, clamped to 0..11.
		int wavenum = (int) (MyApp.CurrentWave / 10.0f);

		if(wavenum>11)
			wavenum = 11;
		if(wavenum<0)
			wavenum = 0;
		
		if(MyApp.ScreenHeight > 900)
		MyApp.Level.DrawCaustic((int)MyApp.MyShip.Positionx,(int) MyApp.MyShip.Positiony+40,Common.Textures.kTexture_Caustic1.ordinal()+wavenum,MyApp.CurrentWaveOffset);

		MyApp.Mygl.glPopMatrix();
		
		
		// A bubble trail particle is spawned every 5 frames, with alpha tied to throttle: thrust
		// 100 gives alpha 255.
		MyApp.BubbleDelay--;
        if(MyApp.BubbleDelay <= 0)
        {
        	Particle p = MyApp.Particles.CreateParticle(Common.Textures.kTexture_Bubbles.ordinal(), (int) MyApp.MyShip.Positionx,
        			(int) MyApp.MyShip.Positiony, 0, 0);
        	p.Life = 100.0f;
        	p.Scale = 1.0f;
        	p.Rotation = 0.0f;
        	p.Alpha = (MyApp.MyShip.DesiredThrust/100.0f)* 255.0f;
        	
        	p.Rotation = MyApp.MyShip.Rotation;
        	
        	MyApp.BubbleDelay = 5;
        }

        MyApp.Particles.Update(dTime);
        MyApp.Particles.Draw();
        MyApp.MyShip.Draw();
      	
   
	    MyApp.Mygl.glPopMatrix();


	    
	    if(MyApp.GameMode == 1 || MyApp.GameMode == 3)
	    {			    	
	    	MyApp.RenderTimeLeft();			    	
	    }			
	    
	    DrawDash();	  
	    
        MyApp.Buttons.Update(dTime);	    
	    MyApp.Buttons.Draw();	
	    
	    MyApp.Mygl.glEnable(GL10.GL_BLEND);	
		
	    
        MyApp.UpdateFade(dTime);
			
	}
	
	
	
	/**
	 * Draws the fish finder, depth text, dash, throttle and steering wheel in screen coordinates,
	 * and eases the displayed wheel angle.
	 */
	void DrawDash() 
	{	
		int x;
		int y;
		int i;
		String s1;
		
		
		int xpos = 211;
		y =  0;
		
		MyApp._textures[Common.Textures.kTexture_FishFinderBottom.ordinal()].drawAtPoint(xpos, 55+y);

        int texnum = Common.Textures.kTexture_FishFinderDepth.ordinal();    

		
        // Columns sit at x 148..232, one pixel each, and a bottom depth of 60 is drawn at y 25.
        for(i=0;i<85;i++)
        {
        	x = i + 142 + 6;
        	
        	MyApp._textures[texnum].drawAtPoint(x, 110 - (MyApp.FishFinderDepth[i] +25));
        }
        

        
        for(i=0;i<85;i++)
        {
        	x = i + 142 + 6;
        	
        	// The units digit holds the fish size, the rest the depth
        	int fishtype = MyApp.FishFinderData[i] % 10;
        	int fishDepth = MyApp.FishFinderData[i] - fishtype;
        	
        	if(fishtype == 1)
        	{
                MyApp._textures[Common.Textures.kTexture_FishFinderLittleFish.ordinal()].drawAtPoint(x, 110 - (fishDepth +25));	        		
        	}
        	else if(fishtype == 2)
        	{
                MyApp._textures[Common.Textures.kTexture_FishFinderMediumFish.ordinal()].drawAtPoint(x, 110 - (fishDepth +25));	        		
        	}
        	else if(fishtype == 3)
        	{
                MyApp._textures[Common.Textures.kTexture_FishFinderBigFish.ordinal()].drawAtPoint(x, 110 - (fishDepth +25));	        		
        	}
        	
        }		
        
        
        MyApp.Mygl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// The newest bottom depth times 3 gives the feet label, so 60 reads as "180 ft".
		s1 = String.format("%d ft", (int) (MyApp.FishFinderDepth[84]*3.0f));

		MyApp.GameFont.DrawString(142+10 , 84, s1, 0.75f,10);
		
		MyApp.Mygl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);	            
        
        //Draw dash
       
        MyApp._textures[Common.Textures.kTexture_Dash.ordinal()].drawAtPoint(160, 65);
      
        y =0;
        
        MyApp._textures[Common.Textures.kTexture_ThrottleBase.ordinal()].drawInRect(296, 19+y, 10, 60);

    	// The handle sits 70 pixels higher at full throttle: thrust 100 puts it at y 84, thrust 0
    	// at y 14.
    	MyApp._textures[Common.Textures.kTexture_ThrottleHandle.ordinal()].drawAtPoint(300, (int)(14.0f + (MyApp.MyShip.DesiredThrust *70.0f)/100.0f) +y);

    	
    	// The displayed wheel moves 10 degrees per frame toward the target and then snaps to it.
    	if(CurrentWheelRotation > WheelRotation)
    	{
    		CurrentWheelRotation -=10.0f;
    		if(CurrentWheelRotation < WheelRotation)
    					CurrentWheelRotation = WheelRotation;
    	}
    	
    	
    	if(CurrentWheelRotation < WheelRotation)
    	{
    		CurrentWheelRotation +=10.0f;
    		if(CurrentWheelRotation > WheelRotation)
    					CurrentWheelRotation = WheelRotation;
    	}
    	
    	MyApp.Mygl.glPushMatrix();
        MyApp.Mygl.glTranslatef(65.0f,65.0f+y,0.0f);        
        MyApp.Mygl.glRotatef(CurrentWheelRotation, 0.0f, 0.0f, 1.0f);
		MyApp._textures[Common.Textures.kTexture_SteeringWheel.ordinal()].drawAtPoint(0,0);	 
		MyApp.Mygl.glPopMatrix();	
		
	}
	
/**
 * Handles a held touch: the wheel area sets the wheel angle, the throttle strip sets desired
 * thrust, and the water area sets an autopilot target.
 */
void InputHoldMotoring(int positionx,int positiony)
{
	if(!MyApp.Fading)
	{			
		if(MyApp.PressedMenu == -1 && MyApp.Buttons.SelectedButton != -1)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
		}
		
		float r;
		float thrust;
		
		// Across the wheel area x maps to -45..45 degrees and is negated; x near 107 gives about
		// 22 degrees, so WheelRotation is about -22.
		if(positiony > 337 && positiony < 480 && (positionx >0 &&positionx<143))
		{
			r = positionx/143.0f;
			r = (90.0f*(r)-45.0f);
			WheelRotation = - r;
			Autopilot = false;
		}

		if(positiony > 389 && positiony < 475 && (positionx >281 &&positionx<321))
		{
			// Throttle grows toward the top of the strip: y 432 gives (475-432)/86*100 = 50.
			thrust = (475-positiony)/86.0f;
			thrust*= 100.0f;
			// Readings under 10 count as zero, so a touch at the bottom of the strip stops the
			// engine.
			if(thrust < 10)
			{
				thrust = 0;
			}
			MyApp.MyShip.DesiredThrust = thrust;
			Autopilot = false;		
			
	    	float Pitch = 1.0f +(0.02f * thrust);
	    	
	    	if(Pitch>2)
	    		Pitch = 1.5f;
	    	
			if(Pitch < 0.5f)
	        {
	        	Pitch = 0.5f;
	        }		
	        
			if(MyApp.MotorStream !=-1)
				MyApp.SoundEngine.setPitch(MyApp.MotorStream,Pitch);	        
		}			
		else if(positiony <319 && positiony > 60 && MyApp.PressedMenu == -1)
		{
		   TargetX = positionx -160+(int)MyApp.MyShip.Positionx;
		   TargetY = positiony -200+(int)MyApp.MyShip.Positiony;
			Autopilot = true;	
		}						
	}
}


}

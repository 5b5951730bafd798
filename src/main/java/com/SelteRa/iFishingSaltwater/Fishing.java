/*
 * Runs the saltwater fishing screen: entering it, handling touches for casting, reeling and the
 * catch buttons, and advancing and drawing one frame at a time. Nearly all shared state lives in
 * static MyApp fields, which these methods read and write in place. OnEnterFishing must run first,
 * because it loads the textures, background, music and buttons that the frame code draws. Each
 * RenderFishing call then does the following in order: it counts down timers, moves the lure, runs
 * DoFishAI while a fish is on, rolls for strikes, and draws the scene. OnLeaveFishing then frees
 * the media player, sound streams and textures before the next screen is entered.
 */
package com.SelteRa.iFishingSaltwater;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.SelteRa.iFishingSaltwater.Common.FishState;
import com.SelteRa.iFishingSaltwater.Common.FishType;
import com.SelteRa.iFishingSaltwater.Common.States;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Fishing {

	/**
	 * Index into PicNames and AmbientNames chosen by PickBackground; RenderFishing compares it
	 * with the time-derived index to decide when to reload, and StartMusic uses it directly, so it
	 * must already be within 0..16 when music starts.
	 */
	int BackgroundNumber;
	/**
	 * Selects the layout CreateFishingButtons builds: 0 gives back and motor buttons, 1 gives
	 * release and keep; InputFishing sets it back to 0 after a keep or release.
	 */
	int ButtonMode;
	float FishHigh;
	
	/**
	 * Depth change per second while reeling, indexed by MyShip.CurrentLure; for example lure 1
	 * sinks 1 unit per second, lure 3 rises 1, and lures 0 and 5 hold depth.
	 */
	float LureInfo_fReeling[] = {0.0f,	1.0f,	1.0f,	-1.0f,	-1.0f,	0.0f};
	/**
	 * Depth change per second while not reeling, which RenderFishing multiplies by 1.5, so lure 0
	 * sinks 1.5 per second and lure 1 rises 1.5 per second.
	 */
	float LureInfo_fNotReeling[] = {1.0f,	-1.0f,	-1.0f,	1.0f,	1.0f,	0.0f};
	/**
	 * Depth cap per lure, enforced only while no fish is on; lure 5 is held at depth 0 and the 999
	 * entries leave only the fish-finder cap in force.
	 */
	int LureInfo_MaxDepth[] = {999,	50,		20,		999,	999, 	0};

	/**
	 * Unit quad data, copied once into the direct buffers built in the constructor.
	 */
	private float vertices[];
	private float texture[];
	private float color[];
	
	final static float kAwayTensionSpeed = 0.5f;
	/**
	 * Tension lost per second in several fish states when the player is not reeling; with ticks of
	 * 0.1 s that is 2 points off the 0..100 tension range, doubled while jumping.
	 */
	final static float kReleaseTensionSpeed = 20.0f;

	/**
	 * Segment count shared by ComputeRodPosition and RenderPole, which apply the same transform
	 * chain so the computed tip matches the drawn rod.
	 */
	static int kNumRodPieces = 7;
	/**
	 * Seconds accumulated by RenderFishing to drive the sine sway of the rod; static, so it keeps
	 * counting across instances.
	 */
	static float RodSwayTime = 0.0f;
	/**
	 * Grows by 1 per frame rather than per second, so the background wobble speed follows the
	 * frame rate.
	 */
	static float floatRotater = 0.0f;

	/**
	 * Holds 12 floats; RenderLine overwrites the first 6 with the line end points every frame.
	 */
	private FloatBuffer vertexBuffer;	// buffer holding the vertices
	private FloatBuffer textureBuffer;	// buffer holding the texturecoordinates
	/**
	 * Holds 16 floats, all of which RenderLine rewrites with the line colour.
	 */
	private FloatBuffer colorBuffer;
	
	/**
	 * Flips on each nibble timeout so the two set-the-hook prompts alternate.
	 */
	boolean SetHookToggle = false;
	/**
	 * Set by a random roll while a deep lure is reeled; while true no strike is rolled and the
	 * shown probability is 0, until the lure leaves the water or the screen is entered again.
	 */
	boolean Weeds = false;
	static float tensions = 0.0f;
	
	/**
	 * Obtained once in the constructor; pulses 250 ms on a strike and 500 ms when a fish starts a
	 * left, right or away run.
	 */
	Vibrator vibrator;

	/**
	 * Indexed by HookedFishType.ordinal(), so the order must match FishType.
	 */
	String[] FishName = new String[]{"Roosterfish",
			"Permit",
			"Flaming Angel",
			"Goliath Grouper",
			"Blue Marlin",
			"Swordfish",
			"Bluefin Tuna",
			"Mackerel",
			"Nassau Grouper",
			"Barracuda",
			"Knobbed Porgy",
			"Pompano",
			"Blue Shark",
			"Tarpon",
			"Greater Amberjack",
			"Red Snapper",
			"False Albacore"
	};
	
	
	/**
	 * RenderCaustic and RenderCaustic2 pass element 0 of this table to drawInRectAlphaWater.
	 */
	float WaterHeights[] = {
		750.0f, 1950.0f, -310.0f, -280.0f,
		1980.0f, -70.0f, 360.0f, -20.0f,
		-1110.0f, -1550.0f, -440.0f, 500.0f,
		530.0f, 1050.0f, -910.0f, -1260.0f,
		-1020.0f, 160.0f, -6690.0f, -3010.0f,
		-790.0f, 500.0f, -270.0f, -840.0f,
		4460.0f, -330.0f, -510.0f, -220.0f,
		4420.0f, -710.0f, -90.0f, 450.0f,
		-50.0f, -1210.0f, -2450.0f, 1740.0f,
		740.0f, -1250.0f, -2340.0f, -2800.0f,
	};
		
	
	
	/**
	 * Seventeen background pictures, picked by the fraction of trip time left, or at random in
	 * GameMode 0.
	 */
	int PicNames[] = 
	{
		R.drawable.ocean1,
		R.drawable.ocean2,
		R.drawable.ocean3,
		R.drawable.ocean4,
		R.drawable.ocean5,
		R.drawable.ocean6,
		R.drawable.ocean7,
		R.drawable.ocean8,
		R.drawable.ocean9,
		R.drawable.ocean10,
		R.drawable.ocean11,
		R.drawable.ocean12,
		R.drawable.ocean13,
		R.drawable.ocean14,
		R.drawable.ocean15,
		R.drawable.ocean16,
		R.drawable.ocean17,
	};
	
	
	/**
	 * Parallel to PicNames: the same index picks the ambient loop, with the six loops repeating
	 * across the seventeen slots.
	 */
	int AmbientNames[] =
	{
		R.raw.oceanloop1,
		R.raw.oceanloop2,
		R.raw.oceanloop3,
		R.raw.oceanloop4,
		R.raw.oceanloop5,
		R.raw.oceanloop6,
		R.raw.oceanloop1,
		R.raw.oceanloop2,
		R.raw.oceanloop3,
		R.raw.oceanloop4,
		R.raw.oceanloop5,
		R.raw.oceanloop6,
		R.raw.oceanloop1,
		R.raw.oceanloop2,
		R.raw.oceanloop3,
		R.raw.oceanloop4,
		R.raw.oceanloop5,
	};
	
	
	/**
	 * Requires MyApp.context to be set, since the vibrator service is fetched here; the three
	 * arrays go into direct, native-order buffers because the GL10 pointer calls read from such
	 * buffers.
	 */
	public Fishing() {
		vertices = new float[] {
				-1.0f,  -1.0f, 0.0f,		// V1 - bottom left
				1.0f,  -1.0f, 0.0f,			// V2 - bottom right
				-1.0f, 1.0f, 0.0f,			// V3 - top left
				1.0f, 1.0f, 0.0f			// V4 - top right
		};

		texture = new float[] {
				// Mapping coordinates for the vertices
				0.0f, 0.0f, 		// bottom left 
				1.0f, 0.0f,			// bottom right
				0.0f, 1.0f, 		// top left 
				1.0f, 1.0f          // top right
		};
		
		color = new float[] {
				1.0f, 1.0f, 1.0f, 1.0f,
				1.0f, 1.0f, 1.0f, 1.0f,
				1.0f, 1.0f, 1.0f, 1.0f,
				1.0f, 1.0f, 1.0f, 1.0f
		};
		
		// Four bytes per float.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		// Rewind after put so GL reads from the first element.
		vertexBuffer.position(0);

		byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);

		byteBuf = ByteBuffer.allocateDirect(color.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		colorBuffer = byteBuf.asFloatBuffer();
		colorBuffer.put(color);
		colorBuffer.position(0);	
		
		vibrator = (Vibrator) MyApp.context.getSystemService(Context.VIBRATOR_SERVICE);

	}
	
	
	/**
	 * Scans the three livewell slots, counting an empty slot as weight 0 and truncating weights to
	 * int; slots of 12.7, 9.3 and 15.0 give 9, and any empty slot gives 0, so a free slot lets any
	 * catch qualify for Keep.
	 */
	int FindLowestFishWeight()
	{
		int lowest = 9999;
		
		for (int i=0; i<3; i++)
		{
			int weight = (MyApp.MyShip.LiveWellSlot[i]) ? (int)MyApp.MyShip.LiveWellFishWeight[i] : 0;

			if (weight < lowest)
			{
				lowest = weight;
			}
		}
		return lowest;
	}
	
	
	/**
	 * Same scan, but returns the slot; the strict less-than keeps the first of equal weights, so
	 * slots of empty, 5.2 and empty give index 0, and a kept fish fills an empty slot before
	 * replacing the lightest.
	 */
	int FindLowestFishWeightIndex()
	{
		int lowest = 9999;
		int lowestindex = 0;
		
		for (int i=0; i<3; i++)
		{
			int weight = (MyApp.MyShip.LiveWellSlot[i]) ? (int)MyApp.MyShip.LiveWellFishWeight[i] : 0;

			if (weight < lowest)
			{
				lowest = weight;
				lowestindex = i;
			}
		}
		return lowestindex;
	}
	
	
	/**
	 * Clears only the occupancy flags; stale weights stay, but both finders count an unoccupied
	 * slot as 0.
	 */
	void EmptyLiveWell()
	{
		for (int i=0; i<3; i++)
		{
			MyApp.MyShip.LiveWellSlot[i] = false;
		}
	}
	
	
	/**
	 * Replays RenderPole's transform chain on a software MatrixStack without drawing; elements 12
	 * to 14 of the column-major result hold the translation, giving world positions for the third
	 * segment (RodPosition2) and the tip (RodPosition).
	 */
	void ComputeRodPosition()
	{
		float modelview[] = new float[16];

		MatrixStack mModelView = new MatrixStack();

		mModelView.glLoadIdentity();

		// Must stay identical to RenderPole's opening transforms, or the line and the fish's drift
		// target will not meet the drawn rod.
		mModelView.glTranslatef(160, 210-240, 0);
		mModelView.glRotatef(MyApp.RodSideAngle, 0, 0, 1.0f);
		mModelView.glRotatef(70.0f*MyApp.RodUpAngle, 1, 0, 0);
		mModelView.glScalef(2.0f, 1.0f, 1.0f);
		
		for (int i=0; i<kNumRodPieces; i++)
		{
			// Bend grows linearly along the rod: with SideRotation 14, segment 3 adds 14 * 3 / 7 =
			// 6 degrees on top of the earlier segments.
			float Sr = MyApp.SideRotation * i / kNumRodPieces;
			float Pr = MyApp.PullRotation * i / kNumRodPieces;
			
			// Each segment scales x by another 0.9, so the rod narrows toward the tip.
			mModelView.glScalef(0.9f, 1.0f, 1.0f);
			mModelView.glRotatef(Sr, 0, 0, 1.0f);
			mModelView.glRotatef(Pr, 1, 0, 0);
			// Moves 58 units up the segment plus a small sideways and depth offset proportional to
			// the bend.
			mModelView.glTranslatef(5.0f * Sr * 0.1f, 58.0f, -5.0f * Pr * 0.1f);
			
			// Captured after the third segment; RenderFishing steers the lure's x and the rod's
			// side bend toward this point.
			if (i == 2)
			{
				mModelView.getMatrix(modelview, 0);
				MyApp.RodPosition2[0] = modelview[12];
				MyApp.RodPosition2[1] = modelview[13];
				MyApp.RodPosition2[2] = modelview[14];
			}
		}
		
		// Extra 31 units carry the point from the last segment's base to the tip where the line
		// starts.
		mModelView.glTranslatef(0, 31.0f, 0);
		mModelView.getMatrix(modelview, 0);

		MyApp.RodPosition[0] = modelview[12];
		MyApp.RodPosition[1] = modelview[13];
		MyApp.RodPosition[2] = modelview[14];
	}
	
	
	/**
	 * Time-left fraction times 17 picks the current picture c and the next c2: with TimeLimit 10
	 * and 450 s left, 450 / 600 * 17 = 12.75, so c = 12 and c2 = 13; a full clock gives 17,
	 * clamped to 16.
	 */
	void PickBackground()
	{
		// TimeLimit is multiplied by 60 to match Stat_TimeLeft, which RenderFishing counts down in
		// seconds.
		float pic = (MyApp.MyShip.Stat_TimeLeft / (MyApp.TimeLimit * 60.0f)) * 17.0f;
		
		if (pic < 0.0f)
		{
			pic = 0.0f;
		}
		int c = (int)pic;
		
		if (c > 16)
		{
			c = 16;
		}
				
		if (MyApp.GameMode == 0)
		{
			c = MyApp.RANDOM.nextInt(17);
		}
		
		// Old textures in both slots are freed before reloading, since this runs again whenever
		// the index changes during a trip.
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Title2.ordinal());

		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), PicNames[c]);
		
		// Title2 holds the neighbouring picture that RenderFishing blends over Title by the
		// fractional part; at c = 16 both slots hold the same picture.
		int c2 = c + 1;
		
		if (c2 > 16)
		{
			c2 = 16;
		}
		
		MyApp.LoadTexture(Common.Textures.kTexture_Title2.ordinal(), PicNames[c2]);
		
		// Stored so RenderFishing can detect a change of index and StartMusic can choose the
		// matching loop.
		BackgroundNumber = c;
	}
	
	
	/**
	 * Guarded by PlayingDrag so the looped drag sound starts once per run instead of once per
	 * frame; the returned stream id is kept for StopDrag.
	 */
	void PlayDrag()
	{
		if (MyApp.PlayingDrag  == false)
		{
			MyApp.DragStream = MyApp.SoundEngine.playLoopedSound(Common.Sounds.kSound_Drag.ordinal());
			MyApp.PlayingDrag = true;
		}
	}
	
	/**
	 * A DragStream of -1 means no stream; it is reset to -1 so a later StopAllEffects does not
	 * stop a stale id.
	 */
	void StopDrag()
	{
		if (MyApp.PlayingDrag == true)
		{
			MyApp.PlayingDrag = false;
			
			if (MyApp.DragStream != -1)
			{
				MyApp.SoundEngine.stop(MyApp.DragStream);
			}
			MyApp.DragStream = -1;
		}
	}
	
	
	void StartMusic()
	{
		// A trip resumed at launch arrives here with the theme playing.
		if (MyApp.mediaPlayer != null)
		{
			MyApp.mediaPlayer.release();
		}
		// MediaPlayer.create returns null when it cannot prepare the resource, so the player is
		// only configured when creation succeeded.
		MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, AmbientNames[BackgroundNumber]);
		
		if (MyApp.mediaPlayer != null)
		{
			MyApp.mediaPlayer.setLooping(true);    
			// Plays at half of MusicVolume on both channels.
			MyApp.mediaPlayer.setVolume(MyApp.MusicVolume * 0.5f, MyApp.MusicVolume * 0.5f);
			MyApp.mediaPlayer.start();  
		}
	}
	
	
	/**
	 * Sets up a fishing visit: resets catch flags unless returning from the photo state, saves,
	 * loads textures, picks the background and music, builds buttons, and starts a no-fish
	 * countdown on poor spots.
	 */
	void OnEnterFishing()
	{
		MyApp.RecreateButtons = false;
		BackgroundNumber = 28;
		
		// The state is tested before it is overwritten below, so returning from a photo keeps
		// FishOn, LureInWater and HookSet for the catch being shown.
		if (MyApp._state != States.kState_TakePhoto)
		{
			MyApp.FishOn = false;
			MyApp.LureInWater = false;
			MyApp.HookSet = false;
		}

		MyApp._state = States.kState_Fishing;
		// Saved after the state switch, so the save records the fishing state.
		MyApp.MySaveGame.writeGame();
		MyApp.LastCastMode = true;
		MyApp.PlayingDrag = false;
		Weeds = false;
		
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(), R.drawable.smallmenu);
		MyApp.LoadTexture(Common.Textures.kTexture_Title2.ordinal(), R.drawable.smallmenu);
		
		PickBackground();
		
		// GameMode 2 gets no ambient music here, no motor button, and a fixed strike probability
		// of 100 in RenderFishing.
		if (MyApp.GameMode != 2)
		{
			StartMusic();
			MyApp.PlayingTheme = false;
		}
		
		
		MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(), R.drawable.smallmenu);
		MyApp.LoadTexture(Common.Textures.kTexture_BackButtonHi.ordinal(), R.drawable.smallmenuhi);
		MyApp.LoadTexture(Common.Textures.kTexture_TakePicButton.ordinal(), R.drawable.takepic);
		MyApp.LoadTexture(Common.Textures.kTexture_TakePicButtonHi.ordinal(), R.drawable.takepichi);
		MyApp.LoadTexture(Common.Textures.kTexture_ReleaseButton.ordinal(), R.drawable.release);
		MyApp.LoadTexture(Common.Textures.kTexture_ReleaseButtonHi.ordinal(), R.drawable.releasehi);
		MyApp.LoadTexture(Common.Textures.kTexture_KeepButton.ordinal(), R.drawable.keep);
		MyApp.LoadTexture(Common.Textures.kTexture_KeepButtonHi.ordinal(), R.drawable.keephi);
		MyApp.LoadTexture(Common.Textures.kTexture_MotorButton.ordinal(), R.drawable.motor);
		MyApp.LoadTexture(Common.Textures.kTexture_MotorButtonHi.ordinal(), R.drawable.motorhi);
		
		MyApp.LoadTexture(Common.Textures.kTexture_ReelOverlay.ordinal(), R.drawable.reeloverlay);
		MyApp.LoadTexture(Common.Textures.kTexture_ReelSlider.ordinal(), R.drawable.reelslider);
		MyApp.LoadTexture(Common.Textures.kTexture_Rod.ordinal(), R.drawable.rod);
		MyApp.LoadTexture(Common.Textures.kTexture_CatchOverlay.ordinal(), R.drawable.catchoverlay);
		MyApp.LoadTexture(Common.Textures.kTexture_CastOverlay.ordinal(), R.drawable.castoverlay);
		MyApp.LoadTexture(Common.Textures.kTexture_FishOn.ordinal(), R.drawable.fishon);
		MyApp.LoadTexture(Common.Textures.kTexture_Strike.ordinal(), R.drawable.strike);
		MyApp.LoadTexture(Common.Textures.kTexture_LineOut.ordinal(), R.drawable.lineout);
		MyApp.LoadTexture(Common.Textures.kTexture_TotalWeight.ordinal(), R.drawable.totalweight);
		MyApp.LoadTexture(Common.Textures.kTexture_Luck.ordinal(), R.drawable.luck);
		
		MyApp.LoadTexture(Common.Textures.kTexture_TensionBar.ordinal(), R.drawable.tensionbar);
		MyApp.LoadTexture(Common.Textures.kTexture_TensionMeter.ordinal(), R.drawable.tensionbar);
		MyApp.LoadTexture(Common.Textures.kTexture_LineTension.ordinal(), R.drawable.linetension);
		MyApp.LoadTexture(Common.Textures.kTexture_FishIcon.ordinal(), R.drawable.fishicon);

		MyApp.LoadTexture(Common.Textures.kTexture_Splash.ordinal(), R.drawable.splash);
		MyApp.LoadTexture(Common.Textures.kTexture_LineDepth.ordinal(), R.drawable.linedepth);
		
		MyApp.LoadTexture(Common.Textures.kTexture_TimeBack.ordinal(), R.drawable.timeback);
		MyApp.LoadTexture(Common.Textures.kTexture_Weeds.ordinal(), R.drawable.weeds);
		
		int x, y;

		// Button ids: 0 back, 2 release, 3 motor and 4 keep; InputFishing and the fade switch in
		// RenderFishing act on these numbers.
		MyApp.Buttons.RemoveAllButtons();

		if (MyApp.ShowingCatch)
		{
			x = 209;
			y = 0;
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_ReleaseButton.ordinal(), Common.Textures.kTexture_ReleaseButtonHi.ordinal(), x, y, 2);
			
			// && binds tighter than ||, so Keep appears in any mode other than 1, or in mode 1
			// when the fish matches the livewell species and outweighs the lightest slot.
			if ((FindLowestFishWeight() < MyApp.FishWeight) && (MyApp.HookedFishType == MyApp.MyShip.LiveWellFishType) || (MyApp.GameMode != 1))
			{
				x = 105;
				y = 70;
				MyApp.Buttons.CreateButton(Common.Textures.kTexture_KeepButton.ordinal(), Common.Textures.kTexture_KeepButtonHi.ordinal(), x, y, 4);
			}
		}
		else
		{
			x = 1;
			y = -8;
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButtonHi.ordinal(), x, y, 0);
			
			if (MyApp.GameMode != 2)
			{
				x = 209;
				y = -8;
				MyApp.Buttons.CreateButton(Common.Textures.kTexture_MotorButton.ordinal(), Common.Textures.kTexture_MotorButtonHi.ordinal(), x, y, 3);
			}
		}

		// Resets the frame clock so the first dTime does not include time spent on other screens.
		MyApp._lastTime = System.nanoTime();
		MyApp.PressedMenu = -1;
		MyApp.FadeIn();
		
		// Parks the lure; while it is out of the water, RenderFishing moves it to 100 units below
		// the rod tip each frame.
		MyApp.FishPosition[0] = 240.0f;
		MyApp.FishPosition[1] = 200.0f;
		MyApp.FishPosition[2] = -500.0f;
		MyApp.LureInWater = false;
		
		if (MyApp.GameMode != 2)
		{
			// The ship position is divided into 40-unit grid cells; a cell probability under 10
			// starts a 4 s countdown, after which RenderFishing plays the no-fish cue.
			int chance = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx / 40.0f), (int)(MyApp.MyShip.Positiony / 40.0f));
			
			if (chance < 10)
			{
				MyApp.NoFishTime = 4.0f;
			}
			else
			{
				MyApp.NoFishTime = 0.0f;
			}
		}
	}
	

	/**
	 * A touch with y above 400 arms the next cast, but only while the lure is out of the water.
	 */
	void BeginReelInput(int positionx, int positiony)
	{
		if ((positiony > 400) && !MyApp.LureInWater && !MyApp.WoundUp)
		{
			MyApp.WoundUp = true;
		}
	}
	
    /**
     * The first touch with y above 400 while the lure is in the water starts the looped reel sound
     * and closes the spool. Each such touch stores x as the slider position, which RenderFishing
     * divides by 320 to get ReelSpeed.
     */
    void ReelInput(int positionx, int positiony)
    {
		if (positiony > 400)
		{
			if (MyApp.LureInWater && !MyApp.Reeling)
			{
				MyApp.ReelingStream = MyApp.SoundEngine.playLoopedSound(Common.Sounds.kSound_Reeling.ordinal());
				MyApp.Reeling = true;
				
				if (MyApp.SpoolOpen)
				{
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_CloseSpool.ordinal());
					MyApp.SpoolOpen = false;
				}
			}
			
			MyApp.ReelSlidePosition = positionx;
			
			if (MyApp.Reeling == true)
			{
				// Pitch runs from 0.75 at x 0 to 1.0 at x 320; x 160 gives 0.875.
				float pitch = 0.75f + (positionx / 320.0f) * 0.25f;
				
				
				if (MyApp.ReelingStream != -1)
				{
					MyApp.SoundEngine.setPitch(MyApp.ReelingStream, pitch);
				}
			}
		}
    }
    
    
    /**
     * Rebuilds the buttons for ButtonMode; RenderFishing calls it at the end of a frame when
     * RecreateButtons is set, not from inside input handling.
     */
    void CreateFishingButtons()
    {
    	int x, y;
    	
    	MyApp.Buttons.RemoveAllButtons();
    	
    	if (ButtonMode == 0)
    	{
			x = 1;
			y = -8;
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButtonHi.ordinal(), x, y, 0);
			
			if (MyApp.GameMode != 2)
			{
				x = 209;
				y = -8;
				MyApp.Buttons.CreateButton(Common.Textures.kTexture_MotorButton.ordinal(), Common.Textures.kTexture_MotorButtonHi.ordinal(), x, y, 3);
			}
    	}
    	else if(ButtonMode == 1)
    	{
			x = 209;
			y = 0;
			MyApp.Buttons.CreateButton(Common.Textures.kTexture_ReleaseButton.ordinal(), Common.Textures.kTexture_ReleaseButtonHi.ordinal(), x, y, 2);

			// Same precedence as in OnEnterFishing: Keep shows outside mode 1, or in mode 1 for a
			// heavier fish of the livewell species.
			if ((FindLowestFishWeight() < MyApp.FishWeight) && (MyApp.HookedFishType == MyApp.MyShip.LiveWellFishType) || (MyApp.GameMode != 1))
			{
				x = 105;
				y = 70;
				MyApp.Buttons.CreateButton(Common.Textures.kTexture_KeepButton.ordinal(), Common.Textures.kTexture_KeepButtonHi.ordinal(), x, y, 4);
			}
    	}
    }
    
    
	/**
	 * Acts on the button Buttons marked as selected, ends any reeling, and casts if the reel was
	 * armed; back, ids 1 and motor only start a fade, and RenderFishing performs the switch once
	 * FadeFinished is set.
	 */
	void InputFishing(int positionx, int positiony)
	{
		if (MyApp.Fading == false)
		{
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			
			if ((MyApp.PressedMenu == 0) || (MyApp.PressedMenu == 1) ||
					(MyApp.PressedMenu == 3))
			{
				MyApp.FadeOut();
			}
			
			// Clears the selection so the same press is not handled twice.
			MyApp.Buttons.SelectedButton = -1;
			
			// Any touch handled here stops reeling, so reeling lasts only from ReelInput until the
			// next call to this method.
			if (MyApp.Reeling && MyApp.ReelingStream != -1)
			{
				MyApp.SoundEngine.stop(MyApp.ReelingStream);
			}
			
			MyApp.Reeling = false;
			MyApp.ReelingStream = -1;
			
			switch(MyApp.PressedMenu)
			{
			case 4:
				{
					MyApp.ShowingCatch = false;
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_LiveWell.ordinal());
					// Keeps the catch in the first empty slot or over the lightest fish: slots of
					// 10, 7 and 12 with a 9 lb catch overwrite slot 1.
					int lowest = FindLowestFishWeightIndex();
					MyApp.MyShip.LiveWellFishWeight[lowest] = MyApp.FishWeight;
					MyApp.MyShip.LiveWellSlot[lowest] = true;
					// The button rebuild is deferred to the end of the next frame instead of
					// rebuilding the list during input.
					MyApp.RecreateButtons = true;
					ButtonMode = 0;

					// Update Total Weight;
					MyApp.MyShip.TotalWeight = MyApp.CalculateTotalWeight();
				}
				break;
				
			case 2:
				{
					MyApp.ShowingCatch = false;
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_ReleaseFish.ordinal());
					MyApp.RecreateButtons = true;
					ButtonMode = 0;
				}
				break;
				
			default:
				{
					// Launch angle is accelerometer z times 4, clamped to 0.4..1; z of 0.2 gives
					// 0.8, which becomes CastDistance and sets how far the lure flies before it
					// lands.
					MyApp.CastingAngle = MyApp._accelerometer[2] * 4.0f;
					
					if ((MyApp.WoundUp) && (MyApp.ShowingCatch == false))
					{
						if (MyApp.CastingAngle > 1.0f)
						{
							MyApp.CastingAngle = 1.0f;
						}
						
						if (MyApp.CastingAngle < 0.4f)
						{
							MyApp.CastingAngle = 0.4f;
						}
						
						MyApp.Casting = true;
						MyApp.WoundUp = false;

						MyApp.CastDistance = MyApp.CastingAngle;
						MyApp.FishPosition[1] = -1.0f;
						MyApp.LurePosition[0] = 0.0f;
						MyApp.LurePosition[1] = 0.0f;
						MyApp.LurePosition[2] = 0.0f;
						
						// CastingAngle is reused as a -0.5 launch factor, giving an initial y
						// velocity of -10 and z velocity of 10; RenderFishing adds 20 per second
						// to y until the lure lands.
						MyApp.CastingAngle = -0.5f;
						
						// Sideways speed comes from accelerometer x, so tilting left or right aims
						// the cast.
						MyApp.Velocity[0] = 40.0f * MyApp._accelerometer[0];
						MyApp.Velocity[1] = 20.0f * MyApp.CastingAngle;
						MyApp.Velocity[2] = 20.0f * -MyApp.CastingAngle;
						
						MyApp.SoundEngine.playSound(Common.Sounds.kSound_Cast.ordinal());
					}

				}
				break;
			}
		}
	}
	

	/**
	 * Stops both looped streams and sets their ids to -1; it leaves the PlayingDrag and Reeling
	 * flags as they are.
	 */
	void StopAllEffects()
	{
		if (MyApp.ReelingStream != -1)
		{
			MyApp.SoundEngine.stop(MyApp.ReelingStream);
		}
		
		if (MyApp.DragStream != -1)
		{
			MyApp.SoundEngine.stop(MyApp.DragStream);
		}

		MyApp.DragStream = -1;
		
		MyApp.ReelingStream = -1;
	}
	
	
	/**
	 * Switches the state to Results before callers enter their next screen, releases the music
	 * player, stops looped sounds, and frees the textures loaded on entry.
	 */
	void OnLeaveFishing()
	{
		MyApp._state = States.kState_Results;
		MyApp.Buttons.RemoveAllButtons();
		MyApp.Particles.RemoveAllParticles();
		
		if (MyApp.mediaPlayer != null)
		{
			// stop is only called while playing; release follows either way, and the field is
			// cleared so StartMusic sees no player.
			if (MyApp.mediaPlayer.isPlaying() == true)
			{
				MyApp.mediaPlayer.stop();
			}
			MyApp.mediaPlayer.release();
		}
		MyApp.mediaPlayer = null;
		MyApp.PlayingTheme = false;
		
		StopAllEffects();

		MyApp.DeleteTexture(Common.Textures.kTexture_Splash.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Title2.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_TensionBar.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_TensionMeter.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_LineTension.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_FishIcon.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_LineOut.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_TotalWeight.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Luck.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_MotorButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_MotorButtonHi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_BackButtonHi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_TakePicButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_TakePicButtonHi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_ReleaseButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_ReleaseButtonHi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_KeepButton.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_KeepButtonHi.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_ReelOverlay.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_ReelSlider.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Rod.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_CatchOverlay.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_CastOverlay.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_FishOn.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Strike.ordinal());

		MyApp.DeleteTexture(Common.Textures.kTexture_LineDepth.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_TimeBack.ordinal());
		MyApp.DeleteTexture(Common.Textures.kTexture_Weeds.ordinal());
	}
	

	/**
	 * Draws one frame of the caustic overlay in a temporary perspective projection, then restores
	 * the 320 x 480 orthographic projection and identity modelview that the rest of the frame
	 * draws with.
	 */
	void RenderCaustic()
	{
		MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
		MyApp.Mygl.glLoadIdentity();
		
		float zNear = 10.0f;
		float zFar = 10000.0f;
		float fieldOfView = 90.0f;
		
		// With a 90 degree field of view, size is 10 * tan(45 degrees) = 10; dividing by 320 / 480
		// makes the vertical extent 15 for the portrait screen.
		float size = zNear * (float)Math.tan(fieldOfView / 180.0f * Math.PI / 2.0f);
		MyApp.Mygl.glFrustumf(-size, size, -size / (320.0f / 480.0f), size / (320.0f / 480.0f), zNear, zFar);
		
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		// CurrentWave runs from 0 to 110, so dividing by 10 picks one of twelve consecutive
		// caustic textures; the clamps keep the index within 0..11.
		int wavenum = (int)(MyApp.CurrentWave / 10.0f);
		
		if (wavenum > 11)
		{
			wavenum = 11;
		}
		
		if (wavenum < 0)
		{
			wavenum = 0;
		}
		
		MyApp._textures[Common.Textures.kTexture_Caustic1.ordinal() + wavenum].drawInRectAlphaWater(WaterHeights[0], 0.2f);
		
		MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
		MyApp.Mygl.glLoadIdentity();

		MyApp.Mygl.glOrthof(0.0f, 320.0f, 0.0f, 480.0f, -1000, 1000);
		MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);
		MyApp.Mygl.glLoadIdentity();
	}
	

	/**
	 * Draws the same caustic pass as RenderCaustic but clipped by a scissor box that ends at the
	 * fish's height; RenderFishing calls it only while a fish is jumping.
	 */
	void RenderCaustic2()
	{
		MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
		MyApp.Mygl.glLoadIdentity();
		
		float zNear = 10.0f;
		float zFar = 10000.0f;
		float fieldOfView = 90.0f;
		
		float size = zNear * (float)Math.tan(fieldOfView / 180.0f * Math.PI / 2.0f);
		MyApp.Mygl.glFrustumf(-size, size, -size / (320.0f / 480.0f), size / (320.0f / 480.0f), zNear, zFar);
		
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		int wavenum = (int)(MyApp.CurrentWave / 10.0f);
		
		if (wavenum > 11)
		{
			wavenum = 11;
		}
		
		if (wavenum < 0)
		{
			wavenum = 0;
		}

		//Scissor is applied BEFORE transforms. So we need to do the scale
		MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth, (int)(MyApp.FishPosition[1] * (MyApp.ScreenHeight / 480.0f)));
		// The scissor box is in window pixels, so the fish's y in 480-unit space is scaled by
		// ScreenHeight / 480: on an 800-pixel screen a fish at 150 clips at 250 pixels.
		MyApp.Mygl.glEnable(GL10.GL_SCISSOR_TEST);
		
		MyApp._textures[Common.Textures.kTexture_Caustic1.ordinal() + wavenum].drawInRectAlphaWater(WaterHeights[0], 0.2f);
		
		MyApp.Mygl.glMatrixMode(GL10.GL_PROJECTION);
		MyApp.Mygl.glLoadIdentity();
		MyApp.Mygl.glOrthof(0.0f, 320.0f, 0.0f, 480.0f, -1000, 1000);
		MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);
		MyApp.Mygl.glLoadIdentity();

		// Scissoring is switched off and the box reset to the full screen so later draws are not
		// clipped.
		MyApp.Mygl.glDisable(GL10.GL_SCISSOR_TEST);
		MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth, MyApp.ScreenHeight); 
	}
	

	/**
	 * Draws the fishing line as one segment from the rod tip to the lure or fish, with jump
	 * offsets added, in white at alpha 160 / 256 = 0.625.
	 */
	void RenderLine()
	{
		// RodPosition must already hold this frame's tip, which is why RenderFishing calls
		// ComputeRodPosition first.
		float vertices[] = {MyApp.RodPosition[0], MyApp.RodPosition[1], MyApp.RodPosition[2], 
				           MyApp.FishPosition[0]+ MyApp.FishJumpLineOffset, MyApp.FishPosition[1]+ MyApp.FishJumpHeight, MyApp.FishPosition[2]};

		vertexBuffer.put(vertices);		
		vertexBuffer.position(0);
		
		float r = 1.0f;
		float g = 1.0f;
		float b = 1.0f;
		float a = 160.0f / 256.0f;

		float colors[] = {	r, g, b, a,
							r, g, b, a,
							r, g, b, a,
							r, g, b, a};
		
		colorBuffer.put(colors);		
		colorBuffer.position(0);	
		
		// Texturing is off for the line, so the enabled texture-coordinate array has no visible
		// effect.
		MyApp.Mygl.glDisable(GL10.GL_TEXTURE_2D);
		MyApp.Mygl.glEnable(GL10.GL_BLEND);

		MyApp.Mygl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		MyApp.Mygl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		MyApp.Mygl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		MyApp.Mygl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		MyApp.Mygl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		MyApp.Mygl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		
		// Only the first two vertices are drawn, so only the six floats written above are used.
		MyApp.Mygl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);

		MyApp.Mygl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		MyApp.Mygl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		MyApp.Mygl.glDisableClientState(GL10.GL_COLOR_ARRAY);

		MyApp.Mygl.glEnable(GL10.GL_TEXTURE_2D);
	}
	
	
	/**
	 * Draws seven rod segments with the same transforms ComputeRodPosition computes; push and pop
	 * leave the modelview matrix as the caller set it.
	 */
	void RenderPole()
	{
		MyApp.Mygl.glPushMatrix();
		MyApp.Mygl.glTranslatef(160, 210-240, 0);
		MyApp.Mygl.glRotatef(MyApp.RodSideAngle, 0, 0, 1.0f);
		MyApp.Mygl.glRotatef(70.0f*MyApp.RodUpAngle, 1, 0, 0);
		MyApp.Mygl.glScalef(2.0f, 1.0f, 1.0f);
		
		for (int i=0; i<kNumRodPieces; i++)
		{
			float Sr = MyApp.SideRotation * i / kNumRodPieces;
			float Pr = MyApp.PullRotation * i / kNumRodPieces;
			
			MyApp.Mygl.glScalef(0.9f, 1.0f, 1.0f);
			MyApp.Mygl.glRotatef(Sr, 0, 0, 1.0f);
			MyApp.Mygl.glRotatef(Pr, 1, 0, 0);
			MyApp.Mygl.glTranslatef(5.0f * Sr * 0.1f, 58.0f, -5.0f * Pr * 0.1f);
			
			MyApp._textures[Common.Textures.kTexture_Rod.ordinal()].drawAtPoint(0, 0);
		}
		
		MyApp.Mygl.glPopMatrix();
	}
	
	
	/**
	 * Ends the fight without touching LureInWater; callers decide whether the lure also leaves the
	 * water.
	 */
	void LoseFish()
	{
		StopDrag();
		MyApp.FishOn = false;
		MyApp.HookSet = false;
	}
	
	
	/**
	 * Advances the hooked fish one step of ticks seconds: energy drains, the current state moves
	 * the fish and line tension, an expired idle time picks a new action, and tension outside
	 * 0..100 loses the fish.
	 */
	void DoFishAI(float ticks)
	{
		MyApp.FishEnergy -= ticks;

		boolean NewAction = false;

		switch(MyApp.FishAction)
		{	
		case kFishState_Nibbling:
			// While nibbling, the lowest rod y since the strike is tracked, and raising the rod
			// more than 60 units above it sets the hook before FishIdleTime runs out: struck at
			// 300 and dipped to 280, the hook sets above 340.
			MyApp.FishIdleTime -= ticks;
			
			if (MyApp.RodPosition[1] < MyApp.RodHeightWhenStruck)
			{
				MyApp.RodHeightWhenStruck = MyApp.RodPosition[1];
			}
			
			// Timeout ends the bite with FishOn false but keeps the lure in the water.
			if (MyApp.FishIdleTime < 0.0f)
			{
				MyApp.FishOn = false;
				
				SetHookToggle = !SetHookToggle;
				
				if (SetHookToggle)
				{
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_NeedToSet.ordinal());
				}
				else
				{
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_SetTheHook.ordinal());
				}
			}
			else if (MyApp.RodPosition[1] > MyApp.RodHeightWhenStruck + 60.0f)
			{
				MyApp.FishAction = FishState.kFishState_Diving;
				// The first run after hook-set is a 0.5 s dive before a random action is picked.
				MyApp.FishIdleTime = 0.5f;
				MyApp.HookSet = true;
				
				int soundnum = MyApp.RANDOM.nextInt(2);
				
				if (soundnum == 0)
				{
					
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_TheresAFish.ordinal());
				}
				else
				{
					
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_GotOne.ordinal());
				}

				MyApp.HookSetTime = 2.0f;
			}
			
			// Returns before the new-action and tension checks, so a nibbling fish cannot break
			// the line or slip off through tension.
			StopDrag();
			return;
			
			
		// No idle countdown here, so a tired fish keeps this state until it is landed or lost;
		// tension only drains while the player is not reeling.
		case kFishState_TiredOut:
			
			if (MyApp.Reeling == false)
			{
				MyApp.LineTension -= kReleaseTensionSpeed * ticks;
			}
			
			StopDrag();
			break;

		// At speed 20 the fish moves left 20 and away 4 units per second, and reeling adds 8
		// tension per second.
		case kFishState_FightingLeft:
			MyApp.FishPosition[0] -= MyApp.FishSpeed * ticks;
			MyApp.FishPosition[1] += (MyApp.FishSpeed * ticks) / 2.5f * 0.5f;
			MyApp.FishIdleTime -= ticks;
			
			if (MyApp.FishIdleTime < 0.0f)
			{
				NewAction = true;
			}
			
			if (MyApp.Reeling)
			{
				MyApp.LineTension += (MyApp.FishSpeed * ticks) / 2.5f;
			}
			PlayDrag();
			break;
			
			
		// At speed 20 the fish moves right 20 and away 8 units per second, and reeling adds 4
		// tension per second.
		case kFishState_FightingRight:
			MyApp.FishPosition[0] += MyApp.FishSpeed * ticks;
			MyApp.FishPosition[1] += (MyApp.FishSpeed * ticks) / 2.5f;
			MyApp.FishIdleTime -= ticks;
			
			if (MyApp.FishIdleTime < 0.0f)
			{
				NewAction = true;
			}
			
			if (MyApp.Reeling)
			{
				MyApp.LineTension += (MyApp.FishSpeed * ticks) / 2.5f * 0.5f;
			}
			PlayDrag();
			break;
			
		// At speed 20 the fish moves away 10 units per second, and reeling adds 5 tension per
		// second.
		case kFishState_FightingAway:
			MyApp.FishPosition[1] += (MyApp.FishSpeed * ticks) / 2.0f;
			MyApp.FishIdleTime -= ticks;
			
			if (MyApp.FishIdleTime < 0.0f)
			{
				NewAction = true;
			}

			if (MyApp.Reeling)
			{
				MyApp.LineTension += (MyApp.FishSpeed * ticks) / 2.0f * 0.5f;
			}
			PlayDrag();
			break;
			
			
		// Diving pulls the lure 1 unit deeper per second; slack line drains tension at the release
		// rate.
		case kFishState_Diving:
			MyApp.LureDepth += ticks;
			MyApp.FishIdleTime -= ticks;
			
			if (MyApp.FishIdleTime < 0.0f)
			{
				NewAction = true;
			}
			
			if (MyApp.Reeling == false)
			{
				MyApp.LineTension -= kReleaseTensionSpeed * ticks;
			}
			StopDrag();
			break;
			
			
		case kFishState_Jumping:
			{	
				// The frame counter advances once per call, not per second, and cycles 0..11.
				MyApp.FishJumpAnimFrame++;
				
				if (MyApp.FishJumpAnimFrame > 11)
				{
					MyApp.FishJumpAnimFrame = 0;
				}
				
				// Dividing by 3 gives 0..3, and 3 is folded to 1, so the frames play 0, 1, 2, 1.
				MyApp.FishJumpAnim = MyApp.FishJumpAnimFrame / 3;
				
				if (MyApp.FishJumpAnim == 3)
				{
					MyApp.FishJumpAnim = 1;
				}
				
				// Species data comes from FishDatabase, looked up by the hooked type's ordinal.
				FishInfo f = MyApp.FishDatabase[MyApp.HookedFishType.ordinal()];
				// Jump height scales inversely with distance: at y 160, 8000 / 200 = 40 times the
				// species JumpHeight.
				float scale = f.JumpHeight * (1.0f / (MyApp.FishPosition[1] + 40.0f)) * 8000.0f;
				float scale2 = (1.0f / (MyApp.FishPosition[1] + 40.0f)) * 6000.0f;
				
				// FishJumpTime gains 2 per second, so the sine arc from 0 to about pi lasts about
				// 1.57 s.
				MyApp.FishJumpHeight = (float)Math.sin(MyApp.FishJumpTime) * scale;
				
				MyApp.FishJumpTime += 2.0f * ticks;
				
				if (MyApp.FishJumpTime > 3.14152f)
				{
					// A negative idle time makes the new-action check below fire in this same
					// call, ending the jump.
					MyApp.FishIdleTime = -1.0f;
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_FishJump2.ordinal());
					
					// Drop Particle on Leave
					float splashscale = 128.0f / (MyApp.FishPosition[1] + 40.0f);
					
					for (int i=0; i<10; i++)
					{
						int vx = MyApp.RANDOM.nextInt(40) - 20;
						int vy = 0;
						int posx = (int)MyApp.FishPosition[0] - 320;
						int posy = (int)MyApp.FishPosition[1] + 480;
						Particle p = MyApp.Particles.CreateParticle(Common.Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
						p.Life = 100.0f;
						p.Scale = splashscale;
						p.Rotation = 0.0f;
						p.Alpha = 255.0f;
						p.Rotation = 0.0f;
					}
				}
				
				if (MyApp.FishJumpAnim == 0)
				{
					// The line end swings sideways by a tenth of scale2, following the animation
					// frame.
					MyApp.FishJumpLineOffset = (int)(-0.1f * scale2);
				}
				else if (MyApp.FishJumpAnim == 1)
				{
					MyApp.FishJumpLineOffset = 0;
				}
				else if (MyApp.FishJumpAnim == 2)
				{
					MyApp.FishJumpLineOffset = (int)(0.1f * scale2);
				}

				
				if (MyApp.FishIdleTime < 0.0f)
				{
					NewAction = true;
				}
				
				if (MyApp.Reeling == false)
				{
					// Slack line while jumping drains tension at twice the release rate.
					MyApp.LineTension -= kReleaseTensionSpeed * ticks * 2.0f;
				}
				
				StopDrag();
			}
			break;
			
		// Stops the drag stream directly, so a confused fish is silent even if the PlayingDrag
		// flag says otherwise.
		case kFishState_Confused:
			
			if (MyApp.DragStream != -1)
			{
				MyApp.SoundEngine.stop(MyApp.DragStream);
			}
			MyApp.DragStream = -1;
			MyApp.PlayingDrag = false;
			
			MyApp.FishIdleTime -= ticks;
			
			if (MyApp.FishIdleTime < 0.0f)
			{
				NewAction = true;
			}
			
			if (MyApp.Reeling == false)
			{
				MyApp.LineTension -= kReleaseTensionSpeed * ticks;
			}
			StopDrag();
			break;		
		}
		
		if (NewAction)
		{
			// FishRunTime of 10 gives a whole number of seconds from 0 to 4; 0 makes the next call
			// pick again, and FishRunTime must be at least 2 because nextInt rejects bounds of 0
			// or less.
			MyApp.FishIdleTime = MyApp.RANDOM.nextInt(MyApp.FishRunTime / 2);
			MyApp.FishOrigIdleTime = MyApp.FishIdleTime;
			StopDrag();

			// Energy starts at 200 * weight / 70 and drains 1 per second, so a 35 lb fish fights
			// about 100 s before tiring.
			if (MyApp.FishEnergy < 0.0f)
			{
				MyApp.FishAction = FishState.kFishState_TiredOut;
			}
			else
			{
				// Each of the six actions is equally likely; for the listed species a jump becomes
				// an away run, so only unlisted types such as kFish_BlueMarlin can jump.
				int action = MyApp.RANDOM.nextInt(6);
				
				// These fish swim away instead of jumping
				if ((action == 4) &&
						(
							(MyApp.HookedFishType == FishType.kFish_FlamingAngel) ||	
							(MyApp.HookedFishType == FishType.kFish_Mackerel) ||		
							(MyApp.HookedFishType == FishType.kFish_Roosterfish) ||	
							(MyApp.HookedFishType == FishType.kFish_Permit) ||		
							(MyApp.HookedFishType == FishType.kFish_NassauGrouper) ||	
							(MyApp.HookedFishType == FishType.kFish_Barracuda) ||		
							(MyApp.HookedFishType == FishType.kFish_KnobbedPorgy) ||	
							(MyApp.HookedFishType == FishType.kFish_Pompano) ||		
							(MyApp.HookedFishType == FishType.kFish_BlueShark) ||
							(MyApp.HookedFishType == FishType.kFish_Tarpon) ||		
							(MyApp.HookedFishType == FishType.kFish_GreaterAmberjack) ||	
							(MyApp.HookedFishType == FishType.kFish_RedSnapper) ||		
							(MyApp.HookedFishType == FishType.kFish_FalseAlbacore)))	
				{
					action = 3;
				}
				
				switch(action)
				{
				case 0:
					MyApp.FishAction = FishState.kFishState_FightingLeft;
					vibrator.vibrate(500);
					break;
					
				case 1:
					MyApp.FishAction = FishState.kFishState_FightingRight;
					vibrator.vibrate(500);
					break;
					
				case 2:
					MyApp.FishAction = FishState.kFishState_Diving;
					break;
					
				case 3:
					MyApp.FishAction = FishState.kFishState_FightingAway;
					vibrator.vibrate(500);
					break;
					
				case 4:
					{
						// Jump variables start at zero so the arc and line offset begin at the
						// water surface.
						MyApp.FishAction = FishState.kFishState_Jumping;

						MyApp.FishJumpHeight = 0.0f;
						MyApp.FishJumpLineOffset = 0;
						MyApp.FishJumpTime = 0.0f;
						MyApp.SoundEngine.playSound(Common.Sounds.kSound_FishJump1.ordinal());

						// Drop Particle on enter
						float scale = 128.0f / (MyApp.FishPosition[1] + 40.0f);
						
						for (int i=0; i<10; i++)
						{
							int vx = MyApp.RANDOM.nextInt(40) - 20;
							int vy = 0;
							int posx = (int)MyApp.FishPosition[0] - 320;
							int posy = (int)MyApp.FishPosition[1] + 480;
							Particle p = MyApp.Particles.CreateParticle(Common.Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
							p.Life = 100.0f;
							p.Scale = scale;
							p.Rotation = 0.0f;
							p.Alpha = 255.0f;
							p.Rotation = 0.0f;
						}
					}
					
					break;
					
				case 5:
					
					MyApp.FishAction = FishState.kFishState_Confused;
					
					// Confusion lasts half the rolled idle time with a 0.5 s floor: 3 becomes 1.5,
					// and 0 becomes 0.5.
					MyApp.FishIdleTime /= 2.0f;
					
					if (MyApp.FishIdleTime < 0.5)
					{
						MyApp.FishIdleTime = 0.5f;
					}
					
					StopDrag();
					break;
				}
			}
		}
		
		// Checked after the state update: tension below 0 means the fish got away on slack line,
		// and above 100 means the line broke; both reset tension and take the lure out.
		if (MyApp.LineTension < 0.0f)
		{
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_GotAway.ordinal());
			MyApp.LineTension = 0.0f;
			MyApp.LureInWater = false;
			LoseFish();
		}
		else if (MyApp.LineTension > 100.0f)
		{
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_BrokeLine.ordinal());
			MyApp.LineTension = 0.0f;
			MyApp.LureInWater = false;
			LoseFish();
		}

	}
	
	
	/**
	 * Starts a bite: picks the species, rolls size and weight, derives scale and energy, sets
	 * tension to the middle of its range, and records the rod height that DoFishAI measures the
	 * hook-set against.
	 */
	void FishStrike()
	{
		if (MyApp.SpoolOpen)
		{
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_CloseSpool.ordinal());
			MyApp.SpoolOpen = false;
		}
		
		MyApp.FishOn = true;
		MyApp.HookSet = false;
		MyApp.FishIdleTime = 1.5f;
		MyApp.FishSpeed = 20.0f;
		MyApp.FishRunTime = 10;


		if ((MyApp.GameMode == 1) || (MyApp.GameMode == 3)) // Challenge Mode
		{
			// In modes 1 and 3, half the bites are the livewell species and half are drawn
			// uniformly; elsewhere all are uniform.
			if (MyApp.RANDOM.nextInt(100) < 50)
			{
				// kNumFish's ordinal is used as the count, so only constants declared before it
				// can be drawn.
				MyApp.HookedFishType = FishType.values()[MyApp.RANDOM.nextInt(FishType.kNumFish.ordinal())];
			}
			else
			{
				MyApp.HookedFishType = MyApp.MyShip.LiveWellFishType; // Livewell Fish
			}
		}
		else
		{
			MyApp.HookedFishType = FishType.values()[MyApp.RANDOM.nextInt(FishType.kNumFish.ordinal())];
		}
		
		FishInfo f = MyApp.FishDatabase[MyApp.HookedFishType.ordinal()];
		MyApp.FishSize = MyApp.RANDOM.nextFloat();
		float FishSizeFloat = MyApp.RANDOM.nextFloat();
		// Weight is MinWeight plus the size share of the range plus up to 1 extra: Min 10, Max 50,
		// size 0.5 and extra 0.3 give 30.3, and energy 200 * 30.3 / 70 is about 86.6.
		MyApp.FishWeight = f.MinWeight + ((f.MaxWeight - f.MinWeight) * MyApp.FishSize) + FishSizeFloat;
		MyApp.FishScale = 0.1f + MyApp.FishSize * f.ScaleFactor;
		float energyfactor = MyApp.FishWeight / 70.0f;
		MyApp.FishEnergy = 200.0f * energyfactor;
		MyApp.FishAction = FishState.kFishState_Nibbling;
		MyApp.RodHeightWhenStruck = MyApp.RodPosition[1];
		
		vibrator.vibrate(250);
		
		// Tension starts at 50, midway between losing the fish at 0 and breaking the line at 100.
		MyApp.LineTension = 50.0f;
		
		
		
		// If Saved Fish, Decrease Probability
		if ((MyApp.HookedFishType == MyApp.MyShip.LiveWellFishType) && ((MyApp.GameMode == 1) || (MyApp.GameMode == 3)))
		{
			int prob;
			
			if (MyApp.GameMode == 2)
			{
				prob = 100;
			}
			else
			{
				prob = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx / 40.0f), (int)(MyApp.MyShip.Positiony / 40.0f));
			}
			
			switch(MyApp.HookedFishType)
			{
			
			case kFish_Grouper: 
				prob -= 25;
				break;
				
			case kFish_BlueMarlin:
				prob -= 50;
				break;
				
			case kFish_Swordfish:
				prob -= 50;
				break;
				
			case kFish_BluefinTuna:
				prob -= 10;
				break;
				
			case kFish_Mackerel:
				prob -= 5;
				break;

			default:
				break;
			}
			
			if (prob < 0)
			{
				prob = 0;
			}
			
			MyApp.Level.SetProbability((int)(MyApp.MyShip.Positionx / 40.0f), (int)(MyApp.MyShip.Positiony / 40.0f), (byte)prob);
			
			if (prob < 25)
			{
				MyApp.PlayFishedOutTime = 5.0f;
			}
		}
	}

	
	/**
	 * Clamps LineTension to 0..100, which changes game state and not only the display, then draws
	 * the meter while a set hook holds a fish.
	 */
	void RenderLineTension()
	{
		if (MyApp.LineTension < 0.0f)
		{
			MyApp.LineTension = 0.0f;
		}
		
		if (MyApp.LineTension > 100.0f)
		{
			MyApp.LineTension = 100.0f;
		}
		
		if (MyApp.FishOn && MyApp.LureInWater && MyApp.HookSet)
		{
			MyApp._textures[Common.Textures.kTexture_LineTension.ordinal()].drawAtPoint(285, 205);

			float t = (MyApp.LineTension / 100.0f);
			// The bar grows with tension and shifts from green to red: 75 gives height 81, red 191
			// and green 63.
			MyApp._textures[Common.Textures.kTexture_TensionBar.ordinal()].drawInRectColor(275, 65, 20, (int)(109*t), (int)(t*255), (int)((1.0f-t)*255), 0, 255);
	
			MyApp._textures[Common.Textures.kTexture_TensionMeter.ordinal()].drawAtPoint(289, 123);
		}
	}
	
	
	/**
	 * Draws one icon per occupied slot from right to left, 40 units apart; only the count matters,
	 * not which slots are full.
	 */
	void RenderFishInLiveWell()
	{
		int totalfish = 0;
		
		for (int i=0; i<3; i++)
		{
			if (MyApp.MyShip.LiveWellSlot[i])
			{
				totalfish++;
			}
		}
		
		if (totalfish > 0)
		{
			MyApp._textures[Common.Textures.kTexture_FishIcon.ordinal()].drawAtPoint(298, 431);
		}
		
		if (totalfish > 1)
		{
			MyApp._textures[Common.Textures.kTexture_FishIcon.ordinal()].drawAtPoint(258, 431);
		}
		
		if (totalfish > 2)
		{
			MyApp._textures[Common.Textures.kTexture_FishIcon.ordinal()].drawAtPoint(218, 431);
		}
	}
	

	/**
	 * Runs one frame of the fishing screen: updates timers, navigation, lure, fish and strike
	 * rolls, then draws the background, rod, line, HUD and buttons.
	 */
	void RenderFishing()
	{
		float prob = 0.0f;
		float strikefactor = 1.0f;
		
		long time = System.nanoTime();
		// Elapsed seconds since the previous frame, from System.nanoTime.
		float dTime = (time - MyApp._lastTime) / 1000000000.0f;
		MyApp._lastTime = time;
		
		float BackgroundAlpha = 0.0f;
		
		// Outside modes 0 and 2 the background tracks time left; the fractional part becomes the
		// blend weight of the neighbouring picture, so with pic falling from 12.99 to 12.0 picture
		// 13 fades out over picture 12.
		if ((MyApp.GameMode != 2) && (MyApp.GameMode != 0))
		{
			float pic = (MyApp.MyShip.Stat_TimeLeft / (MyApp.TimeLimit * 60.0f)) * 17.0f;
			
			if (pic < 0.0f)
			{
				pic = 0.0f;
			}
			int c = (int)pic;
			BackgroundAlpha = pic - c;
			
			if (c > 16)
			{
				c = 16;
			}
			
			// Reloads only when the integer index changes, not every frame.
			if (BackgroundNumber != c)
			{
				PickBackground();
			}
		}
		 
		// Nothing is updated or drawn once OnLeaveFishing has set the Results state.
		if (MyApp._state != States.kState_Results)
		{
			
			// 150 per second wrapping past 110 gives a caustic cycle of about 0.73 s.
			MyApp.CurrentWave += 150.0f * dTime;
			
			if (MyApp.CurrentWave > 110.0f)
			{
				MyApp.CurrentWave = 0.0f;
			}
			
			if ((MyApp.GameMode == 1) || (MyApp.GameMode == 3)) // Challenge Mode
			{
				MyApp.MyShip.Stat_TimeLeft -= dTime;
				
				if (MyApp.MyShip.Stat_TimeLeft < 0.0f)
				{
					MyApp.MyShip.Stat_TimeLeft = 0.0f;
				}
				
				// The time-warning cue plays once when under 60 s remain.
				if ((MyApp.PlayedTimesUp == false) && (MyApp.MyShip.Stat_TimeLeft < 60.0f))
				{
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_TimesUp.ordinal());
					MyApp.PlayedTimesUp = true;
				}
				
				// Under 1 s the trip ends: the screen is left, results are entered, and the frame
				// returns before drawing.
				if (MyApp.MyShip.Stat_TimeLeft < 1.0f)
				{
					StopDrag();
					OnLeaveFishing();
					MyApp.MyResults.OnEnterResults();
					
					return;
				}
			}
			
			tensions += dTime;
			MyApp.LastLureDepth = MyApp.LureDepth;
			
			// Performs the navigation InputFishing deferred until the fade-out ended: 0 opens the
			// in-game menu, 1 just leaves, and 3 starts motoring.
			if (MyApp.FadeFinished)
			{
				MyApp.FadeFinished = false;
				
				switch(MyApp.PressedMenu)
				{
				case 0:
					OnLeaveFishing();
					MyApp.MyInGameMenu.OnEnterInGameMenu();
					
					return;
							
				case 1:
					OnLeaveFishing();
					return;
						
				case 3:
					OnLeaveFishing();
					MyApp.MyMotoring.OnEnterMotoring();
					return;

				default:
					break;
				}
			}
			
			// Jump offsets are cleared every frame; DoFishAI sets them again while the fish is
			// jumping.
			MyApp.FishJumpHeight = 0.0f;
			MyApp.FishJumpLineOffset = 0;
			
			if (MyApp.ShowingCatch == false)
			{
				// RodUpAngle in -0.8..1 gives JigDepth 0.8..8; raising the rod from angle 0 to 0.5
				// moves JigDepth from 4 to 6, lifting the lure 1 unit and lowering tension by 10.
				MyApp.JigDepth = (1.0f + MyApp.RodUpAngle) * 4.0f;
				
				if (MyApp.JigDepth > MyApp.LastJigDepth)
				{
					MyApp.LureDepth -= (MyApp.JigDepth - MyApp.LastJigDepth) * 0.5f;
				}
				
				MyApp.LineTension += (MyApp.JigDepth - MyApp.LastJigDepth) * -5.0f;
				MyApp.LastJigDepth = MyApp.JigDepth;
				
				if (MyApp.FishOn)
				{
					DoFishAI(dTime);
					
					// Outside x 0..320 or beyond y 200 the fish escapes, but the lure stays in the
					// water.
					if ((MyApp.FishPosition[0] < 0) || (MyApp.FishPosition[0] > 320) || (MyApp.FishPosition[1] > 200))
					{
						MyApp.SoundEngine.playSound(Common.Sounds.kSound_GotAway.ordinal());
						LoseFish();
					}
				}
				
				if (MyApp.FishOn == false)
				{
					// Each countdown plays its cue once, on the frame it drops below zero.
					if (MyApp.PlayFishedOutTime > 0.0f)
					{
						MyApp.PlayFishedOutTime -= dTime;
						
						if (MyApp.PlayFishedOutTime < 0.0f)
						{
							MyApp.SoundEngine.playSound(Common.Sounds.kSound_FishedOut.ordinal());
						}
					}
					
					if (MyApp.NoFishTime > 0.0f)
					{
						MyApp.NoFishTime -= dTime;
						
						if (MyApp.NoFishTime < 0.0f)
						{
							MyApp.SoundEngine.playSound(Common.Sounds.kSound_NoFishHere.ordinal());
						}
					}
				}
				
				if (MyApp.Reeling)
				{
					// ReelSpeed runs 0..1 from the slider, pulling the lure toward the boat at up
					// to 20 units per second.
					MyApp.ReelSpeed = MyApp.ReelSlidePosition / 320.0f; 
					MyApp.FishPosition[1] -= 0.5f * MyApp.ReelSpeed * dTime * 40.0f; 
					
					float dx = MyApp.RodPosition2[0] - MyApp.FishPosition[0]; 
					
					if (MyApp.FishOn == false)
					{
						// Drift toward the rod's third segment is a share of the gap per frame,
						// 0.9 percent without a fish and 0.5 percent with one, so it depends on
						// frame rate.
						MyApp.FishPosition[0] += 0.009f * dx;
					}
					else
					{
						MyApp.FishPosition[0] += 0.005f * dx;
					}
					
					MyApp.LureDepth += LureInfo_fReeling[MyApp.MyShip.CurrentLure] * dTime; 
				}
				else
				{
					MyApp.LureDepth += LureInfo_fNotReeling[MyApp.MyShip.CurrentLure] * dTime * 1.5f;
					MyApp.ReelSpeed = 0.0f; 
				}
				
				if (MyApp.LureInWater)
				{
					// One tiny splash per frame marks the lure on the water.
					for (int i=0; i<1; i++)
					{
						int vx = 0;
						int vy = 0;
						int posx = (int)MyApp.FishPosition[0] - 320;
						int posy = (int)MyApp.FishPosition[1] + 480;
						float scale = 8.0f / (MyApp.FishPosition[1] + 40.0f);
						Particle p = MyApp.Particles.CreateParticle(Common.Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
						p.Life = 100.0f;
						p.Scale = scale;
						p.Rotation = 0.0f;
						p.Alpha = 255.0f;
						p.Rotation = 0.0f;
					}
				}
				
				// The lure's own depth cap applies only without a fish, so a diving fish can drag
				// it deeper, but never past element 84 of FishFinderDepth times 3.
				if ((MyApp.LureDepth > LureInfo_MaxDepth[MyApp.MyShip.CurrentLure]) && (!MyApp.FishOn))
				{
					MyApp.LureDepth = LureInfo_MaxDepth[MyApp.MyShip.CurrentLure];
				}
				 
				if (MyApp.LureDepth > MyApp.FishFinderDepth[84] * 3)
				{
					MyApp.LureDepth = MyApp.FishFinderDepth[84] * 3;
				}
				
				if (MyApp.LureDepth < 0.0f)
				{
					MyApp.LureDepth = 0.0f;
				}
				
				// A y below 0 means the lure has reached the boat: retrieval ends and, with a fish
				// on, the fish is landed.
				if (MyApp.FishPosition[1] < 0.0f)
				{
					MyApp.LureInWater = false;
					
					if (MyApp.MyShip.CurrentLure == 0) // Spinner
					{
						MyApp.SoundEngine.playSound(Common.Sounds.kSound_SpinnerRattle.ordinal());
					}
					else if ((MyApp.MyShip.CurrentLure == 1) || (MyApp.MyShip.CurrentLure == 2) || (MyApp.MyShip.CurrentLure == 5))
					{
						MyApp.SoundEngine.playSound(Common.Sounds.kSound_LureRattle.ordinal());
					}
					
					Weeds = false;
					
					if (MyApp.Reeling && (MyApp.ReelingStream != -1))
					{
						MyApp.SoundEngine.stop(MyApp.ReelingStream);
					}
					StopDrag();
					MyApp.Reeling = false;
					MyApp.ReelingStream = -1;
					
					// Records the heaviest fish per species in fixed RecordFish slots; each slot
					// number matches the integer sent with that species' score below.
					if (MyApp.FishOn)
					{
						switch(MyApp.HookedFishType)
						{
						case kFish_BlueMarlin:
							if (MyApp.MyShip.RecordFish[0] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[0] = MyApp.FishWeight;
							}
							break;

						case kFish_Swordfish:
							if (MyApp.MyShip.RecordFish[1] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[1] = MyApp.FishWeight;
							}
							break;
						case kFish_BluefinTuna:
							if (MyApp.MyShip.RecordFish[4] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[4] = MyApp.FishWeight;
							}
							break;
						case kFish_Mackerel:
							if (MyApp.MyShip.RecordFish[2] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[2] = MyApp.FishWeight;
							}
							break;
						case kFish_BlueShark:
							if (MyApp.MyShip.RecordFish[5] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[5] = MyApp.FishWeight;
							}
							break;
						case kFish_Tarpon:
							if (MyApp.MyShip.RecordFish[6] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[6] = MyApp.FishWeight;
							}
							break;
						case kFish_GreaterAmberjack:
							if (MyApp.MyShip.RecordFish[7] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[7] = MyApp.FishWeight;
							}
							break;
						case kFish_RedSnapper:
							if (MyApp.MyShip.RecordFish[8] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[8] = MyApp.FishWeight;
							}
							break;
						case kFish_FalseAlbacore:
							if (MyApp.MyShip.RecordFish[9] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[9] = MyApp.FishWeight;
							}
							break;
							
						case kFish_Grouper:
							if (MyApp.MyShip.RecordFish[3] < MyApp.FishWeight)
							{
								MyApp.MyShip.RecordFish[3] = MyApp.FishWeight;
							}
							break;
							
						default:
							break;
						}
						
						MyApp.ShowingCatch = true;
						MyApp.HookSet = false;
						
						// In modes other than 0 and 2, a fish not of the livewell species gets a
						// comment by weight over 8 lb; any other fish gets one by rolled size.
						if ((MyApp.HookedFishType != MyApp.MyShip.LiveWellFishType) && (MyApp.GameMode != 0) && (MyApp.GameMode != 2))
						{
							if (MyApp.FishWeight > 8.0f)
							{
								
								MyApp.SoundEngine.playSound(Common.Sounds.kSound_NiceButNot.ordinal());
							}
							else
							{
								
								MyApp.SoundEngine.playSound(Common.Sounds.kSound_LetItGo.ordinal());
							}
						}
						else
						{
							if (MyApp.FishSize > 0.9f)
							{
								
								MyApp.SoundEngine.playSound(Common.Sounds.kSound_ItsHuge.ordinal());
							}
							else if (MyApp.FishSize > 0.5)
							{
								
								MyApp.SoundEngine.playSound(Common.Sounds.kSound_GreatFish.ordinal());
							}
							else if (MyApp.FishSize > 0.2)
							{
								
								MyApp.SoundEngine.playSound(Common.Sounds.kSound_NiceFish.ordinal());
						
							}
							else
							{
								
								MyApp.SoundEngine.playSound(Common.Sounds.kSound_LetItGo.ordinal());
							}
						}

						// Scores are submitted only after the user accepted the terms; each is
						// posted to myApplication.slMainHandler, and the runnable reads
						// MyApp.FishWeight when it runs there.
						TermsOfService tos = Session.getCurrentSession().getUsersTermsOfService();
						
						if (tos.getStatus() == TermsOfService.Status.ACCEPTED)
						{
							switch(MyApp.HookedFishType)
							{
							case kFish_BlueMarlin:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(0));
									}
								});
							}
								break;
	
							case kFish_Swordfish:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(1));
									}
								});
							}
								break;
	
							case kFish_BluefinTuna:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(4));
									}
								});
							}
								break;
								
							case kFish_Mackerel:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(2));
									}
								});
							}
								break;
								
							case kFish_BlueShark:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(5));
									}
								});
							}
								break;
								
							case kFish_Tarpon:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(6));
									}
								});
							}
								break;
								
							case kFish_GreaterAmberjack:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(7));
									}
								});
							}
								break;
								
							case kFish_RedSnapper:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(8));
									}
								});
							}
								break;
								
							case kFish_FalseAlbacore:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(9));
									}
								});
							}
								break;
								
							case kFish_Grouper:
							{
								myApplication.slMainHandler.post(new Runnable() {
									public void run() {
									    Double scoreResult = (double) MyApp.FishWeight;
									    ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult, new Integer(3));
									}
								});
							}
								break;
								
							default:
								break;
							}
						}
						
						// The catch screen always offers Release, and offers Keep only for a fish
						// heavier than the lightest slot that is of the livewell species or caught
						// in mode 0 or 2.
						MyApp.ShowingTapCount = 2;
						MyApp.Buttons.RemoveAllButtons();
						int x = 209;
						int y = 0;
						MyApp.Buttons.CreateButton(Common.Textures.kTexture_ReleaseButton.ordinal(), Common.Textures.kTexture_ReleaseButtonHi.ordinal(), x, y, 2);
						
						if ((MyApp.HookedFishType == MyApp.MyShip.LiveWellFishType) || (MyApp.GameMode == 0) || (MyApp.GameMode == 2))
						{
							float lowest = FindLowestFishWeight();
							
							if (lowest < MyApp.FishWeight)
							{
								x = 105;
								y = 70;
								MyApp.Buttons.CreateButton(Common.Textures.kTexture_KeepButton.ordinal(), Common.Textures.kTexture_KeepButtonHi.ordinal(), x, y, 4);
							}
						}
					}
					
					MyApp.FishOn = false;
				}
				
				// Strike probability comes from the ship's grid cell, fixed at 100 in mode 2, and
				// is left at 0 while fading or with no level.
				if ((MyApp.Level != null) && (MyApp.Fading == false))
				{
					if (MyApp.GameMode == 2)
					{
						prob = 100.0f;
					}
					else
					{
					 prob = MyApp.Level.GetProbability((int)(MyApp.MyShip.Positionx / 40.0f), (int)(MyApp.MyShip.Positiony / 40.0f));
					}
				}
				
				
				// In modes 1 and 3 the livewell species and current lure scale the strike chance;
				// a livewell of kFish_Mackerel with lure 5 multiplies by 0, so no strikes at all.
				if ((MyApp.GameMode == 1) || (MyApp.GameMode == 3))
				{
					switch(MyApp.MyShip.LiveWellFishType) // Get Fish Type in Livewell
					{
					
					case kFish_Grouper: 	// Grouper
					{
						if (MyApp.MyShip.CurrentLure == 0) // Spinner
						{
							strikefactor *= 1.0f;
						}
						else if (MyApp.MyShip.CurrentLure == 1) // Poppers
						{
							strikefactor *= 0.3f;
						}
						else if (MyApp.MyShip.CurrentLure == 2) // Jigs
						{
							strikefactor *= 0.7f;
						}
						else if (MyApp.MyShip.CurrentLure == 3) // Feather
						{
							strikefactor *= 0.3f;
						}
						else if (MyApp.MyShip.CurrentLure == 4) // Swimmer
						{
							strikefactor *= 0.4f;
						}
						else if (MyApp.MyShip.CurrentLure == 5) // Pencil
						{
							strikefactor *= 1.0f;
						}
					}
						break;
						
					case kFish_BlueMarlin: 
					case kFish_Swordfish:
					{
						if (MyApp.MyShip.CurrentLure == 0) // Spinner
						{
							strikefactor *= 1.0f;
						}
						else if (MyApp.MyShip.CurrentLure == 1) // Poppers
						{
							strikefactor *= 0.8f;
						}
						else if (MyApp.MyShip.CurrentLure == 2) // Jigs
						{
							strikefactor *= 0.1f;
						}
						else if (MyApp.MyShip.CurrentLure == 3) // Feather
						{
							strikefactor *= 0.2f;
						}
						else if (MyApp.MyShip.CurrentLure == 4) // Swimmer
						{
							strikefactor *= 0.4f;
						}
						else if (MyApp.MyShip.CurrentLure == 5) // Pencil
						{
							strikefactor *= 0.9f;
						}
					}
						break;
						
						
					case kFish_BluefinTuna:
					{
						if (MyApp.MyShip.CurrentLure == 0) // Spinner
						{
							strikefactor *= 0.5f;
						}
						else if (MyApp.MyShip.CurrentLure == 1) // Poppers
						{
							strikefactor *= 0.7f;
						}
						else if (MyApp.MyShip.CurrentLure == 2) // Jigs
						{
							strikefactor *= 1.0f;
						}
						else if (MyApp.MyShip.CurrentLure == 3) // Feather
						{
							strikefactor *= 0.7f;
						}
						else if (MyApp.MyShip.CurrentLure == 4) // Swimmer
						{
							strikefactor *= 0.6f;
						}
						else if (MyApp.MyShip.CurrentLure == 5) // Pencil
						{
							strikefactor *= 1.0f;
						}
					}
						break;

					case kFish_Mackerel: 
					{
						if (MyApp.MyShip.CurrentLure == 0) // Spinner
						{
							strikefactor *= 0.3f;
						}
						else if (MyApp.MyShip.CurrentLure == 1) // Poppers
						{
							strikefactor *= 0.7f;
						}
						else if (MyApp.MyShip.CurrentLure == 2)  // Jigs
						{
							strikefactor *= 0.1f;
						}
						else if (MyApp.MyShip.CurrentLure == 3)  // Feather
						{
							strikefactor *= 0.8f;
						}
						else if (MyApp.MyShip.CurrentLure == 4) // Swimmer
						{
							strikefactor *= 1.0f;
						}
						else if (MyApp.MyShip.CurrentLure == 5) // Pencil
						{
							strikefactor *= 0.0f;
						}
					}
						break;
						
					default:
						break;
					}
				}
				
				if (MyApp.FishOn == false)
				{
					if (MyApp.LureInWater)
					{
						// Strikes are only rolled with the lure inside x 5..315 and y 50..195.
						if ((MyApp.FishPosition[0] > 5) && (MyApp.FishPosition[0] < 315) && (MyApp.FishPosition[1] < 195) && (MyApp.FishPosition[1] > 50))
						{
							// kFish_Swordfish and kFish_BlueMarlin livewells reward fast reeling,
							// quartering the chance below ReelSpeed 0.5; every other species
							// quarters it above 0.5.
							if ((MyApp.MyShip.LiveWellFishType == FishType.kFish_Swordfish) || (MyApp.MyShip.LiveWellFishType == FishType.kFish_BlueMarlin))
							{
								if (MyApp.ReelSpeed < 0.5)
								{
									strikefactor *= 0.25f;
								}
							}
							else
							{
								if (MyApp.ReelSpeed > 0.5)
								{
									strikefactor *= 0.25f;
								}
							}
							
							// A sinking lure doubles the chance.
							if (MyApp.LureDepth > MyApp.LastLureDepth)
							{
								strikefactor *= 2.0f;
							}
							
							// Weeds catch on a 20 in 8000 roll, 0.25 percent per frame, for a
							// reeled lure deeper than 6 on backgrounds 14 and up.
							if ((MyApp.LureDepth > 6.0f) && ((BackgroundNumber >= 14) && (BackgroundNumber <= 17)) && MyApp.Reeling)
							{
								int lucky = MyApp.RANDOM.nextInt(8000);
								
								if (lucky < 20)
								{
									Weeds = true;
								}
							}
							
							if (Weeds == false)
							{
								// Per-frame roll out of 32000: probability 80 with factor 0.5
								// gives 40 / 32000, 0.125 percent per frame, and nothing strikes
								// in the first 2 s after the splash.
								int lucky = MyApp.RANDOM.nextInt(32000);
								
								if (lucky < prob * strikefactor)
								{
									if (MyApp.TimeInWater > 2.0f)
									{
										FishStrike();
									}
								}
							}
							else
							{
								prob = 0.0f;
							}
						}
						else
						{
							prob = 0.0f;
						}
					}
				}
			}
			
			// The displayed luck value is the combined odds on the 0..100 scale, not the per-frame
			// chance; it is clamped only when drawn.
			MyApp.CatchProbability = prob * strikefactor;
			
			if (MyApp.LureInWater)
			{
				MyApp.TimeInWater += dTime;
			}
			
			// A lure out of the water hangs 100 units below the rod tip.
			if (MyApp.LureInWater == false)
			{
				MyApp.FishPosition[0] = MyApp.RodPosition[0];
				MyApp.FishPosition[1] = MyApp.RodPosition[1] - 100.0f;
			}
			
			// Euler steps with gravity of 20 per second squared on y, projected by x / z * 160 +
			// 160 and -y / z * 240 + 200; CastDistance 0.4 lands near t 1.49 with z about 14.9 and
			// screen y about 84, while 1.0 lands near t 1 at screen y about 200, so a steeper tilt
			// casts farther.
			if (MyApp.Casting)
			{
				MyApp.LurePosition[0] += ((MyApp.Velocity[0] * dTime));
				MyApp.LurePosition[1] += ((MyApp.Velocity[1] * dTime)); 
				MyApp.LurePosition[2] += ((MyApp.Velocity[2] * dTime));
				MyApp.Velocity[1] += (20.0f * dTime); 
				
				if (MyApp.LurePosition[1] > 12.0f - MyApp.CastDistance * 12.0f) // Lure has Fallen in Water
				{
					MyApp.Casting = false;
					MyApp.LureInWater = true;
					MyApp.SpoolOpen = true;
					MyApp.TimeInWater = 0.0f;
					MyApp.LureDepth = 0.0f;
					
					// Play Splash Sound
					MyApp.SoundEngine.playSound(Common.Sounds.kSound_LureSplash1.ordinal());
					
					// Landing position is fixed from the lure's projected screen point, and the
					// splash scale 4 / z shrinks with distance.
					MyApp.FishPosition[0] = (MyApp.LurePosition[0] / MyApp.LurePosition[2]) * 160.0f + 160.0f;
					MyApp.FishPosition[1] = (-MyApp.LurePosition[1] / MyApp.LurePosition[2]) * 240.0f + 200.0f;
					MyApp.FishPosition[2] = -500.0f;
					
					// Drop Particle
					for (int i=0; i<5; i++)
					{
						int vx = MyApp.RANDOM.nextInt(40) - 20;
						int vy = 0;
						int posx = (int)MyApp.FishPosition[0] - 320;
						int posy = (int)MyApp.FishPosition[1] + 480;
						Particle p = MyApp.Particles.CreateParticle(Common.Textures.kTexture_Splash.ordinal(), posx, posy, vx, vy);
						p.Life = 100.0f;
						p.Scale = 4.0f / MyApp.LurePosition[2];
						p.Rotation = 0.0f;
						p.Alpha = 255.0f;
						p.Rotation = 0.0f;
					}
				}
				
				// Runs on every casting frame, including the landing frame, so the fish position
				// follows the flying lure.
				MyApp.FishPosition[0] = (MyApp.LurePosition[0] / MyApp.LurePosition[2]) * 160.0f + 160.0f;
				MyApp.FishPosition[1] = (-MyApp.LurePosition[1] / MyApp.LurePosition[2]) * 240.0f + 200.0f;
				MyApp.FishPosition[2] = -500.0f;
				MyApp.LureScale = 1.0f * (1.0f / MyApp.LurePosition[2]);
				
			}
			else
			{
				MyApp.LureScale = 1.0f;
			}
			
			RodSwayTime += dTime;
			
			if (MyApp.LureInWater == false)
			{
				// The rod sways 2 degrees slowly when the lure is out and quickly with a fish on,
				// and is still otherwise.
				MyApp.PullRotation = (float)Math.sin(RodSwayTime * 3) * 2.0f;
			}
			else if (MyApp.FishOn)
			{
				MyApp.PullRotation = (float)Math.sin(RodSwayTime * 8) * 2.0f;
			}
			else
			{
				MyApp.PullRotation = 0.0f;
			}
			
			if (MyApp.LureInWater == false)
			{
				MyApp.SideRotation = 0.0f;
			}
			else if (MyApp.FishOn)
			{
				// With a fish on, the rod bends toward it by one fifth of the horizontal gap
				// between the third segment and the fish.
				MyApp.SideRotation = (MyApp.RodPosition2[0] - MyApp.FishPosition[0]) / 5.0f; 
			}
			else
			{
				MyApp.SideRotation = 0.0f;
			}
			
			// Rod tilt follows the accelerometer: z plus 0.2 clamped to -0.8..1 for the lift, and
			// x times -75 degrees for the side angle.
			MyApp.RodUpAngle = MyApp._accelerometer[2] + 0.2f;
			
			if (MyApp.RodUpAngle < -0.8)
			{
				MyApp.RodUpAngle = -0.8f;
			}
			
			if (MyApp.RodUpAngle > 1.0)
			{
				MyApp.RodUpAngle = 1.0f;
			}
			
			MyApp.RodSideAngle = -MyApp._accelerometer[0] * 75.0f;
			
			// Draw Background 
			
			MyApp.Mygl.glDisable(GL10.GL_BLEND);
			
			MyApp.Mygl.glPushMatrix();
			MyApp.Mygl.glTranslatef(0, 0, 1);
			
			// The background rocks within half a degree around the screen centre; Title is drawn
			// opaque and Title2 on top at the BackgroundAlpha weight.
			if ((MyApp.GameMode != 2))
			{
				floatRotater += 1.0f;
				
				float rotation = ((float)Math.sin(floatRotater * 0.05f) * 0.5f);
				
				MyApp.Mygl.glTranslatef(160, 240, 0.0f);
				
				MyApp.Mygl.glRotatef(rotation, 0, 0, 1.0f);
				
				MyApp.Mygl.glScalef(1.01f, 1.01f, 1.01f);
				MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawAtPoint(0, 0);

				MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
				MyApp.Mygl.glEnable(GL10.GL_BLEND);
				
				MyApp._textures[Common.Textures.kTexture_Title2.ordinal()].drawAtPointColor(0, 0, 0xff, 0xff, 0xff, (int)(255 * BackgroundAlpha), 1.0f);
			}
			MyApp.Mygl.glPopMatrix();
			
			if ((MyApp.GameMode != 2))
			{
				RenderCaustic();
			}
			
			// Recomputed after this frame's movement and before RenderLine, so the line starts at
			// the rod as drawn; DoFishAI earlier in the frame saw the previous frame's tip.
			ComputeRodPosition();
			
			if ((MyApp.LureInWater) && MyApp.FishOn && (MyApp.FishAction == FishState.kFishState_Jumping))
			{
				MyApp.Mygl.glEnable(GL10.GL_BLEND);
				float scale = 1.0f * (1.0f / (MyApp.FishPosition[1] + 40.0f)) * MyApp.FishScale * 95.0f;	
				// Each species has four consecutive fish textures from kTexture_Fish_Roosterfish:
				// the first is the still catch picture and the next three are jump frames, so the
				// texture enum order must match FishType.
				MyApp._textures[Common.Textures.kTexture_Fish_Roosterfish.ordinal() + MyApp.HookedFishType.ordinal() * 4 + MyApp.FishJumpAnim + 1].drawSheet(MyApp.FishPosition[0], MyApp.FishPosition[1] + 10.0f + MyApp.FishJumpHeight, 0, scale);
			}
			
			MyApp.Particles.Update(dTime);
			MyApp.Particles.Draw();
			
			MyApp.Mygl.glDisable(GL10.GL_BLEND);

			// Render After Fish
			if (MyApp.FishOn && (MyApp.FishAction == FishState.kFishState_Jumping))
			{
				// After the fish and splashes, both background pictures are drawn again through
				// drawAtPointClip with the fish's y, then the clipped caustic pass when not in
				// mode 2.
				MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawAtPointClip(160, 240, (int)MyApp.FishPosition[1], 255);
				MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
				MyApp.Mygl.glEnable(GL10.GL_BLEND);
				MyApp._textures[Common.Textures.kTexture_Title2.ordinal()].drawAtPointClip(160, 240, (int)MyApp.FishPosition[1], (int)(255 * BackgroundAlpha));
			
				if ((MyApp.GameMode != 2))
				{
					RenderCaustic2();
				}
			}
			
			MyApp.CameraPositionX = 0;
			MyApp.CameraPositionY = 0;
			
			RenderLine();
			
			if (MyApp.LureInWater == false)
			{
				if (MyApp.ShowingCatch == false)
				{
					// Lure sprites are consecutive textures from kTexture_SmallLure1, indexed by
					// CurrentLure.
					MyApp._textures[Common.Textures.kTexture_SmallLure1.ordinal() + MyApp.MyShip.CurrentLure].drawSheet(MyApp.FishPosition[0], MyApp.FishPosition[1]+10.0f, 0, MyApp.LureScale);
				}
				else
				{
					if ((MyApp.HookedFishType == FishType.kFish_BlueMarlin) || 
						(MyApp.HookedFishType == FishType.kFish_Swordfish))
					{
						// Marlin and swordfish are drawn 75 units above the lure point instead of
						// 20.
						MyApp._textures[Common.Textures.kTexture_Fish_Roosterfish.ordinal() + MyApp.HookedFishType.ordinal() * 4].drawSheet(MyApp.FishPosition[0], MyApp.FishPosition[1] + 75.0f, 0, MyApp.FishScale*2.0f);
					}
					else
					{
						MyApp._textures[Common.Textures.kTexture_Fish_Roosterfish.ordinal() + MyApp.HookedFishType.ordinal() * 4].drawSheet(MyApp.FishPosition[0], MyApp.FishPosition[1]+20.0f, 0, MyApp.FishScale*2.0f);
					}
				}
			}
			
			if (MyApp.ShowingCatch == false)
			{
				if (MyApp.LureInWater)
				{
					MyApp._textures[Common.Textures.kTexture_ReelOverlay.ordinal()].drawAtPoint(160, 27);
					MyApp._textures[Common.Textures.kTexture_ReelSlider.ordinal()].drawAtPoint((int) MyApp.ReelSlidePosition, 20);
				}
				else
				{
					MyApp._textures[Common.Textures.kTexture_CastOverlay.ordinal()].drawAtPoint(160, 27);
				}
			}
			else
			{
				MyApp._textures[Common.Textures.kTexture_CatchOverlay.ordinal()].drawAtPoint(160, 27);
			}
			
			RenderPole();
			
			if (MyApp.ShowingCatch == false)
			{
				MyApp._textures[Common.Textures.kTexture_LineOut.ordinal()].drawAtPoint(64,408);
				
				if (MyApp.HookSet == false)
				{
					MyApp._textures[Common.Textures.kTexture_LineDepth.ordinal()].drawAtPoint(64, 372);
				}

				MyApp._textures[Common.Textures.kTexture_TotalWeight.ordinal()].drawAtPoint(256,408);
				if (MyApp.ShowLuck == 1)
				{
					MyApp._textures[Common.Textures.kTexture_Luck.ordinal()].drawAtPoint(256,372);
				}
				
				String s1;
				
				if (MyApp.LureInWater)
				{
					// Line out is the lure's y over 4, with depth capped at that value, and the
					// shown length is the hypotenuse: y 160 gives 40 out, and depth 30 gives 50.
					float lout = MyApp.FishPosition[1] / 4.0f;
					
					if (lout < MyApp.LureDepth)
					{
						MyApp.LureDepth = lout;
					}
					
				 	float dist = (float)Math.sqrt(((lout*lout)+(MyApp.LureDepth*MyApp.LureDepth)));
				 	s1 = String.format("%3.0f", dist);
				}
				else
				{
					s1 = "0.0";
				}
				MyApp.GameFont.DrawString(30,  399, s1, 1.0f, 12.0f);
				
				if ((MyApp.FishOn == false) && (MyApp.LureInWater))
				{
					s1 = String.format("%3.0f ft", MyApp.LureDepth);
					MyApp.GameFont.DrawString(30,  363, s1, 1.0f, 12.0f);
				}
				
				// Update Total Weight;
				MyApp.MyShip.TotalWeight = MyApp.CalculateTotalWeight();
				
				s1 = String.format("%6.2f", MyApp.MyShip.TotalWeight);
				MyApp.GameFont.DrawString(220,  399, s1, 1.0f, 12.0f);
				
				if (MyApp.ShowLuck == 1)
				{
					if (MyApp.CatchProbability > 100)
					{
						MyApp.CatchProbability = 100;
					}
					
					if (MyApp.CatchProbability < 0)
					{
						MyApp.CatchProbability = 0;
					}
					
					// The doubled percent sign prints a literal one, as in 37%.
					s1 = String.format("%d%%", (int)MyApp.CatchProbability);
					MyApp.GameFont.DrawString(220,  363, s1, 1.0f, 12.0f);
				}
				
				RenderFishInLiveWell();
				
				// This blend function stays set for the overlays drawn after it in this frame.
				MyApp.Mygl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);

				if (Weeds)
				{
					MyApp._textures[Common.Textures.kTexture_Weeds.ordinal()].drawAtPoint(160, 298);
				}
				
				if (MyApp.FishOn)
				{
					if (MyApp.HookSet)
					{
						// The Fish On banner shows for HookSetTime seconds after the hook is set;
						// before that, while the fish nibbles, the Strike banner shows.
						if (MyApp.HookSetTime > 0.0f)
						{
							MyApp._textures[Common.Textures.kTexture_FishOn.ordinal()].drawAtPoint(160, 298);
							MyApp.HookSetTime -= dTime;
						}
					}
					else
					{
						MyApp._textures[Common.Textures.kTexture_Strike.ordinal()].drawAtPoint(160, 298);
					}
				}
			}
			else
			{
				String s1 = String.format("%6.2f lbs", MyApp.FishWeight);
				int len = s1.length();
				// Centring assumes 12 units per character, so a 10-character string starts at x
				// 100.
				MyApp.GameFont.DrawString((int)(160.0f - len*12/2.0f),  32, s1, 1.0f, 12.0f);
				
				String s2 = FishName[MyApp.HookedFishType.ordinal()];
				len = s2.length();
				MyApp.GameFont.DrawString((int)(160.0f - len*12/2.0f),  16, s2, 1.0f, 12.0f);
			}
			
			if ((MyApp.GameMode == 1) || (MyApp.GameMode == 3))
			{
				MyApp.RenderTimeLeft();
			}
			
			RenderLineTension();
			
			MyApp.Buttons.Update(dTime);
			MyApp.Buttons.Draw();

			MyApp.UpdateFade(dTime);
			
			// Whenever the lure is out of the water, any drag stream is stopped and the flag
			// cleared, whatever state the fish AI left.
			if (MyApp.LureInWater == false)
			{
				if (MyApp.DragStream != -1)
				{
					MyApp.SoundEngine.stop(MyApp.DragStream);
				}
				
				MyApp.DragStream = -1;
				MyApp.PlayingDrag = false;
			}
			
			// Buttons are rebuilt only after this frame's Buttons update and draw have finished.
			if (MyApp.RecreateButtons)
			{
				CreateFishingButtons();
				MyApp.RecreateButtons = false;
			}
			
			// Scissoring is reset each frame so no clip box carries into the next frame.
			MyApp.Mygl.glDisable(GL10.GL_SCISSOR_TEST);
			MyApp.Mygl.glScissor(0, 0, MyApp.ScreenWidth, MyApp.ScreenHeight); 
		}
	}
}

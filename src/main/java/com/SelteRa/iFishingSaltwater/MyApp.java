/*
 * Runs the whole game as a single GLSurfaceView that is also its own renderer, and keeps all
 * shared game state in static fields that the screen classes read and write. The constructor
 * builds every screen object, sets a default profile and the fish table, reads the save, and then
 * registers the renderer. On the GL thread, onSurfaceCreated loads textures and sounds and
 * re-enters the current screen, onSurfaceChanged sets a fixed 320 by 480 projection, and
 * onDrawFrame passes each frame to the renderer for _state. Touches are scaled into that 320 by
 * 480 space and passed to the handlers for _state. StartFishing loads a lake and then enters the
 * screen held in _newstate.
 */
package com.SelteRa.iFishingSaltwater;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.SelteRa.iFishingSaltwater.Common.States;
import com.SelteRa.iFishingSaltwater.Common.Textures;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView calls the renderer methods on its own render thread, while onTouchEvent runs on
 * the UI thread; both paths read the same static fields, above all _state.
 */
public class MyApp extends GLSurfaceView implements GLSurfaceView.Renderer{

	/**
	 * Set in onSurfaceCreated and read by LoadTexture and DeleteTexture, so those two can only be
	 * used once a context exists; it holds the GL10 of the most recent context.
	 */
	static GL10 Mygl;

	
	// timing
	static long _lastTime;

	// Window Dimensions
	static int ScreenWidth, ScreenHeight;
	
	/**
	 * Set to 160 and 240 in onSurfaceChanged: half of the fixed 320 by 480 projection, not of the
	 * physical screen.
	 */
	static float _ViewportHalfWidth, _ViewportHalfHeight;
	
	static GLFont GameFont;
	static GLFont BlackFont;
	
	static SaveGame MySaveGame;
	
	
	/* =======================Random Number Generator===========================  */
	static Random RANDOM;
	
	static float [] _accelerometer = new float [3];
	public static Context context; 

	/**
	 * One slot per Common.Textures entry, indexed by ordinal; every slot gets an object in the
	 * constructor so that loading only fills existing objects.
	 */
	static Texture2D _textures[];

	/* =======================Buttons======================  */
	static ButtonSystem Buttons;
	
	static ParticleSystem Particles;
	/* =====================Fading===================== */
	static float FadeValue;
	/**
	 * FadeDirection is +1 for a fade in and -1 for a fade out and scales each UpdateFade step;
	 * with FadeValue (0 to 1), Fading and FadeFinished it forms the fade state that FadeIn and
	 * FadeOut set and UpdateFade advances.
	 */
	static float FadeDirection;
	static boolean Fading;
	static boolean FadeFinished;
	
	/* ======Different Screens in The Game == This will let us switch out what menus we manage ======== */
	static States _state;
	/**
	 * Read by StartFishing to choose which screen to enter after a lake loads; rendering and input
	 * dispatch use only _state.
	 */
	static States _newstate;


	/* ============Each of our Menu Systems. These manage the Menus===== */
	static MainMenu MyMainMenu;
	
	static Records MyRecords;
	static Tips MyTips;
	static RPGSplash MyRPGSplash;
	static LakeSelection MyLakeSelection;
	static Motoring MyMotoring;
	static TackleBox MyTackleBox;
	static InGameMenu MyInGameMenu;
	static Fishing MyFishing;
	static Results MyResults;
	static Craft MyShip;
	static Guide MyGuide;
	static TimeLimit MyTimeLimit;
	static UnlockedLake MyUnlockedLake;
	static InProgress MyInProgress;
	static OptionsScreen MyOptions;
	static ModeSelection MyModeSelection;
	
	/* =============In game Codes and Sounds======================= */
	static SoundManager SoundEngine;
	
	/**
	 * These four stream handles are set to -1 each time LoadSounds runs, so a handle from before a
	 * context rebuild is not kept.
	 */
	static int MotorStream;
	static int DragStream; 
	static int ReelingStream;
	static int VoiceStream;
	static float CatchProbability;
	

	static int TimeLimit;
	static boolean Reeling;
	static MediaPlayer mediaPlayer;
	
	/**
	 * StartFishing reads this: mode 1 sets TournamentInProgress to 1 and mode 0 sets it to 2; any
	 * other value leaves it unchanged. OnCreateProfile resets it to 0.
	 */
	static int GameMode;
	//----------------------------------
	static float MusicVolume;
	static float SoundVolume;
	static boolean PlayingTheme;


	static boolean WoundUp;

	static Common.FishType HookedFishType;
	
	
	/**
	 * Builds everything that does not need a GL context, because no context exists until the
	 * renderer's onSurfaceCreated runs later on the GL thread.
	 */
	public MyApp (Context context){
		
	
		super(context);
		    
		// Stored statically so that static helpers such as LoadTexture, LoadSounds and StartTheme
		// can reach resources without an instance.
		MyApp.context = context;
		RANDOM = new Random();
		// The array length comes from the kNumTextures ordinal, so every Textures constant before
		// it gets a slot.
		_textures = new Texture2D[Common.Textures.kNumTextures.ordinal()];
		for (int i = 0; i < _textures.length; i++)
			_textures[i] = new Texture2D();
		
		Buttons = new ButtonSystem();
		Particles = new ParticleSystem();
		MyMainMenu = new MainMenu();
		MyTips = new Tips();
		MyRecords = new Records();
		MyOptions = new OptionsScreen();
		MyModeSelection = new ModeSelection();
		MyTimeLimit = new TimeLimit();
		MyLakeSelection = new LakeSelection();
		MyTackleBox = new TackleBox();
		MyMotoring = new Motoring();
		MyFishing = new Fishing();
		MyRPGSplash = new RPGSplash();
		MyGuide = new Guide();
		MyInGameMenu = new InGameMenu();
		MyResults = new Results();
		MyUnlockedLake = new UnlockedLake();
		MyInProgress = new InProgress();
		MyShip = new Craft();
		// OnCreateProfile writes into MyShip, so it has to run after the Craft is created on the
		// line above.
		OnCreateProfile();
		
		RodPosition = new float[3];
		FishPosition = new float[3];
		RodPosition2 = new float [3];
		LurePosition = new float [3];
		Velocity = new float [3];
		// Both fish finder arrays hold 85 entries; StartFishing clears them and sets the last
		// entry, index 84.
		FishFinderDepth = new int [85];
		FishFinderData = new int [85];
	
		Level = new TiledMap();
		
		MakeFishDatabase();
		
		
		
		MySaveGame = new SaveGame();
		// Runs after OnCreateProfile and MakeFishDatabase, so those defaults are already in place
		// when the save is read.
		MySaveGame.readGame();
	
		
	    // Passing false asks GLSurfaceView for a config without a depth buffer, which fits the
	    // depth test being disabled. This call must come before setRenderer, which throws if a
	    // config chooser is set afterwards.
	    setEGLConfigChooser(false);
		
	    // Starts the render thread; from here the GL callbacks can run at any time, so all the
	    // static state above must already exist.
	    setRenderer(this);
		
	    // Focus is requested so that the view gets key and touch input without the player tapping
	    // it first.
	    this.requestFocus();
	    this.setFocusableInTouchMode(true);
	}
	/**
	 * Fills one FishInfo per fish type with fixed ranges. Entries 0 to 16 are written, so
	 * Common.FishType.kNumFish must have an ordinal of at least 17, or the assignments overrun the
	 * array.
	 */
	public void MakeFishDatabase ()
	{
		int i;
		// Each slot is created before any field is set; the assignments below would fail on an
		// empty slot.
		FishDatabase = new FishInfo[Common.FishType.kNumFish.ordinal()];
		 
		for (i = 0; i < Common.FishType.kNumFish.ordinal(); i++)
		{
			FishDatabase[i] = new FishInfo();
		}
		// Every entry uses MaxEnergy 10, MaxRuns 6 and MaxRunStrength 10. Entries differ in their
		// weight and length ranges, in JumpHeight (3 for entries 4, 5 and 12, otherwise 1) and in
		// ScaleFactor (0.4 to 1.2).
		FishDatabase[0].MaxWeight = 114;
		FishDatabase[0].MinWeight = 8;
		FishDatabase[0].MaxLength = 12;
		FishDatabase[0].MinLength = 4;
		FishDatabase[0].MaxEnergy = 10;
		FishDatabase[0].MaxRuns = 6;
		FishDatabase[0].MaxRunStrength = 10;
		FishDatabase[0].JumpHeight = 1;
		FishDatabase[0].ScaleFactor = 0.5f;
		FishDatabase[1].MaxWeight = 57;
		FishDatabase[1].MinWeight = 4;
		FishDatabase[1].MaxLength = 12;
		FishDatabase[1].MinLength = 4;
		FishDatabase[1].MaxEnergy = 10;
		FishDatabase[1].MaxRuns = 6;
		FishDatabase[1].MaxRunStrength = 10;
		FishDatabase[1].JumpHeight = 1;
		FishDatabase[1].ScaleFactor = 0.5f;
		FishDatabase[2].MaxWeight = 1;
		FishDatabase[2].MinWeight = 0.2f;
		FishDatabase[2].MaxLength = 16;
		FishDatabase[2].MinLength = 4;
		FishDatabase[2].MaxEnergy = 10;
		FishDatabase[2].MaxRuns = 6;
		FishDatabase[2].MaxRunStrength = 10;
		FishDatabase[2].JumpHeight = 1;
		FishDatabase[2].ScaleFactor = 0.4f;
		FishDatabase[3].MaxWeight = 690;
		FishDatabase[3].MinWeight = 30;
		FishDatabase[3].MaxLength = 24;
		FishDatabase[3].MinLength = 8;
		FishDatabase[3].MaxEnergy = 10;
		FishDatabase[3].MaxRuns = 6;
		FishDatabase[3].MaxRunStrength = 10;
		FishDatabase[3].JumpHeight = 1;
		FishDatabase[3].ScaleFactor = 1.0f;
		FishDatabase[4].MaxWeight = 990;
		FishDatabase[4].MinWeight = 50;
		FishDatabase[4].MaxLength = 60;
		FishDatabase[4].MinLength = 8;
		FishDatabase[4].MaxEnergy = 10;
		FishDatabase[4].MaxRuns = 6;
		FishDatabase[4].MaxRunStrength = 10;
		FishDatabase[4].JumpHeight = 3;
		FishDatabase[4].ScaleFactor = 1.2f;
		FishDatabase[5].MaxWeight = 615;
		FishDatabase[5].MinWeight = 40;
		FishDatabase[5].MaxLength = 55;
		FishDatabase[5].MinLength = 8;
		FishDatabase[5].MaxEnergy = 10;
		FishDatabase[5].MaxRuns = 6;
		FishDatabase[5].MaxRunStrength = 10;
		FishDatabase[5].JumpHeight = 3;
		FishDatabase[5].ScaleFactor = 1.2f;
		FishDatabase[6].MaxWeight = 1400;
		FishDatabase[6].MinWeight = 50;
		FishDatabase[6].MaxLength = 28;
		FishDatabase[6].MinLength = 8;
		FishDatabase[6].MaxEnergy = 10;
		FishDatabase[6].MaxRuns = 6;
		FishDatabase[6].MaxRunStrength = 10;
		FishDatabase[6].JumpHeight = 1;
		FishDatabase[6].ScaleFactor = 1.2f;
		FishDatabase[7].MaxWeight = 95;
		FishDatabase[7].MinWeight = 2;
		FishDatabase[7].MaxLength = 35;
		FishDatabase[7].MinLength = 8;
		FishDatabase[7].MaxEnergy = 10;
		FishDatabase[7].MaxRuns = 6;
		FishDatabase[7].MaxRunStrength = 10;
		FishDatabase[7].JumpHeight = 1;
		FishDatabase[7].ScaleFactor = 0.7f;
		FishDatabase[8].MaxWeight = 7;
		FishDatabase[8].MinWeight = 4;
		FishDatabase[8].MaxLength = 24;
		FishDatabase[8].MinLength = 8;
		FishDatabase[8].MaxEnergy = 10;
		FishDatabase[8].MaxRuns = 6;
		FishDatabase[8].MaxRunStrength = 10;
		FishDatabase[8].JumpHeight = 1;
		FishDatabase[8].ScaleFactor = 0.7f;
		FishDatabase[9].MaxWeight = 16;
		FishDatabase[9].MinWeight = 2;
		FishDatabase[9].MaxLength = 24;
		FishDatabase[9].MinLength = 8;
		FishDatabase[9].MaxEnergy = 10;
		FishDatabase[9].MaxRuns = 6;
		FishDatabase[9].MaxRunStrength = 10;
		FishDatabase[9].JumpHeight = 1;
		FishDatabase[9].ScaleFactor = 1.0f;
		FishDatabase[10].MaxWeight = 6;
		FishDatabase[10].MinWeight = 0.5f;
		FishDatabase[10].MaxLength = 12;
		FishDatabase[10].MinLength = 4;
		FishDatabase[10].MaxEnergy = 10;
		FishDatabase[10].MaxRuns = 6;
		FishDatabase[10].MaxRunStrength = 10;
		FishDatabase[10].JumpHeight = 1;
		FishDatabase[10].ScaleFactor =  0.4f;
		FishDatabase[11].MaxWeight = 9;
		FishDatabase[11].MinWeight = 1;
		FishDatabase[11].MaxLength = 28;
		FishDatabase[11].MinLength = 8;
		FishDatabase[11].MaxEnergy = 10;
		FishDatabase[11].MaxRuns =6;
		FishDatabase[11].MaxRunStrength = 10;
		FishDatabase[11].JumpHeight = 1;
		FishDatabase[11].ScaleFactor = 0.7f;
		FishDatabase[12].MaxWeight = 530;
		FishDatabase[12].MinWeight = 20;
		FishDatabase[12].MaxLength = 60;
		FishDatabase[12].MinLength = 8;
		FishDatabase[12].MaxEnergy = 10;
		FishDatabase[12].MaxRuns = 6;
		FishDatabase[12].MaxRunStrength = 10;
		FishDatabase[12].JumpHeight = 3;
		FishDatabase[12].ScaleFactor = 1.2f;
		FishDatabase[13].MaxWeight = 250;
		FishDatabase[13].MinWeight = 15;
		FishDatabase[13].MaxLength = 28;
		FishDatabase[13].MinLength = 8;
		FishDatabase[13].MaxEnergy = 10;
		FishDatabase[13].MaxRuns = 6;
		FishDatabase[13].MaxRunStrength = 10;
		FishDatabase[13].JumpHeight = 1;
		FishDatabase[13].ScaleFactor = 0.7f;
		FishDatabase[14].MaxWeight = 100;
		FishDatabase[14].MinWeight = 10;
		FishDatabase[14].MaxLength = 28;
		FishDatabase[14].MinLength = 8;
		FishDatabase[14].MaxEnergy = 10;
		FishDatabase[14].MaxRuns = 6;
		FishDatabase[14].MaxRunStrength = 10;
		FishDatabase[14].JumpHeight = 1;
		FishDatabase[14].ScaleFactor = 0.7f;
		FishDatabase[15].MaxWeight = 25;
		FishDatabase[15].MinWeight = 1;
		FishDatabase[15].MaxLength = 28;
		FishDatabase[15].MinLength = 8;
		FishDatabase[15].MaxEnergy = 10;
		FishDatabase[15].MaxRuns = 6;
		FishDatabase[15].MaxRunStrength = 10;
		FishDatabase[15].JumpHeight = 1;
		FishDatabase[15].ScaleFactor = 0.7f;
		FishDatabase[16].MaxWeight = 37;
		FishDatabase[16].MinWeight = 1;
		FishDatabase[16].MaxLength = 28;
		FishDatabase[16].MinLength = 8;
		FishDatabase[16].MaxEnergy = 10;
		FishDatabase[16].MaxRuns = 6;
		FishDatabase[16].MaxRunStrength = 10;
		FishDatabase[16].JumpHeight = 1;
		FishDatabase[16].ScaleFactor = 0.7f;
		
		
	}
	
	

	/**
	 * Loads a drawable into an existing slot through the current Mygl, so it only works on the GL
	 * thread after onSurfaceCreated has stored the context.
	 */
	public static void LoadTexture( int idx, int textureres)
	{
			_textures[idx].loadGLTexture(Mygl, context, textureres);
	}

	/**
	 * Passes count 1 and offset 0, so only the first name in the slot's _name array is deleted;
	 * the Texture2D object stays in _textures for reuse.
	 */
	public static void DeleteTexture( int idx)
	{
			Mygl.glDeleteTextures(1, _textures[idx]._name, 0);
	}

	/**
	 * Each entry maps a Common.Textures ordinal to a drawable. It must run on the GL thread with a
	 * live context, which is why onSurfaceCreated calls it again after every context rebuild.
	 */
	public static void LoadTextures()
	{

		//Loads All Necessary Textures based on what is in Common.Textures
		 LoadTexture(Common.Textures.kFont_Regular.ordinal(),R.drawable.regularfont);
		 LoadTexture(Common.Textures.kTexture_Boat.ordinal(),R.drawable.boat);
		 LoadTexture(Common.Textures.kTexture_Caustic1.ordinal(),R.drawable.caustic1);
		 LoadTexture(Common.Textures.kTexture_Caustic2.ordinal(),R.drawable.caustic2);
		 LoadTexture(Common.Textures.kTexture_Caustic3.ordinal(),R.drawable.caustic3);
		 LoadTexture(Common.Textures.kTexture_Caustic4.ordinal(),R.drawable.caustic4);
		 LoadTexture(Common.Textures.kTexture_Caustic5.ordinal(),R.drawable.caustic5);
		 LoadTexture(Common.Textures.kTexture_Caustic6.ordinal(),R.drawable.caustic6);
		 LoadTexture(Common.Textures.kTexture_Caustic7.ordinal(),R.drawable.caustic7);
		 LoadTexture(Common.Textures.kTexture_Caustic8.ordinal(),R.drawable.caustic8);
		 LoadTexture(Common.Textures.kTexture_Caustic9.ordinal(),R.drawable.caustic9);
		 LoadTexture(Common.Textures.kTexture_Caustic10.ordinal(),R.drawable.caustic10);
		 LoadTexture(Common.Textures.kTexture_Caustic11.ordinal(),R.drawable.caustic11);
		 	 
		 LoadTexture(Common.Textures.kTexture_SmallLure1.ordinal(),R.drawable.smalllure1);
		 LoadTexture(Common.Textures.kTexture_SmallLure2.ordinal(),R.drawable.smalllure2);
		 LoadTexture(Common.Textures.kTexture_SmallLure3.ordinal(),R.drawable.smalllure3);
		 LoadTexture(Common.Textures.kTexture_SmallLure4.ordinal(),R.drawable.smalllure4);
		 LoadTexture(Common.Textures.kTexture_SmallLure5.ordinal(),R.drawable.smalllure5);
		 LoadTexture(Common.Textures.kTexture_SmallLure6.ordinal(),R.drawable.smalllure6);
		 
		 LoadTexture(Common.Textures.kTexture_Fish_Roosterfish.ordinal(),R.drawable.roosterfish);
		 LoadTexture(Common.Textures.kTexture_Fish_Permit.ordinal(),R.drawable.permit);
		 LoadTexture(Common.Textures.kTexture_Fish_NassauGrouper.ordinal(),R.drawable.nassaugrouper);
		 LoadTexture(Common.Textures.kTexture_Fish_Barracuda.ordinal(),R.drawable.barracuda);
		 LoadTexture(Common.Textures.kTexture_Fish_Pompano.ordinal(),R.drawable.pompano);
		 LoadTexture(Common.Textures.kTexture_Fish_KnobbedPorgy.ordinal(),R.drawable.knobbedporgy);
		 LoadTexture(Common.Textures.kTexture_Fish_BlueShark.ordinal(),R.drawable.blueshark);
		 LoadTexture(Common.Textures.kTexture_Fish_Tarpon.ordinal(),R.drawable.tarpon);
		 LoadTexture(Common.Textures.kTexture_Fish_GreaterAmberjack.ordinal(),R.drawable.greateramberjack);
		 LoadTexture(Common.Textures.kTexture_Fish_RedSnapper.ordinal(),R.drawable.redsnapper);
		 LoadTexture(Common.Textures.kTexture_Fish_FalseAlbacore.ordinal(),R.drawable.falsealbacore);
		 LoadTexture(Common.Textures.kTexture_Fish_Grouper.ordinal(),R.drawable.grouper);
		 LoadTexture(Common.Textures.kTexture_Fish_Grouper_Left.ordinal(),R.drawable.grouper_left);
		 // The Down slots for grouper, swordfish and bluefin tuna reuse the base image, while blue
		 // marlin has its own down image.
		 LoadTexture(Common.Textures.kTexture_Fish_Grouper_Down.ordinal(),R.drawable.grouper);
		 LoadTexture(Common.Textures.kTexture_Fish_Grouper_Right.ordinal(),R.drawable.grouper_right);
		 LoadTexture(Common.Textures.kTexture_Fish_BlueMarlin.ordinal(),R.drawable.bluemarlin);
		 LoadTexture(Common.Textures.kTexture_Fish_BlueMarlin_Left.ordinal(),R.drawable.bluemarlin_left);
		 LoadTexture(Common.Textures.kTexture_Fish_BlueMarlin_Right.ordinal(),R.drawable.bluemarlin_right);
		 LoadTexture(Common.Textures.kTexture_Fish_BlueMarlin_Down.ordinal(),R.drawable.bluemarlin_down);
		 LoadTexture(Common.Textures.kTexture_Fish_Swordfish.ordinal(),R.drawable.swordfish);
		 LoadTexture(Common.Textures.kTexture_Fish_Swordfish_Left.ordinal(),R.drawable.swordfish_left);
		 LoadTexture(Common.Textures.kTexture_Fish_Swordfish_Down.ordinal(),R.drawable.swordfish);
		 LoadTexture(Common.Textures.kTexture_Fish_Swordfish_Right.ordinal(),R.drawable.swordfish_right);
		 LoadTexture(Common.Textures.kTexture_Fish_BluefinTuna.ordinal(),R.drawable.bluefintuna);
		 LoadTexture(Common.Textures.kTexture_Fish_BluefinTuna_Left.ordinal(),R.drawable.bluefintuna_left);
		 LoadTexture(Common.Textures.kTexture_Fish_BluefinTuna_Down.ordinal(),R.drawable.bluefintuna);
		 LoadTexture(Common.Textures.kTexture_Fish_BluefinTuna_Right.ordinal(),R.drawable.bluefintuna_right);
		 LoadTexture(Common.Textures.kTexture_Fish_Mackerel.ordinal(),R.drawable.mackerel);
		 LoadTexture(Common.Textures.kTexture_Fish_FlamingAngel.ordinal(),R.drawable.flamingangel);
		 
		 // The fade slot is filled from the guide drawable; UpdateFade draws this slot.
		 LoadTexture(Common.Textures.kTexture_Fade.ordinal(),R.drawable.guide);

		 
	
		 
		 
	}
	/**
	 * Replaces SoundEngine with a new manager each time it is called, so sounds registered before
	 * are not kept. Sounds are keyed by Common.Sounds ordinal; kSound_LureRattle is registered
	 * twice with the same resource.
	 */
	public static void LoadSounds()
	{
		//Creates a new Sound Engine 
		SoundEngine = new SoundManager();
		//Initializes it with the game context
		SoundEngine.initSounds(context);
		//Loads all of the sounds that we use.
		SoundEngine.addSound(Common.Sounds.kSound_Motor.ordinal(), R.raw.motor);
		SoundEngine.addSound(Common.Sounds.kSound_Reeling.ordinal(), R.raw.reeling);
		SoundEngine.addSound(Common.Sounds.kSound_Drag.ordinal(), R.raw.drag);
		SoundEngine.addSound(Common.Sounds.kSound_Guide.ordinal(), R.raw.intro);
		SoundEngine.addSound(Common.Sounds.kSound_BoatHit.ordinal(), R.raw.boathit);
		SoundEngine.addSound(Common.Sounds.kSound_LureSplash1.ordinal(), R.raw.luresplash1);
		SoundEngine.addSound(Common.Sounds.kSound_FishJump1.ordinal(), R.raw.fishjump1);
		SoundEngine.addSound(Common.Sounds.kSound_FishJump2.ordinal(), R.raw.fishjump2);
		SoundEngine.addSound(Common.Sounds.kSound_ReleaseFish.ordinal(), R.raw.releasefish);
		SoundEngine.addSound(Common.Sounds.kSound_CloseSpool.ordinal(), R.raw.closespool);
		SoundEngine.addSound(Common.Sounds.kSound_Click.ordinal(), R.raw.clicks);
		SoundEngine.addSound(Common.Sounds.kSound_NeedToSet.ordinal(), R.raw.needtoset);
		SoundEngine.addSound(Common.Sounds.kSound_SetTheHook.ordinal(), R.raw.setthehook);

		
		SoundEngine.addSound(Common.Sounds.kSound_Practice.ordinal(), R.raw.practice);
		SoundEngine.addSound(Common.Sounds.kSound_EnterTournament.ordinal(), R.raw.tournament);
		SoundEngine.addSound(Common.Sounds.kSound_LiveWell.ordinal(), R.raw.livewell);
		SoundEngine.addSound(Common.Sounds.kSound_SpinnerRattle.ordinal(), R.raw.spinnerrattle);
		SoundEngine.addSound(Common.Sounds.kSound_LureRattle.ordinal(), R.raw.lurerattle);

		
		SoundEngine.addSound(Common.Sounds.kSound_FishedOut.ordinal(), R.raw.fishedout);
		SoundEngine.addSound(Common.Sounds.kSound_NoFishHere.ordinal(), R.raw.nofishhere);
		SoundEngine.addSound(Common.Sounds.kSound_TimesUp.ordinal(), R.raw.timesup);
		SoundEngine.addSound(Common.Sounds.kSound_GotOne.ordinal(), R.raw.gotone);
		SoundEngine.addSound(Common.Sounds.kSound_TheresAFish.ordinal(), R.raw.theresafish);
		
		SoundEngine.addSound(Common.Sounds.kSound_GotAway.ordinal(), R.raw.gotaway);
		SoundEngine.addSound(Common.Sounds.kSound_BrokeLine.ordinal(), R.raw.brokeline);
		SoundEngine.addSound(Common.Sounds.kSound_GreatFish.ordinal(), R.raw.greatfish);
		SoundEngine.addSound(Common.Sounds.kSound_ItsHuge.ordinal(), R.raw.itshuge);
		SoundEngine.addSound(Common.Sounds.kSound_LetItGo.ordinal(), R.raw.letitgo);

		SoundEngine.addSound(Common.Sounds.kSound_NiceButNot.ordinal(), R.raw.nicebutnot);
		SoundEngine.addSound(Common.Sounds.kSound_NiceFish.ordinal(), R.raw.nicefish);
		SoundEngine.addSound(Common.Sounds.kSound_Cast.ordinal(), R.raw.cast);
		SoundEngine.addSound(Common.Sounds.kSound_LureRattle.ordinal(), R.raw.lurerattle);
		SoundEngine.addSound(Common.Sounds.kSound_Results1.ordinal(), R.raw.firstprize);

		
		SoundEngine.addSound(Common.Sounds.kSound_Results2.ordinal(), R.raw.secondprize);
		SoundEngine.addSound(Common.Sounds.kSound_Results3.ordinal(), R.raw.thirdprize);
		SoundEngine.addSound(Common.Sounds.kSound_Results4.ordinal(), R.raw.bigcatchaward);
		
		SoundEngine.addSound(Common.Sounds.kSound_UnlockedLake.ordinal(), R.raw.newlake);

		// Reset after the sounds load, so stream fields never carry ids from an earlier
		// SoundManager.
		MotorStream	= -1;
		DragStream = -1;
		ReelingStream = -1;
		VoiceStream = -1;
	}
	/**
	 * Sets a fresh profile: 15 lakes with no winnings or trophies, three empty live well slots,
	 * ten zeroed record entries, no tournament, first lure and lake, game mode 0, and the boat at
	 * (600, 600).
	 */
	void OnCreateProfile()
	{
		int i; 

		for (i = 0; i < 15; i++)
		{
			MyShip.LakeLocked[i] = true;
			MyShip.LakeWinnings[i] = 0;
			MyShip.LakeTrophy1[i] = false;
			MyShip.LakeTrophy2[i] = false;
			MyShip.LakeTrophy3[i] = false;
			MyShip.LakeTrophy4[i] = false;
		}
		// Only lake 0 starts unlocked; every other lake was locked by the loop above.
		MyShip.LakeLocked[0] = false;
		MyShip.PlayedGuide = 0;

		MyShip.LiveWellFishType = Common.FishType.kFish_Grouper;
		for (i = 0; i < 3; i++)
		{
			MyShip.LiveWellFishWeight[i] = 0;
			MyShip.LiveWellSlot[i] = false;
		}
		for (i = 0; i < 10; i++)
		{
			MyShip.RecordFish[i] = 0;
		}
		MyShip.TournamentInProgress = 0; 
		MyShip.CurrentLure = 0;
		MyShip.CurrentLake = 0;
		MyApp.GameMode = 0;
		MyShip.Stat_TimeLeft = 0;
		MyShip.Rotation = 0;

		// Starting position before any lake loads; StartFishing moves the boat to the lake's own
		// start when placeboat is true.
		MyShip.Positionx = 600;
		MyShip.Positiony = 600;

	}


	
	/**
	 * Runs on the GL thread at startup and again whenever the context is lost and rebuilt. Because
	 * all GL textures die with the old context, it reloads them and re-enters the current screen.
	 * _state must be set by then, since a switch on a null enum throws.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		//Called when OpenGL Context is created.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		// SRC_ALPHA with ONE gives additive blending: each drawn pixel adds its alpha-weighted
		// color to what is already there.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Stored before LoadTextures, because LoadTexture draws on Mygl.
		Mygl = gl;
		
		// In the splash state neither textures nor sounds load here, and SoundEngine keeps
		// whatever it held before.
		if (_state != States.kState_SplashMenu)
		{

			LoadTextures();
			LoadSounds();
		}

		// The font uses a 16 by 16 grid of 32-pixel glyph tiles in the regular font texture.
		GameFont = new GLFont();
		GameFont.Texture = Textures.kFont_Regular.ordinal();
		Texture2D fonttexture = _textures[GameFont.Texture];
		fonttexture.tilewidth = 32;
		fonttexture.tileheight = 32;
		fonttexture.tilescale = 1.0f;	
		// One tile spans 1/16 = 0.0625 of the texture in each direction, so tile column 3 starts
		// at u = 0.1875.
		fonttexture.tileW = 1f / 16;
		fonttexture.tileH = 1f / 16;
		fonttexture.numTilesX = 16;
		fonttexture.numTilesY = 16;

		
		

		// Reset here so that elapsed time counts from the moment the new context exists, not from
		// before it was rebuilt.
		_lastTime = System.nanoTime();
		
		//triggers entering of respective menu
		switch (_state)
		{
			// Each case re-enters the screen that was active, so that screen can rebuild its state
			// for the new context. States without a case, such as kState_TakePhoto or the
			// multiplayer states, enter nothing here.
			case kState_MainMenu:
			MyMainMenu.OnEnterMainMenu();
			break;
			case kState_SplashMenu:
			MyRPGSplash.OnEnterSplashMenu();
			break;
			case kState_LakeSelection:
			MyLakeSelection.OnEnterLakeSelection();
			break;
			case kState_ModeSelection:
			MyModeSelection.OnEnterModeSelection();
			break;
			case kState_Motoring:
			MyMotoring.OnEnterMotoring();
			break;
			case kState_TackleBox:
			MyTackleBox.OnEnterTackleBox();
			break;
			case kState_InGameMenu:
			MyInGameMenu.OnEnterInGameMenu();
			break;
			case kState_Fishing:
			MyFishing.OnEnterFishing();
			break;
			case kState_Results:
			MyResults.OnEnterResults();
			break;
			case kState_Guide:
			MyGuide.OnEnterGuide();
			break;
			case kState_TimeLimit:
			MyTimeLimit.OnEnterTimeLimit();
			break;
			case kState_UnlockedLake:
			MyUnlockedLake.OnEnterUnlockedLake();
			break;
			case kState_InProgress:
			MyInProgress.OnEnterInProgress();
			break;
	
			case kState_OptionsMenu:
			MyOptions.OnEnterOptionsMenu();
			break;
			case kState_Tips:
			MyTips.OnEnterTips();
			break;
			case kState_Records:
			MyRecords.OnEnterRecords();
			break;

			default:
			break;
		}

		// The looping theme is not started in the fishing, motoring, guide or in-game menu states;
		// in all other states StartTheme runs, and it does nothing if a player already exists.
		if (_state != States.kState_Fishing && _state != States.kState_Motoring && _state != States.kState_Guide && _state != States.kState_InGameMenu)
		{
			StartTheme();
		}
};

	/**
	 * Starts the looping theme unless a player already plays, so a context recreation does not
	 * start a second copy.
	 */
	static void StartTheme()
	{
		if (mediaPlayer == null)
		{
			// MediaPlayer.create returns null when the player cannot be made, so the null check
			// skips playback instead of throwing.
			mediaPlayer = MediaPlayer.create(context, R.raw.ifishingtheme);
			if (mediaPlayer != null)
			{
					mediaPlayer.setLooping(true);
					// The theme plays at half the music volume: a MusicVolume of 0.8 gives 0.4 on
					// both channels.
					mediaPlayer.setVolume(MusicVolume*0.5f, MusicVolume*0.5f);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Blending and the depth test are set again before every frame, so any change a screen
	 * renderer made to them does not carry into the next frame.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {


		gl.glEnable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		renderScene();
	};

	/**
	 * If the surface changes, reset the view
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		
		// A zero height is raised to 1 so that later division by ScreenHeight, as in onTouchEvent,
		// never divides by zero.
		if (height == 0)
		{
			height = 1; //No Dividing by 0;
		}

		ScreenWidth = width;
		ScreenHeight = height;

		gl.glViewport(0, 0, width, height);


		gl.glMatrixMode(GL10.GL_PROJECTION); //Select The Projection
		gl.glLoadIdentity();
		// The projection is always 320 by 480 with y pointing up, whatever the screen size, so all
		// drawing uses that logical space and is stretched to the viewport.
		gl.glOrthof(0, 320, 0, 480, -1000, 1000);
		

		_ViewportHalfWidth = 320 / 2.0f;
		_ViewportHalfHeight = 480 / 2.0f;

		// Select The Modelview Matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity(); 

	};


	/**
	 * Scales raw pixels into the 320 by 480 space and sends them to the current screen by action
	 * type. The y value is scaled but not flipped, so handlers get coordinates with the origin at
	 * the top, while drawing has its origin at the bottom.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		float x =  event.getX();
		float y =  event.getY();

		// On a 1080 by 1920 screen, a touch at (540, 960) becomes (160, 240), the center of the
		// logical space.
		x = (x/ScreenWidth) * 320;
		y = (y/ScreenHeight) * 480;

		int px = (int) x;
		int py = (int) y;
		// While dragging, button highlight follows the finger in the listed states; options,
		// fishing and motoring also get their own drag handling.
		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			switch (_state)
			{
				case kState_MainMenu:
				case kState_LakeSelection:
				case kState_ModeSelection:
				case kState_Motoring:
				case kState_TackleBox:
				case kState_InGameMenu:
				case kState_Fishing:
				case kState_TakePhoto:
				case kState_Results:
				case kState_TimeLimit:
				case kState_InProgress:
				case kState_OptionsMenu:
				case kState_Tips:
				case kState_Records:
				case kState_MultiplayerMode:
				case kState_MultiplayerShowClients:
				case kState_MultiplayerChooseHost:
					 Buttons.CheckHighlight(px,py);
					break;
				default:
					break;
			}

			//Different version of Check Hit that moves the slider for the options menu
			if (_state == States.kState_OptionsMenu)
			{
				MyOptions.SlideOptionsMenu(px, py);
			}
			//Reeling in input for reeling in
			if (_state == States.kState_Fishing)
			{
				MyFishing.ReelInput(px, py);
			}
			if (_state == States.kState_Motoring)
			{
				MyMotoring.InputHoldMotoring(px, py);
			}

		}
		// On release the highlight is updated at the lift point first, so handleTap sees the
		// button under the finger and not a stale one.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			Buttons.CheckHighlight(px, py);
			handleTap(px, py);
		}
		// Only the fishing screen reacts to a touch going down, to start its reel gesture; the
		// drag events that follow go to ReelInput.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (_state == States.kState_Fishing)
			{
				MyFishing.BeginReelInput(px, py);
			}

		}

		// Returning true on ACTION_DOWN is what makes Android keep sending the ACTION_MOVE and
		// ACTION_UP events of the same gesture.
		return true;
	}

	/**
	 * Passes a tap to the input handler of the current screen.
	 */
	
	public void handleTap(int positionx, int positiony)
	{

		switch (_state)
		{
			case kState_MainMenu:
				MyMainMenu.InputMainMenu(positionx, positiony);
				break;
			case kState_LakeSelection:
				MyLakeSelection.InputLakeSelection(positionx, positiony);
				break;
			case kState_ModeSelection:
				MyModeSelection.InputModeSelection(positionx, positiony);
				break;
			case kState_Motoring:
				MyMotoring.InputMotoring(positionx, positiony);
				break;
			case kState_TackleBox:
				MyTackleBox.InputTackleBox(positionx, positiony);
				break;
			case kState_InGameMenu:
				MyInGameMenu.InputInGameMenu(positionx, positiony);
				 break;
			case kState_Fishing:
				MyFishing.InputFishing(positionx, positiony);
				break;
			case kState_Results:
				MyResults.InputResults(positionx, positiony);
				break;
			case kState_Guide:
				MyGuide.InputGuide(positionx, positiony);
				break;
			case kState_TimeLimit:
				MyTimeLimit.InputTimeLimit(positionx, positiony);
				 break;
			case kState_UnlockedLake:
				MyUnlockedLake.InputUnlockedLake(positionx, positiony);
				 break;
			case kState_InProgress:
				MyInProgress.InputInProgress(positionx, positiony);
				 break;
			case kState_OptionsMenu:
				MyOptions.InputOptionsMenu(positionx, positiony);
				break;
			case kState_Tips:
				MyTips.InputTips(positionx, positiony);
				break;
			case kState_Records:
				MyRecords.InputRecords(positionx, positiony);
				break;
			default:
				break;
		}
		// Cleared after every tap, so a highlight from CheckHighlight never lasts into the next
		// gesture. The splash state has no tap handler and falls to default.
		Buttons.SelectedButton = -1;
	}


	/**
	 * Based on the state we will draw a menu or perform the game we are supposed to.
	 * Render Scene
	 */
	public void renderScene() {

		// Only the current screen is drawn; this switch has a splash case, while handleTap has
		// none.
		switch (_state)
		{
			case kState_MainMenu:
			MyMainMenu.RenderMainMenu();

		
			break;
			case kState_SplashMenu:
			MyRPGSplash.RenderSplashMenu();

			break;
			case kState_LakeSelection:
			MyLakeSelection.RenderLakeSelection();

			break;
			case kState_ModeSelection:
			MyModeSelection.RenderModeSelection();

			break;
			case kState_Motoring:
			MyMotoring.RenderMotoring();

			break;
			case kState_TackleBox:
			MyTackleBox.RenderTackleBox();

			break;
			case kState_InGameMenu:
			MyInGameMenu.RenderInGameMenu();

			break;
			case kState_Fishing:
			MyFishing.RenderFishing();

			break;
			case kState_Results:
			MyResults.RenderResults();

			break;
			case kState_Guide:
			MyGuide.RenderGuide();

			break;
			case kState_TimeLimit:
			MyTimeLimit.RenderTimeLimit();

			break;
			case kState_UnlockedLake:
			MyUnlockedLake.RenderUnlockedLake();

			break;
			case kState_InProgress:
			MyInProgress.RenderInProgress();

			break;
			case kState_OptionsMenu:
			MyOptions.RenderOptionsMenu();

			break;
			case kState_Tips:
			MyTips.RenderTips();

			break;
			case kState_Records:
			MyRecords.RenderRecords();

			break;

			default:
			break;
		}

	};


	/************************************************************************/
	/* Fades the background out										*/
	/************************************************************************/

	public static void FadeOut()
	{ 
		Fading = true;
		FadeFinished = false;
		// Starts at 1 and moves down; UpdateFade passes 1 - FadeValue to FadeRect, so a fade out
		// passes 0 at the start and 1 at the end.
		FadeDirection = -1;
		FadeValue = 1.0f;
	};

	/************************************************************************/
	/*		Fades Back in.												*/
	/************************************************************************/

	public static void FadeIn()
	{ 
		Fading = true;
		FadeFinished = false;
		FadeDirection = 1;
		FadeValue = 0.0f;
	};

	/************************************************************************/
	/*	Updates the fade.													*/
	/************************************************************************/

	public static void UpdateFade(float t)
	{ 
		if (Fading)
		{
			// Each step is 4 * t, so a full fade takes 0.25 when t is in seconds. For a fade out
			// with t = 0.1, the value goes 1, 0.6, 0.2, then -0.2, which is clamped to 0 and
			// finishes on the third call.
			FadeValue += FadeDirection * t * 4;

			if (FadeDirection > 0)
			{
				// The checks are strict, so a value that lands exactly on 1 or 0 finishes only on
				// the following call.
				if( FadeValue > 1.0f )
				{
					FadeFinished = true;
					FadeValue = 1.0f;
					Fading = false;    
				}                                
			}
			else
			{
				if( FadeValue < 0.0f )
				{
					FadeFinished = true;
					FadeValue = 0.0f;
					Fading = false;
				}                        
			}

			// Drawn centered at (160, 240), the middle of the logical screen. The call that
			// finishes the fade still draws, but once Fading is false nothing is drawn, and
			// FadeFinished stays true until the next FadeIn or FadeOut.
			_textures[Common.Textures.kTexture_Fade.ordinal()].FadeRect(160, 240, 1.0f - FadeValue);	  
		}
	};


	static int PressedMenu;
	  
	static int CameraPositionX, CameraPositionY;

	static int PhotoPosX, PhotoPosY;
	static float PhotoRotation;
	  
	  
	static TiledMap Level;
	  
	static boolean Casting;
	static float CastDistance;
	static float CastingAngle;
	static float CameraRotation;
	static float PullRotation;
	static float SideRotation;
	static float RodUpAngle;
	static float RodSideAngle;
	static float FishSpeed;
	static float FishXVelocity;
	static float LineTension;
	static float TimeInWater;
	static boolean LureInWater;
	static float JigDepth;
	static float LureDepth;
	  
	static float LastJigDepth;
	static float LastLureDepth;

	static boolean LastCastMode;
	static float HookSetTime;

	static float WheelRotation;

	static int FishFinderActualDepth;
	static boolean FishFinderUpdateSpeed;
	static int FishRunTime;
	static float FishIdleTime, FishOrigIdleTime;

	static float PlayFishedOutTime;
	static int LastFishSound;
	static int LastFish;


	  
	static float FishJumpTime;
	static float ReelSpeed;
	static boolean PlayingDrag;
	static boolean StreamsStarted;
	static int BubbleDelay;
	static float FishJumpHeight;
	static Common.FishState FishAction;
	static int DeviceRotation;
	static boolean ShowingCatch;
	static int ShowLuck;
	static boolean PlayedTimesUp;
	  
	    /* ================All Of the Variables Needed for Simulating =============== */
	    /************************************************************************/
	    /*                          Rod and Reel                                */
	    /************************************************************************/
	  
	    static float CurrentWheelRotation;
	    
	    static float CurrentWaveOffset;
	    static float CurrentWave;


	    static float NoFishTime;


	    static int FishJumpAnim; 
	    static int FishJumpAnimFrame;

	    static boolean SpoolOpen;
	    

	    static int FishJumpLineOffset;

	    /* For weight calculations */

	    static float FishWeight;
		static float ReelSlidePosition;
		static float FishEnergy;
		static float RodHeightWhenStruck;
	    
		static boolean FishOn;
		static float FishScale;
	    /** =============Different Sections of 2D and 3D Data=================== */
	    /** The 3D Data Points That we need for the Rod */
		static float [] RodPosition;

	    /** The 3D Data for the Fish Underwater */
		static float [] FishPosition;

	    /** 2D data for the Position of the Rod */
	    static float [] RodPosition2;

	    /* ============Lure Position======================= */
		static float [] LurePosition;
	    /* ==============Lure Scale===========================*/
	    static float LureScale;


	    /* For weight recording and stuff */
	    static float FishSize;
	    static float [] Velocity;
	    static FishInfo [] FishDatabase;

	    static boolean HookSet; 
	    
	    static int FishFinderDepth[];
	    static int FishFinderData[];

	    static int ShowingTapCount;
	    
	    static boolean RecreateButtons;

	    // Fish type caught in each lake
	    static Common.FishType [] LakeFishType = { Common.FishType.kFish_Grouper, Common.FishType.kFish_BluefinTuna,
	    		Common.FishType.kFish_Mackerel, Common.FishType.kFish_Swordfish, Common.FishType.kFish_BlueMarlin,
	    		Common.FishType.kFish_BlueShark, Common.FishType.kFish_Tarpon, Common.FishType.kFish_GreaterAmberjack,
	    		Common.FishType.kFish_RedSnapper, Common.FishType.kFish_FalseAlbacore, Common.FishType.kFish_Grouper,
	    		Common.FishType.kFish_BluefinTuna, Common.FishType.kFish_Mackerel, Common.FishType.kFish_Swordfish,
	    		Common.FishType.kFish_BlueMarlin };

	    /**
	     * This table and LakeFishType both have 15 entries indexed by MyShip.CurrentLake, matching
	     * the 15 lakes in OnCreateProfile; CurrentLake must stay between 0 and 14.
	     */
	    static String [] LakeFilenames = { "Lake1.smp", "Lake2.smp", "Lake3.smp", "Lake4.smp", "Lake5.smp",
	    		"Lake6.smp", "Lake7.smp", "Lake8.smp", "Lake9.smp", "Lake10.smp", "Lake11.smp", "Lake12.smp",
	    		"Lake13.smp", "Lake14.smp", "Lake15.smp" };


	    static boolean LakeUnlocked;

	    /**
	     * The order matters: the map loads before backgrounds and fish probabilities are built
	     * from it, the fish type comes from the lake table, and the screen is entered only after
	     * the level and counters are ready. The game is saved at the end.
	     */
	    static void StartFishing(boolean placeboat)
	    {
	        // Load the Level Data
	        Level.Load(LakeFilenames[MyShip.CurrentLake]);
	        
	        Level.CreateBackgrounds();
	        //Here, we set the fish that we will be fishing in
	        MyShip.LiveWellFishType = LakeFishType[MyShip.CurrentLake];
	        
	        // The probability table is built for the lake's single fish type, which was just
	        // copied into LiveWellFishType.
	        Level.CreateFishProbability(MyShip.LiveWellFishType.ordinal());
	  
	        // Reset The Live Well If we are using it
	        if (placeboat)
	        {
	            int i;
	            // Emptying the live well only when the boat is placed keeps caught fish when the
	            // same lake is resumed with placeboat false.
	            for (i = 0; i < 3; i++)
	            {
	                MyShip.LiveWellSlot[i] = false;
	                MyShip.LiveWellFishWeight[i] = 0;
	            }
	        }

	        int i; 
	       
	        // Reset Fish Finder
			for (i = 0; i < 85; i++)
			{
				MyApp.FishFinderDepth[i] = 0;
				MyApp.FishFinderData[i] = 0;
			}
			// After clearing, only the last fish finder entry has a depth, 10.
			MyApp.FishFinderDepth[84] = 10;

	        // Modes other than 0 and 1 leave TournamentInProgress unchanged.
	        if (MyApp.GameMode == 1)
	        {
	            MyShip.TournamentInProgress = 1;
	        }
	        if (MyApp.GameMode == 0)
	        {
	            MyShip.TournamentInProgress = 2;
	        }

	        // Place the Boat at the lake's starting point
	        if( placeboat )
	    	{
				// The start point is scaled by 40 into boat position units: a start of (3, 5) puts
				// the boat at (120, 200).
				Point start = Level.FindStartingPoint();
		        MyShip.Positionx = start.x * 40;
		        MyShip.Positiony = start.y * 40;       
	    	}

	        PlayedTimesUp = false;
	        // Enters the screen chosen in _newstate; any state other than these four falls back to
	        // motoring.
	        switch (_newstate)
	        {
				
	            case kState_Motoring:
	            MyMotoring.OnEnterMotoring();
	            break;

	            case kState_TackleBox:
	            MyTackleBox.OnEnterTackleBox();
	            break;

	            case kState_InGameMenu:
	            MyInGameMenu.OnEnterInGameMenu();
	            break;

	            case kState_Fishing:
	            MyFishing.OnEnterFishing();
	            break;
	            default:
				MyMotoring.OnEnterMotoring();
				break;
	        }
	        // Saving last stores the new lake, live well and tournament values after they have all
	        // been set.
	        MyApp.MySaveGame.writeGame();
	       
	    }
	    
	    
	    /**
	     * Adds only slots marked occupied, so a weight left in an empty slot is ignored. Slots
	     * (true, false, true) with weights 5, 9 and 2 give 7; an empty live well gives 0.
	     */
	    public static float CalculateTotalWeight()
	    {
	    	float total = 0;
	    	for (int i = 0; i < 3; i++)
	    	{
	    		if (MyShip.LiveWellSlot[i] == true)
	    		{
	    			total += MyShip.LiveWellFishWeight[i];
	    		}
	    	}
	    	return total;
	    	

	    }
	    /**
	     * Draws the timer background at the top center and the remaining time as MM:SS over it.
	     */
	    public static void RenderTimeLeft()
	    {
	    	_textures[Common.Textures.kTexture_TimeBack.ordinal()].drawAtPoint(160, 470);
	    	
	    	int Minutes, Seconds;
	    	
	    	// The fraction of a second is dropped and minutes wrap at 60: 3725.9 seconds gives 62
	    	// % 60 = 2 minutes and 5 seconds, shown as 02:05.
	    	Minutes = (int)(MyShip.Stat_TimeLeft/60)%60;
	        Seconds = ((int)MyShip.Stat_TimeLeft)%60;
	        String timeText = String.format("%02d:%02d", Minutes, Seconds);

	        GameFont.DrawString(136, 469, timeText, 1, 12);
	        
	        
	    }
	    
}

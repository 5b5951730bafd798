// The host's part of the play command and of the tests: Robolectric stands for the phone. It
// starts MainActivity, hands the GL stand-in to MyApp's renderer callbacks, steps frames of game
// time, and sends touches and accelerometer readings as the device would.
package com.SelteRa.iFishingSaltwater;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import standin.NullGL;

public class GameHost {

	/**
	 * Twice the game's 320 x 480 touch space each way, which tapGame relies on; FRAME is
	 * 33,333,333 ns, that is 1/30 s after integer division.
	 */
	static final int WIDTH = 640, HEIGHT = 960;
	static final long FRAME = 1000000000L / 30;

	final GL10 gl = NullGL.create();
	ActivityController<MainActivity> controller;
	MainActivity activity;
	MyApp app;
	Sensor accelerometer;
	/**
	 * Uptime of the last ACTION_DOWN, used as the down time of the MOVE and UP events that follow
	 * it; 0 before any DOWN.
	 */
	long downTime;
	int submissionsSeen;
	/**
	 * Vibrator state at the previous frame, so a vibration is reported once, when it starts.
	 */
	boolean wasVibrating;
	/** What happened since the last call of events(): Scoreloop submissions and vibrations. */
	final List<String> happened = new ArrayList<String>();

	GameHost()
	{
		// A device knows each sound file's length; Robolectric's player is told one. It is an hour,
		// since Robolectric's player doubles its events each time a looping sound wraps.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// Counted before launch, so submissions already in the shared singleton's list are not
		// reported as this game's.
		submissionsSeen = ScoreloopManagerSingleton.get().submissions.size();
		clearProcess();
		launch();
	}

	private void launch()
	{
		// create() runs alone first because the accelerometer must be added to the sensorManager
		// that onCreate fetched before onResume looks up the default sensor; otherwise
		// MainActivity registers no listener and tilt reaches nothing.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(activity.sensorManager).addSensor(accelerometer);
		controller.start().resume().visible();
		app = activity.view;
		// No GL thread runs here, so the surface callbacks are called directly, sizing the surface
		// to 640 x 960 before the first frame.
		app.onSurfaceCreated(gl, null);
		app.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/** One frame of 1/30 s of game time, then the main looper runs what was posted to it. */
	void frame()
	{
		// The screens' Render methods take dTime from MyApp._lastTime, so backdating it by FRAME
		// makes every frame about 1/30 s of game time, whatever real time has passed.
		MyApp._lastTime = System.nanoTime() - FRAME;
		app.onDrawFrame(gl);
		// Robolectric's clock moves on by the same 1/30 s and the main-looper tasks that fall due
		// run, so uptime keeps pace with game time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME));
		noteEvents();
	}

	void waitSeconds(double seconds)
	{
		// Rounds to whole frames: 0.5 s runs 15 frames, and 0.01 s runs none.
		for (long i = Math.round(seconds * 30); i > 0; i--)
		{
			frame();
		}
	}

	/** Waits up to the given seconds for the screen, and says whether it came. */
	boolean waitFor(Common.States state, double seconds)
	{
		// The state is checked before each frame, so a screen already shown returns true with no
		// frame run; 2 s allows up to 60 frames.
		for (long i = Math.round(seconds * 30); i > 0 && MyApp._state != state; i--)
		{
			frame();
		}
		return MyApp._state == state;
	}

	void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
		{
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		app.onTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps a point given in the game's 320 x 480 touch space. */
	void tapGame(float x, float y)
	{
		// For example, (160, 240) in game space becomes (320, 480) in screen pixels.
		tap(x * WIDTH / 320, y * HEIGHT / 480);
	}

	/** An accelerometer reading in m/s^2. */
	void tilt(float x, float y, float z)
	{
		// Only listeners registered with the shadowed manager hear this, and MainActivity
		// registers only while resumed; the timestamp follows Robolectric's clock, which frame()
		// advances.
		shadowOf(activity.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, y, z })
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/**
	 * Kills the game as the system would: the activity goes, the process's state is cleared, and
	 * the game is launched again. The saved game stays.
	 */
	void restart()
	{
		controller.pause().stop().destroy();
		clearProcess();
		launch();
	}

	/** Clears what a new process would not have: MyApp's state. */
	private static void clearProcess()
	{
		// The player is released before the loop below nulls the field, since afterwards nothing
		// would still refer to it.
		if (MyApp.mediaPlayer != null)
		{
			MyApp.mediaPlayer.release();
		}
		for (Field f : MyApp.class.getDeclaredFields())
		{
			int m = f.getModifiers();
			// Only static, non-final fields are reset; instance fields belong to the MyApp that
			// launch builds afresh.
			if (!Modifier.isStatic(m) || Modifier.isFinal(m))
			{
				continue;
			}
			f.setAccessible(true);
			try
			{
				Class<?> type = f.getType();
				if (type == boolean.class)
				{
					f.setBoolean(null, false);
				}
				else if (type.isPrimitive())
				{
					// Field.set needs a box it can unwrap into the field: a Float for float, a
					// Long for long, and an Integer for the rest.
					f.set(null, type == float.class ? (Object) 0f : type == long.class ? (Object) 0L : (Object) 0);
				}
				else if (type.isEnum() || type == MediaPlayer.class)
				{
					// Enum fields such as _state go to null, which makes MainActivity.onCreate
					// start again at the splash screen; other reference fields, arrays and screen
					// objects included, keep their values.
					f.set(null, null);
				}
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	private void noteEvents()
	{
		List<Number[]> submissions = ScoreloopManagerSingleton.get().submissions;
		// Each submission is reported once; for example, score 3.5 in mode 1 reads "scoreloop:
		// score 3.50 in mode 1".
		for (; submissionsSeen < submissions.size(); submissionsSeen++)
		{
			Number[] s = submissions.get(submissionsSeen);
			happened.add(String.format("scoreloop: score %.2f in mode %d", s[0].doubleValue(), s[1].intValue()));
		}
		Vibrator vibrator = (Vibrator) MyApp.context.getSystemService(Context.VIBRATOR_SERVICE);
		boolean vibrating = shadowOf(vibrator).isVibrating();
		// Reported on the rising edge only: a vibration lasting many frames is one event, and one
		// started while another still runs is not seen.
		if (vibrating && !wasVibrating)
		{
			happened.add("vibrate: " + shadowOf(vibrator).getMilliseconds() + " ms");
		}
		wasVibrating = vibrating;
	}

	/** The screen and the figures it shows or works on, on one line. */
	String status()
	{
		Craft ship = MyApp.MyShip;
		// The state name loses its kState_ prefix, so kState_Motoring prints as Motoring.
		StringBuilder s = new StringBuilder(String.valueOf(MyApp._state).replace("kState_", ""));
		switch (MyApp._state)
		{
		case kState_Motoring:
		case kState_Fishing:
		case kState_InGameMenu:
		case kState_TackleBox:
		case kState_InProgress:
			s.append(String.format(" mode=%d lake=%d lure=%d", MyApp.GameMode, ship.CurrentLake + 1, ship.CurrentLure));
			if (MyApp.GameMode == 1)
			{
				// The casts bind before the division: 125.7 seconds left gives 125, then 2 and 5,
				// printed as 2:05.
				s.append(String.format(" time=%d:%02d", (int) ship.Stat_TimeLeft / 60, (int) ship.Stat_TimeLeft % 60));
			}
			s.append(" livewell=");
			for (int i = 0; i < 3; i++)
			{
				s.append(i == 0 ? "[" : ",").append(ship.LiveWellSlot[i] ? String.format("%.2f", ship.LiveWellFishWeight[i]) : "-");
			}
			s.append("]");
			break;
		default:
			break;
		}
		switch (MyApp._state)
		{
		case kState_Motoring:
			int fish = 0;
			for (int d : MyApp.FishFinderData)
			{
				fish += d != 0 ? 1 : 0;
			}
			s.append(String.format(" boat=(%.0f,%.0f) rotation=%.0f thrust=%.1f/%.0f depth=%dft finder-fish=%d",
					ship.Positionx, ship.Positiony, ship.Rotation, ship.ThrustSpeed, ship.DesiredThrust,
					MyApp.FishFinderDepth[84] * 3, fish));
			break;
		case kState_Fishing:
			s.append(String.format(" lure-in-water=%b fish-on=%b hooked=%b", MyApp.LureInWater, MyApp.FishOn, MyApp.HookSet));
			if (MyApp.FishOn || MyApp.ShowingCatch)
			{
				s.append(String.format(" species=%s weight=%.2f tension=%.0f", MyApp.MyFishing.FishName[MyApp.HookedFishType.ordinal()],
						MyApp.FishWeight, MyApp.LineTension));
			}
			s.append(String.format(" depth=%.0f out=%.0f", MyApp.LureDepth, MyApp.FishPosition[1]));
			break;
		case kState_LakeSelection:
			int lake = MyApp.MyLakeSelection.ShownLake;
			s.append(String.format(" lake=%d %s winnings=%d trophies=%b,%b,%b,%b", lake + 1,
					ship.LakeLocked[lake] ? "locked" : "unlocked", ship.LakeWinnings[lake], ship.LakeTrophy1[lake],
					ship.LakeTrophy2[lake], ship.LakeTrophy3[lake], ship.LakeTrophy4[lake]));
			break;
		case kState_Records:
			s.append(" page=").append(Records.RecordPage).append(" records=");
			for (int i = 0; i < 10; i++)
			{
				s.append(i == 0 ? "[" : ",").append(String.format("%.2f", ship.RecordFish[i]));
			}
			s.append("]");
			break;
		case kState_OptionsMenu:
			s.append(String.format(" show-luck=%d sound=%.2f music=%.2f", MyApp.ShowLuck, MyApp.SoundVolume, MyApp.MusicVolume));
			break;
		case kState_Results:
			// place is counted from 0 in Results and printed from 1; the table lists the eight
			// sorted names, each with its result.
			s.append(String.format(" place=%d lake=%d winnings=%d unlocked-next=%b table=", MyApp.MyResults.place + 1,
					ship.CurrentLake + 1, ship.LakeWinnings[ship.CurrentLake], MyApp.LakeUnlocked));
			for (int i = 0; i < 8; i++)
			{
				s.append(i == 0 ? "[" : "; ").append(MyApp.MyResults.SortedNames[i]).append(String.format(" %.2f", MyApp.MyResults.SortedResults[i]));
			}
			s.append("]");
			break;
		default:
			break;
		}
		return s.toString();
	}
}

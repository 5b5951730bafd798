/*
 * Base for the game's Robolectric tests. launch runs before each test, waits up to five seconds
 * for the main menu and reseeds MyApp.RANDOM, so every helper starts from the main menu. press,
 * hold and release turn game-space points into taps or raw touches. The start and cast helpers
 * chain them in a fixed screen order and assert where each walk lands.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches the game as the play command does and walks it by taps in the game's 320 x 480 touch
 * space. MyApp.RANDOM is seeded once the game is up, so that a run repeats.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	GameHost host;

	@Before
	public void launch()
	{
		host = new GameHost();
		assertTrue(host.waitFor(kState_MainMenu, 5));
		MyApp.RANDOM = new Random(7);
		host.waitSeconds(0.5);
	}

	/** Taps and waits out the fade to the next screen. */
	void press(float x, float y)
	{
		host.tapGame(x, y);
		// One second covers the quarter-second fade that delays each tapped action.
		host.waitSeconds(1);
	}

	/** Puts a finger down and drags it to the point, without lifting it. */
	void hold(float x, float y)
	{
		// Raw touches are in screen pixels, twice game space: game (300, 432) goes down at (600,
		// 864).
		host.touch(MotionEvent.ACTION_DOWN, x * 2, y * 2);
		host.touch(MotionEvent.ACTION_MOVE, x * 2, y * 2);
	}

	void release(float x, float y)
	{
		host.touch(MotionEvent.ACTION_UP, x * 2, y * 2);
	}

	/** From the main menu into a practice trip on lake 1, through the guide on the first trip. */
	void startPractice()
	{
		press(160, 184);
		press(160, 184);
		press(160, 364);
		if (MyApp._state == kState_Guide)
		{
			press(160, 424);
		}
		assertEquals(kState_Motoring, MyApp._state);
	}

	/** From the main menu into a tournament on lake 1 with the time button of that row. */
	void startTournament(float timeButtonY)
	{
		press(160, 184);
		press(160, 244);
		press(160, timeButtonY);
		press(160, 364);
		// Unlike startPractice, this press at y 424 is made without first checking for the guide
		// screen.
		press(160, 424);
		assertEquals(kState_Motoring, MyApp._state);
	}

	/** From motoring, CAST, and a cast with the phone upright and tipped back by the given g. */
	void cast(float tipBack)
	{
		if (MyApp._state == kState_Motoring)
		{
			press(259, 20);
		}
		// The z axis gets tipBack times standard gravity, negated, so tipBack 0.5 gives about
		// -4.9.
		host.tilt(0, -9.8f, -tipBack * 9.80665f);
		host.touch(MotionEvent.ACTION_DOWN, 320, 900);
		host.touch(MotionEvent.ACTION_UP, 320, 900);
		host.waitSeconds(2);
		assertTrue(MyApp.LureInWater);
	}
}

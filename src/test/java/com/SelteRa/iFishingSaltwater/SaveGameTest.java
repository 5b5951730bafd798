/*
 * Checks what survives host.restart: records, lake flags, options and a practice trip left on the
 * water.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveGameTest extends GameTest {

	@Test
	public void aGameWrittenOnOneLaunchIsReadOnTheNext()
	{
		Craft ship = MyApp.MyShip;
		// These are set straight into the ship before passing through Options, so after restart
		// they can only come from what the game read back.
		ship.RecordFish[3] = 123.5f;
		ship.LakeLocked[4] = false;
		ship.LakeWinnings[0] = 1500;
		ship.LakeTrophy2[0] = true;
		press(160, 244);
		int luck = MyApp.ShowLuck;
		press(217, 150);
		hold(110, 215);
		// Dragging into the music row at x 156 sets the music volume of 0.5 that is checked after
		// restart.
		host.touch(android.view.MotionEvent.ACTION_MOVE, 2 * 156, 2 * 310);
		press(40, 20);

		host.restart();
		assertTrue(host.waitFor(kState_MainMenu, 5));
		ship = MyApp.MyShip;
		assertEquals(123.5f, ship.RecordFish[3], 0.0f);
		assertFalse(ship.LakeLocked[4]);
		// A lake that was never unlocked stays locked.
		assertTrue(ship.LakeLocked[5]);
		assertEquals(1500, ship.LakeWinnings[0]);
		assertTrue(ship.LakeTrophy2[0]);
		assertFalse(ship.LakeTrophy1[0]);
		assertEquals(1 - luck, MyApp.ShowLuck);
		assertEquals(0.25f, MyApp.SoundVolume, 0.01f);
		assertEquals(0.5f, MyApp.MusicVolume, 0.01f);
	}

	@Test
	public void aPracticeTripKilledOnTheWaterResumesWhereItWas()
	{
		MyApp.MyShip.LakeLocked[2] = false;
		press(160, 184);
		press(160, 184);
		press(260, 420);
		// Two right-arrow taps reach lake 2, unlocked above.
		press(260, 420);
		press(160, 364);
		press(160, 424);
		assertEquals(2, MyApp.MyShip.CurrentLake);
		hold(300, 432);
		host.waitSeconds(3);
		release(300, 432);
		press(259, 20);
		assertEquals(kState_Fishing, MyApp._state);
		float x = MyApp.MyShip.Positionx, y = MyApp.MyShip.Positiony;

		host.restart();
		host.waitSeconds(3);
		assertEquals(kState_SplashMenu, MyApp._state);
		// The game is still on the splash after 3 s, then goes straight to Fishing without
		// stopping at the main menu.
		assertTrue(host.waitFor(kState_Fishing, 1));
		assertEquals(2, MyApp.MyShip.CurrentLake);
		assertEquals(x, MyApp.MyShip.Positionx, 0.0f);
		assertEquals(y, MyApp.MyShip.Positiony, 0.0f);
		assertEquals(0, MyApp.GameMode);
	}
}

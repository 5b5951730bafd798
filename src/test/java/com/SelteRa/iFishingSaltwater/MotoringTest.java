/*
 * Drives a practice trip from the motoring screen and checks each control through the ship's
 * fields: throttle, wheel, tap-to-steer, the shore, the fish finder, and the Menu and CAST
 * buttons.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static com.SelteRa.iFishingSaltwater.Common.Textures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class MotoringTest extends GameTest {

	@Test
	public void theThrottleSetsTheThrustAndTheBoatMovesAlongItsHeading()
	{
		startPractice();
		Craft ship = MyApp.MyShip;
		hold(300, 432);
		// Holding the throttle at (300, 432) asks for thrust 50.
		assertEquals(50.0f, ship.DesiredThrust, 0.1f);
		host.waitSeconds(3);
		assertTrue(ship.ThrustSpeed > 20);
		// x holds at 600 within 0.5 while y grows, so the starting heading runs along y.
		assertEquals(600, ship.Positionx, 0.5f);
		assertTrue(ship.Positiony > 650);
	}

	@Test
	public void theWheelTurnsTheBoat()
	{
		startPractice();
		hold(20, 400);
		host.waitSeconds(1);
		assertTrue(MyApp.MyShip.Rotation < -60);
		release(20, 400);
		float rotation = MyApp.MyShip.Rotation;
		host.waitSeconds(1);
		// Once released, the heading drifts no more than 25 degrees in a second.
		assertEquals(rotation, MyApp.MyShip.Rotation, 25);
	}

	@Test
	public void aTapOnTheWaterSteersTheBoatThere()
	{
		startPractice();
		host.tapGame(260, 200);
		host.waitSeconds(8);
		Craft ship = MyApp.MyShip;
		assertEquals(700, ship.Positionx, 30);
		assertEquals(600, ship.Positiony, 30);
	}

	@Test
	public void theBoatStopsOnLand()
	{
		startPractice();
		Craft ship = MyApp.MyShip;
		// Placed 60 units past the shore edge at 360 and turned to heading 180, the boat is driven
		// toward lower y, into the shore.
		ship.Positiony = 420;
		ship.Rotation = 180;
		hold(300, 390);
		host.waitSeconds(4);
		// The shore is tile row 8, world y 320 to 360.
		assertTrue(ship.Positiony >= 360 && ship.Positiony < 380);
		assertEquals(0.0f, ship.Velocityy, 0.0f);
	}

	@Test
	public void theFishFinderFollowsTheDepthAndShowsFishWhereTheLakeHoldsThem()
	{
		startPractice();
		MyApp.MyShip.Positionx = 700;
		MyApp.MyShip.Positiony = 700;
		host.waitSeconds(3);
		assertTrue(MyApp.FishFinderDepth[84] >= 30 && MyApp.FishFinderDepth[84] <= 32);
		int fish = 0;
		for (int d : MyApp.FishFinderData)
		{
			fish += (d != 0) ? 1 : 0;
		}
		assertTrue(fish > 0);

		// Each fish shows at its size (1 little, 2 medium, 3 big) at any depth, 10 ft among them.
		final int[] shown = new int[4];
		for (int size = 1; size <= 3; size++)
		{
			final int drawn = size;
			// The index ordinal + 3 - size maps size 3 to kTexture_FishFinderBigFish and size 1 to
			// two slots after it; each replacement texture only counts its draws into shown[size].
			MyApp._textures[kTexture_FishFinderBigFish.ordinal() + 3 - size] = new Texture2D()
			{
				@Override
				public void drawAtPoint(float x, float y)
				{
					shown[drawn]++;
				}
			};
		}
		for (int size = 1; size <= 3; size++)
		{
			Arrays.fill(MyApp.FishFinderData, 10 + size);
			shown[size] = 0;
			host.frame();
			// Every entry is filled with 10 + size, so one frame draws that size at least 84
			// times.
			assertTrue(shown[size] >= 84);
		}

		MyApp.MyShip.Positionx = 4000;
		MyApp.MyShip.Positiony = 4000;
		host.waitSeconds(3);
		// Out at (4000, 4000) the reading at index 84 is about twice the depth seen at (700, 700).
		assertTrue(MyApp.FishFinderDepth[84] >= 60 && MyApp.FishFinderDepth[84] <= 62);
	}

	@Test
	public void menuLeadsToTheInGameMenuAndCastToFishing()
	{
		startPractice();
		press(51, 20);
		assertEquals(kState_InGameMenu, MyApp._state);
		press(160, 184);
		assertEquals(kState_Motoring, MyApp._state);
		press(259, 20);
		assertEquals(kState_Fishing, MyApp._state);
	}
}

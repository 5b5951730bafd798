/*
 * JUnit tests that play the game through GameTest's helpers. host.frame and host.waitSeconds
 * advance the game, host.tilt sets the phone's gravity reading, and press, hold and release touch
 * the screen. Each test starts from a menu and casts. It then either fishes for real with a seeded
 * MyApp.RANDOM, or forces a hooked fish through hookedFish and land. Finally it checks MyApp's
 * statics, MyShip and the scores held by ScoreloopManagerSingleton.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.FishState.*;
import static com.SelteRa.iFishingSaltwater.Common.FishType.*;
import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SelteRa.iFishingSaltwater.Common.FishState;
import com.SelteRa.iFishingSaltwater.Common.FishType;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.List;
import java.util.Random;

import org.junit.Test;

public class FishingTest extends GameTest {

	/** Motors from the start tile onto the weed bed beside it. */
	void motorOntoTheWeedBed()
	{
		// Tests that need a strike call this after startPractice and before cast.
		hold(300, 432);
		host.waitSeconds(2);
		release(300, 432);
	}

	/** Waits with the phone tipped forward, face up, until a fish strikes. */
	void waitForStrike()
	{
		// Gravity along z alone is the phone lying face up.
		host.tilt(0, 0, 9.8f);
		// Bounded at 30 * 90 frames, so a strike that never comes fails the assert instead of
		// looping on.
		for (int i = 0; i < 30 * 90 && !MyApp.FishOn; i++)
		{
			host.frame();
		}
		assertTrue(MyApp.FishOn);
	}

	/** A hooked fish of that kind, tired out, its lure at the boat, is reeled in. */
	void land(FishType type, float weight)
	{
		// hookedFish sets a grouper. The type and weight are then replaced, so the catch is
		// whatever the caller asks for.
		hookedFish(kFishState_TiredOut, 50);
		MyApp.HookedFishType = type;
		MyApp.FishWeight = weight;
		// With the lure this close, a single frame of reeling brings the fish in.
		MyApp.FishPosition[1] = 0.2f;
		hold(300, 450);
		host.frame();
		release(300, 450);
		host.frame();
		assertTrue(MyApp.ShowingCatch);
	}

	void hookedFish(FishState action, float tension)
	{
		MyApp.LureInWater = true;
		MyApp.FishOn = true;
		MyApp.HookSet = true;
		MyApp.HookedFishType = kFish_Grouper;
		MyApp.FishAction = action;
		MyApp.FishIdleTime = 5;
		MyApp.FishSpeed = 20;
		MyApp.FishRunTime = 10;
		MyApp.FishEnergy = 100;
		MyApp.LineTension = tension;
		MyApp.FishPosition[1] = 100;
	}

	void keep()
	{
		// The keep button. The tests use press(259, 28) to release.
		press(155, 98);
	}

	@Test
	public void aCastFishIsStruckHookedReeledInShownKeptRecordedAndScored()
	{
		// Counted first, because other tests add submissions to the same singleton.
		int submitted = ScoreloopManagerSingleton.get().submissions.size();
		startPractice();
		motorOntoTheWeedBed();
		// Seeded after motoring, so the strike and the fish that follow are the same on every run.
		MyApp.RANDOM = new Random(3);
		cast(0.15f);
		waitForStrike();
		// Lifting the phone to upright within the strike window sets the hook.
		host.tilt(0, -9.8f, 0);
		host.waitSeconds(0.2);
		assertTrue(MyApp.HookSet);
		hold(300, 450);
		// Reels for at most 30 * 60 frames, stopping once the catch is shown.
		for (int i = 0; i < 30 * 60 && !MyApp.ShowingCatch; i++)
		{
			host.frame();
		}
		release(300, 450);
		assertTrue(MyApp.ShowingCatch);
		assertEquals(kFish_Grouper, MyApp.HookedFishType);
		assertTrue(host.status().contains("species=Goliath Grouper weight=" + String.format("%.2f", MyApp.FishWeight)));
		// The grouper's record is slot 3, and the second entry of its submission is 3 as well.
		assertEquals(MyApp.FishWeight, MyApp.MyShip.RecordFish[3], 0.0f);
		List<Number[]> submissions = ScoreloopManagerSingleton.get().submissions;
		assertEquals(submitted + 1, submissions.size());
		assertEquals(MyApp.FishWeight, submissions.get(submitted)[0].floatValue(), 0.001f);
		assertEquals(3, submissions.get(submitted)[1]);

		keep();
		assertFalse(MyApp.ShowingCatch);
		// An empty live well takes the first kept fish into slot 0.
		assertTrue(MyApp.MyShip.LiveWellSlot[0]);
		assertEquals(MyApp.FishWeight, MyApp.MyShip.LiveWellFishWeight[0], 0.0f);
	}

	@Test
	public void aCastLandsFartherTheMoreThePhoneIsTippedAndReelingBringsItIn()
	{
		startPractice();
		cast(0.1f);
		// FishPosition[1] is the lure's distance; near is the distance after a cast of 0.1.
		float near = MyApp.FishPosition[1];
		assertTrue(MyApp.LureDepth > 0);
		hold(300, 450);
		host.waitSeconds(1);
		// One second of reeling brings the lure more than 15 units closer, and six more seconds
		// bring it out of the water.
		assertTrue(MyApp.FishPosition[1] < near - 15);
		host.waitSeconds(6);
		release(300, 450);
		assertFalse(MyApp.LureInWater);

		cast(0.2f);
		// A cast of 0.2 lands more than 50 units beyond one of 0.1.
		assertTrue(MyApp.FishPosition[1] > near + 50);
	}

	@Test
	public void aStrikeNotAnsweredByLiftingTheRodIsGoneAfterOneAndAHalfSeconds()
	{
		startPractice();
		motorOntoTheWeedBed();
		cast(0.15f);
		waitForStrike();
		// The fish is still on at 1.4 seconds and gone by 1.6, and the lure is left in the water
		// for another strike.
		host.waitSeconds(1.4);
		assertTrue(MyApp.FishOn);
		host.waitSeconds(0.2);
		assertFalse(MyApp.FishOn);
		assertFalse(MyApp.HookSet);
		assertTrue(MyApp.LureInWater);
	}

	@Test
	public void theRodTipRisesWhenThePhoneIsLiftedFromTippedForwardToUpright()
	{
		startPractice();
		press(259, 20);
		host.tilt(0, 0, 9.8f);
		host.frame();
		float low = MyApp.RodPosition[1];
		host.tilt(0, -9.8f, 0);
		host.frame();
		// Lifting the phone from face up to upright raises RodPosition[1] by more than 60.
		assertTrue(MyApp.RodPosition[1] > low + 60);
	}

	@Test
	public void theLineBreaksPastTensionHundredAndTheFishGetsAwayBelowZero()
	{
		startPractice();
		cast(0.15f);
		// A tension of 99.9 plus one frame of reeling passes 100 and breaks the line, while 99
		// survives the same frame.
		hookedFish(kFishState_FightingLeft, 99.9f);
		hold(300, 450);
		host.frame();
		assertFalse(MyApp.FishOn);
		assertFalse(MyApp.LureInWater);
		release(300, 450);

		cast(0.15f);
		hookedFish(kFishState_FightingLeft, 99);
		hold(300, 450);
		host.frame();
		assertTrue(MyApp.FishOn);
		release(300, 450);
		// A diving fish at a tension of 0.5 drops below zero in one frame and gets away.
		hookedFish(kFishState_Diving, 0.5f);
		host.frame();
		assertFalse(MyApp.FishOn);
		assertFalse(MyApp.LureInWater);
	}

	@Test
	public void aTournamentStrikeOfTheLakesSpeciesFishesItsSpotDownByThatSpeciesShare()
	{
		// Lake 1 is opened so the menu presses below can choose it; the assert checks that they
		// led to the tuna lake.
		MyApp.MyShip.LakeLocked[1] = false;
		press(160, 184);
		press(160, 244);
		press(160, 184);
		press(260, 420);
		press(160, 364);
		press(160, 424);
		assertEquals(kFish_BluefinTuna, MyApp.MyShip.LiveWellFishType);
		// Deep water, tile (15, 9), where the tuna are.
		MyApp.MyShip.Positionx = 620;
		MyApp.MyShip.Positiony = 380;
		MyApp.RANDOM = new Random(1);
		cast(0.15f);
		// Read after the cast and before the strike; the tuna strike takes 10 from that tile.
		int before = MyApp.Level.GetProbability(15, 9);
		waitForStrike();
		assertEquals(kFish_BluefinTuna, MyApp.HookedFishType);
		assertEquals(before - 10, MyApp.Level.GetProbability(15, 9));
	}

	@Test
	public void keepReplacesTheLightestFishAndReleaseLetsItGo()
	{
		startPractice();
		press(259, 20);
		Craft ship = MyApp.MyShip;
		ship.LiveWellSlot = new boolean[] { true, true, true };
		// Keeping a 7 replaces the lightest fish, the 5, in place, giving {10, 7, 8}. Releasing a
		// 20 then leaves the well unchanged.
		ship.LiveWellFishWeight = new float[] { 10, 5, 8 };
		land(kFish_Mackerel, 7);
		keep();
		assertArrayEquals(new float[] { 10, 7, 8 }, ship.LiveWellFishWeight, 0.0f);

		land(kFish_Mackerel, 20);
		press(259, 28);
		assertFalse(MyApp.ShowingCatch);
		assertArrayEquals(new float[] { 10, 7, 8 }, ship.LiveWellFishWeight, 0.0f);
	}

	@Test
	public void aTournamentKeepsOnlyTheLakesSpeciesHeavierThanTheLightestKept()
	{
		startTournament(184);
		press(259, 20);
		Craft ship = MyApp.MyShip;
		ship.LiveWellSlot = new boolean[] { true, true, true };
		// A 50 grouper is lighter than the lightest fish kept, 100, and a mackerel is not this
		// lake's species, so keep leaves both catches showing. A 150 grouper then replaces the
		// 100.
		ship.LiveWellFishWeight = new float[] { 100, 200, 300 };
		land(kFish_Grouper, 50);
		keep();
		assertTrue(MyApp.ShowingCatch);
		press(259, 28);
		land(kFish_Mackerel, 500);
		keep();
		assertTrue(MyApp.ShowingCatch);
		press(259, 28);
		assertArrayEquals(new float[] { 100, 200, 300 }, ship.LiveWellFishWeight, 0.0f);
		land(kFish_Grouper, 150);
		keep();
		assertArrayEquals(new float[] { 150, 200, 300 }, ship.LiveWellFishWeight, 0.0f);
	}

	@Test
	public void aSpeciesRecordRisesOnlyWithAHeavierCatchAndEachCatchIsScoredInItsMode()
	{
		List<Number[]> submissions = ScoreloopManagerSingleton.get().submissions;
		int submitted = submissions.size();
		startPractice();
		press(259, 20);
		// Three catches produce two submissions, the 300 and the 200 marlin. The record stays 300
		// after the lighter 200.
		land(kFish_BlueMarlin, 300);
		press(259, 28);
		land(kFish_BlueMarlin, 200);
		press(259, 28);
		land(kFish_Roosterfish, 50);
		press(259, 28);
		assertEquals(300, MyApp.MyShip.RecordFish[0], 0.0f);
		assertEquals(submitted + 2, submissions.size());
		assertEquals(0, submissions.get(submitted + 1)[1]);
		assertEquals(200, submissions.get(submitted + 1)[0].floatValue(), 0.0f);
	}

	@Test
	public void theLureChosenInTheTackleBoxIsTheOneFishingCasts()
	{
		startPractice();
		press(259, 20);
		press(51, 20);
		press(160, 244);
		assertEquals(kState_TackleBox, MyApp._state);
		// Lure button id 6, at (220, 240), sets CurrentLure to 5, and play returns to fishing.
		press(240, 260);
		assertEquals(kState_Fishing, MyApp._state);
		assertEquals(5, MyApp.MyShip.CurrentLure);
		cast(0.15f);
		host.waitSeconds(3);
		// This cast's LureDepth stays 0 after three seconds, unlike the cast in the reel-in test,
		// whose depth is above 0.
		assertEquals(0, MyApp.LureDepth, 0.0f);
	}
}

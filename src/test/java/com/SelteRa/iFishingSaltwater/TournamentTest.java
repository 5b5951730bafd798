/*
 * Plays lake-1 tournaments from the main menu and checks how they end: the clock running out, a
 * winning live well, quitting from the in-game menu, and resuming or quitting after a restart.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TournamentTest extends GameTest {

	@Test
	public void theClockRunsOutOnTheWaterAndResultsRanksThePlayerAmongSevenRivals()
	{
		startTournament(184);
		// Cutting the clock to 1.5 s ends the tournament within one second of waiting.
		MyApp.MyShip.Stat_TimeLeft = 1.5f;
		host.waitSeconds(1);
		assertEquals(kState_Results, MyApp._state);
		Results results = MyApp.MyResults;
		for (int i = 1; i < 8; i++)
		{
			// SortedResults holds the eight weights in non-increasing order.
			assertTrue(results.SortedResults[i - 1] >= results.SortedResults[i]);
		}
		// With an empty live well the player ranks last, place 7, listed as "You".
		assertEquals(7, results.place);
		assertEquals("You", results.SortedNames[7]);
		assertEquals(0, MyApp.MyShip.LakeWinnings[0]);
		assertEquals(0, MyApp.MyShip.TournamentInProgress);
		press(40, 20);
		assertEquals(kState_MainMenu, MyApp._state);
	}

	@Test
	public void aWinPaysThePrizeGivesTheTrophiesAndUnlocksTheNextLake()
	{
		startTournament(184);
		press(259, 20);
		Craft ship = MyApp.MyShip;
		ship.LiveWellSlot = new boolean[] { true, true, true };
		// Three fish totalling 1930 put the player first, place 0.
		ship.LiveWellFishWeight = new float[] { 600, 650, 680 };
		ship.Stat_TimeLeft = 1.5f;
		host.waitSeconds(1);
		assertEquals(kState_Results, MyApp._state);
		assertEquals(0, MyApp.MyResults.place);
		// First place on lake 0 pays 20000, gives trophies 1 and 4 but not 2, and unlocks lake 1.
		assertEquals(20000, ship.LakeWinnings[0]);
		assertTrue(ship.LakeTrophy1[0]);
		assertTrue(ship.LakeTrophy4[0]);
		assertFalse(ship.LakeTrophy2[0]);
		assertFalse(ship.LakeLocked[1]);
		press(40, 20);
		// Back after a win that unlocked a lake goes to the unlock screen before the main menu.
		assertEquals(kState_UnlockedLake, MyApp._state);
		press(160, 364);
		assertEquals(kState_MainMenu, MyApp._state);
	}

	@Test
	public void theInGameMenuLeadsToTheTackleBoxAndQuitsATournamentToResults()
	{
		startTournament(184);
		press(51, 20);
		assertEquals(kState_InGameMenu, MyApp._state);
		press(160, 244);
		assertEquals(kState_TackleBox, MyApp._state);
		press(40, 20);
		assertEquals(kState_InGameMenu, MyApp._state);
		press(160, 304);
		// Quit at y 304 ends a tournament on Results, whereas in practice it leads to the main
		// menu.
		assertEquals(kState_Results, MyApp._state);
	}

	@Test
	public void aTournamentKilledOnTheWaterIsOfferedAtLaunchToContinueOrQuit()
	{
		startTournament(184);
		hold(300, 432);
		host.waitSeconds(2);
		release(300, 432);
		press(259, 20);
		float y = MyApp.MyShip.Positiony, left = MyApp.MyShip.Stat_TimeLeft;

		host.restart();
		assertTrue(host.waitFor(kState_InProgress, 5));
		host.waitSeconds(0.5);
		// On the offer shown after restart, y 304 continues at the saved position with the clock
		// within 1.5 s, and y 364 quits to Results.
		press(160, 304);
		assertEquals(kState_Fishing, MyApp._state);
		assertEquals(1, MyApp.GameMode);
		assertEquals(y, MyApp.MyShip.Positiony, 0.0f);
		assertEquals(left, MyApp.MyShip.Stat_TimeLeft, 1.5f);

		host.restart();
		assertTrue(host.waitFor(kState_InProgress, 5));
		host.waitSeconds(0.5);
		press(160, 364);
		assertEquals(kState_Results, MyApp._state);
	}
}

/*
 * Walks the menu screens from the main menu and checks that each tap lands on the expected state
 * and settings, with (40, 20) acting as Back on every screen reached.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuScreensTest extends GameTest {

	@Test
	public void mainMenuPlaysTheThemeAndEachScreenLeadsWhereItSays()
	{
		assertTrue(MyApp.mediaPlayer.isPlaying());
		assertTrue(MyApp.PlayingTheme);

		press(160, 244);
		assertEquals(kState_OptionsMenu, MyApp._state);
		press(40, 20);
		assertEquals(kState_MainMenu, MyApp._state);

		press(160, 304);
		assertEquals(kState_Records, MyApp._state);
		press(40, 20);
		press(160, 364);
		assertEquals(kState_Tips, MyApp._state);
		int page = Tips.TipsPage;
		press(160, 423);
		assertEquals(kState_Tips, MyApp._state);
		// A tap at the foot of Tips turns to another page and stays on the Tips screen.
		assertNotEquals(page, Tips.TipsPage);
		press(40, 20);
		assertEquals(kState_MainMenu, MyApp._state);

		press(160, 184);
		assertEquals(kState_ModeSelection, MyApp._state);
		press(160, 244);
		assertEquals(kState_TimeLimit, MyApp._state);
		// Reaching the time screen sets tournament mode 1, and choosing the other row later resets
		// it to practice mode 0.
		assertEquals(1, MyApp.GameMode);
		press(40, 20);
		assertEquals(kState_ModeSelection, MyApp._state);
		press(160, 184);
		assertEquals(kState_LakeSelection, MyApp._state);
		assertEquals(0, MyApp.GameMode);
		press(40, 20);
		assertEquals(kState_ModeSelection, MyApp._state);
		press(40, 20);
		assertEquals(kState_MainMenu, MyApp._state);
	}

	@Test
	public void aTapActsAfterItsQuarterSecondFadeAndATapBesideTheButtonsDoesNothing()
	{
		press(160, 244);
		press(300, 400);
		assertEquals(kState_OptionsMenu, MyApp._state);
		host.tapGame(40, 20);
		// The screen is still Options after 0.2 s but the main menu by 0.35 s, so the tapped
		// action fires between the two.
		host.waitSeconds(0.2);
		assertEquals(kState_OptionsMenu, MyApp._state);
		host.waitSeconds(0.15);
		assertEquals(kState_MainMenu, MyApp._state);
	}

	@Test
	public void optionsToggleShowLuckAndSlideTheVolumesWithinZeroToOne()
	{
		press(160, 244);
		int luck = MyApp.ShowLuck;
		press(217, 150);
		// Each tap flips ShowLuck between 0 and 1; once the wait is over the fade has settled at 1
		// and no button is held pressed (-1).
		assertEquals(1 - luck, MyApp.ShowLuck);
		assertEquals(1.0f, MyApp.FadeValue, 0.0f);
		assertEquals(-1, MyApp.PressedMenu);
		press(217, 150);
		assertEquals(luck, MyApp.ShowLuck);

		hold(110, 215);
		// Holding the sound slider at x 110 reads 0.25, and dragging to x 30 clamps at 0 rather
		// than going below.
		assertEquals(0.25f, MyApp.SoundVolume, 0.01f);
		host.touch(android.view.MotionEvent.ACTION_MOVE, 2 * 30, 2 * 215);
		assertEquals(0.0f, MyApp.SoundVolume, 0.0f);
		// The same finger, moved into the music row at x 295, sets music to its top of 1 and
		// leaves sound at 0.
		host.touch(android.view.MotionEvent.ACTION_MOVE, 2 * 295, 2 * 310);
		assertEquals(1.0f, MyApp.MusicVolume, 0.0f);
		assertEquals(0.0f, MyApp.SoundVolume, 0.0f);
	}

	@Test
	public void recordsMoreTurnsBetweenTheTwoPages()
	{
		press(160, 304);
		int page = Records.RecordPage;
		press(80, 423);
		// Each More tap turns RecordPage p into 1 - p, and a second tap brings it back.
		assertEquals(1 - page, Records.RecordPage);
		press(80, 423);
		assertEquals(page, Records.RecordPage);
	}

	@Test
	public void aTournamentStartsOnTheChosenLakeWithTheChosenTime()
	{
		// Lake 1 is locked in a fresh game, so it is unlocked here to reach it with the right
		// arrow at (260, 420).
		MyApp.MyShip.LakeLocked[1] = false;
		press(160, 184);
		press(160, 244);
		press(160, 244);
		assertEquals(10, MyApp.TimeLimit);
		press(260, 420);
		press(160, 364);
		press(160, 424);
		assertEquals(kState_Motoring, MyApp._state);
		assertEquals(1, MyApp.MyShip.CurrentLake);
		assertEquals(1, MyApp.MyShip.TournamentInProgress);
		float left = MyApp.MyShip.Stat_TimeLeft;
		// The third tap at y 244 chose a 10-minute limit, 600 s, and the clock reads just under
		// that once the fades are over.
		assertTrue(left > 595 && left < 600);
		host.waitSeconds(2);
		assertEquals(left - 2, MyApp.MyShip.Stat_TimeLeft, 0.1f);
	}

	@Test
	public void aPracticeTripRunsWithoutAClock()
	{
		startPractice();
		assertEquals(0, MyApp.GameMode);
		// Practice marks TournamentInProgress 2, against 1 for a tournament, and its clock does
		// not run down.
		assertEquals(2, MyApp.MyShip.TournamentInProgress);
		float left = MyApp.MyShip.Stat_TimeLeft;
		host.waitSeconds(2);
		assertEquals(left, MyApp.MyShip.Stat_TimeLeft, 0.0f);
	}

	@Test
	public void aLockedLakeCannotBeChosen()
	{
		press(160, 184);
		press(160, 184);
		press(260, 420);
		assertEquals(1, MyApp.MyLakeSelection.ShownLake);
		press(160, 364);
		assertEquals(kState_LakeSelection, MyApp._state);
		press(60, 420);
		press(160, 364);
		assertEquals(kState_Guide, MyApp._state);
	}

	@Test
	public void theGuideShowsBeforeTheFirstTripOnly()
	{
		press(160, 184);
		press(160, 184);
		press(160, 364);
		assertEquals(kState_Guide, MyApp._state);
		press(160, 424);
		assertEquals(kState_Motoring, MyApp._state);
		press(51, 20);
		press(160, 304);
		assertEquals(kState_MainMenu, MyApp._state);
		assertEquals(0, MyApp.MyShip.TournamentInProgress);
		startPractice();
	}
}

/*
 * Writes the ship's progress and the options to one SharedPreferences file, and reads them back
 * into MyApp.MyShip and MyApp's statics. Arrays are stored one key per element, named by field and
 * index. writeGame and readGame must therefore agree on the names and the counts: 15 lakes, 3
 * live-well slots and 10 records. Whether the State key is present is what marks a save as
 * existing.
 */
package com.SelteRa.iFishingSaltwater;

import android.content.Context;
import android.content.SharedPreferences;

import com.SelteRa.iFishingSaltwater.Common.States;

/**
 * Keeps the player's game across launches in the app's private preferences: the profile that
 * MyApp.OnCreateProfile sets up, the options, and the screen the game was written on.
 */
public class SaveGame {

	/**
	 * Opened anew on each call, so MyApp.context must be set before either method runs.
	 */
	private SharedPreferences preferences()
	{
		return MyApp.context.getSharedPreferences("savegame", Context.MODE_PRIVATE);
	}

	public void writeGame()
	{
		Craft ship = MyApp.MyShip;
		SharedPreferences.Editor e = preferences().edit();
		for (int i = 0; i < 15; i++)
		{
			e.putBoolean("LakeLocked" + i, ship.LakeLocked[i]);
			e.putInt("LakeWinnings" + i, ship.LakeWinnings[i]);
			e.putBoolean("LakeTrophy1_" + i, ship.LakeTrophy1[i]);
			e.putBoolean("LakeTrophy2_" + i, ship.LakeTrophy2[i]);
			e.putBoolean("LakeTrophy3_" + i, ship.LakeTrophy3[i]);
			e.putBoolean("LakeTrophy4_" + i, ship.LakeTrophy4[i]);
		}
		for (int i = 0; i < 3; i++)
		{
			e.putFloat("LiveWellFishWeight" + i, ship.LiveWellFishWeight[i]);
			e.putBoolean("LiveWellSlot" + i, ship.LiveWellSlot[i]);
		}
		for (int i = 0; i < 10; i++)
		{
			e.putFloat("RecordFish" + i, ship.RecordFish[i]);
		}
		e.putInt("PlayedGuide", ship.PlayedGuide);
		// Stored by ordinal, so reordering FishType changes which kind an old save loads as.
		e.putInt("LiveWellFishType", ship.LiveWellFishType.ordinal());
		e.putInt("TournamentInProgress", ship.TournamentInProgress);
		e.putInt("CurrentLure", ship.CurrentLure);
		e.putInt("CurrentLake", ship.CurrentLake);
		e.putFloat("Stat_TimeLeft", ship.Stat_TimeLeft);
		e.putFloat("Rotation", ship.Rotation);
		e.putFloat("Positionx", ship.Positionx);
		e.putFloat("Positiony", ship.Positiony);

		e.putInt("GameMode", MyApp.GameMode);
		e.putInt("TimeLimit", MyApp.TimeLimit);
		e.putInt("ShowLuck", MyApp.ShowLuck);
		e.putFloat("SoundVolume", MyApp.SoundVolume);
		e.putFloat("MusicVolume", MyApp.MusicVolume);
		// Stored by name rather than ordinal, so States can be reordered without changing what a
		// save reads back.
		e.putString("State", MyApp._state.name());
		// commit writes to disk before it returns, so the save is in place when writeGame ends.
		e.commit();
	}

	/**
	 * Without a saved game the profile is left as it is, both volumes are 1 and the screen handed
	 * back is motoring.
	 */
	public void readGame()
	{
		SharedPreferences p = preferences();
		// The volumes and the screen are read before the check below, so a first launch still gets
		// them.
		MyApp.SoundVolume = p.getFloat("SoundVolume", 1.0f);
		MyApp.MusicVolume = p.getFloat("MusicVolume", 1.0f);
		MyApp._newstate = States.valueOf(p.getString("State", States.kState_Motoring.name()));
		// Everything after this needs a save to exist.
		if (!p.contains("State"))
		{
			return;
		}
		Craft ship = MyApp.MyShip;
		for (int i = 0; i < 15; i++)
		{
			// Where the default is the field itself (LakeLocked, LiveWellFishType, Positionx,
			// Positiony), a missing key leaves the profile's value as it is; the other fields fall
			// back to zero or false.
			ship.LakeLocked[i] = p.getBoolean("LakeLocked" + i, ship.LakeLocked[i]);
			ship.LakeWinnings[i] = p.getInt("LakeWinnings" + i, 0);
			ship.LakeTrophy1[i] = p.getBoolean("LakeTrophy1_" + i, false);
			ship.LakeTrophy2[i] = p.getBoolean("LakeTrophy2_" + i, false);
			ship.LakeTrophy3[i] = p.getBoolean("LakeTrophy3_" + i, false);
			ship.LakeTrophy4[i] = p.getBoolean("LakeTrophy4_" + i, false);
		}
		for (int i = 0; i < 3; i++)
		{
			ship.LiveWellFishWeight[i] = p.getFloat("LiveWellFishWeight" + i, 0);
			ship.LiveWellSlot[i] = p.getBoolean("LiveWellSlot" + i, false);
		}
		for (int i = 0; i < 10; i++)
		{
			ship.RecordFish[i] = p.getFloat("RecordFish" + i, 0);
		}
		ship.PlayedGuide = p.getInt("PlayedGuide", 0);
		// values() is indexed by the stored ordinal.
		ship.LiveWellFishType = Common.FishType.values()[p.getInt("LiveWellFishType", ship.LiveWellFishType.ordinal())];
		ship.TournamentInProgress = p.getInt("TournamentInProgress", 0);
		ship.CurrentLure = p.getInt("CurrentLure", 0);
		ship.CurrentLake = p.getInt("CurrentLake", 0);
		ship.Stat_TimeLeft = p.getFloat("Stat_TimeLeft", 0);
		ship.Rotation = p.getFloat("Rotation", 0);
		ship.Positionx = p.getFloat("Positionx", ship.Positionx);
		ship.Positiony = p.getFloat("Positiony", ship.Positiony);

		MyApp.GameMode = p.getInt("GameMode", 0);
		MyApp.TimeLimit = p.getInt("TimeLimit", 0);
		MyApp.ShowLuck = p.getInt("ShowLuck", 0);
	}
}

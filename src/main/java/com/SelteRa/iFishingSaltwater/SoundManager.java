/*
 * Loads sounds into a SoundPool and maps each game index to the pool's id in soundIds. Sounds are
 * played, stopped and re-pitched by the stream id that play returns. initSounds must run before
 * addSound or any play.
 */
package com.SelteRa.iFishingSaltwater;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The game's short sounds on a SoundPool, keyed by Common.Sounds ordinal. They play at
 * MyApp.SoundVolume.
 */
public class SoundManager {

	private SoundPool soundPool;
	SparseIntArray soundIds;
	private Context context;

	public void initSounds(Context context)
	{
		this.context = context;
		// At most 8 streams play at once.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
	}

	public void addSound(int index, int resource)
	{
		soundIds.put(index, soundPool.load(context, resource, 1));
	}

	private int play(int index, int loop)
	{
		// A loop of 0 plays once and -1 repeats until stop. The return value is the stream id that
		// stop and setPitch take.
		return soundPool.play(soundIds.get(index), MyApp.SoundVolume, MyApp.SoundVolume, 1, loop, 1.0f);
	}

	public int playSound(int index)
	{
		return play(index, 0);
	}

	public int playLoopedSound(int index)
	{
		return play(index, -1);
	}

	public void stop(int stream)
	{
		soundPool.stop(stream);
	}

	/**
	 * The playback rate, from 0.5 to 2.
	 */
	public void setPitch(int stream, float pitch)
	{
		soundPool.setRate(stream, pitch);
	}
}

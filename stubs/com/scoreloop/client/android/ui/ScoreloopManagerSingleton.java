// Stand-in for the Scoreloop SDK's manager, which no registry serves. There is no score server:
// each submitted score is kept with its mode and logged.
package com.scoreloop.client.android.ui;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ScoreloopManagerSingleton {

	private static final ScoreloopManagerSingleton manager = new ScoreloopManagerSingleton();

	/** Each submission as {score, mode}, oldest first. */
	public final List<Number[]> submissions = new ArrayList<Number[]>();

	public static ScoreloopManagerSingleton get() {
		return manager;
	}

	public void onGamePlayEnded(Double score, Integer mode) {
		submissions.add(new Number[] { score, mode });
		Log.i("Scoreloop", "score " + score + " in mode " + mode);
	}
}

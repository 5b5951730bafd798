// The play command: plays the script named by -Dscript on the game under Robolectric, a step a
// line, and prints after each step the screen and its figures. Steps: tap X Y, down X Y, move X Y,
// up X Y (screen pixels of a 640 x 960 screen), tilt X Y Z (m/s^2), wait S (seconds of game time
// at 30 frames a second), restart, and # comments.
package com.SelteRa.iFishingSaltwater;

import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception
	{
		// Building the host launches the game, so the start line shows the first screen.
		GameHost host = new GameHost();
		System.out.println("start: " + host.status());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script"))))
		{
			// A blank line splits into one empty word and is skipped; a step missing its numbers
			// fails with an index error, and a bad number fails with NumberFormatException.
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
			{
				continue;
			}
			switch (w[0])
			{
			case "tap": host.tap(f(w[1]), f(w[2])); break;
			case "down": host.touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2])); break;
			case "move": host.touch(MotionEvent.ACTION_MOVE, f(w[1]), f(w[2])); break;
			case "up": host.touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2])); break;
			case "tilt": host.tilt(f(w[1]), f(w[2]), f(w[3])); break;
			case "wait": host.waitSeconds(f(w[1])); break;
			case "restart": host.restart(); break;
			// An unknown step word fails the whole run.
			default: throw new IllegalArgumentException("unknown step: " + line);
			}
			// Events are noted only inside frames, which only wait runs, so a tap's effects show
			// after a later wait; each event prints once, indented, before the step's status line.
			for (String event : host.happened)
			{
				System.out.println("  " + event);
			}
			host.happened.clear();
			System.out.println(line.trim() + " -> " + host.status());
		}
	}

	private static float f(String word)
	{
		return Float.parseFloat(word);
	}
}

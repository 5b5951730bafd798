/*
 * Builds a GameHost directly, without GameTest's setup, to time the splash and check that textures
 * and sounds were loaded.
 */
package com.SelteRa.iFishingSaltwater;

import static com.SelteRa.iFishingSaltwater.Common.States.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.SelteRa.iFishingSaltwater.Common.Sounds;
import com.SelteRa.iFishingSaltwater.Common.Textures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashForThreeSecondsThenMainMenuWithTheGameLoaded()
	{
		GameHost host = new GameHost();
		assertEquals(kState_SplashMenu, MyApp._state);
		host.waitSeconds(3);
		assertEquals(kState_SplashMenu, MyApp._state);
		// The splash lasts past 3 s and gives way to the main menu by 3.5 s.
		assertTrue(host.waitFor(kState_MainMenu, 0.5));

		for (Textures t : Textures.values())
		{
			String name = t.name();
			if (t == Textures.kFont_Regular || t == Textures.kTexture_Boat || t == Textures.kTexture_Fade
					|| name.startsWith("kTexture_Caustic") || name.startsWith("kTexture_SmallLure")
					|| (name.startsWith("kTexture_Fish_") && !name.contains("Unused")))
			{
				// NullGL hands out texture names from 1 upward, so a first name of 0 means the
				// texture was never generated.
				assertNotEquals(name, 0, MyApp._textures[t.ordinal()]._name[0]);
			}
		}
		assertEquals(512, MyApp._textures[Textures.kFont_Regular.ordinal()]._width);
		for (Sounds s : Sounds.values())
		{
			// Each sound must have a positive id in the sound engine.
			assertTrue(s.name(), MyApp.SoundEngine.soundIds.get(s.ordinal()) > 0);
		}
	}
}

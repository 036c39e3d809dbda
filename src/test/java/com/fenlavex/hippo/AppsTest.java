package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Circle;
import com.fenlavex.handlers.AppLoader;
import com.fenlavex.hippo.Menu.CATEGORY;
import com.fenlavex.utils.Tools;

public class AppsTest {
	/** Menu button, then apps button 2: the apps window. */
	static Harness appsWindow() {
		return Harness.started().seconds(1).tap(56, 86).seconds(1).tap(83, 340).seconds(1);
	}

	static Harness tapIcon(Harness h, CATEGORY tab, int id) {
		h.tap(tab.ordinal() * 80 + 40, 36);
		Circle c = h.g.menu.appIconBounds[Tools.getPositionInArray(h.g.menu.appOrder, id)];
		return h.tap(c.x, c.y);
	}

	/**
	 * Opens an app from the apps window and waits for its loading (on the loader's thread) and the
	 * transition; the window now is 800x480, as the desktop tells Main.
	 */
	static Harness open(Harness h, CATEGORY tab, int id) {
		tapIcon(h, tab, id);
		for (int f = 0; f < 100000 && (h.g.app == null || h.g.app.loadingAssets || h.g.appTransition.active()); f++)
			h.frames(1);
		h.main.resize(800, 480);
		return h;
	}

	/** Records the name of every sound played through Gdx.audio's sounds loaded from now on. */
	static List<String> recordSounds() {
		List<String> played = new ArrayList<String>();
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		when(Gdx.audio.newSound(any())).thenAnswer(i -> {
			String name = i.<FileHandle>getArgument(0).nameWithoutExtension();
			Sound s = mock(Sound.class);
			when(s.play()).thenAnswer(p -> played.add(name) ? 1L : 1L);
			return s;
		});
		return played;
	}

	@Test
	public void tabsSwitchIconsAndBadgesAndOnlyTheDoctorAndGuitarOpen() {
		Harness h = appsWindow();
		Menu menu = h.g.menu;
		assertTrue(menu.appWindowOpen);
		tapIcon(h, CATEGORY.RECREATION, 1).seconds(1);
		assertSame(Menu.recreationOrder, menu.appOrder);
		assertSame(h.g.a.roomIconR, menu.appIconsR);
		tapIcon(h, CATEGORY.PUZZLE, 26).seconds(1);
		assertSame(h.g.a.gameIconR, menu.appIconsR);
		assertTrue("new games' badges", Tools.arrayContainsValue(menu.NEWS, 59));
		assertFalse("no such app here", h.g.appLoader.inApp || h.g.appTransition.active());
		tapIcon(h, CATEGORY.CASUAL, AppLoader.DOCTOR).seconds(3);
		assertTrue("the doctor's badge", Tools.arrayContainsValue(menu.NEWS, AppLoader.DOCTOR));
		assertSame(h.g.doctor, h.g.app);
	}

	@Test
	public void guitarStrumsChordsAndLeavesForThePortraitMainRoom() {
		Harness h = appsWindow();
		List<String> played = recordSounds();
		open(h, CATEGORY.RECREATION, AppLoader.GUITAR);
		assertSame(h.g.guitar, h.g.app);
		assertFalse(h.main.portrait);
		h.tap(220, 385);
		assertEquals(Arrays.asList("chord1"), played);
		h.tap(763, 385).seconds(1);
		assertNull(h.g.app);
		assertTrue(h.main.portrait);
	}

	@Test
	public void aStringSoundsTheSampleOfItsChordColumn() {
		Harness h = appsWindow();
		List<String> played = recordSounds();
		open(h, CATEGORY.RECREATION, AppLoader.GUITAR);
		// Columns of 143: Em, Am, D; strings 55 apart from string 0 at y 317.
		float[][] touches = { { 70, 207 }, { 70, 317 }, { 200, 152 }, { 350, 42 } };
		for (float[] t : touches) {
			h.point(t[0], t[1]);
			h.frames(1).tap(t[0], t[1]);
		}
		h.tap(500, 262); // G, string 1, while the last frame's touch was in D's column
		assertEquals(Arrays.asList("em1", "string0", "am1", "d2", "g1"), played);
	}
}

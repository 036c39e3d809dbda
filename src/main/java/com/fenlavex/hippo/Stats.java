package com.fenlavex.hippo;

import java.text.SimpleDateFormat;
import java.util.Date;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.fenlavex.misc.Language;
import com.fenlavex.names.AppStrings;
import com.fenlavex.utils.BaseClass;
import com.fenlavex.utils.Tweenable;

/**
 * The pet's three needs (0 hunger, 1 hygiene, 2 energy, each 0 to 1), its level and experience,
 * its birth date and the bar at the bottom of the main room that shows them. The bar's three
 * buttons are the room buttons: kitchen for hunger, bathroom for hygiene, bedroom for energy.
 */
public class Stats extends BaseClass {
	static final float BAR_DROP = 200;
	static final float[] BUTTON_X = { 175, 285, 395 };
	static final float BUTTON_Y = 86;
	float[] stats = new float[3];
	public int level;
	int experience;
	public String birth;
	/** Minutes between the last save and this start. */
	public int time_elapsed;
	public Tweenable tween = new Tweenable();
	public float tweenY;
	public boolean tweenActive, statsVisible = true;

	public Stats(Game g) {
		super(g);
		for (int i = 0; i < stats.length; i++)
			stats[i] = prefs.getFloat("stat" + i, 1);
		level = prefs.getInteger("level", 1);
		experience = prefs.getInteger("experience");
		birth = prefs.getString("birth", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
		long saved = prefs.getLong("saveTime", System.currentTimeMillis());
		time_elapsed = (int) Math.max(0, (System.currentTimeMillis() - saved) / 60000);
	}

	public void modifyStat(int i, float amount) {
		stats[i] = MathUtils.clamp(stats[i] + amount, 0, 1);
	}

	public void setStats(float value) {
		for (int i = 0; i < stats.length; i++)
			stats[i] = value;
	}

	public void addExperience(int amount) {
		experience += amount;
	}

	/** Experience from a level to the next: 200 a level (level 1 takes 100 coins earned). */
	static int experienceToNext(int level) {
		return level * 200;
	}

	/** Slides the bar (and the menu button with it) out of view, or back. */
	public void toggle() {
		tweenActive = true;
		Tween.to(tween, 0, .5f).target(statsVisible ? 1 : 0).ease(TweenEquations.easeInOutCubic).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				statsVisible = !statsVisible;
				tweenActive = false;
			}
		}).start(m.tweenManager);
	}

	public void update(float delta) {
		tweenY = tween.getX() * BAR_DROP;
		// A new level waits for the main room with nothing open or moving, then opens the level-up.
		if (experience >= experienceToNext(level) && g.app == null && !g.menu.inputDisabled() && !g.menu.open() && !g.menu.appWindowOpen && !g.menuWindowOpen()) {
			experience -= experienceToNext(level);
			level++;
			g.appToLoad = g.levelUp;
			g.appTransition.start(Game.MAIN_TO_APP);
		}
	}

	public void draw(float delta) {
		for (int i = 0; i < stats.length; i++) {
			float x = BUTTON_X[i], y = BUTTON_Y - tweenY;
			b.setColor(Color.BLACK);
			b.draw(a.statBarR, x - 40, y - 40, 80, 80);
			b.setColor(1 - stats[i], stats[i], 0, 1);
			b.draw(a.statBarR, x - 40, y - 40, 80, 80 * stats[i]);
			b.setColor(Color.WHITE);
			m.drawTexture(a.statIconR[i], x, y);
		}
	}

	public void saveData() {
		for (int i = 0; i < stats.length; i++)
			prefs.putFloat("stat" + i, stats[i]);
		prefs.putInteger("level", level);
		prefs.putInteger("experience", experience);
		prefs.putString("birth", birth);
		prefs.putLong("saveTime", System.currentTimeMillis());
	}

	/** A need below this is low. */
	static final float LOW = .25f;

	/** Asks for a notification when the first need will run low. */
	public void setNotification() {
		int first = 0;
		for (int i = 1; i < stats.length; i++)
			if (secondsToLow(i) < secondsToLow(first))
				first = i;
		com_2.scheduleNotification(AppStrings.notif_title, g.name + " " + Language.NOTIFICATION[first], Math.round(secondsToLow(first)));
	}

	float secondsToLow(int i) {
		return Math.max(0, (stats[i] - LOW) / Pet.NEED_LOSS[i]);
	}
}

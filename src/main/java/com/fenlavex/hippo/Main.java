/*
 * Drives the libGDX application. create sets the language and preferences, loads assets, registers
 * a one-value tween accessor and builds Game. Each render converts the pointer into both world
 * sizes, ticks Game's timers, updates the game and tweens and sets the music volume. It then draws
 * the game, with the loading screen and transition fade in a second batch pass. pause saves and
 * flushes preferences.
 */
package com.fenlavex.hippo;

import java.util.Locale;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fenlavex.interfaces.Communicator;
import com.fenlavex.misc.Language;
import com.fenlavex.redirect.RedirectManager;
import com.fenlavex.utils.Assets;
import com.fenlavex.utils.Tools;
import com.fenlavex.utils.Tweenable;

/**
 * The application: maps touches into the 480x800 (portrait) and 800x480 (landscape) worlds, runs
 * the timers, the tweens and the game, and draws the transition and loading screen over it.
 */
public class Main implements ApplicationListener {
	public Assets a;
	public SpriteBatch b;
	public Communicator com_2;
	public Preferences prefs;
	public TweenManager tweenManager;
	/**
	 * Pointer position in portrait (x, y) and landscape (xLand, yLand) world units, with y growing
	 * upward; recomputed every frame.
	 */
	public float x, y, xLand, yLand;
	public boolean justTouched, isTouched;
	public boolean introduction;
	public float adsCd = 120, adsInitialCd = 60;
	public boolean portrait = true;
	public RedirectManager redirectManager;
	public float MUSIC_VOLUME = .4f;
	public float musicIntermissionT;
	public Game g;

	public Main(Communicator com_2) {
		this.com_2 = com_2;
	}

	@Override
	public void create() {
		Language.setLanguage(Locale.getDefault().getLanguage());
		prefs = Gdx.app.getPreferences("hippo");
		// A missing introductionCompleted key reads false, so a fresh install starts with the
		// introduction.
		introduction = !prefs.getBoolean("introductionCompleted");
		a = new Assets();
		b = new SpriteBatch();
		// Tweens drive only a Tweenable's single x value, which other classes use as a 0-to-1
		// progress read back with getX.
		Tween.registerAccessor(Tweenable.class, new TweenAccessor<Tweenable>() {
			@Override
			public int getValues(Tweenable target, int tweenType, float[] returnValues) {
				returnValues[0] = target.getX();
				return 1;
			}

			@Override
			public void setValues(Tweenable target, int tweenType, float[] newValues) {
				target.setX(newValues[0]);
			}
		});
		tweenManager = new TweenManager();
		redirectManager = new RedirectManager();
		// Sets the portrait window and the Tools scale factors before Game is created.
		setOrientation(true);
		g = new Game(this);
		g.postConstruct();
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		// Screen pixels become world units, and y is flipped because input y grows downward. E.g.
		// on a 960x1600 window a touch at (480, 400) maps to portrait (240, 600).
		x = Gdx.input.getX() * 480 / w;
		y = (h - Gdx.input.getY()) * 800 / h;
		xLand = Gdx.input.getX() * 800 / w;
		yLand = (h - Gdx.input.getY()) * 480 / h;
		justTouched = Gdx.input.justTouched();
		isTouched = Gdx.input.isTouched();

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// These Game timers are counted down here, before g.update, and may go below zero.
		g.backInputT -= delta;
		g.adTimer -= delta;
		g.autoSaveTimer -= delta;
		musicIntermissionT -= delta;
		g.update(delta);
		tweenManager.update(delta);
		// Music is muted rather than paused while off or during an intermission, and it returns
		// once musicIntermissionT reaches zero.
		if (a.music != null)
			a.music.setVolume(g.musicOn && musicIntermissionT <= 0 ? MUSIC_VOLUME : 0);

		// The projection is set before and after g.draw, so the overlay pass uses the world for
		// the current orientation whatever the game's drawing left in the matrix.
		setProjection();
		g.draw();
		setProjection();
		b.begin();
		// The transition fade is drawn after the loading screen, so it covers it.
		if (g.app != null && g.app.loadingAssets)
			drawLoadingScreen(delta);
		if (g.appTransition.active())
			drawOverlay(Color.BLACK, g.appTransition.getAlpha());
		b.end();
	}

	void setProjection() {
		// The world is 480x800 in portrait and 800x480 in landscape, with the origin at the bottom
		// left.
		b.getProjectionMatrix().setToOrtho2D(0, 0, portrait ? 480 : 800, portrait ? 800 : 480);
	}

	void drawLoadingScreen(float delta) {
		drawOverlay(Color.BLACK, 1);
		// The loading bar is 300 units wide at full progress, e.g. 150 at loadingProgress 0.5.
		float cx = portrait ? 240 : 400;
		g.pet.draw(cx, portrait ? 300 : 120, delta);
		b.setColor(Color.WHITE);
		b.draw(a.loadingBarR, cx - 150, 60, 300 * g.app.loadingProgress, 20);
	}

	/** Covers the whole view with the colour at the given alpha. */
	public void drawOverlay(Color color, float alpha) {
		b.setColor(color.r, color.g, color.b, alpha);
		// An 800x800 quad covers either world size.
		b.draw(a.blackR, 0, 0, 800, 800);
		b.setColor(Color.WHITE);
	}

	public void drawTexture(TextureRegion r, float x, float y) {
		drawTexture(r, x, y, false, false, 1, 0);
	}

	public void drawTexture(TextureRegion r, float x, float y, float scale) {
		drawTexture(r, x, y, false, false, scale, 0);
	}

	public void drawTexture(TextureRegion r, float x, float y, float scale, float rotation) {
		drawTexture(r, x, y, false, false, scale, rotation);
	}

	/** Draws the region centred at x, y. */
	public void drawTexture(TextureRegion r, float x, float y, boolean flipX, boolean flipY, float scale, float rotation) {
		float w = r.getRegionWidth(), h = r.getRegionHeight();
		// The origin is set at the region centre so scale and rotation pivot there; a negative
		// scale mirrors that axis.
		b.draw(r, x - w / 2, y - h / 2, w / 2, h / 2, w, h, flipX ? -scale : scale, flipY ? -scale : scale, rotation);
	}

	public void out(String text) {
		Gdx.app.log("Hippo", text);
	}

	public void setOrientation(boolean portrait) {
		this.portrait = portrait;
		int w = portrait ? 480 : 800, h = portrait ? 800 : 480;
		// The window resizes only where display changes are supported, but the scale factors are
		// recomputed from the real size either way.
		if (Gdx.graphics.supportsDisplayModeChange())
			Gdx.graphics.setWindowedMode(w, h);
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void resize(int width, int height) {
		// Screen pixels per world unit, e.g. a 960-pixel-wide portrait window gives Sx = 2.
		Tools.Sx = width / (portrait ? 480f : 800f);
		Tools.Sy = height / (portrait ? 800f : 480f);
	}

	@Override
	public void pause() {
		// Preferences puts stay in memory until flush writes them to storage.
		g.save(true);
		prefs.flush();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}

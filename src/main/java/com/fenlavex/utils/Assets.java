/*
 * Builds all shared resources in the constructor: the font, the regions of the items atlas, the
 * sounds and three skeletons. The load methods each swap one optional texture, disposing the
 * previous one first. setMainMusic and setMusic keep a single looping track playing in music.
 */
package com.fenlavex.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * The shared art, sound and music of the main room, menus and pet. Rooms load their own.
 */
public class Assets {
	/** The font is drawn at scales made for a font this many times larger than the bundled one. */
	static final float FONT_SCALE = 4;
	/**
	 * Main tracks are the files music/music0.mp3 up to music/music2.mp3.
	 */
	static final int MAIN_TRACKS = 3;
	public BitmapFont font;
	public TextureAtlas items;
	public TextureRegion menuOpenR, menuCloseR, button_exitR, appCategoriesR, appCategoriesHighlightR, settingsOnR, settingsOffR,
			miniGameProgressR, miniGameProgressBarR, ratePromptR, menuWindowR, newR, wallFrontR, wallBkR, coinBkR, lvlBkR, blackR,
			bedR, coinR, loadingBarR, statBarR, shadowR;
	public TextureRegion[] menuButtonR = new TextureRegion[4], gameIconR = new TextureRegion[60], roomIconR = new TextureRegion[25],
			statIconR = new TextureRegion[3];
	public Sound menuButtonS, menuButton1S, swoshS, changeRoomS, lightSwitchS, levelUpS, coinS;
	public Sound[] jumpS = new Sound[2], levelupS = new Sound[3];
	public SkeletonData gameRewardD, dreamD, petD;
	public Music music, mainMusic;
	TextureAtlas gameRewardA, dreamA, petA;
	Texture windowT, ratePromptT, bedT;

	public Assets() {
		// Uses the font bundled in the libGDX jar. Its data scales every setScale call by
		// FONT_SCALE, so setScale(.3f) in a room draws at 1.2. Passing a null region makes
		// BitmapFont load the page image named in the .fnt file.
		font = new BitmapFont(new BitmapFont.BitmapFontData(Gdx.files.classpath("com/badlogic/gdx/utils/lsans-15.fnt"), false) {
			@Override
			public void setScale(float scaleX, float scaleY) {
				super.setScale(scaleX * FONT_SCALE, scaleY * FONT_SCALE);
			}
		}, (TextureRegion) null, false);
		// Linear filtering keeps the small font smooth when it is drawn scaled up.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		items = new TextureAtlas("data/items.atlas");
		menuOpenR = items.findRegion("menuOpen");
		menuCloseR = items.findRegion("menuClose");
		button_exitR = items.findRegion("button_exit");
		appCategoriesR = items.findRegion("appCategories");
		appCategoriesHighlightR = items.findRegion("appCategoriesHighlight");
		settingsOnR = items.findRegion("settingsOn");
		settingsOffR = items.findRegion("settingsOff");
		miniGameProgressR = items.findRegion("miniGameProgress");
		miniGameProgressBarR = items.findRegion("miniGameProgressBar");
		newR = items.findRegion("new");
		wallFrontR = items.findRegion("wallFront");
		wallBkR = items.findRegion("wallBk");
		coinBkR = items.findRegion("coinBk");
		lvlBkR = items.findRegion("lvlBk");
		blackR = items.findRegion("black");
		coinR = items.findRegion("coin");
		loadingBarR = items.findRegion("loadingBar");
		statBarR = items.findRegion("statBar");
		shadowR = items.findRegion("shadow");
		// Indexed regions are looked up by name and index, for example menuButton 0 to 3.
		for (int i = 0; i < menuButtonR.length; i++)
			menuButtonR[i] = items.findRegion("menuButton", i);
		for (int i = 0; i < gameIconR.length; i++)
			gameIconR[i] = items.findRegion("gameIcon", i);
		for (int i = 0; i < roomIconR.length; i++)
			roomIconR[i] = items.findRegion("roomIcon", i);
		for (int i = 0; i < statIconR.length; i++)
			statIconR[i] = items.findRegion("statIcon", i);

		menuButtonS = sound("menuButton");
		menuButton1S = sound("menuButton1");
		swoshS = sound("swosh");
		changeRoomS = sound("changeRoom");
		lightSwitchS = sound("lightSwitch");
		levelUpS = sound("levelUp");
		coinS = sound("coin");
		for (int i = 0; i < jumpS.length; i++)
			jumpS[i] = sound("jump" + i);
		for (int i = 0; i < levelupS.length; i++)
			levelupS[i] = sound("levelup" + i);

		// Each skeleton reads its own atlas folder at scale 1, which keeps the units as they were
		// exported.
		gameRewardA = new TextureAtlas("data/gameReward/skeleton.atlas");
		gameRewardD = createSkeletonData(gameRewardA, "data/gameReward", 1);
		dreamA = new TextureAtlas("data/dream/skeleton.atlas");
		dreamD = createSkeletonData(dreamA, "data/dream", 1);
		petA = new TextureAtlas("data/pet/skeleton.atlas");
		petD = createSkeletonData(petA, "data/pet", 1);
	}

	Sound sound(String name) {
		// Every sound is sounds/<name>.mp3 in the internal files.
		return Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".mp3"));
	}

	public float w(TextureRegion r) {
		return r.getRegionWidth();
	}

	public float h(TextureRegion r) {
		return r.getRegionHeight();
	}

	/** Reads folder/skeleton.json with the regions of the atlas. */
	public SkeletonData createSkeletonData(TextureAtlas atlas, String folder, float scale) {
		SkeletonJson json = new SkeletonJson(atlas);
		json.setScale(scale);
		return json.readSkeletonData(Gdx.files.internal(folder + "/skeleton.json"));
	}

	/** 0 loads the settings window, -1 frees it. */
	public void loadWindowTexture(int asset) {
		// Disposes the previous texture before replacing it; once it is freed, windowT is null, so
		// a second -1 does nothing.
		if (windowT != null)
			windowT.dispose();
		// Any value other than -1, not only 0, loads the settings image.
		windowT = asset == -1 ? null : new Texture("data/settings.png");
		menuWindowR = windowT == null ? null : new TextureRegion(windowT);
	}

	public void loadRatePrompt(boolean load) {
		if (ratePromptT != null)
			ratePromptT.dispose();
		// The texture and its region are set or cleared together, so ratePromptR is null whenever
		// nothing is loaded.
		ratePromptT = load ? new Texture("data/ratePrompt.png") : null;
		ratePromptR = load ? new TextureRegion(ratePromptT) : null;
	}

	/** 0 loads the bedroom's bed, -1 frees it. */
	public void loadRoomExtra(int asset) {
		if (bedT != null)
			bedT.dispose();
		// Any value other than -1 loads the bed texture.
		bedT = asset == -1 ? null : new Texture("main_room/bedroom/bed.png");
		bedR = bedT == null ? null : new TextureRegion(bedT);
	}

	/** Loads main track index (-1: any of them) and plays it when play is set. */
	public void setMainMusic(int index, boolean play) {
		if (mainMusic != null)
			mainMusic.dispose();
		// MathUtils.random(2) is inclusive, so -1 picks track 0, 1 or 2.
		if (index == -1)
			index = MathUtils.random(MAIN_TRACKS - 1);
		mainMusic = Gdx.audio.newMusic(Gdx.files.internal("music/music" + index + ".mp3"));
		// Without play, the track is only loaded and the current music keeps playing.
		if (play)
			setMusic(mainMusic);
	}

	/** Stops what plays and loops the given music instead. */
	public void setMusic(Music newMusic) {
		// The old music is only stopped, not disposed; whoever created it still owns it, for
		// example Doctor's asset manager.
		if (music != null)
			music.stop();
		music = newMusic;
		music.setLooping(true);
		music.play();
	}

}

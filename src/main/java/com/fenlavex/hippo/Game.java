/*
 * Acts as the hub between the platform layer in Main and every room and mini-game. The constructor
 * copies Main's shared assets, batch, preferences and communicator, then restores saved settings.
 * postConstruct must run next, because it builds the pet, stats and rooms that update, draw and
 * save all dereference. Each frame, update sends input to just one of these: the rate prompt, the
 * settings window, the active app, or the main room with its menu. draw renders either that app or
 * the layered main-room scene. Moves between the main room and apps run through appTransition,
 * which calls back into transitionDone to save, dispose the old screen and load the new one.
 */
package com.fenlavex.hippo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.fenlavex.handlers.AppHandler;
import com.fenlavex.handlers.AppLoader;
import com.fenlavex.interfaces.Communicator;
import com.fenlavex.interfaces.ConfirmInterface;
import com.fenlavex.interfaces.SpineListener;
import com.fenlavex.interfaces.TransitionListener;
import com.fenlavex.misc.Language;
import com.fenlavex.rooms.Aquarium;
import com.fenlavex.rooms.Beach;
import com.fenlavex.rooms.Blocks;
import com.fenlavex.rooms.Cards;
import com.fenlavex.rooms.Christmas;
import com.fenlavex.rooms.Closet;
import com.fenlavex.rooms.Cooking;
import com.fenlavex.rooms.Drums;
import com.fenlavex.rooms.Evolution;
import com.fenlavex.rooms.EvolutionWater;
import com.fenlavex.rooms.Garage;
import com.fenlavex.rooms.Garden;
import com.fenlavex.rooms.Guitar;
import com.fenlavex.rooms.Introduction;
import com.fenlavex.rooms.LevelUp;
import com.fenlavex.rooms.Paint;
import com.fenlavex.rooms.Piano;
import com.fenlavex.rooms.ProgressionMap;
import com.fenlavex.rooms.Stickers;
import com.fenlavex.rooms.Toys;
import com.fenlavex.rooms.Zoo;
import com.fenlavex.rooms.bomber.Bomber;
import com.fenlavex.rooms.doctor.Doctor;
import com.fenlavex.rooms.funrun.FunRun;
import com.fenlavex.rooms.highschool.Highschool;
import com.fenlavex.rooms.outdoors.Outdoor;
import com.fenlavex.rooms.platformer.screens.Platformer;
import com.fenlavex.rooms.restaurant.Restaurant;
import com.fenlavex.rooms.terraria.screens.Terraria;
import com.fenlavex.utils.Assets;
import com.fenlavex.utils.CircleTrailParticles;
import com.fenlavex.utils.Coin;
import com.fenlavex.utils.CoinManager;
import com.fenlavex.utils.Gift;
import com.fenlavex.utils.SpineObject;
import com.fenlavex.utils.Transition;
import com.fenlavex.utils.Tweenable;

/**
 * Registered as appTransition's listener in the constructor, so transitionDone receives the
 * MAIN_TO_APP, APP_TO_MAIN or APP_TO_APP type that finished.
 */
public class Game implements TransitionListener {
	/**
	 * Seconds until autoSave may write again; autoSave acts only once this is at or below zero and
	 * then sets it back to 30.
	 */
	public float autoSaveTimer = 30;
	/**
	 * Flipped only in toggleCoins' tween callback, so it reflects where the coin HUD ended up, not
	 * where it is heading.
	 */
	boolean coinsVisible = true;
	public String name = "";
	public AppLoader appLoader;
	/**
	 * Both run from 0 to 1; settingsTween above 0 means the settings window is open or animating,
	 * and coinTween at 1 shifts the level badge by -120 and the coin counter by -180 off to the
	 * left.
	 */
	Tweenable settingsTween = new Tweenable(), coinTween = new Tweenable();
	public boolean removedAds, soundOn, showGift;
	public Platformer platformer;
	public Beach beach;
	public Restaurant restaurant;
	public RoomShop roomShop;
	public Garage garage;
	public Toys toys;
	public Bomber bomber;
	public Zoo zoo;
	public Christmas christmas;
	public CircleTrailParticles circleTrailParticles;
	public Aquarium aquarium;
	public Doctor doctor;
	public Cooking cooking;
	public ProgressionMap progressionMap;
	/**
	 * Hit areas are in the 480x800 space set up by the ortho projection in draw, and are tested
	 * against the touch x, y copied from Main.
	 */
	Circle promptAccept = new Circle(240, 272, 55), promptDeny = new Circle(387, 444, 35), closeMenuWindowCirc = new Circle(240, 569, 40);
	Vector2 petPos = new Vector2(240, 200);
	Circle soundCirc = new Circle(139, 329, 35), musicCirc = new Circle(240, 329, 35), notifCirc = new Circle(341, 329, 35), privacyCirc = new Circle(372, 540, 20), rateCirc = new Circle(140, 256, 40), fbCirc = new Circle(240, 256, 40), achiCirc = new Circle(340, 256, 40);
	Rectangle changeNameBounds = new Rectangle(118, 486, 223, 64);
	Tweenable pulseTween = new Tweenable();
	/**
	 * Transition type codes handed back to transitionDone to choose what to dispose and load.
	 */
	public static final int MAIN_TO_APP = 0, APP_TO_MAIN = 1, APP_TO_APP = 2;
	public Highschool highschool;
	public Guitar guitar;
	public Menu menu;

	/**
	 * coinF cycles 0 to 19, advancing one step each time coinT passes 0.04 seconds in
	 * updateCurrencyVisuals.
	 */
	int coinF;
	float coinT;
	public Blocks blocks;
	public MainRoom mainRoom;
	public Garden garden;
	public Outdoor outdoor;
	public Paint paint;
	public LevelUp levelUp;
	public Cards cards;
	public Stickers stickers;
	public Closet closet;
	public Evolution petEvolve;
	public EvolutionWater petEvolveWater;
	public Drums drums;
	public FunRun funrun;
	public SpineObject spineRedirect;
	public Piano piano;
	public Stats stats;
	Bone miniGameBone;
	boolean musicOn;
	public Terraria terraria;
	/**
	 * rated gates the half-hour rate prompt and twoHoursRated gates the two-hour one;
	 * showRatePrompt blocks all other input in update.
	 */
	boolean notifOn, rated, showRatePrompt, twoHoursRated;
	int coinsEarned;
	/**
	 * Only shared references and saved values are set up here; the rooms stay null until
	 * postConstruct, so update and draw must not run before it.
	 */
	Game(Main m) {
		this.m = m;
		a = m.a;
		b = m.b;
		com_2 = m.com_2;
		prefs = m.prefs;
		renderer = new SkeletonRenderer();
		coinManager = new CoinManager(this);
		iapCoinManager = new CoinManager(this);
		
		// Starts at Main's initial cooldown; showInterstitial fires only after this goes negative.
		adTimer = m.adsInitialCd;
		appTransition = new Transition(this);
		appTransition.setListener(this);
		appTransition.setSpeed(5f);
		appTransition.setBlackoutDuration(.1f);
		loadData();
		// repeatYoyo(-1, 0) swings pulseTween between 0 and 1 forever; update turns it into the
		// iconPulse offset.
		Tween.to(pulseTween, 0, 1).target(1).ease(TweenEquations.easeOutSine).repeatYoyo(-1, 0).start(m.tweenManager);
	}

	void postConstruct() {
		pet = new Pet(this, true);
		stats = new Stats(this);
		mainRoom = new MainRoom(this);
		garden = new Garden(this);
		outdoor = new Outdoor(this);
		blocks = new Blocks(this);
		aquarium = new Aquarium(this);
		paint = new Paint(this);
		petEvolve = new Evolution(this);
		petEvolveWater = new EvolutionWater(this);
		cards = new Cards(this);
		stickers = new Stickers(this);
		closet = new Closet(this);
		levelUp = new LevelUp(this);
		drums = new Drums(this);
		piano = new Piano(this);
		appLoader = new AppLoader(this);
		guitar = new Guitar(this);
		menu = new Menu(this);
		cooking = new Cooking(this);
		garage = new Garage(this);
		toys = new Toys(this);
		bomber = new Bomber(this);
		zoo = new Zoo(this);
		christmas = new Christmas(this);
		restaurant = new Restaurant(this);
		roomShop = new RoomShop(this);
		circleTrailParticles = new CircleTrailParticles(this);
		platformer = new Platformer(this);
		terraria = new Terraria(this);
		funrun = new FunRun(this);
		gift = new Gift(this);
		beach = new Beach(this);
		highschool = new Highschool(this);
		doctor = new Doctor(this);
		progressionMap = new ProgressionMap(this);
		
		// The same elapsed time from stats is applied to aquarium, garden, pet and main room, so
		// they all catch up by one shared amount before the pet is sized and set idle.
		int time_elapsed = stats.time_elapsed;
		aquarium.elapseTime(time_elapsed);
		garden.elapseTime(time_elapsed);
		pet.elapseTime(time_elapsed);
		mainRoom.elapseTime(time_elapsed);
		pet.setLevelSize();
		pet.setIdle();
		// The reward animation's "spawn_coins" event launches 20 flying coins from the Reward bone
		// and credits 100 coins. It plays only after createMiniGameReward has set
		// resettingProgressBar, so those 100 coins do not refill the bar.
		miniGameReward = new SpineObject(this, a.gameRewardD);
		miniGameBone = miniGameReward.getSkel().findBone("Reward");
		miniGameReward.setListener(new SpineListener() {

			@Override
			public void onEvent(String name) {
				if (name.equals("spawn_coins")) {
					coinManager.addCoins(20, miniGameBone.getWorldX(), miniGameBone.getWorldY(), .6f);
					addCoins(100);
				}
			}

		});
		// A first run plays the introduction. Otherwise at most one rate prompt is queued per
		// launch; for example, with 8000 seconds played and rated false, the half-hour prompt is
		// shown, and the two-hour one can only come on a later launch.
		if (m.introduction) {
			introduction = new Introduction(this);
			a.setMainMusic(0, true);
			introduction.load();
		} else {
			if (com_2.getAPI() != 19) {
				if (timePlayed >= 1800 && !rated) { // half an hour
					rated = true;
					showRatePrompt = true;
					a.loadRatePrompt(true);
				} else if (timePlayed >= 7200 && !twoHoursRated) {
					showRatePrompt = true;
					twoHoursRated = true;
					a.loadRatePrompt(true);
				}
			}
			a.setMainMusic(-1, true);
		}
	}

	public Assets a;
	public SpriteBatch b;
	public AppHandler app;
	public AppHandler appToLoad;
	public Main m;
	public Communicator com_2;
	public Preferences prefs;
	public SkeletonRenderer renderer;
	CoinManager coinManager;
	CoinManager iapCoinManager;
	public Array<Coin> coinArray = new Array<Coin>();
	public Transition appTransition;
	public Introduction introduction;
	public Pet pet;

	/**
	 * Skipped while the tweenable is already tweening, so repeated taps don't stack. repeatYoyo(1,
	 * 0) goes to target and back once, taking twice the duration and ending where it began.
	 */
	public void startItemTween(Tweenable tweenable, TweenEquation ease, float duration, float target) {
		if (m.tweenManager.containsTarget(tweenable))
			return;
		Tween.to(tweenable, 0, duration).ease(ease).repeatYoyo(1, 0).target(target).start(m.tweenManager);
	}

	public void startItemTween(Tweenable tweenable, TweenEquation ease, float duration) {
		startItemTween(tweenable, ease, duration, 1);
	}

	/**
	 * At startup the input field starts empty, otherwise it starts with the current name. Input
	 * longer than 8 characters is cut, for example "Bartholomew" becomes "Bartholo". Empty input
	 * or a cancel with no name set falls back to the default name. Both paths mark the pet as
	 * named when startUp is true.
	 */
	public void setName(boolean startUp) {
		final String text = startUp ? "" : name;
		Input.TextInputListener listener = new Input.TextInputListener() {

			@Override
			public void input(String text) {
				if (text.length() > 8) {
					text = text.substring(0, 8);
				}
				text = text.length() == 0 ? "Larry" : text;
				Game.this.name = text;
				if (startUp)
					mainRoom.namedPet = true;
			}

			@Override
			public void canceled() {
				if (Game.this.name.equals(""))
					Game.this.name = "Larry";
				if (startUp)
					mainRoom.namedPet = true;
			}
		};
		Gdx.input.getTextInput(listener, Language.NAMING, text, "");
	}

	public void playSound(Sound sound) {
		playSound(sound, 1);
	}

	/**
	 * Volume is clamped to 0..1, and nothing plays while soundOn is false.
	 */
	public void playSound(Sound sound, float volume) {
		if (soundOn)
			sound.play(MathUtils.clamp(volume, 0, 1));
	}

	public float delta;
	Gift gift;
	public float x, y;
	public float iconPulse;
	public SpineObject miniGameReward;
	/**
	 * Play time and the always-running room logic advance even while the rate prompt is up.
	 * Everything else waits until the prompt is gone, and the settings window in turn blocks both
	 * the app and the main room.
	 */
	void update(float delta) {
		this.delta = delta;
		x = m.x;
		y = m.y;
		// Maps the 0..1 pulse to -0.075..0.075; at 0.5 the offset is 0.
		iconPulse = pulseTween.getX() * .15f - .075f;
		timePlayed += delta;
		mainRoom.updateAlways(delta);
		garden.updateAlways(delta);
		zoo.updateAlways(delta);
		if (showRatePrompt) {
			updateRatePrompt();
		} else {
			gift.update(delta);
			coinManager.update(delta);
			iapCoinManager.update(delta);
			updateCurrencyVisuals();
			stats.update(delta);
			// The transition is frozen while an app is loading assets, so the blackout holds until
			// loading ends.
			if (app == null || !app.loadingAssets)
				appTransition.update(delta);
			if (settingsTween.getX() > 0) {
				updateSettings();
			} else {
				// An app runs when no transition is playing, or during one if it is still loading
				// assets.
				if (app != null && (!appTransition.active() || app.loadingAssets)) {
					app.update(delta);
					if (appLoader.inApp) {
						updateMiniGameRewards();
						// backInputT acts as a debounce: a press counts only when it is negative
						// and then sets it to 0.5, so one held key doesn't leave several screens.
						if (Gdx.input.isKeyPressed(Input.Keys.BACK) && backInputT < 0) {
							backInputT = .5f;
							app.leave();
						}
					}
				} else {
					if (!appTransition.active()) {
						updateSpineRedirect();
						mainRoom.update(delta);
						menu.update(delta);
						roomShop.update(delta);
						// The pet only updates once the menu's app window tween is fully back at
						// 0.
						if (menu.appWindowTween.getX() == 0)
							pet.update(delta);
					}
				}
			}
		}

	}

	/**
	 * Accepting sets twoHoursRated so the later prompt never appears; denying leaves it, so the
	 * two-hour prompt can still come. Both paths release the prompt texture.
	 */
	void updateRatePrompt() {
		if (m.justTouched) {
			if (promptAccept.contains(x, y)) {
				twoHoursRated = true;
				showRatePrompt = false;
				a.loadRatePrompt(false);
				com_2.openURL("market://details?id=com.fenlavex.hippo");
			} else if (promptDeny.contains(x, y)) {
				showRatePrompt = false;
				a.loadRatePrompt(false);
			}
		}
	}

	/**
	 * The target is picked from coinsVisible, which flips only when the tween ends. A second call
	 * during the tween therefore aims at the same value.
	 */
	public void toggleCoins() {
		Tween.to(coinTween, 0, .5f).target((coinsVisible) ? 1 : 0).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				coinsVisible = !coinsVisible;
			}
		}).ease(TweenEquations.easeInOutCubic).start(m.tweenManager);
	}

	/**
	 * Nothing is written while the introduction is the active app. Values go into prefs without a
	 * flush; autoSave does the flush.
	 */
	public void save(boolean notify) {
		if (app == null || app != introduction) {
			prefs.putBoolean("soundOn", soundOn);
			prefs.putBoolean("treadmillGuide", treadmillGuide);
			prefs.putString("name", name);
			prefs.putBoolean("rated", rated);
			prefs.putInteger("coins", coins);
			prefs.putBoolean("twoHoursRated", twoHoursRated);
			prefs.putBoolean("removedAds", removedAds);
			prefs.putBoolean("musicOn", musicOn);
			prefs.putBoolean("notificationsOn", notifOn);
			prefs.putFloat("timePlayed", timePlayed);
			prefs.putInteger("coinsEarned", coinsEarned);
			prefs.putFloat("miniGameProgress", miniGameProgress);
			prefs.putInteger("rewardedStarted", rewardedStarted);
			gift.saveData();
			christmas.saveData();

			aquarium.saveData();
			garden.saveData();
			stats.saveData();
			platformer.saveData();
			paint.saveData();
			petEvolve.saveData();
			petEvolveWater.saveData();
			stickers.saveData();
			cards.saveData();
			closet.saveData();
			pet.saveData();
			mainRoom.saveData();
			roomShop.saveData();
			outdoor.saveData();
			garage.saveData();
			toys.saveData();
			bomber.saveData();
			zoo.saveData();
			restaurant.saveData();
			terraria.saveData();
			beach.saveData();
			if (notify && notifOn)
				stats.setNotification();
		}
	}

	public boolean treadmillGuide;
	float miniGameProgress, visualMiniGameProgress;
	float timePlayed;
	int rewardedStarted;

	/**
	 * Defaults apply on a fresh install: sound, music and notifications on, 500 coins, treadmill
	 * guide on. The visual coin and progress values start equal to the real ones, so nothing
	 * animates at launch.
	 */
	void loadData() {
		name = prefs.getString("name");
		rated = prefs.getBoolean("rated");
		twoHoursRated = prefs.getBoolean("twoHoursRated");
		miniGameProgress = visualMiniGameProgress = prefs.getFloat("miniGameProgress");
		soundOn = prefs.getBoolean("soundOn", true);
		musicOn = prefs.getBoolean("musicOn", true);
		notifOn = prefs.getBoolean("notificationsOn", true);
		visualCoins = coins = prefs.getInteger("coins", 500);
		removedAds = prefs.getBoolean("removedAds");
		timePlayed = prefs.getFloat("timePlayed");
		coinsEarned = prefs.getInteger("coinsEarned");
		treadmillGuide = prefs.getBoolean("treadmillGuide", true);
		rewardedStarted = prefs.getInteger("rewardedStarted");
	}

	public float adTimer;

	/**
	 * adTimer is reset to Main's regular cooldown after each interstitial, and no interstitial is
	 * shown once ads are removed.
	 */
	public void showInterstitial() {
		if (!removedAds && (adTimer < 0)) {
			com_2.showInterstitial();
			adTimer = m.adsCd;
		}
	}

	/**
	 * An active app draws itself, and draws nothing while it loads assets. Otherwise the main
	 * scene is drawn back to front, ending with the HUD, settings, rate prompt overlay, app window
	 * and flying coins on top.
	 */
	void draw() {
		if (app != null) {
			if (!app.loadingAssets)
				app.draw();
		} else {
			b.getProjectionMatrix().setToOrtho2D(0, 0, 480, 800);
			b.begin();

			mainRoom.draw();
			gift.draw();
			drawPet();
			drawName();
			mainRoom.drawInFront();
			menu.draw();
			roomShop.draw();
			stats.draw(delta);
			if (spineRedirect != null && spineRedirect.active())
				spineRedirect.draw();
			mainRoom.kitchen.drawFridge();
			// With coinTween at 1 the level badge moves -120 and the coins -180, which slides them
			// off screen.
			drawLevel(-coinTween.getX() * 120);
			drawCoins(-coinTween.getX() * 180, 120);
			drawSettings();
			if (showRatePrompt) {
				m.drawOverlay(Color.BLACK, .8f);
				b.draw(a.ratePromptR, 240 - a.w(a.ratePromptR) / 2, 220);
			}
			menu.drawAppWindow();
			renderFlyingCoins();
			b.end();
		}
	}

	/**
	 * A 480-wide box starting 240 left of the pet's bone centres the name on the pet; the height
	 * grows with the pet's spine size.
	 */
	private void drawName() {
		a.font.getData().setScale(.6f);
		a.font.setColor(Color.WHITE);
		a.font.draw(b, name, pet.body.getWorldX() - 240, 45
				+ (pet.body.getWorldY() + pet.spine.size * 230), 480, Align.center, false);
	}

	private void drawPet() {
		// petTimeScale is 0 or 1 and scales delta, so the pet's animation stops while the app window
		// is open.
		float petTimeScale = (menu.appWindowTween.getX() > 0f ? 0 : 1);
		float frac = Math.abs(mainRoom.roomTween.getX());
		float petHop = 0;
		float newX = 0;
		float newY = 0;
		// In the bedroom, frac runs 0 to 1 on the way in and 1 to 0 on the way out, and stays
		// 1 while the pet is in that room.
		if (mainRoom.newRoom == MainRoom.BEDROOM || mainRoom.room == MainRoom.BEDROOM) {
			if (mainRoom.room == MainRoom.BEDROOM) {
				if (mainRoom.changingRoom) {
					frac = 1 - frac;
				} else
					frac = 1;
			}
			// frac 0 gives no offset, and frac 1 gives the full bedroom offset of 35 right and
			// (222 - size*55) up.
			newY = (222 - pet.spine.size * 55) * frac;
			newX = 35 * frac;
			// The sine gives an arc: petHop is 0 at frac 0 and 1, and peaks at 300 when frac is
			// 0.5.
			petHop = MathUtils.sinDeg(frac * 180) * 300;
		}
		if (!mainRoom.introduction) {
			// The shadow fades over the first 50 units of hop, for example petHop 25 gives alpha
			// 0.5, and is hidden above that.
			if (petHop > 0 && petHop < 50) {
				pet.setShadowAlpha(1 - petHop / 50);
			} else if (petHop >= 50) {
				pet.setShadowAlpha(0);
			}
		}
		// The bathroom's toilet scale and offsets are applied every frame.
		pet.spine.setSize(mainRoom.bathroom.toiletScale);
		pet.draw(petPos.x + mainRoom.bathroom.toiletX + newX, petPos.y + petHop + newY + mainRoom.bathroom.toiletY, delta * petTimeScale);
	}

	/**
	 * Taps are read only when the window is fully open (tween exactly 1), so presses during the
	 * open or close animation do nothing. The close circle is tested first.
	 */
	private void updateSettings() {
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) && backInputT < 0) {
			backInputT = .5f;
			if (settingsTween.getX() == 1)
				toggleMenuWindow(settingsTween, -1);
		}
		if (m.justTouched && settingsTween.getX() == 1) {
			if (closeMenuWindowCirc.contains(x, y)) {
				toggleMenuWindow(settingsTween, -1);
				playSound(a.menuButtonS, 1);
			} else if (soundCirc.contains(x, y)) {
				soundOn = !soundOn;
				playSound(a.menuButton1S, 1);
			} else if (musicCirc.contains(x, y)) {
				musicOn = !musicOn;
				playSound(a.menuButton1S, 1);
			} else if (notifCirc.contains(x, y)) {
				notifOn = !notifOn;
				playSound(a.menuButton1S, 1);
			} else if (privacyCirc.contains(x, y) && com_2.getAPI() != 19) {
				com_2.confirm(new ConfirmInterface() {

					@Override
					public void yes() {
						com_2.openURL("http://www.studio.example/privacy-policy");
					}

					@Override
					public void no() {

					}

				}, "Would you like to view the Privacy Policy?", "Privacy Policy");
			} else if (rateCirc.contains(x, y) && com_2.getAPI() != 19) {
				// Rating from settings sets both flags, so neither automatic prompt appears
				// afterwards.
				com_2.openURL("market://details?id=com.fenlavex.hippo");
				twoHoursRated = true;
				rated = true;
				playSound(a.menuButton1S, 1);
			} else if (changeNameBounds.contains(x, y)) {
				setName(false);
				playSound(a.menuButton1S, 1);
			}
		}
	}

	/**
	 * t drives every element: the overlay alpha and window scale grow with it. The sound toggle
	 * slides in from 101 right and 200 up, the name moves from x -160 to 140, and the birth text
	 * moves from 440 to 140.
	 */
	private void drawSettings() {
		float t = settingsTween.getX();
		if (t <= 0)
			return;
		m.drawOverlay(Color.BLACK, .7f * t);
		m.drawTexture(a.menuWindowR, 240, 400, settingsTween.getX(), 0);
		m.drawTexture(soundOn ? a.settingsOnR : a.settingsOffR, soundCirc.x + 101 - 101 * t, soundCirc.y + 200 - 200 * t, t, 0);
		m.drawTexture(musicOn ? a.settingsOnR : a.settingsOffR, musicCirc.x, musicCirc.y + 200 - 200 * t, t, 0);
		m.drawTexture(notifOn ? a.settingsOnR : a.settingsOffR, notifCirc.x - 101 + 101 * t, notifCirc.y + 200
				- 200 * t, t, 0);
		a.font.getData().setScale(.38f);
		a.font.setColor(Color.WHITE);
		a.font.draw(b, name, -160 + 300 * t, 519, 200, Align.center, false);
		a.font.draw(b, stats.birth, 440 - 300 * t, 452, 200, Align.center, false);
	}

	/**
	 * The current tween value decides the direction: 0 opens, anything above 0 closes. Opening
	 * plays a swoosh, detaches input and loads the window texture for asset. Closing hands input
	 * back to the main room. When asset is -1, the window texture is unloaded once the tween
	 * finishes.
	 */
	public void toggleMenuWindow(Tweenable tweenable, final int asset) {
		float t = tweenable.getX();
		int closing = t > 0 ? 1 : 0;
		if (closing == 0) {
			playSound(a.swoshS, 1);
			Gdx.input.setInputProcessor(null);
			a.loadWindowTexture(asset);
		} else
			mainRoom.setInputProcessor();
		Tween.to(tweenable, 0, 1).target(closing == 0 ? 1 : 0).ease(closing != 0 ? TweenEquations.easeInBack : TweenEquations.easeOutBack).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (asset == -1) {
					m.out("unload texture");
					a.loadWindowTexture(-1);
				}
			}
		}).start(m.tweenManager);
	}

	public float lastCoinXOffset, lastCoinYOffset;

	/**
	 * The progress bar, reward animation and in-app coin burst are drawn only inside a loaded app.
	 * The bar's width is its full texture width times visualMiniGameProgress.
	 */
	public void drawCoins(float xOffset, float yOffset) {
		if (app != null && !app.loadingAssets && appLoader.inApp) {
			b.draw(a.miniGameProgressR, 37 + xOffset, 466 + yOffset);
			b.draw(a.miniGameProgressBarR, 56.5f + xOffset, 473.6f + yOffset, a.w(a.miniGameProgressBarR)
					* visualMiniGameProgress, a.h(a.miniGameProgressBarR));
			miniGameReward.setSize(.8f);
			miniGameReward.setPosition(169 + xOffset, 491 + yOffset);
			if (!miniGameReward.isComplete()) {
				miniGameReward.render(delta);
			}
			coinManager.draw();
		}
		updateVisualCoins();
		m.drawTexture(a.coinBkR, 74 + xOffset, 502 + yOffset);
		// The last offsets are kept public so coins drawn elsewhere can follow the counter's
		// position.
		lastCoinXOffset = xOffset;
		lastCoinYOffset = yOffset;
		a.font.getData().setScale(.32f);
		a.font.setColor(Color.WHITE);
		// A 200-wide centred box starting at xOffset - 14 puts the number's centre at xOffset +
		// 86.
		a.font.draw(b, Integer.toString((int) visualCoins), xOffset - 14, 512 + yOffset, 200, Align.center, false);
	}

	public void drawLevel(float xOffset) {
		m.drawTexture(a.lvlBkR, 30 + xOffset, 680);
		a.font.getData().setScale(.35f);
		a.font.draw(b, Integer.toString(stats.level), -70 + xOffset, 687, 200, Align.center, false);
	}

	public int coins;
	float visualCoins;

	/**
	 * The counter moves at 20 * max(gap / 10, 1) per second and is clamped so it never overshoots.
	 * A gap of 500 moves at 1000 per second and slows as it closes, while a gap of 5 moves at 20
	 * per second.
	 */
	void updateVisualCoins() {
		float multi = Math.max(Math.abs(visualCoins - coins) / 10, 1);
		if (visualCoins < coins) {
			visualCoins += delta * 20 * multi;
			if (visualCoins > coins)
				visualCoins = coins;
		} else if (visualCoins > coins) {
			visualCoins -= delta * 20 * multi;
			if (visualCoins < coins)
				visualCoins = coins;
		}
	}

	public void renderFlyingCoins() {
		renderFlyingCoins(0);
	}

	public void renderFlyingCoins(float yOffset) {
		// Walking backwards lets removeIndex drop finished coins without skipping the next one. A
		// coin is removed once its alpha or scale reaches 0.
		for (int a = coinArray.size - 1; a >= 0; a--) {
			Coin c = coinArray.get(a);
			c.update(delta);
			c.draw(0, yOffset);
			if (c.alpha <= 0 || c.scale <= 0)
				coinArray.removeIndex(a);
		}
	}

	/**
	 * Each coin gives 2 experience. Inside an app, progress rises by amount/300 unless the bar is
	 * draining, so 150 coins add 0.5, and the value is capped at 1.
	 */
	public void addCoins(int amount) {
		coins += amount;
		stats.addExperience(amount * 2);
		coinsEarned += amount;
		if (app != null && appLoader.inApp) {
			if (!resettingProgressBar) {
				miniGameProgress += (amount / 300f);
				if (miniGameProgress > 1)
					miniGameProgress = 1;
			}
		}
	}

	void updateCurrencyVisuals() {
		coinT += delta;
		if (coinT >= .04f) {
			coinT = 0;
			coinF++;
			if (coinF > 19)
				coinF = 0;
		}
	}

	@Override
	public void transitionDone(int type) {
		coinArray.clear();
		switch (type) {
		case MAIN_TO_APP:
			Gdx.input.setInputProcessor(null);
			autoSave();
			pet.resetValues();
			mainRoom.disposeAll();
			com_2.showBanners(true);
			appToLoad.load();
			break;
		case APP_TO_MAIN:
			System.out.println("Hello?");
			autoSave();
			pet.resetValues();
			app.dispose();
			pet.setLevelSize();
			app = null;
			if (a.music != a.mainMusic)
				a.setMainMusic(-1, true);
			// m.portrait is read before setOrientation(true), so an interstitial follows only apps
			// that left the screen in portrait.
			if (m.portrait)
				showInterstitial();
			m.setOrientation(true);
			appLoader.inApp = false;
			if (menu.appWindowOpen)
				com_2.showBanners(false);
			mainRoom.activate();
			break;
		case APP_TO_APP:
			autoSave();
			pet.resetValues();
			if (app != null) {
				app.dispose();
				app = null;
			}
			appToLoad.load();
			break;
		}
	}

	void autoSave() {
		// This saves only when autoSaveTimer has run out, so calls from transitionDone can be
		// skipped.
		if (autoSaveTimer <= 0) {
			save(false);
			prefs.flush();
			autoSaveTimer = 30;
		}
	}

	public boolean menuWindowOpen() {
		return settingsTween.getX() > 0;
	}

	/**
	 * Type 0 credits 250 coins and bursts 50 coins over the 100x100 area from (190, 350). Types 1
	 * to 4 go to their rooms, and any other value is ignored.
	 */
	public void onCompletedVideoAd(int rewardType) {
		switch (rewardType) {
		case 0:
			addCoins(250);
			iapCoinManager.addCoins(50, 240 - 50, 400 - 50, 100, 100);
			break;
		case 1:
			closet.onCompletedVideoAd();
			break;
		case 2:
			roomShop.onCompletedVideoAd();
			break;
		case 3:
			stickers.onCompletedVideoAd();
			break;
		case 4:
			cards.onCompletedVideoAd();
			break;
		}
	}

	/**
	 * The visual bar climbs at 0.3 per second, about 3.3 seconds from empty to full. When both
	 * values reach 1, the reward starts and the real progress drops to 0. After the reward
	 * animation finishes, the bar drains at 1 per second and then clears resettingProgressBar.
	 */
	private void updateMiniGameRewards() {
		// A full bar loaded from the save has both values at 1, so equal values climb too.
		if (miniGameProgress >= visualMiniGameProgress) {
			visualMiniGameProgress += delta * .3f;
			if (visualMiniGameProgress > miniGameProgress)
				visualMiniGameProgress = miniGameProgress;
			if (visualMiniGameProgress >= 1 && miniGameProgress >= 1) {
				visualMiniGameProgress = 1;
				createMiniGameReward();
			}
		} else {
			if (miniGameReward.isComplete() && resettingProgressBar) {
				visualMiniGameProgress -= delta;
				if (visualMiniGameProgress < 0) {
					visualMiniGameProgress = 0;
					resettingProgressBar = false;
				}
			}
		}
	}

	boolean resettingProgressBar;

	private void createMiniGameReward() {
		miniGameProgress = 0;
		resettingProgressBar = true;
		// 70% of rewards are coins, and the rest split evenly between cards and stickers. An
		// unavailable pick is rerolled over 0..2. The loop always ends because 0 is never refused.
		int rand = MathUtils.randomBoolean(.7f) ? 0 : MathUtils.random(1, 2);
		while ((!cards.canObtainMoreCards() && rand == 1) || (!stickers.canObtainMoreStickers() && rand == 2))
			rand = MathUtils.random(2);
		miniGameReward.clearAnimations();
		switch (rand) {
		case 0: // coins
			// Coins are not added here; they come from the animation's "spawn_coins" event set up
			// in postConstruct.
			miniGameReward.setAnimation("win_coin", false);
			break;
		case 1:
			miniGameReward.setAnimation("win_cards", false);
			cards.cardsAvailable++;
			break;
		case 2:
			miniGameReward.setAnimation("win_stickers", false);
			stickers.stickersAvailable++;
			break;
		}
	}

	public void showRewarded(int type) {
		com_2.showRewardedVideo(type);
	}

	public float backInputT;
	Bone playButtonBone;

	/**
	 * The redirect object is built once the downloader has skeleton data. Its button becomes
	 * clickable between the "start" and "stop" events if the skeleton defines "start", and is
	 * always clickable otherwise. It plays every 70 to 140 seconds, pausing while the rate prompt
	 * or fridge is active.
	 */
	private void updateSpineRedirect() {
		if (spineRedirect == null && m.redirectManager.downloader.skelData != null) {
			spineRedirect = new SpineObject(this, m.redirectManager.downloader.skelData, 240, 400, "redirect", 0, null);
			playButtonBone = spineRedirect.getSkel().findBone("play_button");
			redirectWithEvents = m.redirectManager.downloader.skelData.findEvent("start") != null;
			if (redirectWithEvents)
				spineRedirect.setListener(new SpineListener() {

					@Override
					public void onEvent(String name) {
						if (name.equals("start"))
							redirectClickable = true;
						else if (name.equals("stop"))
							redirectClickable = false;
					}
				});
			else {
				redirectClickable = true;
			}
			spineRedirect.clearAnimations();
		}
		if (spineRedirect != null) {
			if (!showRatePrompt && !mainRoom.kitchen.fridgeActive()) {
				spineRedirectT -= delta;
				if (spineRedirectT <= 0) {
					spineRedirectT = MathUtils.random(70, 140);
					spineRedirect.setAnimation("redirect", false);
				}
				if (spineRedirect.active()) {
					if (redirectClickable && playButtonBone != null)
						spineRedirectBounds.setPosition(playButtonBone.getWorldX(), playButtonBone.getWorldY());
					spineRedirect.update(delta);
					if (redirectClickable && m.justTouched && spineRedirectBounds.contains(x, y)) {
						// A tap stores a per-package preference flag, stops the animation and
						// opens the store page for that package.
						prefs.putBoolean("spine_" + m.redirectManager.downloader.redirectPackageName, true);
						spineRedirect.clearAnimations();
						com_2.openURL("market://details?id=" + m.redirectManager.downloader.redirectPackageName);
					}
				}
			}
		}
	}

	public boolean redirectWithEvents;
	public boolean redirectClickable;
	/**
	 * The 45-radius hit circle follows the play_button bone while clickable; the first play comes
	 * after 15 to 30 seconds.
	 */
	Circle spineRedirectBounds = new Circle(117, 421, 45);
	float spineRedirectT = MathUtils.random(15, 30);

}

/*
 * Runs the main-screen pop-out menu and the app-browser window. update copies this frame's touch
 * state and routes taps, and draw and drawAppWindow render from two tween values. menuTween runs
 * from 0 to 1 and staggers the four menu buttons out along connecting lines, while appWindowTween
 * fades in the category tabs and icon grid. Picking a category swaps appOrder, the icon textures
 * and the new/leaderboard/multiplayer lists, using room data for the last two categories and game
 * data otherwise.
 */
package com.fenlavex.hippo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenlavex.utils.BaseClass;
import com.fenlavex.utils.Tools;
import com.fenlavex.utils.Tweenable;

public class Menu extends BaseClass {

	ShapeRenderer renderer = new ShapeRenderer();
	private boolean tweenActive;
	public boolean openingMenu;
	public boolean appWindowOpen;
	private boolean appWindowTweening;
	public float delta;
	
	private boolean justTouched;
	private float x, y;
	
	int[] LEADERBOARD = GAMES_LEADERBOARD;
	int[] MULTIPLAYER = GAMES_MULTIPLAYER;
	int[] NEWS = GAMES_NEW;
	
	int[] appOrder = arcadeOrder;
	CATEGORY category = CATEGORY.ARCADE;
	/**
	 * Each order array holds icon indices into either the game or the room icon textures, listed
	 * in the order they are laid out in the grid.
	 */
	public static final int[] arcadeOrder = {37,4,38,1,21,18,10,8,11,15,32,0,30,52,58};
	public static final int[] actionOrder = {35,3,40,25,28,12,43,31,29,42,36,50,53,57};
	public static final int[] vehicleOrder = {6,19,13,16,23,48,24,27,46,45,17,2,33,51};
	public static final int[] puzzleOrder = {26,5,34,39,49,41,47,14,44,20,7,9,22,54,55,56,59};
	public static final int[] recreationOrder = {1,2,4,5,7,8,10,11,12,13,14,17,22};
	public static final int[] casualOrder = {0,3,9,6,15,16,18,19,20,21,23,24};
	/**
	 * Indexed by category.ordinal(), so its entries must stay in the same order as the CATEGORY
	 * enum.
	 */
	public static final int[][] categoryOrder = {arcadeOrder, actionOrder, vehicleOrder, puzzleOrder, recreationOrder, casualOrder};
	static final int[] GAMES_NEW = {58,59};
	static final int[] ROOMS_NEW = {24};
	static final int[] ROOMS_MULTIPLAYER = {0,15,21,23};
	static final int[] GAMES_MULTIPLAYER = {};
	static final int[] ROOMS_LEADERBOARD = {};
	static final int[] GAMES_LEADERBOARD = {15,10,4,52,18,57,59};

	Rectangle menuBounds;
	Circle closeAppWindowBounds;
	Circle[] menuBtnBounds;
	/**
	 * Slot positions are precomputed for 100 icons, but only the first appOrder.length are used;
	 * the longest order array has 17 entries.
	 */
	Circle[] appIconBounds = new Circle[100];
	static float BTN_OFFSET = 21;
	Vector2 start = new Vector2(), end = new Vector2();
	
	Tweenable menuTween, appWindowTween;
	TextureRegion[] appIconsR;
	
	public Menu(Game passedInGame) {
		super(passedInGame);
		//Menu
		menuBounds = new Rectangle(18, 47, 77, 78);
		menuTween = new Tweenable();
		//Apps window
		appWindowTween = new Tweenable();
		closeAppWindowBounds = new Circle(445, 765, 35);
		//Main menu buttons
		menuBtnBounds = new Circle[]{new Circle(62+BTN_OFFSET, 180, 40), new Circle(62-BTN_OFFSET, 260, 40), new Circle(62+BTN_OFFSET, 340, 40), new Circle(62-BTN_OFFSET, 420, 40)};
		
		// Trace: row 0 holds four icons at x 60, 180, 300 and 420 with y 135. At i=4, j reaches 4,
		// so row 1 starts at x=120, y=230 and holds three icons. At i=7, row 2 returns to x=60,
		// y=325.
		int j = 0, row = 0;
		float x = 60, y = 135;
		for (int i = 0; i < appIconBounds.length; i++) {
			//Rows alternate between 4 and 3 icons, odd rows shifted half a column
			if (i > 0 && j % (row % 2 != 0 ? 3 : 4) == 0) {
				row ++;
				j = 0;
				x = 60 + (row % 2 != 0 ? 60 : 0);
				y += 95;
			}
			appIconBounds[i] = new Circle(x, y, 46);
			x += 120;
			j ++;
		}
	}
	
	public void update(float delta) {
		this.delta = g.delta;
		justTouched = m.justTouched;
		x = m.x;
		y = m.y;
		handleInput();
	}
	
	/**
	 * tweenActive only blocks input until menuTween passes 0.8; every other condition blocks input
	 * for as long as that screen or transition lasts.
	 */
	boolean inputDisabled() {
	  return g.appTransition.active() || (tweenActive && menuTween.getX() < 0.8f) || g.roomShop.active || g.roomShop.tweenActive ||
	      g.mainRoom.changingRoom || g.mainRoom.kitchen.fridgeActive() || g.mainRoom.bathroom.washerActive() || g.mainRoom.bathroom.toilet || g.mainRoom.introduction;
	}
	
	void handleInput() {
	  if (inputDisabled()) return;
	  
	  //Back Input
	  if (Gdx.input.isKeyPressed(Keys.BACK) && g.backInputT < 0) {
	    g.backInputT = 0.5f;
	    if (appWindowOpen) toggleAppsWindow();
	  }
		
		if (justTouched) {
			//App tabs window
			if (appWindowOpen) {
				if (closeAppWindowBounds.contains(x, y)) {
					toggleAppsWindow();
					g.playSound(a.menuButtonS);
				}
				for (int i = 0; i < appOrder.length; i++) {
					// Icon slot i launches appOrder[i], so a tap is matched to the slot's
					// position, not to the app's id.
					if (appIconBounds[i].contains(x, y)) {
						g.playSound(a.menuButton1S);
						if (category == CATEGORY.RECREATION || category == CATEGORY.CASUAL)
							g.appLoader.loadRoom(appOrder[i]);
						else g.appLoader.loadGame(appOrder[i]);
					}
				}
				// The category tab strip occupies y below 72, with tabs 80 wide. x=250 floors to 3
				// (PUZZLE); x=470 would give 5 and is clamped to at most 5 (CASUAL).
				if (y < 72) {
					int previous = category.ordinal();
					category = CATEGORY.values()[Math.min(5, MathUtils.floor(x/80))];
					if (previous != category.ordinal())
						g.playSound(a.menuButtonS);
					// RECREATION and CASUAL list rooms, so their icons and badge lists come from
					// the room arrays; all other categories use the game arrays.
					if (category == CATEGORY.RECREATION || category == CATEGORY.CASUAL) {
						appIconsR = a.roomIconR;
						appOrder = categoryOrder[category.ordinal()];
						NEWS = ROOMS_NEW;
						LEADERBOARD = ROOMS_LEADERBOARD;
						MULTIPLAYER = ROOMS_MULTIPLAYER;
					}
					else {
						appIconsR = a.gameIconR;
						appOrder = categoryOrder[category.ordinal()];
						NEWS = GAMES_NEW;
						LEADERBOARD = GAMES_LEADERBOARD;
						MULTIPLAYER = GAMES_MULTIPLAYER;
					}
				}
			}
			//Menu button clicked
			else {
				if (menuBounds.contains(x, y)) toggleMenu();
				// Menu buttons only respond once the open tween is past 0.8, so taps during the
				// pop-out animation are ignored.
				if (menuTween.getX() > 0.8f && !appWindowOpen) 
					for (int i = 0; i < menuBtnBounds.length; i++)
						if (menuBtnBounds[i].contains(x, y)) {
							// Button indices: 0 opens the shop, 1 starts the closet app
							// transition, 2 opens the apps window, 3 closes the menu and opens
							// settings.
							switch (i) {
								case 0: openShop(); break;
								case 1: g.playSound(a.menuButtonS); g.appToLoad = g.closet; g.appTransition.start(Game.MAIN_TO_APP); break;
								case 2: toggleAppsWindow(); break;
								case 3: toggleMenu(); g.toggleMenuWindow(g.settingsTween, 0); break;
							}
						}
			}
		}
	}
	
	private void openShop() {
		toggleMenu();
		
		g.roomShop.toggle();
		g.stats.toggle();
		// With the input processor cleared, no processor receives events while the shop is shown.
		Gdx.input.setInputProcessor(null);
	}

	public void toggleMenu() {
		openingMenu = !openingMenu;
		Tween.to(menuTween, 0, 1).target(openingMenu ? 1 : 0).ease(TweenEquations.easeOutCubic).start(m.tweenManager);
		g.playSound(a.menuButtonS);
	}
	
	private void toggleAppsWindow() {
		// appWindowOpen only flips in the completion callback, so during the tween it still holds
		// the old state; this guard stops a second toggle from starting a competing tween.
		if (appWindowTweening) return;
		appWindowTweening = true;
		Gdx.input.setInputProcessor(null);
		
		if (!appWindowOpen) {
			com_2.showBanners(false);
			toggleMenu();
			g.toggleCoins();
			g.stats.toggle();
			if (appIconsR == null) appIconsR = a.gameIconR;
		}
		
		// Opening waits 0.5 s so the menu has begun closing first; closing starts immediately.
		Tween.to(appWindowTween, 0, 0.5f).target(appWindowOpen ? 0 : 1).delay(appWindowOpen ? 0 : 0.5f).ease(TweenEquations.easeOutCubic).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == COMPLETE) {
					appWindowTweening = false;
					appWindowOpen = !appWindowOpen;
					if (!appWindowOpen) {
						com_2.showBanners(true);
						g.mainRoom.setInputProcessor();
						g.stats.toggle();
						g.toggleCoins();
					}
				}
			}
		}).start(m.tweenManager);
	}
	
	/**
	 * Each button animates during its own quarter of menuTween. At progress 0.6, button 2 (0.5 to
	 * 0.75) has p=0.4, buttons 0 and 1 have p=1, and button 3 has p=0.
	 */
	public void draw() {
	  //Buttons
			for (int i = menuBtnBounds.length-1; i >= 0; i--) {
				float progress = this.menuTween.getX();
				float interval = 1f / menuBtnBounds.length;
				float intervalStart = i*interval;
				float intervalEnd = intervalStart+interval;
				
				float p = 0;
				if (progress >= intervalStart && progress <= intervalEnd) p = (progress-intervalStart) / interval;
				else if (progress > intervalEnd) p = 1;
				
				// Each button starts from the previous button's final spot (button 0 from 56.8,
				// 84) and moves out toward its own, scaling and turning a full circle as p goes to
				// 1.
				float x = i == 0 ? 56.8f : menuBtnBounds[i-1].x;
				float y = i == 0 ? 84 : menuBtnBounds[i-1].y;
				x += (menuBtnBounds[i].x - x) * p;
				y += (menuBtnBounds[i].y - y) * p;
				
				drawConnectingLines(i == 0 ? 56.8f : menuBtnBounds[i-1].x, i == 0 ? 84 : menuBtnBounds[i-1].y, x, y, p);
				m.drawTexture(a.menuButtonR[i], x, y - g.stats.tweenY, p, 360*p);
			}
		
		// The toggle icon's scale dips to 0.8 at mid-tween, because sinDeg(90) is 1 at x=0.5, and
		// it spins one full turn; the close icon fades in over it with alpha equal to the tween
		// value.
		m.drawTexture(a.menuOpenR, a.w(a.menuOpenR)/2+18-0.827f, a.h(a.menuOpenR)/2+46.194f - g.stats.tweenY, 1-(MathUtils.sinDeg(menuTween.getX()*180)*0.2f), 360*menuTween.getX());
		if (menuTween.getX() > 0) {
			b.setColor(1, 1, 1, menuTween.getX());
			m.drawTexture(a.menuCloseR, a.w(a.menuOpenR)/2+18-0.827f, a.h(a.menuOpenR)/2+46.194f - g.stats.tweenY, 1-(MathUtils.sinDeg(menuTween.getX()*180)*0.2f), 360*menuTween.getX());
			b.setColor(Color.WHITE);
		}
	}
	
	private void drawConnectingLines(float x1, float y1, float x2, float y2, float p) {
		start.set(x1, y1 - g.stats.tweenY);
		end.set(x2, y2 - g.stats.tweenY);
		// The sprite batch is ended before the shape pass and restarted after it, so batch and
		// shape drawing are not active together.
		b.end();
		renderer.getProjectionMatrix().setToOrtho2D(0, 0, 480, 800);
		renderer.begin(ShapeRenderer.ShapeType.Filled);
		renderer.setColor(Color.BLACK);
		// Line thickness grows from 0 to 4 along with the button's progress p.
		renderer.rectLine(start, end, p * 4);
		renderer.end();
		b.begin();
	}

	public void drawAppWindow() {
	  // Nothing is drawn once the window tween is fully back at 0.
	  if (appWindowTween.getX() <= 0) return;
	  
		m.drawOverlay(Color.BLACK, 0.85f*appWindowTween.getX());
		for (int i = 0; i < appOrder.length; i++) {
			float x = appIconBounds[i].x;
			float y = appIconBounds[i].y;
			float scale = appWindowTween.getX()*0.85f;
			m.drawTexture(appIconsR[appOrder[i]], x, y, scale, 0);
			if (i < appOrder.length && Tools.arrayContainsValue(NEWS, appOrder[i]))
				m.drawTexture(a.newR, x + 35, y - 25, scale, 0);
		}
		// The tab strip slides from one strip height below the screen (y = -h) up to y=0 as the
		// tween goes from 0 to 1; the highlight sits at 80 times the category ordinal, matching
		// the tap test.
		b.draw(a.appCategoriesR, 0, (-a.h(a.appCategoriesR)) + a.h(a.appCategoriesR)*appWindowTween.getX());
		b.draw(a.appCategoriesHighlightR, category.ordinal()*80, a.h(a.appCategoriesR)*appWindowTween.getX() - a.h(a.appCategoriesHighlightR));
		m.drawTexture(a.button_exitR, closeAppWindowBounds.x, closeAppWindowBounds.y, appWindowTween.getX(), 0);
	}
	
	/**
	 * Closes in 0.5 s without a sound and resets openingMenu, so the next toggleMenu opens the
	 * menu again.
	 */
	public void forceCloseMenu() {
		tweenActive = false;
		openingMenu = false;
		Tween.to(menuTween, 0, 0.5f).target(0).ease(TweenEquations.easeOutCubic).start(m.tweenManager);
	}

	/**
	 * Reports the menu as open whenever the tween is above 0, which includes while it is closing.
	 */
	public boolean open() {
		return menuTween.getX() > 0;
	}
	
	/**
	 * The order of these constants drives categoryOrder indexing, the tab x-positions and the
	 * clamp to 5.
	 */
	enum CATEGORY {
		ARCADE, ACTION, VEHICLE, PUZZLE, RECREATION, CASUAL
	}

}

/*
 * Runs the pet's main home screen. It tracks which of three rooms (kitchen, bathroom, bedroom) is
 * shown, the decor variant picked for each room slot, and the GPU textures for those variants.
 * Taps on the room buttons and horizontal flings call changeRoom, which loads the target room's
 * textures and tweens roomTween from 0 toward ±1. Every draw method shifts the rooms by that value
 * times 580. When the tween completes, onRoomChanged frees the old room's textures and makes the
 * new room current. A separate intro sequence drives the pet's position until it lands and is
 * named.
 */
package com.fenlavex.hippo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonData;
import com.fenlavex.interfaces.SpineListener;
import com.fenlavex.utils.BaseClass;
import com.fenlavex.utils.SpineObject;
import com.fenlavex.utils.Tools;
import com.fenlavex.utils.Tweenable;
import com.fenlavex.utils.shop.Prices;

/**
 * Each frame the owner calls update, then draw and drawInFront. updateAlways and elapseTime
 * advance timers even when the room is not being updated.
 */
public class MainRoom extends BaseClass
{
	/**
	 * Index of the room shown, one of KITCHEN, BATHROOM or BEDROOM. It changes only in
	 * onRoomChanged, after the slide has finished.
	 */
	public int room;
	/**
	 * Marker for "keep the current value". setInterior reloads a texture without changing the
	 * choice when given this value.
	 */
	static final int UNCHANGED = -1;
	public int newRoom;
	public boolean changingRoom;
	
	public boolean introduction;
	
	public static final int KITCHEN = 0;
	public static final int BATHROOM = 1;
	public static final int BEDROOM = 2;
	
	
	/* 0 = floor
	 * 1 = walls
	 * 2 = furniture 0
	 * 3 = furniture 1
	 * 4 = furniture 2
	 * 5 = furniture 3
	 */
	public static final int FLOOR = 0;
	public static final int WALL = 1;
	public static final int FURN0 = 2;
	public static final int FURN1 = 3;
	public static final int FURN2 = 4;
	public static final int FURN3 = 5;
	public static final int FURN4 = 6;
	static final String savePrep = "mainroom_";
	
	public static String[] pathKitchen = { "kitchen/floor/floor", "kitchen/wall/wall", "kitchen/fridge/fridge", "kitchen/window/window", "kitchen/carpet/carpet", "kitchen/counter/counter" };
	
	public static String[] pathBathroom = { "bathroom/floor/floor", "bathroom/wall/wall", "bathroom/toilet/toilet", "bathroom/window/window", "bathroom/carpet/carpet", "bathroom/washer/washer", "bathroom/washerOn/washerOn" };
	
	public static String[] pathBedroom = { "bedroom/floor/floor", "bedroom/wall/wall", "bedroom/sheet/sheet", "bedroom/lamp/lamp", "bedroom/lampOn/lampOn" };
	
	/**
	 * Indexed by room constant, then by slot, and used to build file names in loadTexture.
	 */
	String[][] txtPath = { pathKitchen, pathBathroom, pathBedroom };
	
	Texture[] kitchenT = new Texture[pathKitchen.length];
	Texture[] bathroomT = new Texture[pathBathroom.length];
	Texture[] bedroomT = new Texture[pathBedroom.length];
	
	Texture[][] interiorT = { kitchenT, bathroomT, bedroomT };
	
	TextureRegion[] kitchenR = new TextureRegion[pathKitchen.length];
	TextureRegion[] bathroomR = new TextureRegion[pathBathroom.length];
	TextureRegion[] bedroomR = new TextureRegion[pathBedroom.length];
	
	TextureRegion[][] interiorR = { kitchenR, bathroomR, bedroomR };
	
	/**
	 * Chosen variant number per room slot. The bathroom and bedroom arrays are one shorter than
	 * their path lists, because the last path (washerOn, lampOn) has no choice of its own and
	 * reuses the variant of WASHER or LAMP.
	 */
	public int[][] interior = { new int[pathKitchen.length], new int[pathBathroom.length - 1], new int[pathBedroom.length - 1] };
	
	public static final String[] EVENT_NAMES = { "bird0", "bird1", "joy0", "joy1", "meep0", "meep1" };
	
	public float randomEventT = 50;
	public int roomWithEvent;
	public final static float RANDOM_EVENT_Y = 400;
	
	/**
	 * Its X runs from 0 to -1 or +1 during a room change. Draw code multiplies it by 580, the
	 * width one room slides.
	 */
	Tweenable roomTween = new Tweenable();
	
	/**
	 * Hit circles of radius 45 for the three room buttons, 110 units apart at y 86. Only
	 * checkForRoomChange uses them.
	 */
	Circle kitchenBounds = new Circle(175, 86, 45);
	Circle bathroomBounds = new Circle(285, 86, 45);
	Circle bedroomBounds = new Circle(395, 86, 45);
	
	/**
	 * Slot indexes are shared across rooms, so several names have the same value: 2 is the fridge,
	 * toilet or sheet depending on room.
	 */
	public static final int TOILET = 2;
	public static final int FRIDGE = 2;
	public static final int SHEET = 2;
	public static final int WINDOW = 3;
	public static final int LAMP = 3;
	public static final int CARPET = 4;
	public static final int LAMP_ON = 4;
	public static final int COUNTER = 5;
	public static final int WASHER = 5;
	public static final int WASHER_ON = 6;
	
	public Kitchen kitchen;
	public Bathroom bathroom;
	public Bedroom bedroom;
	
	public static final float GIFT_CD = 43200;//12 hours
	/**
	 * Seconds counted up since it was last loaded or changed, and saved under "mainroom_giftT".
	 */
	public float giftT;
	
	GestureDetector detector;
	GestureDetector.GestureAdapter gestureAdapter = new GestureDetector.GestureAdapter()
	{
		static final float FLING_THRESHOLD = 1200;
		
		@Override
		public boolean tap(float x, float y, int count, int button)
		{
			// Tap coordinates are scaled, but the room's tap handlers take no position.
			x *= Tools.Sx;
			y *= Tools.Sy;
			
			switch (room)
			{
				case KITCHEN:
					kitchen.tap();
					break;
				case BATHROOM:
					bathroom.tap();
					break;
				case BEDROOM:
					bedroom.tap();
					break;
			}
			
			return false;
		}
		
		@Override
		public boolean fling(float velocityX, float velocityY, int button)
		{
			//we need to convert all x and y values from touch position to screen position
			velocityX /= Tools.Sx;
			
			// A fast swipe left (below -1200 after scaling) moves to the next room index. A swipe
			// right moves to the previous one. For example, flinging left in the bedroom clamps 3
			// back to 2, and changeRoom then refuses because the room would not change.
			if (velocityX < -FLING_THRESHOLD)
			{
				int nextRoom;
				
				nextRoom = room + 1;
				
				if (nextRoom > BEDROOM)
					nextRoom = BEDROOM;
				
				changeRoom(nextRoom, true);
			}
			
			else if (velocityX > FLING_THRESHOLD)
			{
				int nextRoom;
				
				nextRoom = room - 1;
				
				if (nextRoom < 0)
					nextRoom = 0;
				
				changeRoom(nextRoom, true);
			}
			
			return false;
		}
	};
	public boolean inPosition;
	public boolean namedPet;
	public boolean onHook;
	SpineObject intro;
	TextureAtlas introA;
	SkeletonData introD;
	Bone hookBone;
	public float velY;
	static final float JUMP_FORCE = 550;
	
	MainRoom(Game game)
	{
		super(game);
		
		kitchen = new Kitchen(game);
		bathroom = new Bathroom(game);
		bedroom = new Bedroom(game);
		
		detector = new GestureDetector(gestureAdapter);
		
		// Must run before loadTextures, because the file names depend on the loaded interior
		// variants.
		loadData();
		
		if (!m.introduction)
		{
			loadTextures(KITCHEN);
			setInputProcessor();
		}
	}
	
	public void updateAlways(float delta)
	{
		bathroom.poopT += delta;
		giftT += delta;
		
		bathroom.updateAlways(delta);
	}
	
	/**
	 * Converts minutes to the seconds used by the timers, so 30 minutes adds 1800 to giftT and
	 * poopT.
	 */
	public void elapseTime(int minutes)// used for things that are time based like poop
	{
		giftT += minutes * 60;
		bathroom.poopT += minutes * 60;
	}
	
	private void loadData()
	{
		giftT = prefs.getFloat(savePrep + "giftT");
		
		for (int i = 0; i < interior.length; i++)
		{
			for (int j = 0; j < interior[i].length; j++)
			{
				// Keys are "interior" + room + slot, so bathroom slot 2 is stored as "interior12".
				// A slot never saved falls back to its first free variant.
				interior[i][j] = prefs.getInteger("interior" + i + j, getInitialInterior(i, j));
			}
		}
		
		kitchen.loadData();
		bathroom.loadData();
	}
	
	/**
	 * Returns the index of the first price of 0 for that slot. For prices {100, 0, 50} it returns
	 * 1, and it returns 0 if no variant is free.
	 */
	private int getInitialInterior(int room, int item)
	{
		int length = Prices.MAIN_ROOM[room][item].length;
		
		for (int i = 0; i < length; i++)
		{
			if (Prices.MAIN_ROOM[room][item][i] == 0)
			{
				return i;
			}
		}
		return 0;
	}
	
	public void saveData()
	{
		prefs.putFloat(savePrep + "giftT", giftT);
		
		for (int i = 0; i < interior.length; i++)
		{
			for (int j = 0; j < interior[i].length; j++)
			{
				prefs.putInteger("interior" + i + j, interior[i][j]);
			}
		}
		
		kitchen.saveData();
		bathroom.saveData();
	}
	
	void update(float delta)
	{
		this.delta = delta;
		x = m.x;
		y = m.y;
		justTouched = m.justTouched;
		isTouched = m.isTouched;
		
		// While the room shop is active or the app window is sliding, nothing here advances,
		// including randomEventT and the current room's update.
		if (g.roomShop.active || g.menu.appWindowTween.getX() > 0)
			return;
		
		randomEventT -= delta;
		
		updateIntro();
		
		switch (room)
		{
			case KITCHEN:
				kitchen.update(delta);
				break;
			case BATHROOM:
				bathroom.update(delta);
				break;
			case BEDROOM:
				bedroom.update(delta);
				break;
		}
		
		// Room buttons only respond while the stats panel is fully shown and not animating.
		if (!g.stats.tweenActive && g.stats.statsVisible)
			checkForRoomChange();
	}
	
	private void updateIntro()
	{
		if (!introduction)
			return;
		
		intro.update(delta);
		
		// The intro ends only after the pet has landed, has been named, and the intro animation
		// has finished.
		if (inPosition && namedPet && intro.isComplete())
			onIntroductionCompleted();
		
		if (inPosition)
			return;
		
		if (onHook)
		{
			// While hanging, the pet follows the hook bone 60 units below it and tilts by half the
			// bone's rotation plus 4.
			g.petPos.set(hookBone.getWorldX(), hookBone.getWorldY() - 60);
			g.pet.setRotation(hookBone.getRotation() * 0.5f + 4);
		}
		else
		{
			// Gravity lowers velY by 1500 per second while it is above -700. Starting from
			// JUMP_FORCE 550, the pet rises for about 0.37 s before it falls.
			if (velY > -700)
				velY -= (60 * delta) * 25;
			
			g.petPos.y += velY * delta;
			
			// Drifts the pet left at 10 units per second toward x 240, clamping it so it never
			// passes 240.
			if (g.petPos.x > 240)
			{
				g.petPos.x -= 10 * delta;
				if (g.petPos.x < 240)
					g.petPos.x = 240;
			}
			
			// Landing below y 200 snaps the pet to 200 and asks for a name, and inPosition stops
			// all further movement here.
			if (g.petPos.y < 200)
			{
				inPosition = true;
				g.petPos.y = 200;
				g.setName(true);
				g.pet.setRotation(0);
			}
		}
		
		// The shadow fades as the pet rises from 200 to 250. At y 225 the alpha is 1 - 25/50 =
		// 0.5.
		if (g.petPos.y > 200 && g.petPos.y < 250)
			g.pet.setShadowAlpha(1 - ((g.petPos.y - 200) / 50));
		
		else if (g.petPos.y >= 250)
			g.pet.setShadowAlpha(0);
	}
	
	private void checkForRoomChange()
	{
		if (justTouched)
		{
			if (kitchenBounds.contains(x, y))
				changeRoom(KITCHEN, false);
			
			else if (bathroomBounds.contains(x, y))
				changeRoom(BATHROOM, false);
			
			else if (bedroomBounds.contains(x, y))
				changeRoom(BEDROOM, false);
		}
	}
	
	private boolean changeRoom(int newRoom, boolean fling)
	{
		// Refuses while a slide is running, the washer or fridge is active, the bathroom toilet
		// flag is set, or the intro is playing. It returns false so callers know nothing happened.
		if (room != newRoom && !changingRoom && !bathroom.washerActive() && !kitchen.fridgeActive() && !bathroom.toilet && !introduction)
		{
			if (!fling)
				g.playSound(a.menuButton1S);
			
			changingRoom = true;
			
			if (room == BEDROOM)
				bedroom.onLeaveRoom();
			
			if (room == BATHROOM)
				bathroom.onLeaveRoom();
			
			g.menu.forceCloseMenu();
			this.newRoom = newRoom;
			
			// The target room's textures must exist before draw starts painting it beside the
			// current room.
			loadTextures(newRoom);
			
			if (newRoom == BEDROOM)
			{
				g.pet.setAnimation(MathUtils.randomBoolean() ? "jump_mouth3" : "jump_mouth0", false);
				
				g.playSound(a.jumpS[MathUtils.random(a.jumpS.length - 1)]);
			}
			else if (room == BEDROOM)
			{
				g.pet.setAnimation(MathUtils.randomBoolean() ? "jump_mouth2" : "jump_mouth1", false);
				g.mainRoom.bedroom.leaving();
				
				g.playSound(a.jumpS[MathUtils.random(a.jumpS.length - 1)]);
			}
			else
			{
				g.pet.setAnimation("walk", true);
				
				g.playSound(a.changeRoomS);
			}
			
			// Moving to a higher index slides everything left (target -1), and moving to a lower
			// index slides it right (+1). The tween lasts 1, and its completion calls
			// onRoomChanged.
			Tween.to(roomTween, 0, 1).target(newRoom > room ? -1 : 1).setCallback(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					switch (type)
					{
						case TweenCallback.COMPLETE:
							onRoomChanged();
							break;
					}
				}
			}).start(m.tweenManager);
			
			return true;
		}
		
		return false;
	}
	
	private void onRoomChanged()
	{
		changingRoom = false;
		
		g.pet.setShadowAlpha(1);
		// Resetting X before room = newRoom means the next draw places the new room at offset 0
		// instead of off screen.
		roomTween.setX(0);
		
		g.pet.setIdle();
		
		// Frees only the textures of the room being left. The new room's textures were loaded in
		// changeRoom.
		disposeOld(room);
		
		room = newRoom;
		
		if (room == BEDROOM)
			bedroom.landed();
		else if (room == BATHROOM)
			bathroom.onRoomLoaded();
	}
	
	public void draw()
	{
		float offset = roomTween.getX() * 580;
		
		switch (room)
		{
			case KITCHEN:
				kitchen.draw(offset, interiorR[KITCHEN]);
				break;
			case BATHROOM:
				bathroom.draw(offset, interiorR[BATHROOM]);
				break;
			case BEDROOM:
				bedroom.draw(offset, interiorR[BEDROOM]);
				break;
		}
		
		if (introduction)
			intro.draw();
		
		if (changingRoom)
		{
			boolean right = newRoom > room;
			// The incoming room sits one room width beside the current one. When moving right with
			// X at -0.5, the current room is at -290 and the new one at 290.
			float targetX = offset + (right ? 580 : -580);
			
			switch (newRoom)
			{
				case KITCHEN:
					kitchen.draw(targetX, interiorR[KITCHEN]);
					break;
				case BATHROOM:
					bathroom.draw(targetX, interiorR[BATHROOM]);
					break;
				case BEDROOM:
					bedroom.draw(targetX, interiorR[BEDROOM]);
					break;
			}
			
			// The divider wall sits between the two rooms, 480 units right of the current room's
			// origin, or 100 units left of it.
			b.draw(a.wallBkR, offset + (right ? 480 : -100), 0);
		}
	}
	
	public void drawFrontWall()
	{
		float offset = roomTween.getX() * 580;
		
		if (changingRoom)
		{
			boolean right = newRoom > room;
			
			b.draw(a.wallFrontR, offset + (right ? 480 : -100), 0);
		}
	}
	
	void drawInFront()
	{
		float offset = roomTween.getX() * 580;
		
		switch (room)
		{
			case KITCHEN:
				kitchen.drawInFront(offset);
				break;
			case BATHROOM:
				bathroom.drawInFront(offset);
				break;
			case BEDROOM:
				// The bedroom's front layer needs the interior regions. The other rooms draw their
				// front layer from the offset alone.
				bedroom.drawInFront(offset, interiorR[BEDROOM]);
				break;
		}
		
		if (changingRoom)
		{
			boolean right = newRoom > room;
			float targetX = offset + (right ? 580 : -580);
			
			switch (newRoom)
			{
				case KITCHEN:
					kitchen.drawInFront(targetX);
					break;
				case BATHROOM:
					bathroom.drawInFront(targetX);
					break;
				case BEDROOM:
					bedroom.drawInFront(targetX, interiorR[BEDROOM]);
					break;
			}
		}
		
		// Called last so the front divider covers both rooms' foreground during a slide.
		drawFrontWall();
	}
	
	public void disposeAll()
	{
		for (int i = 0; i < interiorT.length; i++)
			for (int j = 0; j < interiorT[i].length; j++)
				if (interiorT[i][j] != null)
					interiorT[i][j].dispose();
	}
	
	public void disposeOld(int room)
	{
		if (room == BEDROOM)
			a.loadRoomExtra(UNCHANGED);
		
		for (int j = 0; j < interiorT[room].length; j++)
			if (interiorT[room][j] != null)
				interiorT[room][j].dispose();
	}
	
	public void loadTextures(int id)
	{
		for (int j = 0; j < interior[id].length; j++)
			loadTexture(id, j);
		
		if (id == BEDROOM)
			a.loadRoomExtra(0);
	}
	
	public void loadTexture(int id, int item)
	{
		//we need to load only the texture we need based on which room we're in
		
		//we need to know if it's the floor, walls, or furniture
		
		//we need to know which furniture based on how many items are stored:
		//in the kitchen we store: floor, wall, and furniture
		//in the bathroom we store: floor, wall, and furniture and furniture on
		//in the bedroom we store: floor, wall, and furniture and furniture on
		// A texture already in the slot (a preview, a restore, a room loaded again) is released first.
		if (interiorT[id][item] != null)
			interiorT[id][item].dispose();
		// For example, kitchen slot 2 with variant 3 loads "main_room/kitchen/fridge/fridge3.png".
		interiorT[id][item] = new Texture("main_room/" + txtPath[id][item] + interior[id][item] + ".png");
		interiorR[id][item] = new TextureRegion(interiorT[id][item]);
		
		// The "on" texture of the washer or lamp is loaded with the base item's variant number,
		// keeping the two images matched.
		if (id == BATHROOM && item == WASHER)
		{
			if (interiorT[id][WASHER_ON] != null)
				interiorT[id][WASHER_ON].dispose();
			interiorT[id][WASHER_ON] = new Texture("main_room/" + txtPath[id][WASHER_ON] + interior[id][item] + ".png");
			interiorR[id][WASHER_ON] = new TextureRegion(interiorT[id][WASHER_ON]);
		}
		else if (id == BEDROOM && item == LAMP)
		{
			if (interiorT[id][LAMP_ON] != null)
				interiorT[id][LAMP_ON].dispose();
			interiorT[id][LAMP_ON] = new Texture("main_room/" + txtPath[id][LAMP_ON] + interior[id][item] + ".png");
			interiorR[id][LAMP_ON] = new TextureRegion(interiorT[id][LAMP_ON]);
		}
	}
	
	public void setInputProcessor()
	{
		if (g.menu != null && g.menu.appWindowOpen)
			return;
		
		Gdx.input.setInputProcessor(detector);
	}
	
	/**
	 * One shared slot for the item's variant before a preview. saveOriginalItem and setOriginal
	 * write it, and restoreOriginal and isItemEquipped read it.
	 */
	int original;
	
	public void saveOriginalItem(int item)
	{
		original = interior[room][item];
	}
	
	public void restoreOriginal(int item)
	{
		// Puts the saved variant back, then reloads the slot's texture through setInterior with
		// UNCHANGED.
		interior[room][item] = original;
		
		for (int i = 0; i < interior[room].length; i++)
			setInterior(item, UNCHANGED);
	}
	
	public void setInterior(int item, int value)
	{
		if (value != UNCHANGED)
			interior[room][item] = value;
		
		loadTexture(room, item);
	}
	
	/**
	 * Re-registers input and reloads the current room's textures, for use after control returns to
	 * this screen.
	 */
	public void activate()
	{
		kitchen.fixFoodOrigin();
		bedroom.fixSleeping();
		
		setInputProcessor();
		loadTextures(room);
	}
	
	public void setOriginal(int item)
	{
		original = interior[room][item];
		
		// Also points the room shop at the saved variant's position in its own ordering.
		g.roomShop.currentIndex = g.roomShop.getOrderFromItem(original);
	}
	
	public boolean isItemEquipped(int item)
	{
		return original == item;
	}
	
	public void continueIntroduction()
	{
		introduction = true;
		
		g.coinTween.setX(1);
		g.stats.tween.setX(1);
		g.coinsVisible = false;
		g.stats.statsVisible = false;
		
		// The pet starts far off screen and hanging from the hook, and updateIntro positions it
		// from the hook bone until the "drop" event.
		g.petPos.set(-500, 0);
		onHook = true;
		
		introA = new TextureAtlas(Gdx.files.internal("rooms/intro2/skeleton.atlas"));
		introD = a.createSkeletonData(introA, "rooms/intro2", 1);
		
		intro = new SpineObject(g, introD);
		intro.setPosition(240, 400);
		intro.setAnimation("0_Intro", false);
		intro.setListener(new SpineListener()
		{
			@Override
			public void onEvent(String name)
			{
				if (name.equals("drop"))
					dropOffBalloon();
			}
		});
		
		// The bone the pet follows while onHook is set.
		hookBone = intro.getSkel().findBone("Hook Bone");
	}
	
	private void dropOffBalloon()
	{
		onHook = false;
		
		// Launches the pet upward. updateIntro then applies gravity until it lands.
		velY = JUMP_FORCE;
		
		g.playSound(a.levelupS[2]);
	}
	
	public void onIntroductionCompleted()
	{
		introduction = false;
		// The intro atlas is freed here, once the sequence has finished.
		introA.dispose();
		g.appTransition.setSpeed(4);
		g.toggleCoins();
		g.stats.toggle();
	}
}

package com.fenlavex.hippo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.fenlavex.interfaces.SpineListener;
import com.fenlavex.utils.SpineObject;

/**
 * The hippo: its skeleton, shadow, worn clothes, size for its level, and the needs it loses over time.
 */
public class Pet {
	/** Share of a need lost per second: hunger, hygiene, energy each empty in about 10 hours. */
	static final float[] NEED_LOSS = { 1 / 36000f, 1 / 36000f, 1 / 36000f };
	static final int[] GROWTH_LEVELS = { 2, 5, 8, 11, 14 };
	Game g;
	public SpineObject spine;
	public Bone body;
	float shadowAlpha = 1;
	/** Closet item types 0 shirt, 1 hat, 2 glasses, 3 pupils, 4 skin (tints the pet), 5 beard. */
	public static final int SKIN = 4;
	/** Drawn in this order, each at its height above the body bone (at size 1). */
	static final int[] CLOTHES_ORDER = { 0, 5, 3, 2, 1 };
	static final float[] CLOTHES_Y = { -70, 170, 65, 65, 0, -10 };
	/** The worn item of each type, -1 when none. */
	public int[] clothes = new int[6];
	TextureRegion[] clothesR = new TextureRegion[6];
	Vector2 clothesPos = new Vector2();
	Color itemColor = new Color(Color.WHITE);

	public Pet(Game g, boolean main) {
		this.g = g;
		spine = new SpineObject(g, g.a.petD);
		body = spine.getSkel().findBone("body");
		spine.setListener(new SpineListener() {
			@Override
			public void onEvent(String name) {
				if (name.equals("grow"))
					g.levelUp.startGrowing();
			}
		});
		setIdle();
		TextureAtlas clothesA = new TextureAtlas("data/pet/clothes.atlas");
		for (int type : CLOTHES_ORDER)
			clothesR[type] = clothesA.findRegion("clothes", type);
		for (int i = 0; i < clothes.length; i++)
			clothes[i] = g.prefs.getInteger("clothes" + i, -1);
	}

	/** Each item is its type's shape in its own colour. */
	public Color itemColor(int type, int index) {
		return itemColor.fromHsv((type * 60 + index * 47) % 360, type == SKIN ? .35f : .7f, 1);
	}

	/** 0.5, and 0.1 more for each growth level reached. */
	static float sizeForLevel(int level) {
		float size = .5f;
		for (int l : GROWTH_LEVELS)
			if (level >= l)
				size += .1f;
		return size;
	}

	public void draw(float x, float y, float delta) {
		float w = g.a.w(g.a.shadowR) * spine.size;
		g.b.setColor(1, 1, 1, shadowAlpha);
		g.b.draw(g.a.shadowR, x - w / 2, y - w / 8, w, w / 4);
		g.b.setColor(1, 1, 1, 1);
		spine.setPosition(x, y);
		spine.getSkel().getColor().set(clothes[SKIN] < 0 ? Color.WHITE : itemColor(SKIN, clothes[SKIN]));
		spine.render(delta);
		for (int type : CLOTHES_ORDER)
			if (clothes[type] >= 0) {
				body.localToWorld(clothesPos.set(0, CLOTHES_Y[type]));
				g.b.setColor(itemColor(type, clothes[type]));
				g.m.drawTexture(clothesR[type], clothesPos.x, clothesPos.y, spine.size, body.getWorldRotationX());
			}
		g.b.setColor(Color.WHITE);
	}

	public void update(float delta) {
		for (int i = 0; i < NEED_LOSS.length; i++)
			g.stats.modifyStat(i, -NEED_LOSS[i] * delta);
	}

	public void elapseTime(int minutes) {
		update(minutes * 60);
	}

	/** Plays the animation once, then idles; a looping one plays until the next call. */
	public void setAnimation(String name, boolean loop) {
		spine.setAnimation(name, loop);
		if (!loop)
			spine.addAnimation("idle", true);
	}

	public void setIdle() {
		spine.setAnimation("idle", true);
	}

	public void setRotation(float degrees) {
		spine.getSkel().getRootBone().setRotation(degrees);
	}

	public void setShadowAlpha(float alpha) {
		shadowAlpha = alpha;
	}

	public void setSize(float size) {
		spine.setSize(size);
	}

	public void setLevelSize() {
		setSize(sizeForLevel(g.stats.level));
		g.mainRoom.bathroom.toiletScale = spine.size;
	}

	/** Back to the plain pet after a scene that moved, turned or resized it. */
	public void reset() {
		resetValues();
		setLevelSize();
	}

	public void resetValues() {
		setRotation(0);
		setShadowAlpha(1);
		setIdle();
	}

	public void saveData() {
		for (int i = 0; i < clothes.length; i++)
			g.prefs.putInteger("clothes" + i, clothes[i]);
	}
}

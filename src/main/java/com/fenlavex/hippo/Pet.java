package com.fenlavex.hippo;

import com.esotericsoftware.spine.Bone;
import com.fenlavex.interfaces.SpineListener;
import com.fenlavex.utils.SpineObject;

/**
 * The hippo: its skeleton, shadow, size for its level, and the needs it loses over time.
 */
public class Pet {
	/** Share of a need lost per second: hunger, hygiene, energy each empty in about 10 hours. */
	static final float[] NEED_LOSS = { 1 / 36000f, 1 / 36000f, 1 / 36000f };
	static final int[] GROWTH_LEVELS = { 2, 5, 8, 11, 14 };
	Game g;
	public SpineObject spine;
	public Bone body;
	float shadowAlpha = 1;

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
		spine.render(delta);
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
	}
}

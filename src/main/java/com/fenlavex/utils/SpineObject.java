/*
 * Wraps a Spine skeleton and its single-track animation state. Each frame, update() advances time
 * and poses the bones, and draw() hands the skeleton to the game's renderer, so render() does both
 * in order. The anonymous adapter forwards animation events by name to whatever listener is set
 * when they fire.
 */
package com.fenlavex.utils;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.fenlavex.hippo.Game;
import com.fenlavex.interfaces.SpineListener;

/**
 * A Spine skeleton with its animation state, drawn with the game's renderer and batch. Events of
 * the playing animation reach the listener by name.
 */
public class SpineObject {
	Game g;
	Skeleton skel;
	AnimationState state;
	SpineListener listener;
	public float size = 1;

	public SpineObject(Game g, SkeletonData data) {
		this.g = g;
		skel = new Skeleton(data);
		state = new AnimationState(new AnimationStateData(data));
		// The listener is read at event time, so it can be set or replaced after construction.
		state.addListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				if (listener != null)
					listener.onEvent(event.getData().getName());
			}
		});
	}

	/**
	 * loop is an int flag: any non-zero value loops.
	 */
	public SpineObject(Game g, SkeletonData data, float x, float y, String animation, int loop, SpineListener listener) {
		this(g, data);
		setPosition(x, y);
		setAnimation(animation, loop != 0);
		setListener(listener);
	}

	public Skeleton getSkel() {
		return skel;
	}

	public void setListener(SpineListener listener) {
		this.listener = listener;
	}

	public void setAnimation(String name, boolean loop) {
		// Replaces whatever plays on track 0 at once.
		state.setAnimation(0, name, loop);
	}

	public void addAnimation(String name, boolean loop) {
		// Queues the animation on track 0 with no delay, so it follows the current one.
		state.addAnimation(0, name, loop, 0);
	}

	public void clearAnimations() {
		state.clearTracks();
		// Without the reset, bones would keep the last pose applied before the tracks were
		// cleared.
		skel.setToSetupPose();
	}

	/** True when nothing plays or the playing animation has reached its end without looping. */
	public boolean isComplete() {
		AnimationState.TrackEntry entry = state.getCurrent(0);
		// A looping entry never counts as complete, and neither does a finished one with a queued
		// next entry. For example, a one-shot animation followed by addAnimation stays active
		// until the queued one ends.
		return entry == null || (!entry.getLoop() && entry.getNext() == null && entry.isComplete());
	}

	public boolean active() {
		return !isComplete();
	}

	public float getAnimationDuration(String name) {
		return skel.getData().findAnimation(name).getDuration();
	}

	public void setPosition(float x, float y) {
		skel.setPosition(x, y);
	}

	/**
	 * Scales both axes equally.
	 */
	public void setSize(float size) {
		this.size = size;
		skel.setScale(size, size);
	}

	/**
	 * The order matters: the state must advance before it is applied, and world transforms must be
	 * recomputed before drawing.
	 */
	public void update(float delta) {
		state.update(delta);
		state.apply(skel);
		skel.updateWorldTransform();
	}

	public void draw() {
		g.renderer.draw(g.b, skel);
	}

	public void render(float delta) {
		update(delta);
		draw();
	}
}

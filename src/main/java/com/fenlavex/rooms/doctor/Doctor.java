package com.fenlavex.rooms.doctor;

import com.badlogic.gdx.math.Circle;
import com.fenlavex.handlers.AppHandler;
import com.fenlavex.hippo.Game;

/**
 * The doctor's room: patients arrive, Moy carries their diseases to the machines, and each
 * machine's mini game cures one.
 */
public class Doctor extends AppHandler {
	public AssetLoader a = new AssetLoader();
	Circle exitCirc = new Circle(765, 446, 30);
	/** Patient colour 0-3 in each bed, 4 for an empty bed. */
	int[] bed = { 4, 4, 4 };
	/** Disease of each bed (a Moy station id), -1 for none. */
	int[] disease = { -1, -1, -1 };
	boolean patientAvailable;
	float[] targetAlpha = new float[1];

	public Doctor(Game g) {
		super(g);
		landscape = true;
	}

	void startGame(int game, int colour, int bed) {
	}

	void leaveMiniGame(boolean completed) {
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void load() {
		g.app = this;
	}

	@Override
	public void leave() {
		g.appTransition.start(Game.APP_TO_MAIN);
	}

	@Override
	public void draw() {
	}

	@Override
	public void dispose() {
	}
}

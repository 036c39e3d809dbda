package com.fenlavex.rooms.doctor;

import java.util.Arrays;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.fenlavex.handlers.AppHandler;
import com.fenlavex.hippo.Game;
import com.fenlavex.utils.Coin;
import com.fenlavex.utils.Tools;

/**
 * The doctor's room: patients arrive by ambulance, Moy greets each into a free bed, carries the
 * bed's disease to its machine, and the machine's mini game cures it.
 */
public class Doctor extends AppHandler {
	static final int REWARD = 30;
	static final float[][] BED_POS = { { 157, 204 }, { 275, 134 }, { 415, 75 } };
	/** Draws Moy, who walks in his own coordinates, with his bed stations on the beds. */
	static final Matrix4 MOY_VIEW = new Matrix4().setToTranslationAndScaling(-67, -108, 0, .72f, .72f, 1), ROOM_VIEW = new Matrix4();
	public AssetLoader a = new AssetLoader();
	Circle exitCirc = new Circle(765, 446, 30);
	/** Patient colour 0-3 in each bed, 4 for an empty bed. */
	public int[] bed = { 4, 4, 4 };
	/** Disease of each bed (a Moy station id), -1 for none. */
	public int[] disease = { -1, -1, -1 };
	public boolean patientAvailable;
	/** The waiting patient fades to this alpha; at 0 (Moy greeted them) they go to a free bed. */
	public float[] targetAlpha = new float[1];
	float patientAlpha, patientT, ambulanceX, ambulanceSpeed, frameT;
	int patientColour, treatedBed;
	public Moy moy;
	public XRay xray = new XRay(this);
	public FirstAid firstAid = new FirstAid(this);
	public Needles needles = new Needles(this);
	public Micro micro = new Micro(this);
	public Lens lens = new Lens(this);

	public Doctor(Game g) {
		super(g);
		landscape = true;
	}

	void startGame(int game, int colour, int bed) {
		treatedBed = bed;
		switch (game) {
		case 1:
			a.loadXRay(true);
			xray.reset();
			xray.active = true;
			break;
		case 2:
			a.loadSkin(true);
			firstAid.reset(colour);
			firstAid.active = true;
			break;
		case 3:
			a.loadSkin(true);
			needles.reset(colour);
			needles.active = true;
			break;
		case 4:
			a.loadMicro(true);
			micro.reset();
			micro.active = true;
			break;
		case 5:
			a.loadLens(true);
			lens.reset();
			lens.active = true;
			break;
		}
	}

	/** Cures the treated bed and pays on success; otherwise the bed gets its disease back. */
	void leaveMiniGame(boolean completed) {
		if (completed) {
			g.playSound(a.successS);
			bed[treatedBed] = 4;
			g.addCoins(REWARD);
			for (int i = 0; i < 10; i++)
				g.coinArray.add(new Coin(g, 400, 240, 1));
		} else
			disease[treatedBed] = moy.activeDisease;
		moy.activeDisease = -1;
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		if (loadingAssets) {
			a.update();
			loadingProgress = a.manager.getProgress();
			if (a.done) {
				loadingAssets = false;
				g.a.setMusic(a.manager.get("music/music" + AssetLoader.MUSIC + ".mp3", Music.class));
			}
		} else if (xray.active)
			xray.update(delta);
		else if (firstAid.active)
			firstAid.update(delta);
		else if (needles.active)
			needles.update(delta);
		else if (micro.active)
			micro.update(delta);
		else if (lens.active)
			lens.update(delta);
		else {
			updatePatients();
			moy.update(delta, m.xLand, m.yLand, m.justTouched);
			if (m.justTouched && exitCirc.contains(m.xLand, m.yLand))
				leave();
		}
	}

	/** The ambulance brings a patient while a bed is free; greeted, the patient fades into it. */
	void updatePatients() {
		frameT += delta;
		if (ambulanceSpeed != 0) {
			ambulanceX += ambulanceSpeed * delta;
			if (ambulanceSpeed > 0 && ambulanceX >= 150) {
				ambulanceSpeed = -300;
				patientColour = MathUtils.random(3);
				patientAvailable = true;
				targetAlpha[0] = 1;
			} else if (ambulanceX < -200)
				ambulanceSpeed = 0;
		} else if (!patientAvailable && Tools.getPositionInArray(bed, 4) > -1 && (patientT -= delta) < 0) {
			ambulanceSpeed = 300;
			g.playSound(a.ambulanceS);
		}
		if (patientAvailable) {
			patientAlpha += MathUtils.clamp(targetAlpha[0] - patientAlpha, -2 * delta, 2 * delta);
			if (targetAlpha[0] == 0 && patientAlpha == 0) {
				int i = Tools.getPositionInArray(bed, 4);
				bed[i] = patientColour;
				disease[i] = MathUtils.random(4);
				patientAvailable = false;
				patientT = MathUtils.random(2f, 5f);
			}
		}
	}

	@Override
	public void load() {
		g.app = this;
		m.setOrientation(false);
		Tools.setupLoadingScreen(g.pet);
		loadingAssets = true;
		a.load();
		moy = new Moy(this);
		Arrays.fill(bed, 4);
		Arrays.fill(disease, -1);
		patientAvailable = false;
		patientT = 1;
		ambulanceX = -200;
		ambulanceSpeed = 0;
	}

	@Override
	public void leave() {
		g.appTransition.start(Game.APP_TO_MAIN);
	}

	@Override
	public void draw() {
		if (xray.active || firstAid.active || needles.active || micro.active || lens.active)
			return;
		b.begin();
		b.disableBlending();
		b.draw(a.backgroundR, 0, 0, 800, 480);
		b.enableBlending();
		b.draw(a.leftWallR, 0, 370);
		b.draw(a.rightWallR, 400, 370);
		b.draw(a.machinesR, 0, 0);
		for (int i = 0; i < 3; i++) {
			m.drawTexture(a.bedR[bed[i]], BED_POS[i][0], BED_POS[i][1]);
			if (disease[i] > -1)
				m.drawTexture(a.bubbleR[disease[i]], BED_POS[i][0] - 60, BED_POS[i][1] + 60);
		}
		if (patientAvailable) {
			b.setColor(1, 1, 1, patientAlpha);
			m.drawTexture(a.patientR[patientColour], 291, 323);
			b.setColor(1, 1, 1, 1);
			if (targetAlpha[0] == 1)
				m.drawTexture(a.arrowR, 291, 405 + MathUtils.sin(frameT * 6) * 8);
		}
		m.drawTexture(a.ambulanceR[(int) (frameT * 4) % 2], ambulanceX, 345);
		b.setTransformMatrix(MOY_VIEW);
		moy.draw();
		b.setTransformMatrix(ROOM_VIEW);
		g.drawCoins(0, -60);
		g.renderFlyingCoins();
		m.drawTexture(g.a.button_exitR, exitCirc.x, exitCirc.y);
		b.end();
	}

	@Override
	public void dispose() {
		if (xray.active)
			a.loadXRay(false);
		if (firstAid.active || needles.active)
			a.loadSkin(false);
		if (micro.active)
			a.loadMicro(false);
		if (lens.active)
			a.loadLens(false);
		xray.active = firstAid.active = needles.active = micro.active = lens.active = false;
		a.dispose();
	}
}

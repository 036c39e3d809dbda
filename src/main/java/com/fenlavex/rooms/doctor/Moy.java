/*
 * Moves a doctor sprite between clickable stations on an isometric floor and hands off to
 * mini-games. Each frame, update either steps the position along a diagonal or fires
 * arrivedAtTarget once; a touch only picks a new destination while the sprite stands still.
 * setTarget plans the route. Changing between the machine row and the bed row first takes a
 * vertical leg of VERT_DST before the horizontal leg. Beds load a disease into activeDisease, and
 * the matching machine consumes it through doctor.startGame.
 */
package com.fenlavex.rooms.doctor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class Moy {
	//CONSTANTS

	protected final static float MOVE_SPEED = 150;
	protected final static float VERT_DST = 60;
	protected final static float TEXTURE_SWAP = 0.3f;

	/**
	 * Station ids; XRAY to LENS double as disease ids, so activeDisease can be compared directly
	 * against tarStation.
	 */
	protected final static int XRAY = 0;
	protected final static int FIRSTAID = 1;
	protected final static int NEEDLES = 2;
	protected final static int MICRO = 3;
	protected final static int LENS = 4;
	protected final static int BED0 = 5;
	protected final static int BED1 = 6;
	protected final static int BED2 = 7;
	protected final static int PATIENT = 8;

	/**
	 * Disease being carried, or -1 when empty-handed; beds only hand one over while this is -1.
	 */
	int activeDisease = -1;


	//CONFIGURATION
	private boolean atTarget = true;
	private boolean onMachineRow = true;
	private boolean machineRowTarget; //target lies on the machine row

	private float rowTarX; //the aim for the endpoint of traversing on vert row
	private float rowTarY;
	private float activeTextCD; //cd on sprite change
	private int activeTextID;

	private int tarStation;


	Vector2 pos = new Vector2(425,497);
	Vector2 target = new Vector2(pos.cpy());

	/**
	 * Tap regions in screen coordinates, tested in the order used by update, so where polygons
	 * overlap the earlier one wins.
	 */
	Polygon XRCirc = new Polygon(new float[] {401, 263, 429, 277, 432, 308, 459, 336, 449, 400,398,431,364,411,343,296});
	Polygon fACirc = new Polygon(new float[] {419, 258, 476, 224, 477, 279, 522, 301, 525, 317,474,344,429,305,428,255});
	Polygon nCirc = new Polygon(new float[] {555, 188, 560, 241, 604, 271, 613, 352, 549, 383,529,379,528,306,474,276,471,224});
	Polygon mCirc = new Polygon(new float[] {558, 186, 632, 149, 652, 154, 665, 278, 611, 308,605,257,560,237,560,184});
	Polygon lCirc = new Polygon(new float[] {696, 124, 741, 146, 731, 288, 690, 305, 669, 291,652,155});
	Polygon b0Circ = new Polygon(new float[] {133, 121, 254, 180, 253, 252, 192, 288,59,214,60,144});
	Polygon b1Circ = new Polygon(new float[] {252, 49, 370, 108, 364, 192, 296, 219,180,147,180,85});
	Polygon b2Circ = new Polygon(new float[] {443, 0, 509, 37, 513, 115, 437, 151,317,80,324,0});
	Polygon pCirc = new Polygon(new float[] {262, 251, 329, 285, 325, 395, 253, 357});


	TextureRegion[] targetTR;
	TextureRegion[] activeTR;

	Doctor doctor;
	AssetLoader assets;

	private int bedToTreat;
	private int patientColor;

	//MISC
	private float delta;
	SpriteBatch batch;
	public Moy (Doctor doctor) {
		this.doctor = doctor;
		assets = doctor.a;
		activeTR = assets.moveDownR;
		batch = doctor.b;

	}
	/**
	 * Puts the target on the diagonal through the current position, where x changes 2 units per 1
	 * unit of y. From (425,497) with xTar 600, target.y = 497 - 87.5 = 409.5. When a row change is
	 * needed, rowTarX/rowTarY mark the end of a 60-unit vertical leg (x shifts by 120). The
	 * target's y is then recomputed from that end point.
	 */
	public void setTarget(boolean row, int xTar,int tarStation) {
		this.tarStation = tarStation;

		doctor.g.playSound(assets.clickS);
		atTarget = false;
		machineRowTarget = row;
		target.x  = xTar;
		target.y = pos.y - (target.x - pos.x)/2;
		if (row) {
			targetTR = assets.moveUpR;
			if (tarStation == PATIENT) targetTR = assets.moveLeftR;

			if (!onMachineRow) {
				//send to y of machine row
				rowTarY = pos.y + VERT_DST;
				rowTarX = pos.x + (rowTarY - pos.y)*2;
			}
		} else {
			targetTR = assets.moveDownR;
			if (onMachineRow) {
				//send off y of machine row
				rowTarY = pos.y - VERT_DST;
				rowTarX = pos.x + (rowTarY - pos.y)*2;
			}
		}
	}
	/**
	 * Machine stations call startGame with id station+1 only if the carried disease matches, for
	 * example NEEDLES (2) starts game 3. Beds whose value is 4 are skipped. Taking a disease
	 * clears it from the bed and remembers the bed and its colour for the game.
	 */
	public void arrivedAtTarget() {
		//stop moving
		atTarget = true;
		activeTR = targetTR;
		activeTextID = 0;

		switch (tarStation) {
		case XRAY:
			if (activeDisease == XRAY)
				doctor.startGame(1, patientColor, bedToTreat);
			break;
		case FIRSTAID:
			if (activeDisease == FIRSTAID)
				doctor.startGame(2, patientColor, bedToTreat);
			break;
		case NEEDLES:
			if (activeDisease == NEEDLES)
				doctor.startGame(3, patientColor, bedToTreat);
			break;
		case MICRO:
			if (activeDisease == MICRO)
				doctor.startGame(4, patientColor, bedToTreat);
			break;
		case LENS:
			if (activeDisease == LENS)
				doctor.startGame(5, patientColor, bedToTreat);
			break;
		case BED0:
			if (doctor.bed[0] != 4 && activeDisease == -1) {
				doctor.g.playSound(assets.takeDiseaseS);
				bedToTreat = 0;
				activeDisease = doctor.disease[0];
				doctor.disease[0] = -1;
				patientColor = doctor.bed[0];
			}
			break;
		case BED1:
			if (doctor.bed[1] != 4 && activeDisease == -1) {
				doctor.g.playSound(assets.takeDiseaseS);
				bedToTreat = 1;
				activeDisease = doctor.disease[1];
				doctor.disease[1] = -1;
				patientColor = doctor.bed[1];
			}
			break;
		case BED2:
			if (doctor.bed[2] != 4 && activeDisease == -1) {
				doctor.g.playSound(assets.takeDiseaseS);
				bedToTreat = 2;
				activeDisease = doctor.disease[2];
				doctor.disease[2] = -1;
				patientColor = doctor.bed[2];
			}
			break;
		case PATIENT:
			if (doctor.patientAvailable) {
				// Runs only when a patient is available; sets the first target alpha to 0.
				doctor.targetAlpha[0] = 0;
				doctor.g.playSound(assets.helloS);
			}
			break;
		}
	}
	public void update(float delta,float touchX, float touchY, boolean touchingScreen) {
		this.delta = delta;
		// Exact equality works because every move method snaps pos onto its end point when it
		// overshoots. A target set on the current spot therefore triggers arrival on the next
		// frame.
		if (pos.x == target.x && pos.y == target.y) {
			if (!atTarget) arrivedAtTarget();
		} else 	move();

		if (touchingScreen) {
			// Taps during movement are ignored, so a route cannot be redirected halfway.
			if (atTarget) {
				//checking for chosen target
				if (XRCirc.contains(touchX, touchY)) {
					setTarget(true, 425,XRAY);
				} else if (fACirc.contains(touchX, touchY)) {
					setTarget(true, 500,FIRSTAID);
				} else if (nCirc.contains(touchX, touchY)) {
					setTarget(true, 600,NEEDLES);
				} else if (mCirc.contains(touchX, touchY)) {
					setTarget(true, 700,MICRO);
				} else if (lCirc.contains(touchX, touchY)) {
					setTarget(true, 800,LENS);
				} else if (b0Circ.contains(touchX, touchY)) {
					setTarget(false, 311,BED0);
				} else if (b1Circ.contains(touchX, touchY)) {
					setTarget(false, 488,BED1);
				} else if (b2Circ.contains(touchX, touchY)) {
					setTarget(false, 670,BED2);
				} else if (doctor.patientAvailable && pCirc.contains(touchX, touchY)) {
					setTarget(true, 425,PATIENT);
				}
			}
		}
	}
	/**
	 * Toggles between frame 0 and 1 every TEXTURE_SWAP seconds of movement time.
	 */
	public void updateTexture() {
		//swap image when cd runs out
		activeTextCD -= delta;
		if (activeTextCD < 0) {
			activeTextCD = TEXTURE_SWAP;
			activeTextID++;
			if (activeTextID > 1) activeTextID = 0;
		}
	}
	/**
	 * The row change always runs before horizontal travel. Only after moveDown/moveUp flips
	 * onMachineRow do the diagonal branches take over.
	 */
	public void move() {
		updateTexture();
		if (onMachineRow && !machineRowTarget) {
			moveDown(rowTarY);
		} else if (!onMachineRow && machineRowTarget) {
			moveUp(rowTarY);
		} else if (target.x > pos.x && target.y < pos.y) {
			moveRight(target.x);
		} else if (target.x < pos.x && target.y > pos.y) {
			moveLeft(target.x);
		}
	}
	/**
	 * Steps down-left at half vertical speed. On reaching botY it snaps to the precomputed rowTarX
	 * and re-aligns target.y to the new diagonal, so the later horizontal leg ends exactly on
	 * target.
	 */
	public void moveDown(float botY) {
		if (activeTR != assets.moveDownR) {
			activeTR = assets.moveDownR;
		}
		pos.x -= delta*MOVE_SPEED;
		pos.y -= delta*MOVE_SPEED*0.5f;

		if (pos.y <= botY) {
			pos.y = botY;
			pos.x = rowTarX;
			onMachineRow = false;

			target.y = pos.y - (target.x - pos.x)/2;

		}
	}
	public void moveUp(float topY) {
		if (activeTR != assets.moveUpR) {
			activeTR = assets.moveUpR;
		}
		pos.y += delta*MOVE_SPEED*0.5f;
		pos.x += delta*MOVE_SPEED;

		if (pos.y >= topY) {
			pos.y = topY;
			pos.x = rowTarX;
			onMachineRow = true;

			target.y = pos.y - (target.x - pos.x)/2;
		}
	}
	/**
	 * Left travel raises y by half the x distance, mirroring moveRight. On overshoot it snaps to
	 * the target, which makes update's equality check succeed.
	 */
	public void moveLeft(float targetX) {
		if (activeTR != assets.moveLeftR) {
			activeTR = assets.moveLeftR;
		}
		pos.x -= delta*MOVE_SPEED;
		pos.y += delta*MOVE_SPEED*0.5f;

		if (pos.x <= targetX) {
			//arrived
			pos.x = targetX;
			pos.y = target.y;
		}
	}
	public void moveRight(float targetX) {
		if (activeTR != assets.moveRightR) {
			activeTR = assets.moveRightR;
		}
		pos.x += delta*MOVE_SPEED;
		pos.y -= delta*MOVE_SPEED*0.5f;

		if (pos.x >= targetX) {
			//arrived
			pos.x = targetX;
			pos.y = target.y;
		}
	}
	/**
	 * Centres the current frame on pos. While a disease is carried, its bubble is drawn offset 55
	 * right and 70 up, indexed by the disease id.
	 */
	public void draw() {
		batch.draw(activeTR[activeTextID], pos.x-assets.w(activeTR[activeTextID])/2 ,pos.y-assets.h(activeTR[activeTextID])/2,assets.w(activeTR[activeTextID]),assets.h(activeTR[activeTextID]));
	
		if (activeDisease > -1) {
			batch.draw(assets.bubbleR[activeDisease], pos.x-assets.w(assets.bubbleR[activeDisease])/2 +55,pos.y-assets.h(assets.bubbleR[activeDisease])/2 + 70,assets.w(assets.bubbleR[activeDisease]),assets.h(assets.bubbleR[activeDisease]));
		}
	}
}

/*
 * Plays the doctor app as a player would, by tapping and dragging through the Harness in
 * landscape. The helpers are chained: patientInBed0 greets a patient into bed 0, carry has Moy
 * take its disease to a machine, and finish completes that machine's mini game. until() steps
 * frames on a time cap between these steps, because each step starts only after animations run.
 */
package com.fenlavex.hippo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.fenlavex.handlers.AppLoader;
import com.fenlavex.hippo.Menu.CATEGORY;
import com.fenlavex.rooms.doctor.Doctor;

public class DoctorTest {
	/** Where to tap: the patient, beds 0 and 1, and the machines by disease (Moy's polygons). */
	static final float[] PATIENT = { 291, 323 }, BED0 = { 157, 200 }, BED1 = { 275, 134 };
	/**
	 * MACHINE is indexed by disease number 0 to 4, the same value as d.disease[bed].
	 */
	static final float[][] MACHINE = { { 400, 340 }, { 480, 295 }, { 575, 300 }, { 625, 220 }, { 700, 215 } };
	static final float[][] DIRT = { { 290, 330 }, { 510, 330 }, { 290, 150 }, { 510, 150 } };
	/** Taps that, repeated, finish Needles (the three needles), Micro (both dishes) and Lens (the eight lenses). */
	static final float[][][] SWEEP = new float[5][][];
	static {
		// The three needle spots, 220 apart along y 150.
		SWEEP[2] = new float[][] { { 180, 150 }, { 400, 150 }, { 620, 150 } };
		// Two 10x10 grids 36 apart, the second shifted 406 to the right. For example, i = 123
		// gives x = 30 + 3*36 + 406 = 544 and y = 90 + 2*36 = 162.
		SWEEP[3] = new float[200][];
		for (int i = 0; i < 200; i++)
			SWEEP[3][i] = new float[] { 30 + i % 10 * 36 + (i / 100) * 406, 90 + i / 10 % 10 * 36 };
		// Two rows of four lenses: x is 120, 308, 496 or 684, and y is 90 for the first four and
		// 275 for the rest.
		SWEEP[4] = new float[8][];
		for (int i = 0; i < 8; i++)
			SWEEP[4][i] = new float[] { 120 + 188 * (i % 4), i < 4 ? 90 : 275 };
	}

	static Harness until(Harness h, float seconds, BooleanSupplier done) {
		// Stops early once done holds. At 60 frames a second it otherwise runs out the time and
		// returns anyway, leaving the failure to the caller's assertions.
		for (int f = 0; f < seconds * 60 && !done.getAsBoolean(); f++)
			h.frames(1);
		return h;
	}

	static boolean inGame(Doctor d) {
		return d.xray.active || d.firstAid.active || d.needles.active || d.micro.active || d.lens.active;
	}

	/** The next patient arrives, is greeted and lies in bed 0. */
	static void patientInBed0(Harness h) {
		Doctor d = h.g.doctor;
		until(h, 8, () -> d.patientAvailable).tap(PATIENT[0], PATIENT[1]);
		// Waits until bed 0 no longer holds 4, the value the tests expect once a patient has left.
		until(h, 4, () -> d.bed[0] != 4);
	}

	/** Moy takes bed 0's disease to the machine of the given disease. */
	static void carry(Harness h, int machine) {
		// Moy has taken the disease once bed 0 reads -1; only then does the machine tap count.
		until(h.tap(BED0[0], BED0[1]), 5, () -> h.g.doctor.disease[0] == -1).tap(MACHINE[machine][0], MACHINE[machine][1]);
		until(h, 5, () -> inGame(h.g.doctor));
	}

	/** Plays the mini game of the disease to its end, through touches as a player would. */
	static void finish(Harness h, int disease) {
		Doctor d = h.g.doctor;
		if (disease == 0)
			for (int i = 0; i < 6; i++) {
				// Each x-ray piece is pressed where it lies, dragged to its place over one frame,
				// then released.
				h.point(d.xray.pos[i].x, d.xray.pos[i].y);
				h.input.touched = h.input.justTouched = true;
				h.frames(1).point(d.xray.place[i].x, d.xray.place[i].y);
				h.frames(1).input.touched = false;
				h.frames(1);
			}
		else if (disease == 1) {
			// Each dirt spot is held for 0.6 s, then five taps at the centre finish the game.
			for (float[] p : DIRT) {
				h.point(p[0], p[1]);
				h.input.touched = true;
				h.seconds(.6f).input.touched = false;
			}
			for (int i = 0; i < 5; i++)
				h.tap(400, 240);
		} else
			for (int i = 0; i < 9000 && inGame(d); i++)
				h.tap(SWEEP[disease][i % SWEEP[disease].length][0], SWEEP[disease][i % SWEEP[disease].length][1]);
		// Allows up to 3 s for the mini game to close after its last input.
		until(h, 3, () -> !inGame(d));
	}

	@Test
	public void aPatientIsGreetedIntoABedCuredAtItsMachineAndPaid() {
		Harness h = AppsTest.open(AppsTest.appsWindow(), CATEGORY.CASUAL, AppLoader.DOCTOR);
		Doctor d = h.g.doctor;
		assertFalse(h.main.portrait);
		patientInBed0(h);
		// The coin balance is sampled before the cure so that the payment can be checked.
		int disease = d.disease[0], coins = h.g.coins;
		assertTrue(disease >= 0 && disease <= 4);
		carry(h, disease);
		assertEquals(-1, d.disease[0]);
		finish(h, disease);
		assertEquals("the cured patient leaves", 4, d.bed[0]);
		// A cure pays 30 coins and adds .1 to miniGameProgress.
		assertEquals(coins + 30, h.g.coins);
		assertEquals(.1f, h.g.miniGameProgress, 1e-6);
		h.tap(765, 446).seconds(1);
		assertNull(h.g.app);
		assertTrue(h.main.portrait);
	}

	@Test
	public void moyTakesADiseaseOnlyWithEmptyHandsAndAMachineStartsOnlyItsOwn() {
		Harness h = AppsTest.open(AppsTest.appsWindow(), CATEGORY.CASUAL, AppLoader.DOCTOR);
		Doctor d = h.g.doctor;
		patientInBed0(h);
		until(h, 8, () -> d.patientAvailable).tap(PATIENT[0], PATIENT[1]);
		until(h, 4, () -> d.bed[1] != 4);
		// Forces a known disease so that a matching machine (2) and a wrong one (3) can be tried.
		d.disease[0] = 2;
		// The second pickup is refused because Moy still holds bed 0's disease, so bed 1 keeps its
		// own.
		h.tap(BED0[0], BED0[1]).seconds(3).tap(BED1[0], BED1[1]).seconds(3);
		assertNotEquals("hands are full", -1, d.disease[1]);
		// Machine 3 does not accept the disease Moy is carrying.
		h.tap(MACHINE[3][0], MACHINE[3][1]).seconds(4);
		assertFalse(inGame(d));
		h.tap(MACHINE[2][0], MACHINE[2][1]).seconds(4);
		assertTrue(d.needles.active);
	}

	@Test
	public void everyMiniGameCuresWhenFinishedAndGivesTheDiseaseBackWhenLeft() {
		Harness h = AppsTest.open(AppsTest.appsWindow(), CATEGORY.CASUAL, AppLoader.DOCTOR);
		Doctor d = h.g.doctor;
		for (int disease = 0; disease < 5; disease++) {
			patientInBed0(h);
			// Overrides the random disease so that each of the five games is played once.
			d.disease[0] = disease;
			carry(h, disease);
			// Leaving mid-game must put the disease back in bed 0 so it can be carried again.
			h.tap(765, 446);
			until(h, 2, () -> !inGame(d));
			assertEquals(disease, d.disease[0]);
			carry(h, disease);
			finish(h, disease);
			assertEquals("game " + disease, 4, d.bed[0]);
		}
	}
}

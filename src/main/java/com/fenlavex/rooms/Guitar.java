/*
 * Runs a six-string guitar screen in landscape. Touching or dragging across a string's hit
 * rectangle plucks it, and tapping one of five circles along the top plays a whole chord. Assets
 * load in the background through an AssetManager; update polls it each frame, and only once
 * everything is fetched does it install the gesture detector, so touches never reach sounds that
 * are not loaded. The gesture callbacks call playSound, which picks each string's sound from the
 * touch's column, while update animates string vibration and runs the staggered strum after a
 * chord tap. stringPlayed, stringVibration, stringDeg and chordT are parallel six-element arrays
 * indexed by string, shared between input, update and draw.
 */
package com.fenlavex.rooms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.fenlavex.handlers.AppHandler;
import com.fenlavex.hippo.Game;
import com.fenlavex.utils.Tools;

public class Guitar extends AppHandler{
	TextureRegion backgroundR;
	TextureRegion[] stringR = new TextureRegion[6];
	TextureRegion[] chordR = new TextureRegion[5];
	
	Sound[] stringS = new Sound[6];
	Sound[] chordS = new Sound[5];
	Sound[] amS = new Sound[3], dS = new Sound[3], emS = new Sound[2], gS = new Sound[3], cS = new Sound[3];
	
	/**
	 * Strings whose sound changes under each chord. A string's position in its array is the index
	 * into the matching chord sound array, so emSpecial's two entries pair with emS's two sounds
	 * and every other list pairs with three.
	 */
	static final int[] emSpecial = {1,2}, amSpecial = {2,3,4}, dSpecial = {3,4,5}, gSpecial = {0,1,5}, cSpecial = {1,2,4};
	
	/**
	 * Set when a string sounds during a touch, so dragging back and forth over it in the same
	 * touch does not retrigger it; update clears all six once no touch is held.
	 */
	boolean[] stringPlayed = new boolean[6];
	/**
	 * Vibration amplitude, set to 4 on a pluck and decaying by 1.8 per second, so it fades out in
	 * about 2.2 seconds. It also scales how fast stringDeg advances.
	 */
	float[] stringVibration = new float[6];
	float[] stringDeg = new float[6];
	/**
	 * Per-string countdown, started by a chord tap, after which that string starts vibrating.
	 */
	float[] chordT = new float[6];
	
	Circle exitCirc = new Circle(763, 385, 40);
	
	boolean isTouched, justTouched;
	float x, y, delta;
	
	//touch screen
	
	Circle[] chordCirc = new Circle[5];
	Rectangle[] stringRect = new Rectangle[6];
	
	GestureDetector.GestureAdapter adapter = new GestureDetector.GestureAdapter(){
		@Override
		public boolean touchDown(float screenX, float screenY, int pointer, int button){
			// Screen pixels are divided by the scale factors and y is flipped, so the point lands
			// in the same bottom-left 800x480 space as stringRect.
			final float x = screenX/Tools.Sx;
			final float y = (Gdx.graphics.getHeight()-screenY)/Tools.Sy;	
			for(int i = 0; i < stringRect.length; i++){
				if(stringRect[i].contains(x, y) && !stringPlayed[i]){
					playSound(i, x);
				}
			}
			
			return false;
		}
		
		@Override
		public boolean pan(float screenX, float screenY, float deltaX, float deltaY) {
			final float x = screenX/Tools.Sx;
			final float y = (Gdx.graphics.getHeight()-screenY)/Tools.Sy;	
			for(int i = 0; i < stringRect.length; i++){
				if(stringRect[i].contains(x, y) && !stringPlayed[i]){
					playSound(i, x);
				}
			}
			return false;
		}		
	};
	AssetManager manager = new AssetManager();
	//debug
	ShapeRenderer debug;
	GestureDetector detector;
	public Guitar(final Game g) {
		super(g);
		landscape=true;
		debug = new ShapeRenderer();
		detector = new GestureDetector(adapter);
		for(int i = 0; i < chordCirc.length; i++){
			// Chord buttons sit along y 385, 140 apart, with centres at x 80, 220, 360, 500 and
			// 640.
			chordCirc[i] = new Circle(80+i*140, 385, 26);
		}
		for(int i = 0; i < stringRect.length; i++){
			// Strings are 45 high with 55 between their bottom edges: string 0 spans y 295 to 340
			// and string 5 spans y 20 to 65. All run from x 0 to 714, which keeps playSound's
			// column index between 0 and 4.
			stringRect[i] = new Rectangle(0, 295-i*55, 714, 45);
		}

	}
	@Override
	public void update(float delta) {
		this.delta = delta;
		isTouched = g.m.isTouched;
		justTouched = g.m.justTouched;
		x = g.m.xLand;
		y = g.m.yLand;
		
		if(loadingAssets){
			updateAssets();
		}
		else{
			if(!isTouched){
				for(int i = 0; i < 6; i++){
					stringPlayed[i] = false;
				}
			}
			for(int i = 0; i < 6; i++){
				// When a string's countdown runs out it gets full vibration, so the strum appears
				// across the strings after the chord sound starts.
				if(chordT[i]>0){
					chordT[i]-=delta;
					if(chordT[i]<=0){
						chordT[i] = 0;
						stringVibration[i] = 4f;						
					}
				}
				// The phase grows in proportion to amplitude, so the wobble slows as it fades.
				stringDeg[i]+=860f*delta*stringVibration[i];
				if(stringVibration[i] > 0){
					stringVibration[i] -= 1.8f*delta;
					if(stringVibration[i]<0){
						stringVibration[i] = 0;
					}
				}

			}
			// backInputT is shared with the game. It must be below zero for back to count, and
			// setting it to 0.5 here stops one press from leaving twice.
			if(Gdx.input.isKeyPressed(Keys.BACK) && g.backInputT<0){
				g.backInputT=0.5f;
				leave();
			}
			if(justTouched){
				if(exitCirc.contains(x,y)){
					leave();
				}
				for(int i = 0; i < chordCirc.length; i++){
					if(chordCirc[i].contains(x,y)){
						chordS[i].play();
						for(int j = 0; j < 6; j++){
							// Staggers the strings from 0.1 s for string 0 to 0.35 s for string 5,
							// 0.05 s apart. Only chordS[i] makes sound; the countdowns are purely
							// visual.
							chordT[j] = j*.05f+0.1f;
						}
						break;
					}
				}
			}
		}
	}
	@Override
	public void load() {
		g.m.setOrientation(false);
		g.app = this;
		
		// Background music is muted while the guitar is open; leave and dispose set it back to
		// 0.4.
		m.MUSIC_VOLUME = 0f;
		
		loadAssets();
	}
	private void loadAssets(){
		loadingAssets = true;
		Tools.setupLoadingScreen(g.pet);
		manager.load("rooms/guitar/items.atlas", TextureAtlas.class);
		loadSound(stringS, "string");
		loadSound(chordS, "chord");
		
		loadSound(amS, "am");
		loadSound(dS, "d");
		loadSound(emS, "em");
		loadSound(gS, "g");
		loadSound(cS, "c");
	}
	private void updateAssets(){
		loadingProgress = manager.getProgress();
		// update returns true only when every queued asset is loaded, so the get calls below
		// always find their asset.
		if(manager.update()){
			TextureAtlas atlas = manager.get("rooms/guitar/items.atlas", TextureAtlas.class);
			backgroundR = atlas.findRegion("background");
			for(int i = 0; i < 6; i++){
				stringR[i] = atlas.findRegion("string"+i);
			}
			for(int i = 0; i < 5; i++){
				chordR[i] = atlas.findRegion("chord"+i);
			}
			getSound(stringS, "string");
			getSound(chordS, "chord");
			
			getSound(amS, "am");
			getSound(dS, "d");
			getSound(emS, "em");
			getSound(gS, "g");
			getSound(cS, "c");
		
			
			loadingAssets = false;
			// Input goes to the detector only from here on; before this, playSound would have no
			// sounds to play.
			Gdx.input.setInputProcessor(detector);
		}
	}
	/**
	 * File names are the key plus the slot index, one per array slot: emS of length 2 queues
	 * em0.mp3 and em1.mp3. getSound must be called later with the same array and key.
	 */
	void loadSound(Sound[] sounds, String key){
		for(int i = 0; i < sounds.length; i++){
			manager.load("rooms/guitar/sounds/"+key+i+".mp3", Sound.class);
		}
	}
	void getSound(Sound[] sounds, String key){
		for(int i = 0; i < sounds.length; i++){
			sounds[i] = manager.get("rooms/guitar/sounds/"+key+i+".mp3", Sound.class);
		}
	}
	@Override
	public void dispose() {
		Gdx.input.setInputProcessor(null);
		m.MUSIC_VOLUME = .4f;
		manager.clear();
	}
	@Override
	public void leave() {
		g.appTransition.start(Game.APP_TO_MAIN);
		Gdx.input.setInputProcessor(null);
		m.MUSIC_VOLUME = .4f;
	}

	@Override
	public void draw() {
		b.begin();
		
		b.disableBlending();
		b.draw(backgroundR,0,0,800,480);
		b.enableBlending();
		for(int i = 0; i < 5; i++){
			m.drawTexture(chordR[i], chordCirc[i].x, chordCirc[i].y, false, false, 1f, 0f);
		}
		for(int i = 0; i < 6; i++){
			// Each string is drawn at the middle height of its rectangle (320-i*55), offset by
			// sin(phase) times amplitude. Strings 3 to 5 move half as far.
			m.drawTexture(stringR[i], 400, 320-(i*55)+(MathUtils.sinDeg(stringDeg[i]))*stringVibration[i]*(i>2?0.5f:1f), false, false, 1f, 0f);
		}
		b.draw(a.button_exitR, exitCirc.x-a.w(a.button_exitR)/2, exitCirc.y-a.h(a.button_exitR)/2);

		b.end();

	}
	private void drawDebug(){
		Gdx.gl.glEnable(GL20.GL_BLEND);	
		debug.getProjectionMatrix().setToOrtho2D(0, 0, 800, 480);		
		debug.updateMatrices();
		debug.setColor(Color.RED.r, Color.RED.g, Color.RED.b, 0.6f);
		debug.begin(ShapeRenderer.ShapeType.Filled);	
		for(int i = 0; i < stringRect.length; i++){
			debug.rect(stringRect[i].x, stringRect[i].y, stringRect[i].width, stringRect[i].height);
		}
		debug.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);	
	}
	private void playSound(int i, float x){
		// The chord column comes from the touch's x, 143 units per column: 0 Em, 1
		// Am, 2 D, 3 G, 4 C. Any other index marks the string played and sets it vibrating without
		// sound.
		final int index = MathUtils.floor(x/143f);
		stringPlayed[i] = true;
		stringVibration[i] = 4f;
		int valueIndex;

		// Example: a touch at x 300 on string 3 gives column 2, D. String 3 sits at position 0 of
		// dSpecial, so dS[0] plays. String 0 in the same column is not in dSpecial, so
		// getPositionInArray gives -1 and the plain stringS[0] plays.
		switch(index){
		default:
			break;
		case 0:
			if((valueIndex = Tools.getPositionInArray(emSpecial, i)) == -1){
				stringS[i].play();
			}
			else{
				emS[valueIndex].play();
			}
			break;
		case 1:
			if((valueIndex = Tools.getPositionInArray(amSpecial, i)) == -1){
				stringS[i].play();
			}
			else{
				amS[valueIndex].play();
			}
			break;
		case 2:
			if((valueIndex = Tools.getPositionInArray(dSpecial, i)) == -1){
				stringS[i].play();
			}
			else{
				dS[valueIndex].play();
			}
			break;
		case 3:
			if((valueIndex = Tools.getPositionInArray(gSpecial, i)) == -1){
				stringS[i].play();
			}
			else{
				gS[valueIndex].play();
			}
			break;
		case 4:
			if((valueIndex = Tools.getPositionInArray(cSpecial, i)) == -1){
				stringS[i].play();
			}
			else{
				cS[valueIndex].play();
			}
			break;
		}

	}

}

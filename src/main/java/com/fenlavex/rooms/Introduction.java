/*
 * Plays the opening cutscene as a Spine animation followed by a timing game. An indicator swings
 * along a bar, and the player must tap the hook while it is near the middle. Spine events drive
 * the flow through onEvent: they play sounds, slide the bar in and leave the room. The skeleton is
 * advanced inside draw using the delta stored by update, so update must run first each frame.
 * dispose hands control back to the main room and records that the introduction is finished.
 */
package com.fenlavex.rooms;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.SkeletonData;
import com.fenlavex.handlers.AppHandler;
import com.fenlavex.hippo.Game;
import com.fenlavex.interfaces.SpineListener;
import com.fenlavex.utils.SpineObject;
import com.fenlavex.utils.Tweenable;

public class Introduction extends AppHandler implements SpineListener{
	final static boolean PORTRAIT = true;
	TextureRegion barSliderR, indicatorR, buttonHookR;
	
	float indicatorDeg;
	SkeletonData introD;
	TextureAtlas introA;
	SpineObject intro;
	Music music;
	Sound poopS, poop_splashS, wake_upS, winchS, victoryS, water_splashS, yayS;
	
	float holdT;
	
	Tweenable UITween = new Tweenable();
	
	boolean completed;
	Circle hookBounds = new Circle(430, 50, 50);
	public Introduction(Game g) {
		super(g);
		g.stats.setStats(1);
		g.appTransition.setSpeed(0.5f);
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		x = m.x;
		y = m.y;
		justTouched = m.justTouched;
		isTouched = m.isTouched;
		// The hook sits at hookBounds only once the slide-in tween has reached 1, so taps count
		// only from then on. holdT pauses the swing: after a miss it holds the indicator still
		// until the miss animation ends.
		if(UITween.getX()==1 && !completed){
			holdT-=delta;
			if(holdT<0f){
				indicatorDeg+=delta*50;
			}
			if(justTouched && hookBounds.contains(x, y)){
				g.playSound(a.menuButton1S);
				
				// The indicator's x ranges from 35 to 325. The 172 to 188 window is 180 plus or
				// minus 8, so the sine must lie within about 0.055 of zero, a few degrees either
				// side of 0 or 180.
				float indicatorX = MathUtils.sinDeg(indicatorDeg)*145+180;
				if(indicatorX>172 && indicatorX < 188){
					g.playSound(victoryS);
					intro.setAnimation("3_Pickup2", false);
					completed = true;
					// Setting completed, together with the large holdT, stops the swing and any
					// further taps.
					holdT = 99;
				}
				else{
					intro.setAnimation("2_Miss", false);
					// Queued so the slider loop resumes once the miss animation finishes.
					intro.addAnimation("1_Slider", true);
					holdT = intro.getAnimationDuration("2_Miss");
				}
			}
		}
		
	}
	@Override
	public void load() {
		com_2.showBanners(true);
		
		g.app = this;
		g.m.setOrientation(true);
		
		loadAssets();
	}
	private void loadAssets() {

		introA = new TextureAtlas(Gdx.files.internal("rooms/intro/skeleton.atlas"));
		music = Gdx.audio.newMusic(Gdx.files.internal("music/music18.mp3"));
		a.setMusic(music);
		
		barSliderR = introA.findRegion("bar_slider");
		buttonHookR = introA.findRegion("button_hook");
		indicatorR = introA.findRegion("Indicator");
		
		wake_upS = Gdx.audio.newSound(Gdx.files.internal("rooms/intro/wake_up.mp3"));
		poopS = Gdx.audio.newSound(Gdx.files.internal("rooms/intro/poop.mp3"));
		poop_splashS = Gdx.audio.newSound(Gdx.files.internal("rooms/intro/poop_splash.mp3"));
		water_splashS = Gdx.audio.newSound(Gdx.files.internal("rooms/intro/water_splash.mp3"));
		yayS = Gdx.audio.newSound(Gdx.files.internal("rooms/intro/yay.mp3"));
		winchS = Gdx.audio.newSound(Gdx.files.internal("rooms/intro/winch.mp3"));
		victoryS = Gdx.audio.newSound(Gdx.files.internal("rooms/intro/victory.mp3"));
		
		introD = a.createSkeletonData(introA, "rooms/intro", 0.5f);
		intro = new SpineObject(g, introD);
		intro.setListener(this);
		intro.setPosition(240, 295);
		intro.setAnimation("0_Intro", false);
		intro.addAnimation("1_Slider", true);
	}
	@Override
	public void onEvent(String theEvent) {
		if(theEvent.equals("UI")){
			addUI();
		}
		else if(theEvent.equals("Leave")){
			leave();
		}
		else if(theEvent.equals("poop")){
			g.playSound(poopS);
		}
		else if(theEvent.equals("poop_splash")){
			g.playSound(poop_splashS);
		}
		else if(theEvent.equals("wake_up")){
			g.playSound(wake_upS);
		}
		else if(theEvent.equals("water_splash")){
			g.playSound(water_splashS);
		}
		else if(theEvent.equals("yay")){
			g.playSound(yayS);
		}
		else if(theEvent.equals("winch")){
			g.playSound(winchS);
		}
	}
	private void addUI(){
		// Tweens the UI value from 0 to 1 over one second with an overshooting ease; draw raises
		// each element by 170 times this value.
		Tween.to(UITween, 0, 1).target(1).ease(TweenEquations.easeOutBack).start(m.tweenManager);
	}
	@Override
	public void leave() {
		g.appTransition.start(Game.APP_TO_MAIN);
	}

	@Override
	public void draw() {
		b.begin();
		intro.update(delta);
		intro.draw();
		m.drawTexture(barSliderR, 180, -130+UITween.getX()*170,0.9f);
		m.drawTexture(indicatorR, 180+MathUtils.sinDeg(indicatorDeg)*145, -140+UITween.getX()*170,0.9f);
		
		// At value 1 the hook lands at y 50, matching hookBounds.
		m.drawTexture(buttonHookR, hookBounds.x, hookBounds.y-170+UITween.getX()*170,0.9f);
		b.end();

	}

	@Override
	public void dispose() {
		music.dispose();
		introA.dispose();
		poop_splashS.dispose();
		poopS.dispose();
		yayS.dispose();
		water_splashS.dispose();
		wake_upS.dispose();
		winchS.dispose();
		victoryS.dispose();
		
		m.g.mainRoom.continueIntroduction();
		// Restores the transition speed that the constructor slowed to 0.5.
		g.appTransition.setSpeed(3f);
		m.musicIntermissionT = 3;
		m.MUSIC_VOLUME = 0.4f;
		m.introduction = false;
		g.pet.reset();
		
		// Flushed so the flag persists beyond this session.
		prefs.putBoolean("introductionCompleted", true);
		prefs.flush();

	}

}

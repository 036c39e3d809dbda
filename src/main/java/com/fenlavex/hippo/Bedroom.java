/*
 * Runs the bedroom scene: each update copies input from m, eases the bed sheet toward its target
 * height and advances sleep. Tapping the lamp while awake starts sleeping, and any tap while
 * asleep wakes the pet; sleepAlpha fades a black overlay and dreams start on a countdown. draw
 * paints floor, wall, lamp and bed, and drawInFront layers the sheet, overlay and dream on top.
 */
package com.fenlavex.hippo;

import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.fenlavex.utils.BaseClass;
import com.fenlavex.utils.SpineObject;
import com.fenlavex.utils.Tweenable;

public class Bedroom extends BaseClass{
	public Bedroom(Game g) {
		super(g);
		dream = new SpineObject(g, a.dreamD);
	}
	static final int[] POSSIBLE_EVENTS = { 0, 2, 3, 4 };
	public
	void update(float delta) {
		this.delta = delta;
		this.justTouched = m.justTouched;
		isTouched = m.isTouched;
		x = m.x;
		y = m.y;
		updateSheet();
		updateSleep();
	}
	/**
	 * When the shared timer in g.mainRoom runs out, resets it to 60–180 and marks this room as
	 * holding the event.
	 */
	private void updateRandomEvents() {
		if (g.mainRoom.randomEventT <= 0) {
			g.mainRoom.randomEventT = MathUtils.random(60, 180);
			g.mainRoom.roomWithEvent = MainRoom.BEDROOM;
			int event = POSSIBLE_EVENTS[MathUtils.random(POSSIBLE_EVENTS.length-1)];
		}
	}
	
	Tweenable lampTween = new Tweenable();
	
	void tap(){
		if(!sleeping && lampBounds.contains(x, y)){
			setSleeping(true);
		}else if(sleeping){
			setSleeping(false);
		}
	}
	
	boolean sleeping;
	float sleepAlpha;
	void updateSleep(){
		// Fades at 3 per second and can overshoot by one step, e.g. from 0 at delta 0.016 it
		// reaches 0.624 after 13 frames.
		if(sleeping && sleepAlpha<0.6f)sleepAlpha+=delta*3f;
		if(!sleeping && sleepAlpha>0)sleepAlpha-=delta*3f;
		if(sleeping){
			g.stats.modifyStat(2, 0.0012f);
			// The countdown pauses while a dream plays, so the next dream starts only 5–10 s after
			// the previous one was started.
			if(!dream.active()){
				dreamT-=delta;
			}if(dreamT<=0){
				onStartDreaming();
			}
		}
	}
	void onStartDreaming(){
		// MathUtils.random(3) returns 0 to 3 inclusive, giving four animation names.
		dream.setAnimation("dream"+MathUtils.random(3), false);
		dreamT = MathUtils.random(5f,10f);
	}
	float dreamT;
	SpineObject dream;
	public void setSleeping(boolean sleeping){
		this.sleeping = sleeping;
		g.playSound(a.lightSwitchS, 0.7f);
		if(sleeping){
			g.menu.forceCloseMenu();
			// The first dream comes sooner than later ones.
			dreamT = MathUtils.random(2f,5f);
			g.pet.spine.setAnimation("sleep_idle", true);
			// The lamp tween starts only while its x is 0, so a tween already in progress is not
			// restarted.
			if(lampTween.getX()==0)g.startItemTween(lampTween, TweenEquations.easeOutQuint, 0.3f, 0.5f);
		}else{
			dream.clearAnimations();
			if(lampTween.getX()==0)g.startItemTween(lampTween, TweenEquations.easeOutQuint, 0.2f, -1f);
			g.pet.setIdle();
		}
	}
	float sheetHeight = 0.6f, sheetTarHeight = sheetHeight;
	private void updateSheet(){
		// Moves 1 unit per second and snaps to the target; 0.6 to 1 takes 0.4 s.
		if(sheetHeight<sheetTarHeight){
			sheetHeight+=delta*1.0f;
			if(sheetHeight>=sheetTarHeight)sheetHeight = sheetTarHeight;
		}else if(sheetHeight>sheetTarHeight){
			sheetHeight-=delta*1.0f;
			if(sheetHeight<=sheetTarHeight)sheetHeight = sheetTarHeight;
		}
	}
	public void draw(float cx, TextureRegion[] roomItems) {
		b.disableBlending();
		b.draw(roomItems[MainRoom.FLOOR], cx, 0);
		b.draw(roomItems[MainRoom.WALL], cx, 380);
		b.enableBlending();
		//Lamp
		TextureRegion lamp = roomItems[sleeping?MainRoom.LAMP:MainRoom.LAMP_ON];
		b.draw(lamp, cx+70-a.w(lamp)/2, 330, a.w(lamp)/2, 0, a.w(lamp), a.h(lamp), 1-lampTween.getX()*0.1f, 1-lampTween.getX()*0.1f, 0);
		
		m.drawTexture(a.bedR, cx+280, 350);
	}

	Rectangle lampBounds = new Rectangle(0,336,127,224);
	
	public void landed() {
		sheetTarHeight = 1f;
	}
	public void leaving() {
		sheetTarHeight = 0.6f;
	}
	public void drawInFront(float cx, TextureRegion[] roomItems) {
		TextureRegion sheet = roomItems[MainRoom.SHEET];
		b.draw(sheet, cx+280-a.w(sheet)/2, 264, a.w(sheet), a.h(sheet)*sheetHeight);
		if(sleepAlpha>0){
			// The clamp caps the overlay at 60% despite overshoot, and the colour reset keeps
			// later draws untinted.
			b.setColor(1,1,1,MathUtils.clamp(sleepAlpha, 0, 0.6f));
			b.draw(a.blackR, 0, 0, 480, 800);
			b.setColor(1,1,1,1);
		}
		if(dream.active()){
			dream.setPosition(220, 550);
			dream.render(delta);
		}
	}
	
	public void onLeaveRoom(){
		if(sleeping){
			setSleeping(false);
		}
	}
	/**
	 * Reapplies the sleep animation without toggling state or playing the switch sound.
	 */
	public void fixSleeping() {
		if(sleeping){
			g.pet.spine.setAnimation("sleep_idle", true);
		}
	}

}

/*
 * Shows the level-up celebration in portrait. A Spine animation plays over the pet, the star shows
 * the level number ticking up, and the room leaves once the animation's full duration has passed.
 * On growth levels the longer animation plays instead, and after startGrowing is called the pet
 * grows toward a target size for two seconds. On leaving, the game goes to the progression map or
 * back to the main room depending on the level.
 */
package com.fenlavex.rooms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonData;
import com.fenlavex.handlers.AppHandler;
import com.fenlavex.hippo.Game;
import com.fenlavex.interfaces.SpineListener;
import com.fenlavex.utils.SpineObject;

public class LevelUp extends AppHandler {
	final static boolean PORTRAIT = true;
	TextureAtlas atlas;
	Texture backgroundT;
	TextureRegion backgroundR;

	TextureAtlas animationA;
	SkeletonData animationD;
	SpineObject animation;
	Bone starBone;
	float timer, duration;
	float delta, petSize, targetSize, growthTimer;
	
	int level;
	  boolean shouldGrow, growing;
	SpineListener listener = new SpineListener(){
		@Override
		public void onEvent(String theEvent) {
			if(theEvent.equals("lvlup")){
				// The shown number starts one below the new level, so this event makes it tick up
				// to the new level.
				level++;
			}
		}
		
	};
	public LevelUp(Game game) {
		super(game);
		landscape=false;
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		animation.update(1f*delta);
		timer+=1f*delta;
		if(timer>=duration){
			leave();
		}
		if(growing){
			growthTimer+=delta;
			// The pet grows by 0.05 per second for 2 seconds, then snaps to targetSize, so the
			// final size does not depend on frame timing or the starting size.
			petSize+=delta/2f*0.1f;
			if(growthTimer>=2){
				growing = false;
				petSize = targetSize;
			}
			g.pet.setSize(petSize);
		}
	}
	private void checkIfGrowLevel(){
		level = g.stats.level-1;
		int l = g.stats.level;
		shouldGrow = false;
		growing = false;
		growthTimer = 0f;
		// Growth levels are 2, 5, 8, 11 and 14.
		if(l == 2 || ((l+1)%3==0 && l < 15)){
			shouldGrow = true;
		}
		if(!shouldGrow){
			
			return;
		}
		petSize = g.pet.spine.size;
		targetSize = 0.5f;
		// Example: level 2 gives ceil(1/3)=1, a size of 0.6; level 5 gives 0.7; level 14 gives
		// ceil(13/3)=5, a size of 1.0.
		int n = Math.min(MathUtils.ceil((l-1)/3f), 5);
		targetSize+=n*0.1f;
		targetSize = MathUtils.clamp(targetSize, 0.5f, 1f);
	}
	@Override
	public void load() {
		m.MUSIC_VOLUME = 0f;
		g.m.setOrientation(true);
		g.app = this;

		backgroundT = new Texture("levelUp/background.png");
		backgroundR = new TextureRegion(backgroundT);
		checkIfGrowLevel();
		String name;
		if(shouldGrow){
			name = "lvlup_long";
		}
		else{
			name = "lvlup";
		}
 		g.pet.spine.setAnimation(name, false);
		animationA = new TextureAtlas("levelUp/animation/skeleton.atlas");
		animationD = a.createSkeletonData(animationA, "levelUp/animation", 1.0f);
		animation = new SpineObject(g, animationD);
		animation.setAnimation(name, false);
		animation.setPosition(240, 220);
		animation.setListener(listener);
		starBone = animation.getSkel().findBone("Star_BG");
		duration = animation.getAnimationDuration(name);
		g.playSound(a.levelUpS,0.8f);
		timer = 0;
	}

	@Override
	public void leave() {
		// While the level is at most half the length of cpCoords, the progression map opens next;
		// beyond that, the game returns to the main room.
		if(g.stats.level <= g.progressionMap.cpCoords.length/2){
			g.appTransition.start(Game.APP_TO_APP);
			g.appToLoad = g.progressionMap;
		}
		else{
			g.appTransition.start(Game.APP_TO_MAIN);
		}
	}

	@Override
	public void draw() {
		b.begin();
		b.disableBlending();
		b.draw(backgroundR, 0, 0);
		b.enableBlending();
		
		g.pet.draw(240,220,delta);
		animation.draw();
		// The text scale follows the star bone's scale, so the number pulses with the star; it is
		// centred in a 100-wide box on the bone.
		a.font.getData().setScale(starBone.getScaleX()*0.45f);
		a.font.setColor(Color.WHITE);
		a.font.draw(b, Integer.toString(level), starBone.getWorldX()-50, starBone.getWorldY()+9,100,Align.center,false);
		b.end();
	}

	@Override
	public void dispose() {
		backgroundT.dispose();
		animationA.dispose();
		m.MUSIC_VOLUME = 0.4f;
		g.pet.reset();
	}
	public void startGrowing(){
		growing = true;
	}

}

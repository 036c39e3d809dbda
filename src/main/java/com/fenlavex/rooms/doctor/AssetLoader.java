/*
 * Loads and holds the textures, atlas regions and sounds for the doctor room. load() queues files
 * on a libGDX AssetManager, and update() must then be called repeatedly, typically once per frame,
 * until the manager reports everything loaded. At that point update() copies each asset into a
 * field and sets done, so other code can read the fields once done is true. Four full-screen
 * images sit outside the manager and are created or disposed one at a time through their own load
 * methods. dispose() unloads everything the manager holds and clears done, so load() has to be
 * called again before reuse.
 */
package com.fenlavex.rooms.doctor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {
    /**
     * Appended to the file name, so load() queues "music/music28.mp3".
     */
    static final int MUSIC = 28;
    /**
     * Stays false until update() sees the manager finish, and goes back to false in dispose();
     * fields filled by update() are only meaningful while this is true.
     */
    boolean done;
    /**
     * Owns every asset queued in load(), including the atlas and sounds; the four full-screen
     * textures below are not registered here.
     */
    AssetManager manager = new AssetManager();

    /**
     * Each full-screen texture is paired with an 800x480 region covering its top-left corner.
     */
    Texture skinT;
    TextureRegion skinR;

    Texture xrayT;
    TextureRegion xrayR;

    Texture microT;
    TextureRegion microR;

    Texture lensT;
    TextureRegion lensR;

    TextureRegion backgroundR;
    TextureRegion machinesR;

    TextureRegion leftWallR;
    TextureRegion rightWallR;
    /**
     * Each array length must match the loop bound that fills it in update(), or findRegion results
     * would overrun or leave null slots.
     */
    TextureRegion[] moveDownR = new TextureRegion[2];
    TextureRegion[] moveUpR = new TextureRegion[2];
    TextureRegion[] moveRightR = new TextureRegion[2];
    TextureRegion[] moveLeftR = new TextureRegion[2];

    TextureRegion[] bedR = new TextureRegion[5];
    TextureRegion[] patientR = new TextureRegion[4];
    TextureRegion[] ambulanceR = new TextureRegion[2];

    TextureRegion contourHandR;
    TextureRegion contourBonesR;
    TextureRegion contourChestR;
    TextureRegion bandageLargeR;
    TextureRegion splinterR;

    TextureRegion[] dirtR = new TextureRegion[4];
    TextureRegion smallWoundR;

    TextureRegion threadR;

    TextureRegion woundR;
    TextureRegion bandageR;
    TextureRegion needleR;
    TextureRegion pincersR, pincers0R;
    TextureRegion spongeR;
    TextureRegion[] needleSR = new TextureRegion[3];//small
    TextureRegion[] needleLR = new TextureRegion[3];//large needles
    TextureRegion needlesBkR;
    TextureRegion needleOverlayR;

    TextureRegion miniBkR;
    TextureRegion pointR;
    TextureRegion[] bactR = new TextureRegion[9];
    TextureRegion correctR;
    TextureRegion needleBarR;
    TextureRegion needleAreaR;
    TextureRegion bactProgressR;
    TextureRegion needleProgressR;

    TextureRegion exitMiniR;
    TextureRegion arrowR;

    TextureRegion[] letterR = new TextureRegion[10];
    TextureRegion[] blurredR = new TextureRegion[10];

    /**
     * Only items is assigned in update(); every atlas region field comes from it.
     */
    TextureAtlas items;
    TextureAtlas backgrounds;

    Sound ambulanceS, bandageS, clickS, helloS, laserS, needleS, skeletonS, splinterS, successS, takeDiseaseS;
    /**
     * Loading is asynchronous: these calls only queue files, and nothing is readable until
     * update() has driven the manager to completion.
     */
    public void load(){
        manager.load("music/music" + MUSIC + ".mp3", Music.class);

        manager.load("rooms/doctor/items.atlas", TextureAtlas.class);
        manager.load("rooms/doctor/background.png", Texture.class);
        manager.load("rooms/doctor/needlesBk.png", Texture.class);
        manager.load("rooms/doctor/needlesOverlay.png", Texture.class);

        manager.load("rooms/doctor/sounds/ambulance.ogg", Sound.class);
        manager.load("rooms/doctor/sounds/bandage.ogg", Sound.class);
        manager.load("rooms/doctor/sounds/click.ogg", Sound.class);
        manager.load("rooms/doctor/sounds/hello.ogg", Sound.class);
        manager.load("rooms/doctor/sounds/laser.ogg", Sound.class);
        manager.load("rooms/doctor/sounds/needle.ogg", Sound.class);
        manager.load("rooms/doctor/sounds/skeleton.ogg", Sound.class);
        manager.load("rooms/doctor/sounds/splinter.ogg", Sound.class);
        manager.load("rooms/doctor/sounds/success.ogg", Sound.class);
        manager.load("rooms/doctor/sounds/takeDisease.ogg", Sound.class);
    }

    /**
     * Returns the region's pixel width as a float so it can be passed straight into draw sizes.
     */
    public float w(TextureRegion r){
        return r.getRegionWidth();
    }

    public float h(TextureRegion r){
        return r.getRegionHeight();
    }

    /**
     * Passing true creates a fresh texture from disk with linear filtering for smooth scaling;
     * passing false disposes it. skinR keeps pointing at the disposed texture, so it must not be
     * drawn after unloading, and true must come before false.
     */
    public void loadSkin(boolean load){
        if(load){
            skinT = new Texture(Gdx.files.internal("rooms/doctor/skin.png"));
            skinT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            skinR = new TextureRegion(skinT, 0, 0, 800, 480);
        }else{
            skinT.dispose();
        }
    }

    /**
     * Same pattern as loadSkin, for the X-ray image.
     */
    public void loadXRay(boolean load){
        if(load){
            xrayT =  new Texture(Gdx.files.internal("rooms/doctor/xray.png"));
            xrayT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            xrayR = new TextureRegion(xrayT, 0, 0, 800, 480);
        }else{
            xrayT.dispose();
        }
    }

    /**
     * Same pattern as loadSkin, for the microscope image.
     */
    public void loadMicro(boolean load){
        if(load){
            microT = new Texture(Gdx.files.internal("rooms/doctor/micro.png"));
            microT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            microR = new TextureRegion(microT, 0, 0, 800, 480);
        }else{
            microT.dispose();
        }
    }

    /**
     * Same pattern as loadSkin, for the lens image.
     */
    public void loadLens(boolean load){
        if(load){
            lensT = new Texture(Gdx.files.internal("rooms/doctor/lens.png"));
            lensT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            lensR = new TextureRegion(lensT, 0, 0, 800, 480);
        }else{
            lensT.dispose();
        }
    }

    public void update(){
        // AssetManager.update() loads a step and returns true only when the queue is empty. Once
        // loading is complete, every later call returns true again, so this block reruns and
        // reassigns the same objects each time.
        if (manager.update()) {
            // The region spans the full 1024x1024 from the origin.
            backgroundR = new TextureRegion(manager.get("rooms/doctor/background.png", Texture.class), 0, 0, 1024, 1024);

            // Only an 8x8 corner of each of these textures is used.
            needlesBkR = new TextureRegion(manager.get("rooms/doctor/needlesBk.png", Texture.class), 0, 0, 8, 8);

            needleOverlayR = new TextureRegion(manager.get("rooms/doctor/needlesOverlay.png", Texture.class), 0, 0, 8, 8);

            items = manager.get("rooms/doctor/items.atlas", TextureAtlas.class);

            // findRegion returns null for a name absent from the atlas, so a missing entry shows
            // up later as a null field rather than here.
            machinesR = items.findRegion("machines");

            leftWallR = items.findRegion("leftWall");
            rightWallR = items.findRegion("rightWall");

            contourHandR = items.findRegion("contourHand");
            contourBonesR = items.findRegion("contourBones");
            contourChestR = items.findRegion("contourChest");
            bandageLargeR = items.findRegion("bandageLarge");
            splinterR = items.findRegion("splinter");
            // Fills dirt0 through dirt3.
            for(int i = 0; i < 4; i++) {
                dirtR[i] = items.findRegion("dirt" + i);
            }
            smallWoundR = items.findRegion("smallWound");

            threadR = items.findRegion("thread");

            woundR = items.findRegion("wound");
            bandageR = items.findRegion("bandage");
            needleR = items.findRegion("needle");
            pincersR = items.findRegion("pincers");
            pincers0R = items.findRegion("pincers0");
            spongeR = items.findRegion("sponge");

            miniBkR = items.findRegion("miniBk");

            // Taken from the unnumbered "hand" region, separate from the numbered hand0..hand5
            // loaded into handR below.
            pointR = items.findRegion("hand");
            correctR = items.findRegion("correct");

            needleBarR = items.findRegion("needleBar");
            needleProgressR = items.findRegion("needleProgress");
            needleAreaR = items.findRegion("needleArea");
            bactProgressR = items.findRegion("bactProgress");

            exitMiniR = items.findRegion("exitMini");
            arrowR = items.findRegion("arrow");
            menuPatientsR = items.findRegion("menuPatients");

            // One pass fills both arrays, from letter0..letter9 and blurred0..blurred9.
            for(int i = 0; i < 10; i++){
                letterR[i] = items.findRegion("letter" + i);
                blurredR[i] = items.findRegion("blurred" + i);
            }

            for(int i = 0; i < 3; i++){
                // The small needles use the numbered names needle0..needle2, while needleR above
                // uses the plain "needle".
                needleSR[i] = items.findRegion("needle" + i);
                needleLR[i] = items.findRegion("needleL" + i);
            }

            // Fills the three six-slot arrays declared after this method.
            for(int i = 0; i < 6; i++){
                handR[i] = items.findRegion("hand" + i);
                boneR[i] = items.findRegion("bone" + i);
                ribR[i] = items.findRegion("rib" + i);
            }

            for(int i = 0; i < 9; i++){
                bactR[i] = items.findRegion("bact" + i);
            }

            // Each direction gets a two-frame pair, indices 0 and 1.
            for(int i = 0; i < 2; i++){
                moveLeftR[i] = items.findRegion("moyLeft" + i);
                moveRightR[i] = items.findRegion("moyRight" + i);
                moveUpR[i] = items.findRegion("moyUp" + i);
                moveDownR[i] = items.findRegion("moyDown" + i);
            }

            // bedR and bubbleR share the five-slot bound, so both arrays must stay length 5.
            for(int i = 0; i < 5; i++){
                bedR[i] = items.findRegion("bed" + i);
                bubbleR[i] = items.findRegion("bubble" + i);
            }

            for(int i = 0; i < 4; i++){
                patientR[i] = items.findRegion("patient" + i);
            }

            for(int i = 0; i < 2; i++){
                ambulanceR[i] = items.findRegion("ambulance" + i);
            }


            ambulanceS = manager.get("rooms/doctor/sounds/ambulance.ogg", Sound.class);
            bandageS = manager.get("rooms/doctor/sounds/bandage.ogg", Sound.class);
            clickS = manager.get("rooms/doctor/sounds/click.ogg", Sound.class);
            helloS = manager.get("rooms/doctor/sounds/hello.ogg", Sound.class);
            laserS = manager.get("rooms/doctor/sounds/laser.ogg", Sound.class);
            needleS = manager.get("rooms/doctor/sounds/needle.ogg", Sound.class);
            skeletonS = manager.get("rooms/doctor/sounds/skeleton.ogg", Sound.class);
            splinterS = manager.get("rooms/doctor/sounds/splinter.ogg", Sound.class);
            successS = manager.get("rooms/doctor/sounds/success.ogg", Sound.class);
            takeDiseaseS = manager.get("rooms/doctor/sounds/takeDisease.ogg", Sound.class);
            // Set last, after every field is assigned, so a reader checking done never sees a
            // half-filled set.
            done = true;
        }
    }

    /**
     * Declared after update() but filled there like the fields above.
     */
    TextureRegion menuPatientsR;

    TextureRegion[] handR = new TextureRegion[6];
    TextureRegion[] boneR = new TextureRegion[6];
    TextureRegion[] ribR = new TextureRegion[6];

    TextureRegion[] bubbleR = new TextureRegion[5];

    /**
     * clear() unloads everything queued or loaded by the manager and empties its queue; the four
     * textures from the loadX methods are not affected and need their own false calls.
     */
    public void dispose(){
        manager.clear();
        done = false;
    }
}

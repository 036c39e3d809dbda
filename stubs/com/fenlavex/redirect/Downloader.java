package com.fenlavex.redirect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Stand-in for the promo download: the skeleton (animation "redirect", events "start"/"stop",
 * bone "play_button") and package name of the promoted app, read from stubs/promo/.
 */
public class Downloader {
	static final String FOLDER = "stubs/promo/";
	public SkeletonData skelData;
	public String redirectPackageName;

	public Downloader() {
		redirectPackageName = Gdx.files.internal(FOLDER + "package.txt").readString().trim();
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(FOLDER + "skeleton.atlas"));
		skelData = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(FOLDER + "skeleton.json"));
	}
}

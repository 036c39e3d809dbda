package com.fenlavex.hippo;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.fenlavex.desktop.DesktopCommunicator;
import com.fenlavex.interfaces.ConfirmInterface;

/**
 * Runs the game as the launcher joins it (Main with the desktop communicator and its stand-ins),
 * without a window: GL is a mock that accepts every call, touches are fed in world coordinates,
 * and one frame is one render() of 1/60 s.
 */
public class Harness {
	public static final float FRAME = 1 / 60f;

	/** Touch state the game reads through Gdx.input. */
	public static class FakeInput extends MockInput {
		public int x, y;
		public boolean touched, justTouched;
		public long time;
		public String typedName; // null cancels the text dialog
		InputProcessor processor;

		@Override
		public int getX() {
			return x;
		}

		@Override
		public int getY() {
			return y;
		}

		@Override
		public boolean isTouched() {
			return touched;
		}

		@Override
		public boolean justTouched() {
			return justTouched;
		}

		@Override
		public long getCurrentEventTime() {
			return time;
		}

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}

		@Override
		public void getTextInput(TextInputListener listener, String title, String text, String hint) {
			if (typedName == null)
				listener.canceled();
			else
				listener.input(typedName);
		}
	}

	/** The desktop communicator, with what it was asked recorded and no Swing or browser. */
	public static class Platform extends DesktopCommunicator {
		public List<String> urls = new ArrayList<String>(), calls = new ArrayList<String>();
		public boolean answerYes = true;

		@Override
		public void confirm(ConfirmInterface confirmInterface, String text, String title) {
			calls.add("confirm " + title);
			if (answerYes)
				confirmInterface.yes();
			else
				confirmInterface.no();
		}

		@Override
		public void openURL(String url) {
			urls.add(url);
		}

		@Override
		public void showBanners(boolean show) {
			calls.add("banners " + show);
			super.showBanners(show);
		}

		@Override
		public void showInterstitial() {
			calls.add("interstitial");
			super.showInterstitial();
		}

		@Override
		public void showRewardedVideo(int type) {
			calls.add("rewarded " + type);
			super.showRewardedVideo(type);
		}

		@Override
		public void scheduleNotification(String title, String text, int seconds) {
			calls.add("notification " + text + " in " + seconds);
			super.scheduleNotification(title, text, seconds);
		}
	}

	public final FakeInput input = new FakeInput();
	public final Platform platform = new Platform();
	public Main main;
	public Game g;
	final List<Runnable> posted = new ArrayList<Runnable>();
	final File prefsFile;
	Preferences prefs;
	int width = 480, height = 800;

	/** A first launch (no saved data), with the introduction. */
	public Harness() {
		try {
			prefsFile = new File(Files.createTempDirectory("hippo").toFile(), "hippo");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		GdxNativesLoader.load();
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		Gdx.gl = Gdx.gl20 = mock(GL20.class, new Answer<Object>() {
			@Override
			public Object answer(InvocationOnMock invocation) {
				for (Object arg : invocation.getArguments())
					if (arg instanceof IntBuffer)
						((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
				Class<?> type = invocation.getMethod().getReturnType();
				return type == int.class ? 1 : type == String.class ? "" : type == boolean.class ? true : null;
			}
		});
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenAnswer(i -> width);
		when(graphics.getHeight()).thenAnswer(i -> height);
		when(graphics.getDeltaTime()).thenReturn(FRAME);
		when(graphics.getGL20()).thenReturn(Gdx.gl20);
		Gdx.graphics = graphics;
		Gdx.input = input;
		Application app = mock(Application.class);
		when(app.getType()).thenReturn(Application.ApplicationType.Desktop);
		when(app.getPreferences(Mockito.anyString())).thenAnswer(i -> prefs);
		Mockito.doAnswer(i -> posted.add(i.getArgument(0))).when(app).postRunnable(Mockito.any(Runnable.class));
		Gdx.app = app;
		start();
	}

	/** Starts the game on the saved data, as a new launch would. */
	public Harness start() {
		prefs = new HeadlessPreferences(Gdx.files.absolute(prefsFile.getPath()));
		main = new Main(platform);
		platform.main = main;
		main.create();
		g = main.g;
		return this;
	}

	/** Pauses (saving everything, as when the app goes to the background) and starts again. */
	public Harness restart() {
		main.pause();
		return start();
	}

	/** A launch with the introduction already seen. */
	public static Harness started() {
		Harness h = new Harness();
		h.prefs.putBoolean("introductionCompleted", true);
		h.prefs.flush();
		return h.start();
	}

	public Harness frames(int n) {
		for (int i = 0; i < n; i++) {
			List<Runnable> run = new ArrayList<Runnable>(posted);
			posted.clear();
			for (Runnable r : run)
				r.run();
			input.time += (long) (FRAME * 1e9);
			main.render();
			input.justTouched = false;
		}
		return this;
	}

	public Harness seconds(float s) {
		return frames(Math.round(s / FRAME));
	}

	/** The 480x800 (or, in landscape, 800x480) world point as window pixels. */
	void point(float x, float y) {
		width = main.portrait ? 480 : 800;
		height = main.portrait ? 800 : 480;
		input.x = Math.round(x);
		input.y = Math.round(height - y);
	}

	/** Touches and releases at a world point, through the game and any input processor. */
	public Harness tap(float x, float y) {
		point(x, y);
		input.touched = input.justTouched = true;
		if (input.processor != null)
			input.processor.touchDown(input.x, input.y, 0, 0);
		frames(1);
		input.touched = false;
		if (input.processor != null)
			input.processor.touchUp(input.x, input.y, 0, 0);
		return frames(1);
	}

	/** A quick swipe by dx world units across the middle of the screen. */
	public Harness fling(float dx) {
		point(240 - dx / 2, 400);
		input.touched = input.justTouched = true;
		InputProcessor p = input.processor;
		p.touchDown(input.x, input.y, 0, 0);
		frames(1);
		for (int i = 1; i <= 4; i++) {
			point(240 - dx / 2 + dx * i / 4, 400);
			p.touchDragged(input.x, input.y, 0);
			input.time += 10000000;
		}
		input.touched = false;
		p.touchUp(input.x, input.y, 0, 0);
		return frames(1);
	}
}

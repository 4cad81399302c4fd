package elvario.llamas;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Launches the game as the launcher does, with Robolectric as the host, and drives it as a player would. */
class GameHost {
	/** Every sound lasts this long, so the music completes during a test. */
	static final int SOUND_MS = 2000;
	final ActivityController<main> controller;
	final main activity;
	/** The media players in the order the game makes them. */
	final List<ShadowMediaPlayer> players;

	private GameHost(ActivityController<main> controller, List<ShadowMediaPlayer> players) {
		this.controller = controller;
		this.activity = controller.get();
		this.players = players;
	}

	/** The game's save file under external storage, or null where there is none. */
	static File saveFile() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		if (!root.exists())
			return null;
		try (Stream<Path> files = Files.walk(root.toPath())) {
			return files.filter(p -> p.endsWith("saved.txt")).findFirst().map(Path::toFile).orElse(null);
		}
	}

	/**
	 * External storage mounted or not; saved, where not null, is put in the save file that a
	 * first launch makes, before the launch that is returned.
	 */
	static GameHost launch(boolean mounted, String saved) throws Exception {
		if (saved != null) {
			launch(mounted, null).controller.pause().stop().destroy();
			Files.write(saveFile().toPath(), saved.getBytes(StandardCharsets.UTF_8));
		}
		// A layout pass moves the clock by this much, as a frame would; less than a timer's 5 ms.
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
		ShadowEnvironment.setExternalStorageState(mounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		GameHost host = new GameHost(Robolectric.buildActivity(main.class, launch).setup(), players);
		host.idle(500);
		return host;
	}

	static GameHost launch() throws Exception {
		return launch(true, null);
	}

	/** Runs the main looper for ms of app time. */
	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Draws the whole screen, as the display would; the surface's draw event runs. */
	Bitmap draw() {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** A finger down at x, y on the screen. */
	void touch(int x, int y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** The main panel's button with tag i: 0 exit, 1 sound, 2 more apps, 3 help, 4 play. */
	void clickMain(int i) {
		main.mostCurrent._msgmain.btn[i].getObject().performClick();
	}

	/** The next dialog that opens is answered by answer, from the main looper, while it waits. */
	static void answer(Consumer<AlertDialog> answer) {
		new Handler(Looper.getMainLooper()).post(() -> answer.accept(ShadowAlertDialog.getLatestAlertDialog()));
	}

	/** The next dialog that opens is answered with its button which. */
	static void answer(int which) {
		answer(dialog -> dialog.getButton(which).performClick());
	}

	static CheckBox checkBox(View view, String text) {
		if (view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(text))
			return (CheckBox) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				CheckBox found = checkBox(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** True where the bitmap has a pixel that is not transparent. */
	static boolean drawn(Bitmap bitmap) {
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) != 0)
					return true;
		return false;
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}

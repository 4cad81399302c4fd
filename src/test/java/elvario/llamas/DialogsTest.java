/*
 * Robolectric tests that drive the game's dialogs and system calls through GameHost and then check
 * main's fields, the latest AlertDialog, the process, the media players, started intents and the
 * music volume. Each test first calls launch, which fills host and m for the steps after it. A
 * dialog is answered by queueing a callback on the main looper. For Back, the callback is queued
 * after the key and runs during the next idle. For a main-panel button, it is queued before the
 * click, so it is already waiting when the dialog opens.
 */
package elvario.llamas;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/** Dialogs and system calls: Back, Exit, sound settings, more apps, volume keys. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest {
	private GameHost host;
	private main m;

	private void launch() throws Exception {
		host = GameHost.launch();
		// main.mostCurrent is read once, right after launch, because it is null while the activity
		// is paused, and the pause test still needs the activity.
		m = main.mostCurrent;
	}

	/**
	 * Presses Back, queues the given button as the dialog's answer, and runs 300 ms so the answer
	 * and any panel slide it starts take place.
	 */
	private void back(int button) {
		host.key(KeyEvent.KEYCODE_BACK);
		GameHost.answer(button);
		host.idle(300);
	}

	@Test
	public void backDuringAGameAsksAndOnlyYesEndsIt() throws Exception {
		launch();
		// Tag 4 is the play button.
		host.clickMain(4);
		host.idle(300);
		// The neutral button is the cancel answer: the question is shown, but the game stays
		// active.
		back(BUTTON_NEUTRAL);
		assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(m._game.active);
		back(BUTTON_POSITIVE);
		assertFalse(m._game.active);
		// By the end of the 300 ms in back, the main panel has slid back to its end position.
		assertEquals(m._msgmain.msg.displayEndX, m._msgmain.msg.pnl.getLeft());
	}

	@Test
	public void aDialogOpenWhenTheActivityPausesAnswersCancel() throws Exception {
		launch();
		host.clickMain(4);
		host.idle(300);
		host.key(KeyEvent.KEYCODE_BACK);
		// The activity pauses while the Back dialog is still open; the dialog must then be closed,
		// and the game survives the resume as if Cancel had been chosen.
		GameHost.answer(dialog -> host.controller.pause());
		host.idle(100);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		host.controller.resume();
		host.idle(100);
		assertTrue(m._game.active);
	}

	@Test
	public void exitYesReleasesTheSoundsAndEndsTheProcess() throws Exception {
		launch();
		// Queued before the click on tag 0 (exit), so it answers the exit dialog as soon as it
		// opens.
		GameHost.answer(BUTTON_POSITIVE);
		host.clickMain(0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Indices follow the order in which the game creates its players; END is the state a
		// released player reaches.
		for (int i : new int[] {0, 1, 2, 3, 4, 5, 7})
			assertEquals(ShadowMediaPlayer.State.END, host.players.get(i).getState());
	}

	@Test
	public void backOnTheMenuAsksToExitAndCancelStays() throws Exception {
		launch();
		// Cancelling the exit question on the menu neither ends the process nor finishes the
		// activity, and the background music keeps playing.
		back(BUTTON_NEUTRAL);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(m.isFinishing());
		assertTrue(main._mdp.bgMdp.IsPlaying());
	}

	@Test
	public void soundSettingsShowAndSwitchMusicAndEffects() throws Exception {
		launch();
		// First visit: Effects starts ticked; Music is unticked and the choice is confirmed with
		// OK.
		GameHost.answer(dialog -> {
			assertTrue(GameHost.checkBox(dialog.getWindow().getDecorView(), "Effects").isChecked());
			GameHost.checkBox(dialog.getWindow().getDecorView(), "Music").performClick();
			dialog.getButton(BUTTON_POSITIVE).performClick();
		});
		host.clickMain(1);
		assertFalse(main._mdp.bgMdp.IsPlaying());
		// A pause and resume must not start the music again once it has been switched off.
		host.controller.pause().resume();
		host.idle(100);
		assertFalse(main._mdp.bgMdp.IsPlaying());
		// Second visit: Music shows as still unticked, so the setting was kept. It is ticked again
		// and Effects is unticked.
		GameHost.answer(dialog -> {
			CheckBox music = GameHost.checkBox(dialog.getWindow().getDecorView(), "Music");
			assertFalse(music.isChecked());
			music.performClick();
			GameHost.checkBox(dialog.getWindow().getDecorView(), "Effects").performClick();
			dialog.getButton(BUTTON_POSITIVE).performClick();
		});
		host.clickMain(1);
		host.controller.pause().resume();
		// SOUND_MS plus 100 lets one full run of the music end, so this also checks that it plays
		// again after it completes.
		host.idle(GameHost.SOUND_MS + 100);
		assertTrue(main._mdp.bgMdp.IsPlaying());
		// With effects off, neither the play click nor the jump after the 1100 ms start wait plays
		// its sound.
		host.clickMain(4);
		assertFalse(main._mdp.click.IsPlaying());
		host.idle(1100);
		host.touch(300, 300);
		assertEquals(m._statusdata.JUMPING, m._player.sprite.status);
		assertFalse(main._mdp.jump.IsPlaying());
	}

	@Test
	public void moreAppsOpensTheStoreSearchOnlyOnItsPositiveButton() throws Exception {
		launch();
		GameHost.answer(BUTTON_NEGATIVE);
		host.clickMain(2);
		// The negative answer starts no activity.
		assertNull(shadowOf(m).getNextStartedActivity());
		GameHost.answer(BUTTON_POSITIVE);
		host.clickMain(2);
		Intent intent = shadowOf(m).getNextStartedActivity();
		// The positive answer opens a view intent on the store's search path.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("/store/search", intent.getData().getPath());
	}

	@Test
	public void volumeKeysStepTheMusicVolumeUntilAnEnd() throws Exception {
		launch();
		AudioManager audio = (AudioManager) m.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// From 5, one Volume Up gives 6 and one Volume Down gives 5 again; both keys report that
		// they were handled.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		// At 0, Volume Down is not handled; at the maximum, Volume Up is not handled and the
		// volume stays at the maximum.
		assertFalse(m.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		assertFalse(m.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}

/*
 * Robolectric tests of the saved best score and the sounds. GameHost.launch sets whether external
 * storage is mounted. Where saved is given, that text goes into the save file made by a first
 * launch, before the launch that is returned. Each game is ended through Back and Yes at a score
 * set by hand, and the tests then read the save file, the best score and the players' play state.
 */
package elvario.llamas;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The saved best score and the sounds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundAndSaveTest {
	private GameHost host;
	private main m;

	private void launch(boolean mounted, String saved) throws Exception {
		host = GameHost.launch(mounted, saved);
		m = main.mostCurrent;
	}

	/** Plays a game that ends, through Back and Yes, with the given score. */
	private void playTo(int score) {
		host.clickMain(4);
		host.idle(300);
		// The score is written directly after 300 ms of play, so the game ends at exactly this
		// value.
		m._score.current = score;
		host.key(KeyEvent.KEYCODE_BACK);
		GameHost.answer(BUTTON_POSITIVE);
		host.idle(300);
		assertFalse(m._game.active);
	}

	@Test
	public void theFirstLaunchMakesTheSaveFileHoldingZero() throws Exception {
		launch(true, null);
		// The first launch writes 0 followed by a newline.
		assertEquals("0\n", GameHost.read(GameHost.saveFile()));
		assertEquals(0, m._score.best);
	}

	@Test
	public void aSavedBestIsReadAndDrawnOnTheMainPanel() throws Exception {
		launch(true, "37\n");
		assertEquals(37, m._score.best);
		assertTrue(GameHost.drawn(m._msgmain.cvsPoints.getBitmap().getObject()));
	}

	@Test
	public void onlyANewBestIsWrittenAloneAndPlaysTheWinSound() throws Exception {
		launch(true, "37\n");
		// 12 is below the saved 37, so the file stays "37\n" and no win sound plays. 40 beats it,
		// so the file then holds only "40\n" and the win sound plays.
		playTo(12);
		assertEquals("37\n", GameHost.read(GameHost.saveFile()));
		assertFalse(main._mdp.win.IsPlaying());
		playTo(40);
		assertEquals("40\n", GameHost.read(GameHost.saveFile()));
		assertEquals(40, m._score.best);
		assertTrue(main._mdp.win.IsPlaying());
	}

	@Test
	public void withoutExternalStorageTheGameRunsAndWritesNothing() throws Exception {
		launch(false, null);
		assertEquals(0, m._score.best);
		playTo(5);
		// Without storage the best still rises to 5 in memory, but no save file is made.
		assertEquals(5, m._score.best);
		assertNull(GameHost.saveFile());
	}

	@Test
	public void theMusicFollowsPauseAndResumeAndStartsAgainWhenItCompletes() throws Exception {
		launch(true, null);
		assertTrue(main._mdp.bgMdp.IsPlaying());
		host.controller.pause();
		assertFalse(main._mdp.bgMdp.IsPlaying());
		host.controller.resume();
		host.idle(100);
		assertTrue(main._mdp.bgMdp.IsPlaying());
		// Each sound lasts SOUND_MS, so the music ends during this idle; it must be playing again
		// afterwards.
		host.idle(GameHost.SOUND_MS + 100);
		assertTrue(main._mdp.bgMdp.IsPlaying());
	}

	@Test
	public void effectsPlayOnAClickAndOnAJump() throws Exception {
		launch(true, null);
		host.clickMain(4);
		assertTrue(main._mdp.click.IsPlaying());
		// The 1100 ms pass the start's grace period, so the touch makes a jump that plays its
		// sound.
		host.idle(1100);
		host.touch(300, 300);
		assertTrue(main._mdp.jump.IsPlaying());
	}
}

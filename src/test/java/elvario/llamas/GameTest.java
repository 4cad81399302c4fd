/*
 * Robolectric tests of play itself. Most tests set up a state by writing main's fields and static
 * subs directly, such as sprite rectangles, statuses and jump counts. They then let a short idle
 * run the game's timer, or touch the screen, and assert on the result. The helpers build on each
 * other: play launches and starts a game, and landOn then sets a base under the falling player
 * with place. Some tests call the pure subs (_detectfence, _detectrectbottom, _animatesprite) on
 * hand-made rectangles and sprites, without a launch.
 */
package elvario.llamas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The game itself: launch, play, jump, bases, fences, help, and pausing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	private GameHost host;
	private main m;

	private void launch() throws Exception {
		host = GameHost.launch();
		m = main.mostCurrent;
	}

	/** Launches, plays, and waits past the start's grace period, while the player still falls. */
	private void play() throws Exception {
		launch();
		host.clickMain(4);
		// The 1050 ms pass the start's grace period, after which taps can make the player jump.
		host.idle(1050);
	}

	/**
	 * Width and height are added to left and top; place(r, 50, 260, 64, 40) gives right 114 and
	 * bottom 300.
	 */
	private static void place(CanvasWrapper.RectWrapper r, int left, int top, int width, int height) {
		r.setLeft(left);
		r.setTop(top);
		r.setRight(left + width);
		r.setBottom(top + height);
	}

	/** Puts a still base with image bmpNo under the falling player at 50, 200; a tick lands the player. */
	private main._spritetype landOn(int bmpNo) throws Exception {
		// Bases and bonuses are reset first, so base slot 0 and the bonus seeded for it start from
		// the reset state.
		main._resetbases();
		main._resetbonuses();
		main._spritetype base = m._base.sprite[0];
		base.active = true;
		base.bmpNo = bmpNo;
		// The status is set to the image number, so the base's kind follows bmpNo: 3 is plain, 5
		// is fire and 6 is fading, as the tests show.
		base.status = bmpNo;
		// With oY at 0 the base does not move, so it is still under the player when the tick runs.
		base.oY = 0;
		base.frameTick = bmpNo == 5 ? 50 : 75;
		place(base.tRect, 50, 260, (int) base.width, (int) base.height);
		// Bases 5 and up carry a bonus (an apple on fire, a carrot on fading), seeded on slot 0.
		if (bmpNo >= 5)
			main._seedbonus(0);
		m._player.sprite.status = m._statusdata.FALLING;
		// The player's top is at 200 and the base's top at 260. The 30 ms idle covers several 5 ms
		// timer ticks, enough for the landing.
		place(m._player.sprite.tRect, 50, 200, (int) m._player.sprite.width, (int) m._player.sprite.height);
		host.idle(30);
		assertEquals(m._statusdata.ON_BASE, m._player.sprite.status);
		return base;
	}

	@Test
	public void launchSlidesTheMainPanelInOverTheScrollingScenery() throws Exception {
		launch();
		View panel = m._msgmain.msg.pnl.getObject();
		// The panel is centred: its left equals half of the width the screen has left over beside
		// it.
		assertEquals((m.getWindow().getDecorView().getWidth() - panel.getWidth()) / 2, panel.getLeft());
		for (int i = 0; i < 5; i++)
			assertEquals(panel, m._msgmain.btn[i].getObject().getParent());
		// The best-score canvas on the panel already has pixels drawn.
		assertTrue(GameHost.drawn(m._msgmain.cvsPoints.getBitmap().getObject()));
		View ad = m._adview1.getObject();
		// The ad view sits at the bottom edge of the screen.
		assertEquals(m.getWindow().getDecorView().getHeight(), ad.getBottom());
		int top = m._bg.tRect[0].getTop();
		host.idle(300);
		// The scenery scrolls: after 300 ms the first background rectangle's top has moved.
		assertNotEquals(top, m._bg.tRect[0].getTop());
		Bitmap screen = host.draw();
		int sky = screen.getPixel(1, 1);
		// The pixel at 1, 1 is sky, more blue than red.
		assertTrue(Color.blue(sky) > Color.red(sky));
	}

	@Test
	public void playStartsAGameThatScoresAPointASecond() throws Exception {
		launch();
		host.clickMain(4);
		assertTrue(m._game.active);
		// A new game starts with score 0, the player at the top and falling at beginFallDy, and a
		// blank score canvas.
		assertEquals(0, m._score.current);
		assertEquals(0, m._player.sprite.tRect.getTop());
		assertEquals(m._statusdata.FALLING, m._player.sprite.status);
		assertEquals(m._player.beginFallDy, m._player.sprite.oY, 0);
		assertFalse(GameHost.drawn(m._score.cvs.getBitmap().getObject()));
		host.idle(1100);
		// After 1100 ms the main panel is out at screen.x, the player has dropped, one point has
		// been scored, and the score is drawn.
		assertEquals((int) m._screen.x, m._msgmain.msg.pnl.getLeft());
		assertTrue(m._player.sprite.tRect.getTop() > 0);
		assertEquals(1, m._score.current);
		assertTrue(GameHost.drawn(m._score.cvs.getBitmap().getObject()));
	}

	@Test
	public void aNewGameStartsWithoutTheLastGamesDrift() throws Exception {
		play();
		landOn(0);
		host.touch(300, 100);
		// The jump gives a sideways speed. Ending the game and playing again must reset oX to 0
		// and oY to beginFallDy.
		assertTrue(m._player.sprite.oX > 0);
		main._endgame();
		host.clickMain(4);
		assertEquals(0, m._player.sprite.oX, 0);
		assertEquals(m._player.beginFallDy, m._player.sprite.oY, 0);
	}

	@Test
	public void jumpingOffAPlainBaseShattersItForTenPoints() throws Exception {
		play();
		main._spritetype base = landOn(3);
		int score = m._score.current;
		// A tap at x 300 is right of the player, whose left is 50, so the player jumps right.
		host.touch(300, 100);
		assertEquals(m._statusdata.JUMPING, m._player.sprite.status);
		assertEquals(m._statusdata.RIGHT, m._player.direction);
		// The base is replaced by scatter slot 0 with index 3. Its rectangle 14 is the base's own
		// rectangle object, and a bonus point with image 0 marks the 10 points.
		assertFalse(base.active);
		assertTrue(m._basescatter[0].active);
		assertEquals(3, m._basescatter[0].index);
		assertEquals(base.tRect.getObject(), m._basescatter[0].tRect[14].getObject());
		assertEquals(score + 10, m._score.current);
		assertTrue(m._bonuspoint[0].active);
		assertEquals(0, m._bonuspoint[0].sprite.bmpNo);
	}

	@Test
	public void aTapLeftOfThePlayerJumpsLeftAndATapOnItJumpsStraightUp() throws Exception {
		play();
		landOn(0);
		host.touch(10, 100);
		assertEquals(m._statusdata.LEFT, m._player.direction);
		assertTrue(m._player.sprite.oX < 0);
		host.touch(m._player.sprite.tRect.getCenterX(), 100);
		assertEquals(0, m._player.sprite.oX, 0);
	}

	@Test
	public void aFireBaseScoresItsAppleThenBurnsAndKillsItsRider() throws Exception {
		play();
		int score = m._score.current;
		main._spritetype base = landOn(5);
		// Landing collects the apple for 200 points: the bonus slot goes inactive, the base's
		// attatched becomes -1 and the point shown uses image 2.
		assertEquals(score + 200, m._score.current);
		assertEquals(-1, base.attatched);
		assertFalse(m._bonus[0].active);
		assertEquals(2, m._bonuspoint[0].sprite.bmpNo);
		// After 700 ms the base has burst into EXPLODING_BASE at twice the default base width, and
		// the rider is being killed.
		host.idle(700);
		assertTrue(m._player.killActive);
		assertEquals(m._statusdata.EXPLODING_BASE, base.status);
		assertEquals(2 * m._base.defaultWidth, base.tRect.getRight() - base.tRect.getLeft());
	}

	@Test
	public void aFadingBaseScoresItsCarrotThenFadesAndDropsItsRider() throws Exception {
		play();
		int score = m._score.current;
		main._spritetype base = landOn(6);
		// The carrot gives 100 points, shown with image 1; by 1000 ms the base is gone and the
		// player falls again, alive.
		assertEquals(score + 100, m._score.current);
		assertEquals(1, m._bonuspoint[0].sprite.bmpNo);
		host.idle(1000);
		assertFalse(base.active);
		assertEquals(m._statusdata.FALLING, m._player.sprite.status);
		assertFalse(m._player.killActive);
	}

	@Test
	public void aFenceThatTouchesThePlayerEndsTheGame() throws Exception {
		play();
		CanvasWrapper.RectWrapper p = m._player.sprite.tRect;
		main._fencetype fence = m._fencedata.fence[0];
		fence.active = true;
		// Fence part 0 ends at the player's left + 40, so it overlaps the player. Part 1 is set
		// far off at x 1000, and both parts start 20 below the player's top.
		place(fence.sprite[0].tRect, p.getLeft() + 40 - m._fencedata.width, p.getTop() + 20, m._fencedata.width, m._fencedata.height);
		place(fence.sprite[1].tRect, 1000, p.getTop() + 20, m._fencedata.width, m._fencedata.height);
		host.idle(30);
		// One tick sets killActive. The game is still active at 1400 ms and has ended by 1600 ms.
		// By 1800 ms the main panel is back at its end position.
		assertTrue(m._player.killActive);
		host.idle(1400);
		assertTrue(m._game.active);
		host.idle(200);
		assertFalse(m._game.active);
		host.idle(200);
		assertEquals(m._msgmain.msg.displayEndX, m._msgmain.msg.pnl.getLeft());
	}

	@Test
	public void helpSwapsTheMainPanelForTheInfoPanelAndBack() throws Exception {
		launch();
		host.clickMain(3);
		host.idle(300);
		// Help sends the main panel out to screen.x and brings the info panel to its end position;
		// the info button reverses both.
		assertEquals((int) m._screen.x, m._msgmain.msg.pnl.getLeft());
		assertEquals(m._msginfo.msg.displayEndX, m._msginfo.msg.pnl.getLeft());
		m._msginfo.btn.getObject().performClick();
		host.idle(300);
		assertEquals((int) m._screen.x, m._msginfo.msg.pnl.getLeft());
		assertEquals(m._msgmain.msg.displayEndX, m._msgmain.msg.pnl.getLeft());
	}

	@Test
	public void noTimerEventRunsWhilePaused() throws Exception {
		launch();
		host.controller.pause();
		// While paused there is no current activity, and the scenery does not move for 300 ms;
		// after resuming it moves again.
		assertNull(main.mostCurrent);
		int top = m._bg.tRect[0].getTop();
		host.idle(300);
		assertEquals(top, m._bg.tRect[0].getTop());
		host.controller.resume();
		host.idle(300);
		assertNotEquals(top, m._bg.tRect[0].getTop());
	}

	private static CanvasWrapper.RectWrapper rect(int left, int top, int width, int height) {
		CanvasWrapper.RectWrapper r = new CanvasWrapper.RectWrapper();
		r.Initialize(left, top, left + width, top + height);
		return r;
	}

	@Test
	public void aFenceHitsOnlyWhenAnEdgeLiesStrictlyInsideThePaddedPlayer() throws Exception {
		// Probes at x 120 and 130; the fence's top or bottom must lie in 105..155, ends excluded.
		CanvasWrapper.RectWrapper p = rect(100, 100, 50, 60);
		// The player's rectangle is 100..150 by 100..160, with side pad 20 and vertical pad 5. So
		// the probes are 100 + 20 = 120 and 150 - 20 = 130, and the band is 105..155. A right edge
		// of 120 misses and 121 hits. A left edge of 125 hits and 131 misses.
		assertFalse(main._detectfence(p, rect(0, 120, 120, 60), 20, 5));
		assertTrue(main._detectfence(p, rect(0, 120, 121, 60), 20, 5));
		assertTrue(main._detectfence(p, rect(125, 120, 100, 60), 20, 5));
		assertFalse(main._detectfence(p, rect(131, 120, 100, 60), 20, 5));
		// Vertically, a top at 155 misses and 154 hits. A bottom at 105 (top 45) misses and 106
		// (top 46) hits.
		assertFalse(main._detectfence(p, rect(0, 155, 121, 60), 20, 5));
		assertTrue(main._detectfence(p, rect(0, 154, 121, 60), 20, 5));
		assertFalse(main._detectfence(p, rect(0, 45, 121, 60), 20, 5));
		assertTrue(main._detectfence(p, rect(0, 46, 121, 60), 20, 5));
	}

	@Test
	public void aLandingNeedsAFootOnTheBaseAndTheBottomWithinAScaleOfItsTop() throws Exception {
		launch();
		// With scale 10 and the player's bottom at 160, the base's top may lie anywhere from 150
		// to 170. A top of 170 or 150 lands; 171 or 149 does not.
		assertEquals(10, m._screen.scale, 0);
		// Feet at x 120 and 140, bottom at 160.
		CanvasWrapper.RectWrapper p = rect(100, 100, 50, 60);
		assertTrue(main._detectrectbottom(p, rect(120, 170, 64, 40), 0, 0));
		assertFalse(main._detectrectbottom(p, rect(120, 171, 64, 40), 0, 0));
		assertTrue(main._detectrectbottom(p, rect(140, 150, 64, 40), 0, 0));
		assertFalse(main._detectrectbottom(p, rect(140, 149, 64, 40), 0, 0));
		// A base starting at 141, past the foot at 140, misses. So does one ending at 119, short
		// of the foot at 120.
		assertFalse(main._detectrectbottom(p, rect(141, 160, 64, 40), 0, 0));
		assertFalse(main._detectrectbottom(p, rect(56, 160, 63, 40), 0, 0));
	}

	private static void step(main._spritetype sprite) throws Exception {
		// Backdating the last frame time by frameTick + 1 ms makes the next _animatesprite call
		// see a frame as due, with no waiting.
		sprite.frameDateTimeLast = anywheresoftware.b4a.keywords.DateTime.getNow() - sprite.frameTick - 1;
		main._animatesprite(sprite);
	}

	@Test
	public void aSpriteLoopsForeverOrForItsLoopsThenStopsOnItsLastFrameAndHides() throws Exception {
		main._spritetype s = new main._spritetype();
		s.Initialize();
		s.active = true;
		s.animated = true;
		s.looping = true;
		s.maxFrames = 2;
		s.frameTick = 50;
		s.frameDateTimeLast = anywheresoftware.b4a.keywords.DateTime.getNow();
		// Called right after frameDateTimeLast was set to now, no frame is due, so the frame stays
		// 0.
		main._animatesprite(s);
		assertEquals(0, s.frame);
		step(s);
		// Two steps through 2 frames wrap back to frame 0, and with maxLoops unset the sprite
		// keeps animating.
		step(s);
		assertEquals(0, s.frame);
		assertTrue(s.animated);
		s.maxLoops = 2;
		// With maxLoops 2, three more steps still animate. The fourth stops the sprite on its last
		// frame, 1, still active.
		step(s);
		step(s);
		step(s);
		assertTrue(s.animated);
		step(s);
		assertFalse(s.animated);
		assertTrue(s.active);
		assertEquals(1, s.frame);
		s.looping = false;
		s.hide = true;
		s.animated = true;
		s.frame = 0;
		// Not looping and with hide set, two steps reach the last frame and the sprite turns
		// inactive.
		step(s);
		step(s);
		assertFalse(s.active);
		assertEquals(1, s.frame);
	}

	@Test
	public void seedingTakesTheFirstFreeSlotAndNothingWhenAllAreBusy() throws Exception {
		launch();
		main._resetbonuses();
		m._bonuspoint[0].active = true;
		// Slot 0 is busy, so the point takes slot 1 with image 2 and slot 2 stays free.
		main._seedbonuspoint(2);
		assertTrue(m._bonuspoint[1].active);
		assertEquals(2, m._bonuspoint[1].sprite.bmpNo);
		assertFalse(m._bonuspoint[2].active);
		for (main._bonustype b : m._bonuspoint)
			b.active = true;
		// With every slot busy, no slot gets image 1.
		main._seedbonuspoint(1);
		for (main._bonustype b : m._bonuspoint)
			assertNotEquals(1, b.sprite.bmpNo);
		for (main._bonustype b : m._bonus)
			b.active = true;
		main._spritetype base = m._base.sprite[9];
		base.status = m._statusdata.FIRE_BASE;
		base.attatched = -1;
		// With every bonus busy, the fire base gets no bonus and attatched stays -1.
		main._seedbonus(9);
		assertEquals(-1, base.attatched);
	}

	@Test
	public void noJumpAtThePanelTopNorPastTheJumpCap() throws Exception {
		play();
		landOn(0);
		// A player who has used maxJumpsAllowed jumps no more. Even with the count cleared, a
		// player whose top is at 0 does not jump.
		m._player.jumpCount = m._player.maxJumpsAllowed;
		host.touch(300, 100);
		assertEquals(m._statusdata.ON_BASE, m._player.sprite.status);
		m._player.jumpCount = 0;
		m._player.sprite.tRect.setTop(0);
		host.touch(300, 100);
		assertEquals(m._statusdata.ON_BASE, m._player.sprite.status);
	}
}

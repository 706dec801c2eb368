/*
 * JUnit tests that drive the running game through its canvas handlers, one test a job, run in name
 * order. Before each test, toMenu starts the shared emulator if needed and forces the main menu
 * with its first row selected. The board, the store and the screen otherwise carry over between
 * tests in the one JVM. Each test checks M.GameScreen and the game's fields after its taps and
 * keys.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One test a job of ../shared/JOBS.md, each from the main menu; exit ends the MIDlet, so it has a
 * JVM of its own in ExitTest.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest extends Emulator
{
	static final int WHITE=0xFFFFFF;

	@Before
	public void toMenu() throws Exception
	{
		start();
		// Setting the screen and selection directly, not by navigating, keeps a test that ends on
		// another screen from moving the next test's start.
		M.GameScreen=M.GameNewMenu;
		game.mSel=1;
	}

	@Test
	public void job01_startPassesLogoAndSplashToMenu()
	{
		// start() saw the splash and skipped it with FIRE; the menu shows its first row lit
		assertEquals(0xf0c419, pixel(35, game.Y(0.45F)));
	}

	@Test
	public void job02_mainMenuByTouchAndKeys()
	{
		tap(0, -0.42F);
		assertEquals(M.GameHightScore, M.GameScreen);
		tap(0.75F, -0.9F);
		key(DOWN);
		key(DOWN);
		key(DOWN);
		key(UP);
		key(FIRE);
		assertEquals(M.GameAboutus, M.GameScreen);
	}

	@Test
	public void job03_helpAndAboutReturnToMenu()
	{
		tap(0, 0.16F);
		assertEquals(M.GameHelp, M.GameScreen);
		tap(0.75F, -0.9F);
		assertEquals(M.GameNewMenu, M.GameScreen);
		tap(0, -0.13F);
		assertEquals(M.GameAboutus, M.GameScreen);
		tap(0.75F, -0.9F);
		assertEquals(M.GameNewMenu, M.GameScreen);
	}

	@Test
	public void job04_levelSelectSetsBoardSize()
	{
		tap(0, 0.45F);
		for(int level=0;level<3;level++)
		{
			// The three level rows lie 0.29 apart going down from 0.33, so level 0, 1 and 2 give
			// boards of 3, 4 and 5 bricks a side.
			tap(0, 0.33F-level*0.29F);
			assertEquals(M.GameImgSel, M.GameScreen);
			assertEquals(3+level, game.totalBricks);
			key(SOFT_RIGHT);
			assertEquals(M.GameLevel, M.GameScreen);
		}
		tap(0.75F, -0.9F);
		assertEquals(M.GameNewMenu, M.GameScreen);
	}

	@Test
	public void job05_pictureSelectByTouchAndKeys()
	{
		tap(0, 0.45F);
		tap(0, 0.33F);
		assertEquals(M.GameImgSel, M.GameScreen);
		tap(0.8F, -0.9F);
		assertEquals(M.GameLevel, M.GameScreen);
		tap(0, 0.33F);
		key(RIGHT);
		key(DOWN);
		// From cell 0 of the row-major 3-column grid, RIGHT reaches cell 1 and DOWN cell 4.
		assertEquals(4, game.mSel);
		key(FIRE);
		assertEquals(M.GamePlay, M.GameScreen);
		assertEquals(4, game.currImg);
		assertEquals(0, game.mScore);

		key(SOFT_RIGHT);
		tap(0, -0.42F);
		startBoard(5);
		assertEquals(M.GamePlay, M.GameScreen);
		assertEquals(5, game.currImg);
	}

	@Test
	public void job06_playByTouchAndKeysCountsMoves()
	{
		startBoard(0);
		assertEquals(M.GamePlay, M.GameScreen);
		int gap=gap();
		// This takes the piece left of the gap in the same row, or the piece right of it when the
		// gap is in column 0; gap 3 gives piece 4, gap 5 gives piece 4.
		int piece=gap%3!=0 ? gap-1 : gap+1;
		int moved=game.arr[piece];
		tapCell(piece);
		assertEquals(moved, game.arr[gap]);
		assertEquals(piece, gap());
		assertEquals(1, game.mScore);

		// a key slides the piece below the gap up, or above it down, then the other way back
		gap=piece;
		// A gap in the top two rows has a piece below it, so UP comes first there. The two
		// opposite slides bring the gap back, for 3 moves in all.
		boolean up=gap<6;
		for(int i=0;i<2;i++)
		{
			piece=up ? gap+3 : gap-3;
			moved=game.arr[piece];
			key(up ? UP : DOWN);
			assertEquals(moved, game.arr[gap]);
			assertEquals(piece, gap());
			gap=piece;
			up=!up;
		}
		assertEquals(3, game.mScore);
	}

	@Test
	public void job07_pauseMenuRows()
	{
		startBoard(0);
		tap(0.9F, -0.9F);
		assertEquals(M.GamePause, M.GameScreen);
		tap(0, 0.45F);
		assertEquals(M.GamePlay, M.GameScreen);
		key(UP);
		key(DOWN);
		assertTrue(game.mScore>0);

		key(SOFT_RIGHT);
		assertEquals(M.GamePause, M.GameScreen);
		tap(0, 0.16F);
		assertEquals(M.GamePlay, M.GameScreen);
		assertEquals(0, game.mScore);

		key(SOFT_RIGHT);
		tap(0, -0.13F);
		assertEquals(M.GamePreview, M.GameScreen);
		tap(0.75F, -0.9F);
		assertEquals(M.GamePause, M.GameScreen);
		tap(0, -0.42F);
		assertEquals(M.GameNewMenu, M.GameScreen);
	}

	@Test
	public void job08_solvingShowsGameOverAndKeepsBest() throws Exception
	{
		startBoard(0);
		key(SOFT_RIGHT);
		// one move from home: piece 7 stands in the last cell, the gap left of it
		for(int i=0;i<9;i++)
			game.arr[i]=i;
		game.arr[7]=8;
		game.arr[8]=7;
		tap(0, 0.45F);
		tapCell(8);
		waitFor(M.GameOver);
		assertEquals(1, game.mDb.Read_Score(0));
		tap(0.75F, -0.9F);
		assertEquals(M.GameNewMenu, M.GameScreen);
	}

	@Test
	public void job09_scoresShowTheStoredBest()
	{
		// Record index 2 is the 5x5 best, so the hard row should show 17.
		new database().Updat_Score(17, 2);
		tap(0, -0.42F);
		assertEquals(M.GameHightScore, M.GameScreen);
		// hard shows its number in its score box, medium, never solved, none
		assertEquals(WHITE, pixel(44, game.Y(0.33F-2*0.29F)));
		assertEquals(17, game.mScorePuzzle[2]);
		assertNotEquals(WHITE, pixel(44, game.Y(0.33F-0.29F)));
	}

	@Test
	public void job11_interruptionPausesAndKeepsTheBoard()
	{
		startBoard(0);
		int[] board=game.arr.clone();
		// Both the pause then start and hideNotify must land on the pause screen. The canvas
		// instance must stay the same, and so must the board.
		midlet.pauseApp();
		assertEquals(M.GamePause, M.GameScreen);
		midlet.startApp();
		assertSame(game, midlet.g);
		tap(0, 0.45F);
		assertEquals(M.GamePlay, M.GameScreen);
		assertArrayEquals(board, game.arr);
		game.hideNotify();
		assertEquals(M.GamePause, M.GameScreen);
	}
}

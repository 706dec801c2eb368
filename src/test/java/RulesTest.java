import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the jobs rest on: the shuffle, the slides by touch and keypad, the best count and the
 * store. The screen stays on the main menu, so the canvas's own drawing never ends a board here.
 */
public class RulesTest extends Emulator
{
	@Before
	public void toMenu() throws Exception
	{
		start();
		M.GameScreen=M.GameNewMenu;
	}

	@Test
	public void shuffleLeavesASolvablePermutationWithOneGap()
	{
		for(int n=3;n<=5;n++)
		{
			game.totalBricks=n;
			game.reset();
			int[] board=Arrays.copyOf(game.arr, n*n);
			int[] sorted=board.clone();
			Arrays.sort(sorted);
			for(int i=0;i<n*n;i++)
				assertEquals(i, sorted[i]);
			assertEquals(n*n-1, game.checkNumber);
			// solvable: the pieces' inversions, plus the gap's row distance from the last row
			// when n is even, are even
			int parity=n%2==0 ? n-1-gap()/n : 0;
			for(int i=0;i<n*n;i++)
				for(int j=i+1;j<n*n;j++)
					if(board[i]!=game.checkNumber&&board[j]!=game.checkNumber&&board[i]>board[j])
						parity++;
			assertEquals("board "+n+"x"+n, 0, parity%2);
		}
	}

	int[] afterTap(int[] board, int cell)
	{
		System.arraycopy(board, 0, game.arr, 0, 9);
		// none of these boards is solved, so drawing them in play ends none
		M.GameScreen=M.GamePlay;
		tapCell(cell);
		M.GameScreen=M.GameNewMenu;
		return Arrays.copyOf(game.arr, 9);
	}

	@Test
	public void touchSlidesOnlyAPieceNextToTheGap()
	{
		game.totalBricks=3;
		game.imgPart("wall0.jpg");
		game.reset();
		game.mScore=0;
		int[] gapAt2={0, 1, 8, 3, 4, 5, 6, 7, 2};
		int[] gapAt3={0, 1, 2, 8, 4, 5, 6, 7, 3};
		// across a row's end, or diagonal: nothing moves and no move is counted
		assertArrayEquals(gapAt2, afterTap(gapAt2, 3));
		assertArrayEquals(gapAt2, afterTap(gapAt2, 4));
		assertArrayEquals(gapAt3, afterTap(gapAt3, 2));
		assertEquals(0, game.mScore);
		assertArrayEquals(new int[] {0, 8, 1, 3, 4, 5, 6, 7, 2}, afterTap(gapAt2, 1));
		assertArrayEquals(new int[] {0, 1, 5, 3, 4, 8, 6, 7, 2}, afterTap(gapAt2, 5));
		assertArrayEquals(new int[] {0, 1, 2, 4, 8, 5, 6, 7, 3}, afterTap(gapAt3, 4));
		assertArrayEquals(new int[] {8, 1, 2, 0, 4, 5, 6, 7, 3}, afterTap(gapAt3, 0));
	}

	@Test
	public void keypadAtTheBoardsEdgesChangesNothing()
	{
		game.totalBricks=3;
		game.reset();
		int[][] corners={{8, 1, 2, 3, 4, 5, 6, 7, 0}, {0, 1, 2, 3, 4, 5, 6, 7, 8}};
		// no piece above or left of the first cell, none below or right of the last
		int[][] keys={{6, 5}, {1, 2}};
		for(int c=0;c<2;c++)
			for(int k=0;k<2;k++)
			{
				System.arraycopy(corners[c], 0, game.arr, 0, 9);
				game.mScore=0;
				game.mGame.doKeyUp(keys[c][k]);
				assertArrayEquals(corners[c], Arrays.copyOf(game.arr, 9));
				assertEquals(0, game.mScore);
			}
	}

	@Test
	public void bestIsKeptOnlyWhenLowerOrNoneStored()
	{
		game.totalBricks=4;
		int[] scores={30, 40, 20};
		int[] best={30, 30, 20};
		for(int i=0;i<3;i++)
		{
			game.mScore=scores[i];
			game.mGame.GameOverCond();
			assertEquals(best[i], game.mScorePuzzle[1]);
			assertEquals(best[i], game.mDb.Read_Score(1));
		}
		assertEquals(0, game.mDb.Read_Score(0));
	}

	@Test
	public void storeKeepsItsValuesAcrossReopening()
	{
		assertEquals(1, new database().READ_db());
		new database().Updat_Score(12, 2);
		assertEquals(12, new database().Read_Score(2));
	}

	@Test
	public void splashSkipsByTouchAndSoftKeyAndMenuKeysWrap()
	{
		M.GameScreen=M.GameMenu;
		tap(0.6F, -0.85F);
		assertEquals(M.GameNewMenu, M.GameScreen);
		M.GameScreen=M.GameMenu;
		key(SOFT_RIGHT);
		assertEquals(M.GameNewMenu, M.GameScreen);

		game.mSel=1;
		key(UP);
		assertEquals(4, game.mSel);
		key(DOWN);
		assertEquals(1, game.mSel);
	}
}

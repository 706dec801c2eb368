import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once per test JVM in MicroEmulator's headless host, as the emulator runs it, and
 * drives its canvas through the canvas's own pointer and key handlers. Points are in the code's
 * -1..1 space.
 */
class Emulator
{
	static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, SOFT_RIGHT = -7;

	static New_Year_Jigsaw midlet;
	static Main game;

	/**
	 * Starts the MIDlet and waits for the splash, which FIRE skips to the main menu.
	 */
	static synchronized void start() throws Exception
	{
		if(midlet!=null)
			return;
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "400", "New_Year_Jigsaw"});
		for(int i=0;i<400&&(midlet==null||midlet.g==null);i++)
		{
			Thread.sleep(25);
			if(MIDletBridge.getCurrentMIDlet() instanceof New_Year_Jigsaw)
				midlet=(New_Year_Jigsaw) MIDletBridge.getCurrentMIDlet();
		}
		game=midlet.g;
		waitFor(M.GameMenu);
		key(FIRE);
		assertEquals(M.GameNewMenu, M.GameScreen);
	}

	static void waitFor(int screen) throws InterruptedException
	{
		for(int i=0;i<400&&M.GameScreen!=screen;i++)
			Thread.sleep(25);
		assertEquals(screen, M.GameScreen);
	}

	static void tap(float x, float y)
	{
		game.pointerPressed(game.X(x), game.Y(y));
		game.pointerReleased(game.X(x), game.Y(y));
	}

	static void key(int code)
	{
		game.keyReleased(code);
	}

	/**
	 * Touches cell k of a 3x3 board or picture select: both lay out 78x104 pictures the same way.
	 */
	static void tapCell(int k)
	{
		tap(-0.675F+0.67F*(k%3), 0.74F-0.535F*(k/3));
	}

	/**
	 * From the main menu: Puzzle, Easy (3x3) and the picture in cell k.
	 */
	static void startBoard(int picture)
	{
		tap(0, 0.45F);
		tap(0, 0.33F);
		tapCell(picture);
	}

	static int gap()
	{
		int i=0;
		while(game.arr[i]!=game.checkNumber)
			i++;
		return i;
	}

	/**
	 * The colour at x, y of the screen as the canvas paints it now.
	 */
	static int pixel(int x, int y)
	{
		Image image=Image.createImage(240, 400);
		game.paint(image.getGraphics());
		int[] rgb=new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0]&0xFFFFFF;
	}
}

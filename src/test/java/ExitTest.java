import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Exit ends the MIDlet, so it runs in a JVM of its own.
 */
public class ExitTest extends Emulator
{
	@Test
	public void job10_exitButtonEndsTheMIDlet() throws Exception
	{
		start();
		assertSame(midlet, MIDletBridge.getCurrentMIDlet());
		tap(0.75F, -0.9F);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}

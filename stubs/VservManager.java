/*
 * Stand-in for the Vserv ad SDK, an ad service that is not rebuilt here: it shows no ad. The start
 * ad hands control straight to the game, and the exit ad ends the MIDlet.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
	/**
	 * Set once the start ad has handed control to the game.
	 */
	public static boolean startMainApp;

	MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config)
	{
		this.midlet = midlet;
	}

	public void showAtStart()
	{
		startMainApp = true;
		((New_Year_Jigsaw) midlet).startMainApp();
	}

	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}

/*
 * Serves as the application entry point. startApp first shows a start ad through the ad manager,
 * and the game is built only once that manager's startMainApp flag is set. startMainApp then
 * creates the Main canvas once, makes it current and starts its repaint thread. Pausing during
 * play moves the game to the pause screen.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class New_Year_Jigsaw extends MIDlet {
    
    
    Main g;
    
    public boolean gamestart;
   
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isStartInstanceRunning;
    
     public void startMainApp()
            {
	    	  
              try {
            // gamestart stops a later startApp call, such as a resume after a pause, from building
            // a second canvas and thread. Resuming leaves a paused game on its pause screen.
            if (!gamestart)
            {
                
               g=new Main(this); 
               Display.getDisplay(this).setCurrent(g);
             new Thread(g).start();
                gamestart = true;
            }
            else if(M.GameScreen==M.GamePause)
            
            {
            }
              }
              catch(Exception e)
              {
                  
              }
        }

      
    protected void pauseMainApp ()
    {

        try
            {
                if(M.GameScreen == M.GamePlay)
                    {
                        M.GameScreen = M.GamePause;
                    }
            }
        catch(Exception e)
        {

        }
    }
    protected void destroyApp(boolean unconditional)
    {
        
        
    }
    protected void pauseApp()
    {
    	// Pauses are ignored until the ad manager's flag allows the main app.
    	if (!VservManager.startMainApp)
    	{
    		return;
    	}
    	pauseMainApp();

    }

    public void constructorMainApp()
    {
    }

    
    
    protected void startApp()
    {
    	if (VservManager.startMainApp)
    	{
    		startMainApp();
    		return;
    	}
    	// The static flag ensures the start ad manager is created only once, even if startApp runs
    	// again before the main app is allowed.
    	if(isStartInstanceRunning) return;
		isStartInstanceRunning = true;
		configHashTable=new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure","false");
		configHashTable.put("staticAdTemplate","staticAd_start.txt");
		configHashTable.put("zoneId","YOUR_ZONE_ID");
		configHashTable.put("viewMandatory","true");
		configHashTable.put("staticAdPosition","0");
		configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds","true");
		new VservManager(this, configHashTable).showAtStart();
    }
    
    
    
}

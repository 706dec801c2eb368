/*
 * Acts as the game's full-screen canvas. At construction it loads the interface images and the
 * saved scores and shuffles the tile board. It then routes touch and key input, by the screen in
 * M.GameScreen, either to its own menu handlers or to the Game object. A separate thread runs
 * run(), which repaints every 50 ms; paint then draws an ad screen, or clears the background and
 * lets Game draw. Positions come from X and Y, which map -1..1 onto a 240x400 logical screen, and
 * hit tests use CircRectsOverlap. The handlers talk through shared fields such as mSel, loadsel
 * and totalBricks.
 */
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public class Main extends Canvas implements Runnable 
{
    MIDlet mid;
    Game mGame = null;
    Display dis;
    /**
     * Shared random source; reset draws its shuffle directions from it.
     */
    Random mRand = new Random();
    /**
     * Logical screen size used by X and Y, fixed at 240 by 400 in the constructor whatever the
     * device size.
     */
    float mMaxX,mMaxY;
    Image ImgFont;
   
    Image mImg_GameBG;
    /**
     * Tile images of the current puzzle in row-major order. The 25 slots cover the largest 5x5
     * board, and imgPart fills only the first totalBricks squared.
     */
    Image[] mTex_Pic;
    /**
     * Nine picture thumbnails for the image-selection screen, filled lazily by loadsunny.
     */
    Image[] mTex_sanny;
    Image mTex_3x3icon;
    
    Image mTex_4x4icon;
    Image mTex_5x5icon;
    Image mTex_abouticon;
    Image mTex_back;
    Image mTex_backicon;
    Image mTex_buttonde;
    Image mTex_buttons_25;
    Image mTex_buttonse;
    Image mTex_continue;
    Image mTex_easy;
    Image mTex_exiticon;
    Image mTex_exit;
    Image mTex_hard;
    Image mTex_help;
    Image mTex_helpicon;
    Image mTex_medium;
    Image mTex_menu;
    Image mTex_menuicon;   
    Image mTex_palyicon;
    Image mTex_play;
    Image mTex_preview;
    Image mTex_previewicon;
    Image mTex_puzzle;
    Image mTex_puzzleicon;
    Image mTex_reset;
    Image mTex_reseticon;
    Image mTex_score;
    Image mTex_scorebox;
    Image mTex_scoreicon;
    Image mTex_Skip;
    Image mTex_Splash;
    Image mTex_uibg;
    Image mTex_Add;
    Image mTex_Logo;
    Image mTex_BigSanny;
    Image mTex_pause;
    Image mTex_smallbutton;
    Image mTex_Move;
    Image mTex_Frame;
    Image mTexAbtusTxt;
    Image mTexHelpTxt;
    
    int resumeCounter;
    /**
     * Board state: the index is the board position and the value is the tile number, with the
     * value checkNumber marking the empty slot. It is sized 25 for a 5x5 board.
     */
    int arr[]= new int[25];
    /**
     * Board side length, set to 3, 4 or 5 once a level is chosen in HandleLevel.
     */
    int totalBricks=2;
    /**
     * Highlighted menu item, 1-based. Here 0 means none and 5 is the back or exit button.
     */
    int mSel=1;
    int checkNumber = totalBricks * totalBricks;
    
    final int mScoreEasy = 0;
    final int mScoreMedium = 1;
    final int mScoreHard = 2;    
    /**
     * Best scores per difficulty, indexed by mScoreEasy, mScoreMedium and mScoreHard and read from
     * the database in load.
     */
    int[] mScorePuzzle= new int[3];
    int mScore;
    int currImg=0;   
    boolean more;
    int mSelpause=0;
    database mDb;  
    Vector Ad;
    Image[] viewad;
    Image[] exit;
	Image[] skip;
	int adsel;
    Image adimgload;
	Timerskip timeskip;
	/**
	 * Cycles 0, 1, 2 on each ad-screen repaint to animate the fetching dots.
	 */
	int Counter = 0;
	/**
	 * Fixed ad-screen width and height in pixels.
	 */
	int TX = 240;
	int TY = 400;
	/**
	 * Level-screen button picked at press time and acted on at release.
	 */
	int loadsel;  
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    /**
     * Static guard so that only one end-of-app ad manager is started, however often the exit
     * action fires.
     */
    static boolean isEndInstanceRunning;

    public Main(MIDlet midlet)
    {
       mid = midlet;
       
       setFullScreenMode(true);
       mMaxX = 240.0f;
       mMaxY = 400.0f;
       M.GameScreen = M.GameLogo;
       try
       {
          mGame = new Game(this);  
          load();
		  
		}
	   catch(Exception e)
	   {}
    }
    /**
     * Called when the canvas leaves the screen. A running game is switched to the pause screen;
     * any other screen is left unchanged.
     */
    protected void hideNotify()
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
    
   
    public void ADImgLoad()
	{
	}
    
    // Load All Image
    private void load()
    {
        
        try
        {
            
        ImgFont = add("fontstrip.png");
        // The 25 tile slots fit the 5x5 board, and the 9 thumbnail slots match the wall0 to wall8
        // files loaded by loadsunny.
        mTex_Pic = new Image[25];
        mTex_sanny= new Image[9];
        mTex_Logo = add("gameneeti.jpg");
        mTex_pause = add("pause.png");
        mTex_Splash=add("splash.jpg");
        mTex_Skip=add("skip.png");
        
        
        mTex_uibg= add("uibg.jpg");
        mTex_buttonde= add("buttonde.png");
        mTex_buttonse= add("buttonse.png");
        mTex_puzzle= add("puzzle.png");
        mTex_puzzleicon= add("puzzleicon.png");
        mTex_help= add("help.png");
        mTex_helpicon= add("helpicon.png");
        mTex_buttons_25= add("buttons_25.png");
        mTex_abouticon= add("abouticon.png");
        mTex_score= add("score.png");
        mTex_scoreicon= add("scoreicon.png");
        mTex_exit= add("exit.png");
        mTex_exiticon= add("exiticon.png");
        mTex_3x3icon= add("3x3icon.png");
        mTex_4x4icon= add("4x4icon.png");
        mTex_5x5icon= add("5x5icon.png");
        mTex_easy= add("easy.png");
        mTex_medium= add("medium.png");
        mTex_hard= add("hard.png");
        mTex_back= add("back.png");
        mTex_backicon= add("backicon.png");
        mTex_scorebox= add("scorebox.png");
        mTex_continue= add("continue.png");
        mTex_palyicon= add("palyicon.png");
        mTex_reset= add("reset.png");
        mTex_reseticon= add("reseticon.png");
        mTex_preview= add("preview.png");
        mTex_previewicon= add("previewicon.png");
        mTex_menu= add("menu.png");
        mTex_menuicon= add("menuicon.png");
        mTex_smallbutton= add("smallbutton.png");
        mTex_Move= add("moves.png");
        mTex_Frame= add("fram.png");
        mTexAbtusTxt= add("abouttext.png");
        mTexHelpTxt= add("helptext.png");
       
        mDb= new database();
        
        // A zero from READ_db is taken as a first run: one record is inserted and the scores are
        // written before they are read back below.
        if(mDb.READ_db()==0)
        {
            
            
            mDb.INSERT_db("1");
            mDb.writeScore();
            
        }
        
        // Shuffles the board at the starting size of 2, so arr holds a shuffled board before any
        // level is chosen.
        reset();
        
        // Reads one best score per difficulty, indexes 0 to 2.
        for(int J=0; J < mScorePuzzle.length; J++)
        {
            mScorePuzzle[J] = mDb.Read_Score(J);
        }
         
        }
		
        catch(Exception e)
        {
        }
    }
    
    /**
     * Shuffles the board with 100 random attempts to slide the empty slot up, right, left or down.
     * Attempts that would leave the grid are skipped, so fewer than 100 moves may happen. Because
     * only legal slides are made, the result can always be solved back into order. Example with
     * totalBricks 3: checkNumber is 8, the blank starts at index 8, and an Up attempt swaps arr[8]
     * with arr[5].
     */
    void reset()
    {
        int i;
        checkNumber=totalBricks*totalBricks-1;
        // Resets all 25 entries to identity, so only the first totalBricks squared take part in
        // the shuffle.
        for(i=0;i<arr.length;i++)
        {
            arr[i]=i;
        }
        
        int k;
        for (k = 0; k < 100;k++)
        {
            // Finds the blank's current position by a linear search in each round.
            i=0;
            while(i<totalBricks*totalBricks)
            {
                if(arr[i]==checkNumber)
                {
                    break;
                }
                i++;
            }
            int j =mRand.nextInt(4);
            switch (j)
            {
                case 0: // Up
                    // A row above exists only when i is at least one full row in.
                    if (i >= totalBricks) // Swap with check number
                    {
                        arr[i] = arr[i - totalBricks];
                        arr[i - totalBricks] = checkNumber;
                    }
                    break;
                case 1: // Right
                    // Skips the rightmost column; for totalBricks 3 that is indices 2, 5 and 8.
                    if ((i + 1) % totalBricks != 0) //Swap with Check number
                    {
                        arr[i] = arr[i + 1];
                        arr[i + 1] = checkNumber;
                    }
                    break;
                case 2: // Left
                    // Skips the leftmost column, where i mod totalBricks is 0.
                    if ((i % totalBricks) != 0)
                    {
                        arr[i] = arr[i - 1];
                        arr[i - 1] = checkNumber;
                    }
                    break;
                case 3: // Down
                    // Skips the bottom row; for totalBricks 3 that is indices 6 to 8.
                    if (i < totalBricks * totalBricks - totalBricks)
                    {
                        arr[i] = arr[i + totalBricks];
                        arr[i + totalBricks] = checkNumber;
                    }
                    break;
                    default:
                    break;

            }
            
        }
    }
    
    //Loading Sanny
    void imgPart(String name)
    {
        // Stores the whole picture in mTex_BigSanny and cuts it into totalBricks by totalBricks
        // tiles in row-major order, so tile k is row k / totalBricks, column k mod totalBricks.
        // Each tile is 2 pixels narrower and shorter than its cell. Example: a 240-wide picture
        // with totalBricks 3 gives 80-pixel cells and 78-pixel tiles at x 0, 80 and 160.
        // totalBricks must be set before this call.
        Image b = add(name);
        mTex_BigSanny=b;
         
        int i,j,k;
        int smallWidth = b.getWidth() / totalBricks;
        int smallHight = b.getHeight() / totalBricks;
        k=0;
        for (i=0;i<totalBricks;i++)
        {           
            for (j=0;j<totalBricks;j++)
            {           
                mTex_Pic[k]=Image.createImage(b,smallWidth*j, smallHight*i,smallWidth-2,smallHight-2,Sprite.TRANS_NONE);
                k++;
                }
        }       
    }
    
    /**
     * Loads wall0.jpg to wall8.jpg into empty thumbnail slots only, so later calls reuse images
     * already loaded. Each picture is scaled to a third of its size less 2 pixels. Example: a 240
     * by 360 picture gives ratios 78/240 and 118/360, so a 78 by 118 thumbnail.
     */
    void loadsunny ()
    {
        for (int i=0;i<mTex_sanny.length;i++)
        {
            if(mTex_sanny[i]==null)
            {
                Image b = add("wall"+i+".jpg");
                int smallWidth = b.getWidth() / 3;
                int smallHight = b.getHeight() / 3;
                mTex_sanny[i]=rescaleImage(b,(smallWidth-2.0f) / b.getWidth(), (smallHight-2.0f) / b.getHeight());
            }
        }
        
    }
    
    /**
     * Shared handler for the game-over, about, help and high-score screens. A press on the small
     * button at X(0.75), Y(-0.9), about (210, 380) on the 240x400 screen, highlights it, and a
     * release on it returns to the main menu. It always returns false.
     */
    boolean HandleGameOver(int event, int x, int y)
    {
        if (event == 0)
        {
            if(CircRectsOverlap(X(00.75f),Y(-00.9f), mTex_smallbutton.getWidth() / 2,mTex_smallbutton.getHeight() / 2,x,y,4))// Menu Selected
            {
                mSel = 1;
            }
            
        }

        if (event == 2)
        {
            if(CircRectsOverlap(X(00.75f),Y(-00.9f), mTex_smallbutton.getWidth() / 2,mTex_smallbutton.getHeight() / 2,x,y,4))// Menu Selected
            
                {
                    M.GameScreen = M.GameNewMenu;
                    mSel=1;
                }
        }
        return false;
    }
    
    /**
     * Treats the touch point as a small square of half size radius and tests it against a
     * rectangle centred at CRX, CRY with half extents CRDX, CRDY; touching edges count as hits.
     * Example: a centre at 210 with half width 20 and radius 4 accepts x from 186 to 234.
     */
    boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY, float centerX, float centerY, float radius)
    {
        if ((Math.abs(centerX - CRX) <= CRDX + radius) && (Math.abs(centerY - CRY) <= CRDY + radius))
            return true;
        return false;
    }
    
    // Event codes: 0 = pressed, 2 = released, 4 = key released
    public void pointerPressed(int x, int y)
    {
        // The main menu is handled here; touches on every other screen go to Game.TouchEvent with
        // event 0.
        if(M.GameScreen==M.GameNewMenu)
        {
            HandleNewMenu(0,x,y);
        }
        else
        {
            mGame.TouchEvent(0,x,y);
            
        }
    }
    
    /**
     * Any drag clears the highlighted item, so in the main menu a release that lands off every
     * button selects nothing.
     */
    protected void pointerDragged(int x,int y)
    {  mSel=0;
    }
    
    
    public  void pointerReleased(int x, int y)
    {
        if(M.GameScreen==M.GameNewMenu)
            {
                HandleNewMenu(2,x,y);
            }
        else
            {
                mGame.TouchEvent(2,x,y);
            }
                
        
    }

     
    // Game Key Pressed Released...
      
        protected void keyReleased(int key)
            {
                 
                // Keys are acted on at release. getGameAction maps the key to UP, DOWN, FIRE and
                // so on, while the raw code is kept for the soft-key checks.
                int gamekey=getGameAction(key);
                switch (M.GameScreen)
                {
                    case M.GameImgSel:
                    {
                        mGame.keyImgSel(gamekey);
                        // The right soft key leaves image selection for the level screen after
                        // Game has seen the key.
                        if (key==M.RIGHT)
                            {
                                M.GameScreen=M.GameLevel;
                                
                            }
                        break;
                    }
                    case M.GamePlay:
                    {
                        
                        mGame.HandleGame(4, gamekey,key);
                        // The right soft key pauses play and highlights the first pause item.
                        if (key==M.RIGHT)
                            {
                                M.GameScreen=M.GamePause;
                                mSel=1;
                            }
                        break;
                    }
                    case M.GameMenu:
                    {
                       mGame.HandleMenu(4, gamekey,key);
                        break;
                    }
                    case M.GamePause:
                    {
                        mGame.HandlePause(4, gamekey,key);
                        break;
                    }
                    case M.GameNewMenu:
                    {
                        HandleNewMenu(4, gamekey,key);
                        break;
                    }
                    case M.GamePreview:
                    {
                        mGame.HandlePreview(4, gamekey,key);
                        break;      
                    }
                    case M.GameOver:
                    case M.GameAboutus:
                    case M.GameHightScore:
                    case M.GameHelp:
                        
                    {
                        HandleGameOver(4, gamekey,key);
                        break;
                    }
                }
        }
    
    protected void keyPressed(int key)
    {
        
        
    }
    
    // Select Level
    
    boolean HandleLevel(int event, int x, int y)
    {
        // On a press, hit-tests the three level buttons stacked at Y(0.33), Y(0.04) and Y(-0.25),
        // which are 134, 192 and 250 pixels down, and records the pick in both mSel and loadsel.
        if (event == 0)
        {
            mSel = 0;
            loadsel=0;
            for (int i = 0; i < 3; i++)
            {
                if(CircRectsOverlap(X(00.0f),Y(00.33f-(i*0.29f)),mTex_buttonde.getWidth() / 2,mTex_buttonde.getHeight() / 3,x,y,4))
                {
                    loadsel=mSel=i+1;
                }
            }
        }
        // The back-button test runs for every event, so a press or release on it sets loadsel to
        // 5.
        if(CircRectsOverlap(X(00.75f),Y(-00.9f), mTex_smallbutton.getWidth() / 2,mTex_smallbutton.getHeight() / 2,x,y,4))// Back Selected
        {
         mSel=5;
         loadsel=5;   
        }
            
        
        // The action uses loadsel as set so far. Levels 1 to 3 load the thumbnails and set a 3x3,
        // 4x4 or 5x5 board before going to image selection.
        if (event == 2)
        {
            
            switch(loadsel)
                {
                case 1:
                    loadsunny();
                    M.GameScreen = M.GameImgSel;
                    totalBricks=3;
                    break;
                case 2:
                    loadsunny();
                    M.GameScreen= M.GameImgSel;
                    totalBricks=4;
                    break;
                case 3:
                    loadsunny();
                    M.GameScreen = M.GameImgSel;
                    totalBricks=5;
                    break;
                case 5:
                    M.GameScreen=M.GameNewMenu;
                    break;
                }
            // Clears the highlight after any release.
            mSel=0;   
        }
        return true;  
    }
    
    /**
     * Draws a non-negative integer one digit at a time from a font strip of ten equal-width
     * glyphs, 0 to 9 from left to right; the character code minus 48 gives the digit. Example: 305
     * draws glyphs 3, 0 and 5 at x, x + w and x + 2w, where w is the strip width divided by 10.
     */
    void Draw_number(Graphics g, int value, int x, int y)
    {
        int mHeight = ImgFont.getHeight();
        
        String strs = "" + value;
        for (int i = 0; i < strs.length(); i++)
        {
            int k = strs.charAt(i);
            g.drawRegion(ImgFont, (k -  48) * ImgFont.getWidth() / 10 , 0,ImgFont.getWidth() / 10, mHeight, Sprite.TRANS_NONE,  x + i * ImgFont.getWidth() / 10, y, 0);
        }
        
    }

    public void paint(Graphics g)
        {
           
         // Both ad screens bypass the game drawing entirely.
         if(M.GameScreen == M.Gamead1||M.GameScreen == M.Gamead2)
          
          {
            gamead(g);   
          }
         else
          {
           // White background on the logo screen only, black on all others.
           if(M.GameScreen == M.GameLogo)
                    g.setColor(255, 255, 255);
                
           else
                    g.setColor(0, 0, 0);
                
            g.fillRect(0, 0, getWidth(), getHeight());
            if (mGame != null)
            {
                mGame.draw(g);
            }
          }
        }
    
   /**
    * Draws the ad screen on a fixed 240x400 area. It shows the first stored ad image centred if
    * there is one, otherwise an animated fetching message. It then draws the view-ad button at the
    * bottom left. After more than 10 seconds on the timer it adds a skip button on the first ad
    * screen, or an exit button on the second, at the bottom right. timeskip must be set before
    * either ad screen is painted.
    */
   public void gamead(Graphics g)
      
      {
        System.out.println("time +"+timeskip.getElapsedTimeSecs());
        
        g.setColor(0,0,0);
        g.fillRect(0, 0,TX,TY); 
        
        if(M.GameScreen == M.Gamead1||M.GameScreen == M.Gamead2)
        {
         Image retImg = null;
        if(null != Ad)
        retImg = (Image)Ad.elementAt(0);
        
        if(retImg != null)
        
        {
            
            // Draws an immutable copy made from the stored image on each frame.
            adimgload = Image.createImage(retImg);
            
            
            if(adimgload != null)
               g.drawImage(adimgload, TX/2-adimgload.getWidth()/2, TY/2-adimgload.getHeight()/2, 0); 
            
        }
        else
        {
           g.setColor(255,255,255); 
           
           switch(Counter)
                {
                case 0:
                    g.drawString("Fetching..", TX/2-25,TY/2-25, 0); 
                    break;
                    
                case 1: 
                    g.drawString("Fetching...", TX/2-25,TY/2-25, 0); 
                    break;
                    
                case 2: 
                    g.drawString("Fetching.....", TX/2-25,TY/2-25, 0);  
                    break;  
                }
            // Advances once per repaint, so with run's 50 ms loop the dots change up to about 20
            // times a second.
            Counter++;
            if(Counter>2)
            {
                Counter = 0;
            }
             
           System.out.println("retImg is null");  
        
        }
        
        if(Ad != null)
        {
        g.drawImage(viewad[0],0,TY-viewad[0].getHeight(),0);
        
        // adsel 1 draws state 0 of the view-ad button; any other value draws state 1.
        if(adsel==1)
        {
            g.drawImage(viewad[0],0,TY-viewad[0].getHeight(),0);
        }
        else
        {
            g.drawImage(viewad[1],0,TY-viewad[0].getHeight(),0);
        }
        }
        }
        
        if(M.GameScreen == M.Gamead1)
        {
         // adsel 2 shows the first skip image; any other value shows the second.
         if(timeskip.getElapsedTimeSecs()>10)
        {
         if(Ad == null)
         {
              if (adsel==2)
              g.drawImage(skip[0],TX-exit[0].getWidth(),TY-exit[0].getHeight(),0);
              else
              g.drawImage(skip[1],TX-exit[0].getWidth(),TY-exit[0].getHeight(),0);   
         }
              else
              {
              if(adsel==2)  
              g.drawImage(skip[0],TX-exit[0].getWidth(),TY-exit[0].getHeight(),0);
              else
              g.drawImage(skip[1],TX-exit[0].getWidth(),TY-exit[0].getHeight(),0);  
              }
        }
        }
        else if(M.GameScreen == M.Gamead2)
        { 
         if(timeskip.getElapsedTimeSecs()>10)
         {
        if(Ad == null)
        {
        g.drawImage(exit[0],TX-exit[0].getWidth(),TY-exit[0].getHeight(),0);
        }
        else
        {
          if(adsel==2)  
           g.drawImage(exit[0],TX-exit[0].getWidth(),TY-exit[0].getHeight(),0);
          else
           g.drawImage(exit[1],TX-exit[0].getWidth(),TY-exit[0].getHeight(),0);  
        }
        }
        }
    }
   
    /**
     * Repaint loop for the thread started by the MIDlet: it requests a repaint about every 50 ms
     * and never ends.
     */
    public void run()
    {
        while(true)
        {
            try
            {
              Thread. sleep (50);
              repaint();
            }
            catch (InterruptedException ex)
            {
            }
        }
    }
   
      
    /**
     * Loads a resource from the root of the application archive. It returns null on any failure
     * instead of throwing, so callers can receive null images.
     */
    Image add(String ID)
    {
        try
        {
            return Image.createImage("/" + ID);
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Nearest-neighbour resize done with integer steps plus Bresenham-style error terms, so no
     * floating point runs per pixel. Each output pixel advances the source by XD, and XE collects
     * the remainder XR, adding one extra pixel each time it reaches newWidth; over a row this
     * advances exactly originalWidth. Example: 240 to 78 wide gives XD 3 and XR 6, so every 13th
     * pixel steps one more and the row totals 234 + 6 = 240. Both ratios must give at least one
     * pixel, since the steps divide by the new size.
     */
    public static Image rescaleImage(Image original, double XRatio,double YRatio)
            {
                System.out.println(XRatio+" ~~~~~~~~~~~~~~~ "+YRatio);
                
                int originalWidth = original.getWidth();
                int originalHeight = original.getHeight();
                
                int newWidth  = (int)(XRatio*originalWidth);
                int newHeight =(int)(YRatio*originalHeight);
                
                int[] rawInput = new int[originalHeight * originalWidth];
                original.getRGB(rawInput, 0, originalWidth, 0, 0, originalWidth, originalHeight);
                int[] rawOutput = new int[newWidth * newHeight];

                /* YD compensates for the x loop by subtracting the width back out */
                int YD = (originalHeight / newHeight) * originalWidth - originalWidth;
                // Rows follow the same pattern: after each row YD skips the extra whole rows of
                // the integer step, and YE adds one more row whenever it reaches newHeight.
                int YR = originalHeight % newHeight; /* special bresenham values */
                int XD = originalWidth / newWidth;
                int XR = originalWidth % newWidth;
                int outOffset = 0;
                int inOffset = 0;
                int YE = 0;
                for (int y = newHeight; y > 0; y--) {
                    int XE = 0;

                    for (int x = newWidth; x > 0; x--){
                         rawOutput[outOffset++] =rawInput[inOffset];
                         inOffset += XD;
                         XE += XR;
                         if (XE >= newWidth) {
                             XE -= newWidth;
                             inOffset++;
                         }
                     }   
                     inOffset += YD;
                     YE += YR;
                     if (YE >= newHeight) {
                         YE -= newHeight;                 
                         inOffset += originalWidth;
                     }
                 }
                 // The result keeps the alpha channel taken from getRGB.
                 return Image.createRGBImage(rawOutput, newWidth, newHeight, true);
            }
  
/**
 * Hands the URL to the device through platformRequest. Under MIDP the result is true when the
 * application must exit before the request can be served, and it is stored in more. Failures are
 * ignored.
 */
public void moregames(String Str)
{
  
  try
  {
    more = mid. platformRequest(Str);		  
  
  }
  catch (Exception e){  }

}

    /**
     * Handles main-menu input for touch events 0 and 2 and key event 4. Touch hit-tests four
     * buttons at Y(0.45), Y(0.16), Y(-0.13) and Y(-0.42), which are 110, 168, 226 and 284 pixels
     * down, plus the exit button near (225, 380). For key events, x is the game action and y the
     * raw key code. A release, or FIRE or 5, then acts on mSel: 1 opens level select, 2 help, 3
     * about, 4 high scores and 5 the exit ad.
     */
    boolean HandleNewMenu(int event, int x, int y)
         {
         if (event != 4)
         {
            if (event == 0)
            {
               mSel = 0;
            }
            for (int i = 0; i < 4; i++)
            {
               if(mGame.CircRectsOverlap(mGame.X(00.0f),mGame.Y(0.45f - (i * 0.29f)), mTex_buttonde.getWidth() / 2,mTex_buttonde.getHeight() / 3, x, y, 4))
                                    {
                                    mSel = i + 1;
                                    }
            }
            if(mGame.CircRectsOverlap(mGame.X(00.88f),mGame.Y(-00.9f), mTex_smallbutton.getWidth() / 2,mTex_smallbutton.getHeight() / 2,x,y,4))// Back Selected
            {
                mSel=5;
            }
            
         }
         //key
         if (event == 4)
         {
            // DOWN or 8 moves the highlight down and wraps from 4 to 1, and UP or 2 wraps from 1
            // to 4, so keys never reach item 5.
            if ((x == DOWN) || (x == KEY_NUM8)) // down key
            {
               if (mSel < 4)
               {
                  mSel++;
               }
               else
               {
                  mSel = 1;
               }
            }
            if ((x == UP) || (x == KEY_NUM2)) // up key
            {
               if (mSel > 1)
               {
                  mSel--;
               }
               else
               {
                  mSel = 4;
               }
            }
            // mGame.counter is zeroed first. The static flag makes any later attempt return false,
            // so only one end ad manager is ever created.
            if (y == M.RIGHT) // right soft key: show the exit ad
                {
              mGame.counter =0;             
		      vservMidlet = mid;
              if(isEndInstanceRunning) return false;
	          isEndInstanceRunning = true;
		      configHashTable = new Hashtable();
		      configHashTable.put("staticAdOnlyOnFailure","false");
              configHashTable.put("zoneId","YOUR_ZONE_ID");
              configHashTable.put("viewMandatory","true");
              configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
              configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
              configHashTable.put("staticAdPosition","0");
              configHashTable.put("staticAdTemplate","staticAd_end.txt");
              configHashTable.put("showAds","true");   
              
	          new VservManager(vservMidlet, configHashTable).showAtEnd();
                    
                }
         }
         
         // A touch release acts on whatever the hit test left in mSel; among keys, only FIRE or 5
         // act. Key activation also resets mSel to 1.
         if ((event == 2) || (event == 4 && (x == FIRE||x == KEY_NUM5)))
         {
            switch (mSel)
            {
               
               case 1:
               {
                  M.GameScreen = M.GameLevel;
									if (event == 4)
									{
                     mSel = 1;
                                        }
                  break;
               }

               case 3:
                {
                    M.GameScreen = M.GameAboutus;
                    if (event ==4)
                        {
                        mSel = 1;
                        
                        }
                    break;
                }
                 
               case 2:
                  {
                    M.GameScreen = M.GameHelp;
                    if (event == 4)
                    {
                        mSel = 1;
                    }
                    break;
                  }
                                
                case 4:
               {
                  M.GameScreen = M.GameHightScore;
                  if (event == 4)
                  {
                      mSel = 1;
                  }
                  break;
                                }
                                
                    // Starts the same end ad as the right soft key, reached here through the touch
                    // exit button.
                    case 5:
                        {    
                              mGame.counter =0;             
		              vservMidlet = mid;
                              if(isEndInstanceRunning) return false;
			      isEndInstanceRunning = true;
			      configHashTable = new Hashtable();
			      configHashTable.put("staticAdOnlyOnFailure","false");
                              configHashTable.put("zoneId","YOUR_ZONE_ID");
                              configHashTable.put("viewMandatory","true");
                              configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
                              configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
                              configHashTable.put("staticAdPosition","0");
                              configHashTable.put("staticAdTemplate","staticAd_end.txt");
                              configHashTable.put("showAds","true");   
              
	                      new VservManager(vservMidlet, configHashTable).showAtEnd();
             break;
                    }
                    
            }
         }
         return true;
         }
   /**
    * Maps -1..1 to 0..mMaxX from left to right; X(0) is 120 and X(0.75) is 210.
    */
   int X(float x)
             {
             return (int) (((1 + x) * mMaxX / 2));
         }
        
        /**
         * Maps -1..1 to mMaxY..0, so a positive y is higher up; Y(0) is 200 and Y(-0.9) is 380.
         */
        int Y(float y)
            {
            return (int) (((1 - y) * mMaxY / 2));
        }

     /**
      * True when (x1, y1) lies strictly inside the box at (x, y) of size dx by dy; points on the
      * border miss.
      */
     public boolean check_touch( int x1,int y1 ,int x,int y,int dx,int dy )
        {
           
            if(x1>x && x1<(x+dx) )
            {
               
                if(y1>y && y1< (y+dy))
                {
                    
                    return true;
                }
                
            }
           
            return false;
        } 
   
 
}

/*
 * Runs the screens of a sliding-tile picture puzzle on a MIDP canvas. The shared static
 * M.GameScreen picks what draw renders and which handler TouchEvent calls, and each handler moves
 * to another screen by assigning M.GameScreen. Every element is placed in a -1..1 space that X and
 * Y map to pixels from mGR.mMaxX and mMaxY, and the same formulas place and hit-test each element,
 * so drawing and touch code must change together. Board state lives in Main: arr[k] names the
 * piece shown in cell k and checkNumber marks the gap. Taps and keys slide a piece into the gap
 * and count the move in mScore, and a solved board stores the lowest move count per board size
 * through mDb.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Game
{
	
	/**
	 * Owner of all shared state: textures, screen size, selection index, board, score and score
	 * store; every method reads and writes through it.
	 */
	Main mGR;
	/**
	 * Frame counter shared by the timed screens and the selection blink. Logo and splash reset it
	 * when they leave, but the wait screen and image select do not, so its value carries over.
	 */
	int counter=0;
	/**
	 * Only stores the owner; nothing else is set up here.
	 */
	Game(Main tomGr) throws IOException
	{
		mGR=tomGr;
		
	}
	
	/**
	 * Called once per frame. Screens without a case draw nothing, and the timed screens advance
	 * state from inside drawing.
	 */
	public void draw( Graphics gl )
	{
	switch(M.GameScreen)
		{
			
		// Logo and splash each stay until counter passes 50, so they last 51 frames each before
		// the next screen.
		case M.GameLogo: // logo
			counter++;
			gl.drawImage(mGR.mTex_Logo, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
			if(counter>50)
			{
			M.GameScreen=M.GameMenu;
			counter=0;
			}
		break;
		
		case M.GameMenu: // splash
			counter++;
			gl.drawImage(mGR.mTex_Splash, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
			if(counter>50)
			{
			M.GameScreen=M.GameNewMenu;
			counter=0;
			}
		break;
		
		case M.GameNewMenu: // main menu
			DrawNewMenu(gl);
		break;
		
		case M.GameHelp: // help
		
			gl.drawImage(mGR.mTex_uibg, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
			
			gl.drawImage(mGR.mTexHelpTxt,X(0),Y(0),Graphics.HCENTER | Graphics.VCENTER);
			
			// The back button is three images: plate, icon and label. Y(-0.9) sits near the bottom
			// edge; with mMaxY 400 it is 380 pixels down.
			gl.drawImage(mGR.mTex_smallbutton, X(0.7F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			gl.drawImage(mGR.mTex_backicon, X(0.45F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			gl.drawImage(mGR.mTex_back, X(0.75F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			
		break;
		
		case M.GameAboutus: // about us
			
			gl.drawImage(mGR.mTex_uibg, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
			
			gl.drawImage(mGR.mTexAbtusTxt,X(0),Y(0),Graphics.HCENTER | Graphics.VCENTER);
			
			gl.drawImage(mGR.mTex_smallbutton, X(0.7F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			gl.drawImage(mGR.mTex_backicon, X(0.45F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			gl.drawImage(mGR.mTex_back, X(0.75F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			
		break;
		
		
		case M.GamePause: // pause
		
			DrawPause(gl);
		
		break;
		
		case M.GameLevel: // level select
		
			DrawLevel(gl);
		
		break;
		
		case M.GameHightScore: // scores
			DrawScore(gl);
		break;
		
		case M.GamePreview: // preview
			DrawPreview(gl);
		break;
		
		case M.GameImgSel: // image select
			DrawSelImg(gl);
		break;
		
		case M.GamePlay: // gameplay
			
			DrawGamePlay(gl);
			
		break;
		
		// Draws nothing; it only waits for counter to pass 50, and counter is not reset when play
		// starts.
		case M.GameLoad: // short wait before gameplay
		
			counter++;
			if(counter>50)
				M.GameScreen=M.GamePlay;
		
		break;
	
		case M.GameOver: // game over
			
			DrawGameOver(gl);
			
		break;
	};
	};
	
	/**
	 * Event 0 is a press, 2 a release and 4 a key, with the key code passed in x. Screens without
	 * a case ignore input, and the method always returns true.
	 */
	public boolean TouchEvent(int event,int x,int y)
	{
	    switch(M.GameScreen)
	    {
	    
		case M.GameMenu:
			HandleMenu(event, x, y);
		break;
		case M.GamePause:
			HandlePause(event, x, y);
		break;
		
		case M.GamePreview:
			HandlePreview(event, x, y);
		break;
		
		case M.GameLevel:
			mGR.HandleLevel(event, x, y);
		break;
		
		case M.GameImgSel:
			HandleSelImg(event, x, y);
		break;
		
		// Results, game over, about and help share a single release handler in Main.
		case M.GameHightScore:
		case M.GameOver:
		case M.GameAboutus:
		case M.GameHelp:
			mGR.HandleGameOver(event, x, y);
		break;
		
		case M.GamePlay:
			HandleGame(event,x,y);
		break;
		
		
			
		};
  return true;
		
	}
	
/**
 * Four buttons stacked from Y(0.45) in steps of 0.29, so the rows sit at 0.45, 0.16, -0.13 and
 * -0.42. mSel is 1-based here, and 0 highlights nothing.
 */
void DrawNewMenu(Graphics g)
{
		g.drawImage(mGR.mTex_uibg, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
		for(int i=0;i<4;i++)
		{
			// The plate is drawn first so that the highlight, icon and label land on top of it.
			g.drawImage(mGR.mTex_buttonde, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				switch(i)
				{
				case 0:
					if(mGR.mSel==1)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
						g.drawImage(mGR.mTex_puzzleicon, X(-0.5F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						g.drawImage(mGR.mTex_puzzle, X(0.3F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
				break;
				case 1:
				
					if(mGR.mSel==2)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
						g.drawImage(mGR.mTex_helpicon, X(-0.5F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						
						g.drawImage(mGR.mTex_help, X(0.3F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
				break;
				case 2:
					if(mGR.mSel==3)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
						g.drawImage(mGR.mTex_abouticon, X(-0.5F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						
						g.drawImage(mGR.mTex_buttons_25, X(0.3F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
				break;	
				case 3:
				
					if(mGR.mSel==4)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
						g.drawImage(mGR.mTex_scoreicon, X(-0.5F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						
						g.drawImage(mGR.mTex_score, X(0.3F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
				break;
					
				}
		}
		
		    
		    // The exit button uses the same bottom-right layout as the back buttons on other
		    // screens.
		    g.drawImage(mGR.mTex_smallbutton, X(0.7F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			g.drawImage(mGR.mTex_exiticon, X(0.45F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			g.drawImage(mGR.mTex_exit, X(0.75F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);

}

/**
 * Same row layout as the main menu, so HandlePause can hit-test with the identical Y formula.
 */
void DrawPause(Graphics g)
{
	g.drawImage(mGR.mTex_uibg, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
	for(int i=0;i<4;i++)
	{
			g.drawImage(mGR.mTex_buttonde, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				switch(i)
				{
				case 0:
					if(mGR.mSel==1)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
						
						g.drawImage(mGR.mTex_palyicon, X(-0.5F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						g.drawImage(mGR.mTex_continue, X(0.3F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
				break;
				case 1:
				
					if(mGR.mSel==2)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
						
						g.drawImage(mGR.mTex_reseticon, X(-0.5F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						
						g.drawImage(mGR.mTex_reset, X(0.3F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
				break;
				case 2:
					if(mGR.mSel==3)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
						g.drawImage(mGR.mTex_previewicon, X(-0.5F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						
						g.drawImage(mGR.mTex_preview, X(0.3F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
				break;	
				case 3:
				
					if(mGR.mSel==4)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
						g.drawImage(mGR.mTex_menuicon, X(-0.5F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						
						g.drawImage(mGR.mTex_menu, X(0.3F),Y(0.45F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
				break;
					
				}
		}
		
		    
		    
			   
}
boolean HandlePause(int event, int x, int y)
{
    
    // press
    if(event==0)
    {
    // A new press clears both selections, so a press that misses every row leaves nothing to act
    // on when it is released.
    mGR.mSel=0;
    mGR.mSelpause=0;
	for(int i=0;i<4;i++)
	{
	    // Half extents are a third of the plate image, plus 4, so the touch area is narrower than
	    // the drawn button. A 180x48 plate gives a 128x40 box.
	    if(	CircRectsOverlap(X(0),Y(0.45F-i*0.29F), mGR.mTex_buttonde.getWidth()/3,mGR.mTex_buttonde.getHeight()/3, x, y, 4))
	    {
	    mGR.mSel=i+1;
	    mGR.mSelpause=mGR.mSel;
	    
	    }
	}
    }
    
      // release
      if(event==2)
    {
    
    
	    // The action comes from the row recorded at press time, not from where the finger is
	    // released.
	    switch(mGR.mSelpause)
	    {
	    case 1:
	    
		M.GameScreen=M.GamePlay;
	    break;
	    
	    case 2:
		// The move count is cleared before the board is rebuilt, and play resumes at once.
		mGR.mScore=0;
		mGR.reset();
		M.GameScreen=M.GamePlay;
	    break;
	    
	     case 3:
		M.GameScreen=M.GamePreview;
	    break;
	 
	    case 4:
		M.GameScreen=M.GameNewMenu;
		mGR.mSel=1;
	    break;
	    
	    };
	    
	// Clears the highlight after any release; mSelpause keeps the row until the next press.
	mGR.mSel=0;
    }
    
    return true;
}

/**
 * Three rows show the stored best move counts for easy, medium and hard, read from mDb on every
 * frame into mScorePuzzle.
 */
void DrawScore(Graphics g)
{
	g.drawImage(mGR.mTex_uibg, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
	
		for(int i=0;i<3;i++)
		{
			mGR.mScorePuzzle[i]=mGR.mDb.Read_Score(i);
			
			g.drawImage(mGR.mTex_buttonde, X(0),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				switch(i)
				{
				case 0:
						g.drawImage(mGR.mTex_scorebox, X(-0.5F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						g.drawImage(mGR.mTex_easy, X(0.3F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						// A stored 0 means no record yet, so no number is drawn.
						if(mGR.mScorePuzzle[0]!=0)
						{
							String str=mGR.mScorePuzzle[0]+"";
							
						// dx is half the pixel width of the digits. For a three-digit score and a
						// 100-pixel strip it is 3*10/2 = 15, and the text starts 7 pixels left of
						// X(-0.6).
						int dx=(str.length()*(mGR.ImgFont.getWidth()/10))/2;
					
						drawNumber(g,mGR.mScorePuzzle[0],X(-0.6F)-dx/2,Y(0.33F-i*0.3F));
						}
						
					
				break;
				case 1:
						g.drawImage(mGR.mTex_scorebox, X(-0.5F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						g.drawImage(mGR.mTex_medium, X(0.3F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						
						if(mGR.mScorePuzzle[1]!=0)
						{
							String str=mGR.mScorePuzzle[1]+"";
							
						int dx=(str.length()*(mGR.ImgFont.getWidth()/10))/2;
					
						drawNumber(g,mGR.mScorePuzzle[1],X(-0.6F)-dx/2,Y(0.33F-i*0.29F));
						}
				
				break;
				case 2:
						g.drawImage(mGR.mTex_scorebox, X(-0.5F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						g.drawImage(mGR.mTex_hard, X(0.3F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						
						if(mGR.mScorePuzzle[2]!=0)
						{
						String str=mGR.mScorePuzzle[2]+"";
						
						int dx=(str.length()*(mGR.ImgFont.getWidth()/10))/2;
					
						drawNumber(g,mGR.mScorePuzzle[2],X(-0.6F)-dx/2,Y(0.33F-i*0.29F));
						}
						
				break;	
				
				}
		}
		    
		    g.drawImage(mGR.mTex_smallbutton, X(0.7F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
		   	g.drawImage(mGR.mTex_backicon, X(0.45F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			g.drawImage(mGR.mTex_back, X(0.75F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
		
		
}

void DrawPreview(Graphics g)
{
	g.drawImage(mGR.mTex_BigSanny, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
		    
		    g.drawImage(mGR.mTex_smallbutton, X(0.78F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
		    g.drawImage(mGR.mTex_back, X(0.73F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
				
		    
}

/**
 * Only a release over the back button acts: it returns to the pause screen. mSel always ends at 0.
 */
boolean HandlePreview(int event, int x, int y)
{
    mGR.mSel=0;
    if(event==0)
    {
    
	// The box is half the menu plate's width by half the small button's height, padded by 4.
	if(	CircRectsOverlap(X(0.75F),Y(-0.9F), mGR.mTex_buttonde.getWidth()/2,mGR.mTex_smallbutton.getHeight()/2, x, y, 4))
	    {
	    mGR.mSel=1;
	    
	    }
    }
    if(event==2)
    {
    
	if(	CircRectsOverlap(X(0.75F),Y(-0.9F), mGR.mTex_buttonde.getWidth()/2,mGR.mTex_smallbutton.getHeight()/2, x, y, 4))
	    {
	    M.GameScreen=M.GamePause;
	    mGR.mSel=1;
	
	    }
    }
    
    mGR.mSel=0;
    return true;
}

/**
 * Difficulty rows for 3x3, 4x4 and 5x5 boards. Their input goes to Main's HandleLevel, which
 * shares mSel as the 1-based highlight.
 */
void DrawLevel(Graphics g)
{
	g.drawImage(mGR.mTex_uibg, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
	for(int i=0;i<3;i++)
	{
			g.drawImage(mGR.mTex_buttonde, X(0),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				switch(i)
				{
				case 0:
					if(mGR.mSel==1)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
						
						g.drawImage(mGR.mTex_3x3icon, X(-0.5F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						g.drawImage(mGR.mTex_easy, X(0.3F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					break;
					case 1:
					if(mGR.mSel==2)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
				
						
						g.drawImage(mGR.mTex_4x4icon, X(-0.5F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						g.drawImage(mGR.mTex_medium, X(0.3F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
					break;	
					case 2:
					if(mGR.mSel==3)
					g.drawImage(mGR.mTex_buttonse, X(0),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						
						g.drawImage(mGR.mTex_5x5icon, X(-0.5F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
						g.drawImage(mGR.mTex_hard, X(0.3F),Y(0.33F-i*0.29F), Graphics.HCENTER| Graphics.VCENTER);
					
					break;	
					
				}
		}
		    
		    g.drawImage(mGR.mTex_smallbutton, X(0.7F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			g.drawImage(mGR.mTex_backicon, X(0.45F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			g.drawImage(mGR.mTex_back, X(0.75F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
}

/**
 * Draws a 3x3 grid of thumbnails, where slot k = row*3 + column. Every cell is sized from
 * mTex_sanny[0], so that slot must be loaded.
 */
void DrawSelImg(Graphics g)
{
		counter++;
		int k=0;
	for(int i=0;i<3;i++)
		{
					
		for(int j=0;j<3;j++)
			{
			// Empty slots are skipped, but k still advances, so each index stays tied to its grid
			// position.
			if(mGR.mTex_sanny[k]!=null)
			{
				// The column step is 0.02 plus w/(0.5*mMaxX), one thumbnail width in -1..1 units
				// plus a gap. With w=60 and mMaxX=240 that is 0.52, or about 62 pixels. Rows step
				// downward from the top edge in the same way, with a 0.015 gap.
				g.drawImage(mGR.mTex_sanny[k], X(-1+mGR.mTex_sanny[0].getWidth()/mGR.mMaxX+(0.02F+mGR.mTex_sanny[0].getWidth()/(0.5F*mGR.mMaxX))*j),Y(1-mGR.mTex_sanny[0].getHeight()/mGR.mMaxY-(0.015F+mGR.mTex_sanny[0].getHeight()/(0.5F*mGR.mMaxY))*i),Graphics.HCENTER|Graphics.VCENTER);
			
				if(k==mGR.mSel)
				{
				// The frame shows only on even counter values, so the keypad selection blinks
				// every other frame.
				if(counter%2==0)
				g.drawImage(mGR.mTex_Frame, X(-1+mGR.mTex_sanny[0].getWidth()/mGR.mMaxX+(0.02F+mGR.mTex_sanny[0].getWidth()/(0.5F*mGR.mMaxX))*j),Y(1-mGR.mTex_sanny[0].getHeight()/mGR.mMaxY-(0.015F+mGR.mTex_sanny[0].getHeight()/(0.5F*mGR.mMaxY))*i),Graphics.HCENTER|Graphics.VCENTER);
			
				}
			}
				k++;
			}
		}
		
		g.drawImage(mGR.mTex_backicon, X(0.8F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);

}
/**
 * Clears mSel, then acts only on release: the back icon returns to level select, and a thumbnail
 * starts play with that picture. It always returns false.
 */
boolean HandleSelImg(int event, int x, int y)
{
	mGR.mSel=0;
	
	
	switch(event)
    {
	case 2:
	
	int k=0;
	
	int curr=-1;
	// The hit box uses the back label's size, centred where the back icon is drawn.
	if(	CircRectsOverlap(X(0.8F),Y(-0.9F), mGR.mTex_back.getWidth()/2,mGR.mTex_back.getHeight()/2, x, y, 4))
	{
	    M.GameScreen=M.GameLevel;
	    mGR.mSel=1;
	 return false;   
	}
	
	for(int i=0;i<3;i++)
	{   			
		  		
		for(int j=0;j<3;j++)
		{
			// The curr test lets only the first matching cell load, even when padded boxes
			// overlap.
			if(	CircRectsOverlap(X(-1+mGR.mTex_sanny[0].getWidth()/mGR.mMaxX+(0.02F+mGR.mTex_sanny[0].getWidth()/(0.5F*mGR.mMaxX))*j),Y(1-mGR.mTex_sanny[0].getHeight()/mGR.mMaxY-(0.015F+mGR.mTex_sanny[0].getHeight()/(0.5F*mGR.mMaxY))*i), mGR.mTex_sanny[0].getWidth()/2,mGR.mTex_sanny[0].getHeight()/2, x, y, 4)&&curr==-1)
			{
				curr=k;
				
				// The picture is loaded by file name built from the slot index; the score is reset
				// and the board rebuilt before play starts.
				mGR.imgPart("wall"+k+".jpg");
				mGR.currImg=k;
				
				
				
				mGR.mScore=0;
				mGR.reset();
				
				M.GameScreen=M.GamePlay;
				
				
			}
			k++;
		}
	}
	break;
	};	
	 return false;       
      	
}

void keyImgSel(int keyCode)
    {
		switch(keyCode)
		{
		case Canvas.UP:
		case Canvas.KEY_NUM2:	
			// mSel is row*3 + column. From the centre (4), up gives 1, down 7, right 5 and left 3;
			// edge moves are ignored.
			if(mGR.mSel/3 >0)
				mGR.mSel-=3;
		break;
		case Canvas.DOWN:
		case Canvas.KEY_NUM8:	
			if(mGR.mSel/3 <2)
				mGR.mSel+=3;
		break;
		case Canvas.RIGHT:
		case Canvas.KEY_NUM6:
			if(mGR.mSel%3 <2)
			mGR.mSel++;
		 break;
		 
		case Canvas.LEFT:
		case Canvas.KEY_NUM4:
			if(mGR.mSel%3 >0)
				mGR.mSel--;
		 break;		
		 
		case Canvas.FIRE:
		case Canvas.KEY_NUM5:
		
		// The range check keeps the file index within the nine grid slots.
		if(mGR.mSel>=0&&mGR.mSel<9)
		{
			mGR.imgPart("wall"+mGR.mSel+".jpg");
			mGR.currImg=mGR.mSel;
			
			
			
			mGR.mScore=0;
			mGR.reset();
			M.GameScreen=M.GamePlay;
		}
		
	
		
		break;
		
		};
    }
    
    void DrawGameOver(Graphics g)
    {
	    String str=mGR.mScore+"";
				
		int dx=(str.length()*(mGR.ImgFont.getWidth()/10))/2;
	    
    	if(mGR.mTex_BigSanny!=null)
	    	g.drawImage(mGR.mTex_BigSanny, X(0),Y(0), Graphics.HCENTER| Graphics.VCENTER);
	    
		    g.drawImage(mGR.mTex_Move, X(0),Y(-0.5F), Graphics.HCENTER| Graphics.VCENTER);
		    
		    // The score is shifted left by the full half-width dx so that it sits beside the move
		    // label.
		    drawNumber(g,mGR.mScore,X(-0.3F)-dx,Y(-0.4F));
		   
		    g.drawImage(mGR.mTex_smallbutton, X(0.79F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			g.drawImage(mGR.mTex_menu, X(0.75F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
			
			
				
    
    }

	/**
	 * Switches to game over, then keeps the score as a board size's best if it beats the record.
	 * Lower move counts are better, and 0 means no record: a stored 40 becomes 35 after a 35-move
	 * solve but stays after a 50-move one.
	 */
	void GameOverCond()
	{
		M.GameScreen = M.GameOver;
		if(mGR.totalBricks==3)
		{
			if(mGR.mScorePuzzle[0]>mGR.mScore||mGR.mScorePuzzle[0]==0)
			{
				
			mGR.mScorePuzzle[0]=mGR.mScore;
			
			mGR.mDb.Updat_Score(mGR.mScore,0);
			}
		}
		if(mGR.totalBricks==4)
		{
			if(mGR.mScorePuzzle[1]>mGR.mScore||mGR.mScorePuzzle[1]==0)
			{
			mGR.mScorePuzzle[1]=mGR.mScore;
			mGR.mDb.Updat_Score(mGR.mScore,1);
			}
		}
		if(mGR.totalBricks==5)
		{
			if(mGR.mScorePuzzle[2]>mGR.mScore||mGR.mScorePuzzle[2]==0)
			{
			mGR.mScorePuzzle[2]=mGR.mScore;
			mGR.mDb.Updat_Score(mGR.mScore,2);
			}
		}	
	}
    
	void DrawGamePlay(Graphics g)
	{
		int k=0;
		boolean outOfPlace=false;
		for(int i=0;i<mGR.totalBricks;i++)
		{   			
		  		
			for(int j=0;j<mGR.totalBricks;j++)
			{
				// The gap cell is neither drawn nor checked. All tiles use the size of
				// mTex_Pic[0].
				if( mGR.arr[k]!=mGR.checkNumber&&mGR.mTex_Pic[mGR.arr[k]]!=null)
				{
		    			
					g.drawImage(mGR.mTex_Pic[mGR.arr[k]], X(-1+mGR.mTex_Pic[0].getWidth()/mGR.mMaxX+(0.02F+mGR.mTex_Pic[0].getWidth()/(0.5F*mGR.mMaxX))*j),Y(1-mGR.mTex_Pic[0].getHeight()/mGR.mMaxY-(0.015F+mGR.mTex_Pic[0].getHeight()/(0.5F*mGR.mMaxY))*i),Graphics.HCENTER|Graphics.VCENTER);
				// outOfPlace becomes true when any visible piece is out of place, so false means
				// solved.
				if(mGR.arr[k]!=k)
					outOfPlace=true;
				}
			
				k++;
			}
		}
		
		// no tile out of place: puzzle solved
		if(!outOfPlace)
			{
			// The win check runs inside drawing, so game over begins on the same frame the last
			// piece lands.
			GameOverCond();
			}
		g.drawImage(mGR.mTex_pause, X(0.9F),Y(-0.9F), Graphics.HCENTER| Graphics.VCENTER);
	
		// The running move count is drawn in the top-left corner.
		drawNumber(g,mGR.mScore,X(-0.9F),Y(0.9F));
		
	}

	boolean HandleGame(int event, int x, int y)
	{
		if(event==4)
		{
		    // For key events the key code arrives in x.
		    doKeyUp(x);
		    return true;
		}
		   
		int k=0;
		int curr=-1;
		
		switch(event)
		{
		case 2:	
		
		if(	CircRectsOverlap(X(0.9F),Y(-0.9F), mGR.mTex_back.getWidth()/2,mGR.mTex_back.getHeight()/2, x, y, 4))
		{
		    M.GameScreen=M.GamePause;
		    return false;   
		}
		
		// Both loops stop at the first cell whose padded box holds the touch.
		for(int i=0;i<mGR.totalBricks&&curr==-1;i++)
		{   			
		  		
			for(int j=0;j<mGR.totalBricks&&curr==-1;j++)
			{
				if(	CircRectsOverlap(X(-1+mGR.mTex_Pic[0].getWidth()/mGR.mMaxX+(0.02F+mGR.mTex_Pic[0].getWidth()/(0.5F*mGR.mMaxX))*j),Y(1-mGR.mTex_Pic[0].getHeight()/mGR.mMaxY-(0.015F+mGR.mTex_Pic[0].getHeight()/(0.5F*mGR.mMaxY))*i), mGR.mTex_Pic[0].getWidth()/2,mGR.mTex_Pic[0].getHeight()/2, x, y, 4))
					curr=k;
				k++;
			}
		}
		
		// Touches off the board, or on the gap itself, change nothing.
		if(curr==-1||mGR.arr[curr]==mGR.checkNumber)
		return false;
		//handle left
		if(curr>=1&&(curr%mGR.totalBricks!=0) &&mGR.arr[(curr-1)]==mGR.checkNumber)
		{
		// curr%n != 0 excludes the first column, so curr-1 is on the same row. With n=3, tapping
		// cell 3 never pulls in cell 2, the end of the row above.
		mGR.arr[(curr-1)]=mGR.arr[curr];
		mGR.arr[curr]=mGR.checkNumber;
		mGR.mScore++;
		return false;
		}
		
		//handle right
		if(curr<=mGR.totalBricks*mGR.totalBricks-2&&(curr%mGR.totalBricks!=mGR.totalBricks-1)&&mGR.arr[(curr+1)]==mGR.checkNumber)
		{
			// Excludes the last column and last cell, so curr+1 stays on the same row.
			mGR.arr[(curr+1)]=mGR.arr[curr];
			mGR.arr[curr]=mGR.checkNumber;
			mGR.mScore++;
			return false;
		}
		
		// for top click
		if(curr>=mGR.totalBricks&&mGR.arr[curr-mGR.totalBricks]==mGR.checkNumber)
		{
			// Row above exists only when curr >= n.
			mGR.arr[curr-mGR.totalBricks]=mGR.arr[curr];
			mGR.arr[curr]=mGR.checkNumber;
			mGR.mScore++;
			return false;
		}
		//for down click
		if(curr<=mGR.totalBricks*mGR.totalBricks-mGR.totalBricks-1&&mGR.arr[curr+mGR.totalBricks]==mGR.checkNumber)
		{
			// curr <= n*n-n-1 keeps the cell below inside the board.
			mGR.arr[curr+mGR.totalBricks]=mGR.arr[curr];
			mGR.arr[curr]=mGR.checkNumber;
			mGR.mScore++;
			return false;
		}
			
		break;
		};	
		
		return false;      
	}

  /**
   * Keypad moves are named by which way the gap's neighbour slides, and each one that succeeds
   * adds a move.
   */
  public void doKeyUp( int keyCode )
    {
	
	    int i=0;
	    // Finds the gap index; the moves below rely on the gap being present.
	    for( i=0;i< mGR.totalBricks* mGR.totalBricks;i++)
	    {
		if(mGR.arr[i]== mGR.checkNumber)
		    break;
	    }
	switch( keyCode )
	{
	case Canvas.UP: // tile below moves into the gap
	case Canvas.KEY_NUM2:	
		// The gap must not be in the last row. With n=3, gap 4 swaps with 7.
		if(i>=0&&i<mGR.totalBricks*mGR.totalBricks-mGR.totalBricks)
		{
			mGR.arr[i]= mGR.arr[i+mGR.totalBricks];
			 mGR.arr[i+mGR.totalBricks]= mGR.checkNumber;
			 mGR.mScore++;
		}
	break;

	case Canvas.DOWN: // tile above moves into the gap
	case Canvas.KEY_NUM8:
	    // The gap must not be in the first row, so i-n is valid.
	    if(i>=mGR.totalBricks)
	    {
	     mGR.arr[i]= mGR.arr[i-mGR.totalBricks];
	     mGR.arr[i-mGR.totalBricks]= mGR.checkNumber;
		 mGR.mScore++;
	    }
	break;

	case Canvas.LEFT: // tile on the right moves into the gap
	case Canvas.KEY_NUM4:
	   
	     // The gap must not be in the last column, so i+1 is on the same row.
	     if( (i+1)% mGR.totalBricks!=0)
	     {
	     mGR.arr[i]= mGR.arr[i+1];
	     mGR.arr[i+1]= mGR.checkNumber;
		 mGR.mScore++;
	    }
	 break;
	case Canvas.RIGHT: // tile on the left moves into the gap
	case Canvas.KEY_NUM6:	 
	 // The gap must not be in the first column, so i-1 is on the same row.
	 if(i%mGR.totalBricks!=0)
	 {
	     mGR.arr[i]= mGR.arr[i-1];
	     mGR.arr[i-1]= mGR.checkNumber;
		 mGR.mScore++;
	 }
	 break;
	     
	 
	}
    }

 /**
  * Despite the name, this is a box test: the point must lie within the half extents CRDX and CRDY
  * of the centre, each grown by radius.
  */
 boolean CircRectsOverlap(double CRX,double CRY,double CRDX, double CRDY,double centerX,double centerY, double radius) 
    {
	if((Math.abs(centerX-CRX)<=(CRDX+radius)) && (Math.abs(centerY-CRY)<=(CRDY+radius)))
	    return true;
	else
	    return false;
    }
    
    boolean HandleMenu(int event,int x,int y)
    {
	if(event==0)
	mGR.mSel=0;
	
	// Any event over the skip area marks it; the half-width is the full image width.
	if(	CircRectsOverlap(X(0.6F),Y(-0.85F), mGR.mTex_Skip.getWidth(),mGR.mTex_Skip.getHeight()/2, x, y, 4))
	{
	mGR.mSel=1;
	}
	
	// && binds tighter than ||, so this reads as a release with mSel 1, or a key event with the
	// right soft key in y or fire in x.
	if(event==2&&mGR.mSel==1|| event==4&&((M.RIGHT== y)|| x==Canvas.FIRE))	
	{
	M.GameScreen=M.GameNewMenu;
	mGR.mSel=1;
	
	}

	return true;
    }
    
  	float screen2worldX(float last)
	{		
	    // Inverse of X: with mMaxX 240, pixel 180 gives (0.75-0.5)*2 = 0.5.
	    return ((last/ mGR.mMaxX)-0.5f)*2f;
	}
	
	float screen2worldY(float last)
	{		
	    // The -2 factor flips the axis, so the top pixel row maps to +1.
	    return ((last/ mGR.mMaxY)-0.5f)*-2f;
	}
   	
	boolean Rect2RectIntersection(float ax,float ay,float adx, float ady,float bx,float by,float bdx,float bdy) 
	{
	    // Boxes are given by corner and size. The comparisons are strict, so boxes that only share
	    // an edge do not intersect.
	    if((ax+adx>bx) && (ay+ady>by)&& (bx+bdx>ax) && (by+bdy>ay))
		return true;
	    else
		return false;
	}
	   
   boolean CirCir(double cx1, double cy1, double r1, double cx2,
		    double cy2, double r2) 
	    {
		
		// Centre distance must be strictly less than the sum of the radii.
		float bVectMag = (float) Math.sqrt(((cx1 - cx2) * (cx1 - cx2))
			+ ((cy1 - cy2) * (cy1 - cy2)));
	
		if (bVectMag < (r1 + r2)) {
	
		    return true;
	
		} else {
	
		    return false;
	
		}
	    }       
	    
	    /**
	     * ImgFont is a strip of ten equal glyphs, ordered 0 to 9, and each digit is drawn one
	     * glyph width to the right of the last.
	     */
	    void drawNumber(Graphics g,int no,int x,int y)
    {
	String strs=""+no;
    
	   for(int i=0;i<strs.length();i++)
	   {
	    // The character code minus 48 ('0') gives the digit's slot in the strip.
	    int k=strs.charAt(i);
	    g.drawRegion(mGR.ImgFont,(k-48)*mGR.ImgFont.getWidth()/10,0,mGR.ImgFont.getWidth()/10,mGR.ImgFont.getHeight(),Sprite.TRANS_NONE,x+i*mGR.ImgFont.getWidth()/10,y,Graphics.HCENTER|Graphics.VCENTER);
	    
	   }
	
    	
    }
    
    
    boolean intersectCircleRect(int centerX, int centerY, int radius, int RectX,
    int RectY, int RectDX, int RectDY) 
	{
	    // The rectangle is given by corner and size and turned into a centre and half sizes; odd
	    // sizes truncate under integer division.
	    if((abs(centerX-(RectX+RectDX/2))<=(RectDX/2+radius)) && (abs(centerY-(RectY+RectDY/2))<=(RectDY/2+radius)))
		return true;
	    else
		return false;
    }
    
    int abs(int x)
    {
    
    	// Zero and positive values pass through; negative values are negated.
    	return (x>0)?x:-x;
    }
    boolean cirInrSect(int x1,int y1,int r1 ,int x2,int y2,int r2)
	{
	// Uses the integer square root below, so the distance is rounded down before the strict
	// comparison.
	int d=sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
	if(d<r1+r2)
	return true;
	
	return false;
	}
	int sqrt(int x)
	{
		// Inputs below 3 short-cut to 1.
		if(x<3)
			return 1;
			
		// Linear search for the floor root: for 10, i=3 gives 9 < 10 and i=4 gives 16 > 10, so it
		// returns 3. For inputs of 3 and above the loop returns before it ends.
		for(int i=2;i<=x/2+1;i++)
			{
			if(x==i*i)
				return i;
				
			if(x<i*i)
				return i-1;
			}
			
		return x;
	}
    
    
     /**
      * The touch handlers pass ints, and Java picks this float overload over the double one as the
      * more specific match.
      */
     boolean CircRectsOverlap(float CRX,float CRY,float CRDX, float CRDY,float centerX,float centerY, float radius) 
    {
	if((Math.abs(centerX-CRX)<=(CRDX+radius)) && (Math.abs(centerY-CRY)<=(CRDY+radius)))
	    return true;
	else
	    return false;
    }
	
	int X(float x)
	{
		// Maps -1..1 onto 0..mMaxX; with mMaxX 240, X(0.7) = 240*1.7*0.5 = 204.
		return (int)((mGR.mMaxX * (1+ x)) * 0.5F);
	}
	
	int Y(float y)
	{
		// Y grows downward on screen, so +1 maps to the top row and -1 to mMaxY.
		return (int)(mGR.mMaxY * (1.0F - y) * 0.5F);
	}
	
	
	    
}

/*
 * Shows help text that scrolls one line per key press or per swipe, with a scrollbar, a back
 * button and ad strips. The text is wrapped by TextLayout to the canvas width less 10, and
 * updateLayout derives how many lines fit and resets scrolling; sizeChanged repeats both. paint
 * draws lines from scrollOffset, and scrollUp and scrollDown keep scrollOffset equal to cursor
 * minus visibleLines plus 1. Back, by pointer or key -7, returns to the shared MenuCanvas with
 * screenState 1, and a one-second RedrawTask timer runs while the canvas is shown.
 */
package app;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class HelpCanvas extends Canvas {
    private Timer tickTimer;
    /**
     * Counts tick calls since the last ad frame change.
     */
    private int tick = 0;
    private String helpText = " Start the game by tapping 'Start' on the spider web. You will be given a task to complete.  Continue playing the game by pressing the 'Arrow' at the left bottom of the screen.  Press the Back icon on the right bottom of the screen to go back to the main menu.  Press the 'Star' icon to browse more apps online.\n Through the About tab you can read about the company, upgrade and update the app and also give a feedback. \n 1.) 2, 4, 6, 8, 5 as Up, Down, Left, Right & Ok keys. \n \n \n \n \n \n \n";
    private TextLayout textLayout;
    private int lineHeight = 30;
    private int textMargin = 3;
    private int textTop = (this.lineHeight + 10);
    /**
     * Index of the last visible line; it stays between visibleLines-1 and lineCount-1.
     */
    private int cursor;
    private Vector lines;
    private int lineCount;
    private int visibleLines;
    /**
     * Number of thumb positions on the scrollbar; the bar is drawn only when it is positive.
     */
    private int scrollRange;
    private int scrollOffset;
    private MenuCanvas gameData;
    private MyMidlet midlet;
    private Font font;
    private int pointerX = -10;
    private int pointerY = -10;
    /**
     * downSelectsBottom and downSelectsTop, like the up pair below, form two-state toggles that
     * pick which ad flag the next key press sets.
     */
    private boolean backPressed = false, downSelectsTop = false;
    private boolean downSelectsBottom = true;
    private boolean upSelectsTop = true;
    private boolean upSelectsBottom = false;
    /**
     * Y of the last press; pointerReleased compares it with the release y to tell a swipe's
     * direction.
     */
    private int pressY;
    private int releaseY = 0;

    public HelpCanvas(MyMidlet midlet, MenuCanvas gameData) {
        this.midlet = midlet;
        this.gameData = gameData;
        setFullScreenMode(true);

        this.font = MenuCanvas.font;

        this.textLayout = new TextLayout();
        // Wrapping uses the width after full-screen mode is set; later size changes go through
        // sizeChanged.
        this.textLayout.layout(helpText, (getWidth() - 10), this.font);

        this.lines = this.textLayout.getLines();
        updateLayout();

    }

    /**
     * Counts calls and moves the ad to its next frame once the count reaches
     * AdManager.getFrameCount(); with 3 that is every third call. The repaint is then finished
     * before returning.
     */
    public final void tick() {
        this.tick++;
        if (this.tick >= AdManager.getFrameCount()) {
            AdManager.nextFrame();           
            this.tick = 0;
        }
        repaint();
        serviceRepaints();
    }

    private void updateLayout() {
        this.lineCount = this.lines.size();
        this.textTop = (this.gameData.helpBackSelectedImage.getHeight() - 10);
       // Lines that fit between two back-button heights; e.g. height 320, button 40 and font 16
       // give (320-80)/18 = 13.
       this.visibleLines = ((getHeight() - (this.gameData.helpBackSelectedImage.getHeight() << 1)) / (this.font.getHeight() + 2));
        this.cursor = (this.visibleLines - 1);
        // With 21 lines and 13 visible this gives 21-13+4 = 12.
        this.scrollRange = (this.lineCount - this.visibleLines + 4);
        this.scrollOffset = 0;

    }

    public final void sizeChanged(int width, int height) {
        this.textLayout.layout(this.helpText, (getWidth() - 10), this.font);
        this.lines = this.textLayout.getLines();
        updateLayout();
        repaint();
    }

    public final void paint(Graphics g) {
        
       
         g.drawImage(this.gameData.helpBackgroundImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(this.gameData.frontImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
         g.drawImage(this.gameData.page2Image, getWidth() / 2-5, 50, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(this.gameData.helpImage, 40, 53, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(this.gameData.page1Image, getWidth() / 2, 35+(getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
        
         g.setFont(this.font);
        this.textMargin = 10;
       // Reset on each paint because the drawing loop below advances textTop line by line.
       this.textTop = (this.gameData.helpBackSelectedImage.getHeight() + 45);
   
        // min keeps the loop inside the list when the text is shorter than the window.
        int linesToDraw = Math.min(this.visibleLines, this.lineCount);
        int i = this.scrollOffset;
        if (this.scrollRange > 0) {

            int trackHeight = this.visibleLines * (this.font.getHeight() + 2);
            // The track is split into scrollRange+1 equal blocks; the remainder is added to the
            // thumb so it fills to the track end. E.g. trackHeight 234, range 12: block 18, remainder 0.
            int blockHeight = trackHeight / (this.scrollRange + 1);
            int blockRemainder = trackHeight % (this.scrollRange + 1);
            g.setColor(14212601);
           g.fillRect((getWidth() - 4 - 3), this.textTop, 4, trackHeight - 10);
             g.setColor(210,210,210);
            g.drawRect((getWidth() - 4 - 3), this.textTop, 4, trackHeight);
          
           g.setColor(0x00000000);
            // Thumb top is textTop plus scrollOffset blocks; e.g. offset 3 with block 18 puts it
            // 54 pixels down.
            g.fillRect((getWidth() - 4 - 3), this.textTop + i * blockHeight, 4, blockHeight + blockRemainder);
        }
        // Clips text above the bottom band, 45 pixels plus the top ad height, so lines do not run
        // over the buttons.
        g.setClip(0, 0, getWidth(), getHeight()-45-AdManager.getTopHeight());
       g.setColor(0x00000000);
        
            for (; linesToDraw > 0; linesToDraw--) {
            // scrollOffset never exceeds lineCount-visibleLines, so elementAt stays in range.
            g.drawString((String) this.lines.elementAt(i), this.textMargin, 2+this.textTop, Graphics.LEFT | Graphics.TOP);
            
            this.textTop += this.font.getHeight() + 2;
            i++;
        }
      
        
      g.setClip(0, 0, getWidth(), getHeight());
            // The back hit test runs inside paint against the last press; a hit sets backPressed
            // and draws the selected image, both in the button's bottom-right area.
            if ((this.pointerX > getWidth() - this.gameData.helpBackSelectedImage.getWidth()) && (this.pointerX < getWidth()) && (this.pointerY > getHeight() - this.gameData.helpBackSelectedImage.getHeight()) && (this.pointerY < getHeight())) {
                
                 this.backPressed = true;
                g.drawImage(this.gameData.helpBackSelectedImage, (getWidth() - 4), getHeight() - 2, Graphics.RIGHT | Graphics.BOTTOM);
            } else {
               
                g.drawImage(this.gameData.helpBackImage, (getWidth() - 4), getHeight() - 2, Graphics.RIGHT | Graphics.BOTTOM);
            }
         
        if (AdManager.isActive()) {
            // Ads are placed just above the back button and capped to 30 pixels high.
            AdManager.configure(getWidth(), getHeight(), 0, getHeight() - this.gameData.helpBackSelectedImage.getHeight() - 5);

            if (AdManager.getTopHeight() > 30) {
                AdManager.setTopSize(getWidth(), 30);
            }
            if (AdManager.getBottomHeight() > 30) {
                AdManager.setBottomSize(getWidth(), 30);
            }
            AdManager.drawAds(g);
            AdManager.drawOverlay(g);
        } 
    }
     /**
      * Moving the cursor down always moves the window with it: from cursor c and offset
      * c-visibleLines+1, cursor+1 always reaches offset+visibleLines. It stops at lineCount-1 and
      * does nothing when all lines fit.
      */
     private void scrollDown() {
        if (this.lineCount > this.visibleLines) {
            if (this.cursor == this.lineCount - 1) {
                this.cursor = (this.lineCount - 1);
                System.out.println("Hello -------------1-----------     "+this.cursor);
            } else {

                this.cursor += 1;
                if (this.cursor >= this.scrollOffset + this.visibleLines) {
                    this.scrollOffset += 1;
                }
            }
        }
    }

    /**
     * Mirror of scrollDown: each step lowers cursor and scrollOffset together and stops when the
     * cursor reaches visibleLines-1, where scrollOffset is 0.
     */
    private void scrollUp() {
        if (this.lineCount > this.visibleLines) {
            if (this.cursor == this.visibleLines - 1) {
                this.cursor = (this.visibleLines - 1);
                System.out.println("Hello -------------2-----------    "+this.cursor);
            } else {
                this.cursor -= 1;
                if (this.cursor < this.scrollOffset + this.visibleLines) {
                    this.scrollOffset -= 1;
                }
            }
        }
    }

    public final void pointerDragged(int x, int y) {

        repaint();

    }

    /**
     * A release first handles back, then treats the press-to-release movement as a swipe of
     * exactly one line: moving up scrolls down, moving down scrolls up, no movement scrolls
     * nothing.
     */
    public final void pointerReleased(int x, int y) {
         this.releaseY = y;
        if (this.backPressed) {
           updateLayout();
            this.gameData.refreshMenu();
            this.midlet.setScreen(this.gameData);
            this.midlet.gameData.screenState = 1;
            this.textTop = 0;

            if (AdManager.isActive()) {
                AdManager.setUpPressed(true);
                this.gameData.selectedIndex = -1;
            } else {
                this.gameData.selectedIndex = 0;
            }
        }

        // Cleared on every release, so a press that missed back cannot trigger it later.
        this.backPressed = false;
        this.pointerY = -10;
        this.pointerX = -10;

         if(this.pressY > this.releaseY) {
            this.scrollDown();    
         }else if(this.pressY < this.releaseY) {
            this.scrollUp(); 
         }
        repaint();

    }

    /**
     * A press in the top band fires the ad with the up flag set; a press in the band of top-ad
     * height just above the back button fires it with the down flag. Both flags are cleared
     * afterwards, and the coordinates are kept for paint's back test.
     */
    public final void pointerPressed(int x, int y) {
         this.pressY = y;
       if (AdManager.isActive()) {
           
                if ((x > 0) && (x < getWidth()) && (y > 0) && (y < AdManager.getBottomHeight())) {
                    AdManager.setUpPressed(true);
                    AdManager.fire();
                    AdManager.setDownPressed(false);
              } else if ((x > 0) && (x < getWidth()) && (y > getHeight() - this.gameData.helpBackSelectedImage.getHeight() - AdManager.getTopHeight()) && (y < getHeight() - this.gameData.helpBackSelectedImage.getHeight())) {
                    AdManager.setUpPressed(false);
                   AdManager.setDownPressed(true);
                   AdManager.fire();
                }
               
       }
        this.pointerX = x;
        this.pointerY = y;
        AdManager.setUpPressed(false);
        AdManager.setDownPressed(false);
       
       
        repaint();
    }

    public final void keyPressed(int key) {
       
            switch (key) {
                case -1:
                case KEY_NUM2:
                     // Scrolling happens whether ads are active or not.
                     scrollUp();
                    if(AdManager.isActive()) {
                // Up alternates between the two ad slots using upSelectsTop and upSelectsBottom as a
                // toggle.
                if (this.upSelectsTop) {
                    AdManager.setUpPressed(true);
                    AdManager.setDownPressed(false);
                    this.upSelectsTop = false;
                    this.upSelectsBottom = true;
                } else if (this.upSelectsBottom) {
                    this.upSelectsTop = true;
                    this.upSelectsBottom = false;
                    AdManager.setUpPressed(false);
                    AdManager.setDownPressed(true);
                }
            }
                break;
                case -2:
                case KEY_NUM8:
                    scrollDown();
                     if(AdManager.isActive()) {
                // Each toggle flips only when AdManager reports the matching ready state;
                // otherwise it stays put for the next press.
                if (this.downSelectsBottom) {
                    if (AdManager.isUpReady()) {
                        AdManager.setDownPressed(true);
                        AdManager.setUpPressed(false);
                        this.downSelectsBottom = false;
                        this.downSelectsTop = true;
                    }
                } else if (this.downSelectsTop) {
                    if (AdManager.isDownReady()) {
                        AdManager.setDownPressed(false);
                        AdManager.setUpPressed(true);
                        this.downSelectsBottom = true;
                        this.downSelectsTop = false;
                    }
                }
            }
                      
                 break;
                case -7:
                     // Key -7 leaves for the menu at once, with no back-press step.
                     this.gameData.goBack();
                    this.gameData.refreshMenu();
                    this.midlet.setScreen(this.gameData);
                    this.midlet.gameData.screenState = 1;
                    this.textTop = 0;
                 
                break;  
                case -5:
                case KEY_NUM5:
                
                 if (AdManager.isActive()) {
                    
                    // The two checks are independent, so one press can both fire and go back.
                    if (AdManager.isSelectReady()) {
                        AdManager.fire();
                        AdManager.setUpPressed(false);
                        AdManager.setDownPressed(false);
                    }
                    if (AdManager.isBackReady()) {
                        AdManager.back();
                        AdManager.setUpPressed(false);
                        AdManager.setDownPressed(false);
                       
                    }
                     
                }
                break;   
                
            }
        
        

    }

     /**
      * The timer is created only when none exists; the task first runs at once, then every 1000
      * ms.
      */
     protected final void showNotify() {                
           if (this.tickTimer == null) {
                this.tickTimer = new Timer();
                
                this.tickTimer.schedule(new RedrawTask(this), 0, 1000 );
            }

    }

    /**
     * The timer is cancelled and dropped when hidden so ticks stop and showNotify can start a new
     * one. A hide that arrives while the canvas is still the shown one stops nothing.
     */
    protected final void hideNotify() {
        if (isShown()) return;
        
       

        if (this.tickTimer != null) {
            this.tickTimer.cancel();
            this.tickTimer = null;
        }

    }

   
  
}

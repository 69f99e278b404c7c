/*
 * Shows a full-screen picture that builds up in stages as the public frames count grows, then
 * offers menu and back buttons that return to the shared MenuCanvas. paint reads frames on every
 * call: background and caption first, then the background again from 5, a third-size layer from
 * 15, a half-size top layer once at 16 or later, and a full-canvas bottom layer with a one-time
 * sound and vibration from 17. From 23 it draws the buttons, sets actionDone and stops its own
 * timer. Pointer and key handlers act only past these thresholds, and showNotify and hideNotify
 * start and stop a one-second PaintTask timer.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class GameCanvas extends Canvas {
    /**
     * Stage counter that paint compares against 5, 15, 16, 17 and 23; key -7 resets it to 0.
     */
    public int frames=0;
   /**
    * Static, so one value is shared by every instance; pointer presses on the buttons are ignored
    * until it reaches 20, and key -7 resets it.
    */
   static int globalTick = 0;
    private Timer timer;
   /**
    * Set once paint reaches the button stage; the -6 and -7 keys and the menu release act only
    * while it is true.
    */
   private boolean actionDone = false;
   MyMidlet midlet;
      private MenuCanvas gameData;
      /**
       * Static one-shot guards for playEffects; hideNotify clears both and key -7 clears only
       * soundPlayed.
       */
      static boolean soundPlayed = false;
      static boolean vibrated = false;
      static boolean pendingReset = false;
      private boolean topLayerDrawn=false;
      private boolean menuDone=false;
  /**
   * -10 lies off screen, so no button test matches until a real press stores coordinates.
   */
  private int pointerX = -10;
    private int pointerY = -10;
    /**
     * Set by a press inside the back button area and consumed by pointerReleased once frames
     * reaches 23; until then it stays set.
     */
    private boolean backPressed;
    private boolean menuPressed;
    
 public GameCanvas(MyMidlet midlet, MenuCanvas gameData) {
         this.setFullScreenMode(true);
        this.midlet = midlet;
        this.gameData = gameData;
       

    }
    
     public final void paint(Graphics g) {
         
          // draws the Back Ground          
            g.drawImage(this.gameData.currentBackground, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
             g.drawImage(this.gameData.currentBackText, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);              
             // From frame 5 the background is drawn again over the caption, so the caption shows
             // only on paints before frame 5.
             if(this.frames>=5) {                 
                   g.drawImage(this.gameData.currentBackground, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                  
                                        
                    if(this.frames>=15) {   
                        
                      // The scaled image is stored back, so on later paints the size already
                      // matches and scaleImage returns it without copying pixels; on a 240x320
                      // canvas this layer becomes 80x106.
                      this.gameData.currentIllusion = scaleImage(this.gameData.currentIllusion, getWidth()/3, getHeight()/3);
                        g.drawImage(this.gameData.currentIllusion, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);        
                     }
                    
                     // topLayerDrawn makes the top layer draw only on the first paint at frame 16 or
                     // later, until a return to the menu clears it.
                     if(this.frames>=16 && !this.topLayerDrawn) {
                            // Half the canvas, e.g. 120x160 on 240x320, stored back like the other
                            // layers.
                            this.gameData.currentIllusionTop = scaleImage(this.gameData.currentIllusionTop, getWidth()/2, getHeight()/2);
                         
                          g.drawImage(this.gameData.currentIllusionTop,  getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                          this.topLayerDrawn=true;
                     }
                     // Still inside the frames>=5 block; playEffects runs on every paint from 17,
                     // but its static flags let the sound and vibration happen once.
                     if (this.frames >= 17) {
                            
                            this.gameData.currentIllusionBottom = scaleImage(this.gameData.currentIllusionBottom, getWidth(), getHeight()); 
                         g.drawImage(this.gameData.currentIllusionBottom, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                            playEffects();   
                            
                             System.out.println(">>>>"+this.frames);
                        }
                     
                  
                  
             }
                // From frame 23 every paint draws the closing text and stops the sound again.
                if(this.frames>=23) {
                 g.drawImage(this.gameData.currentFontText,getWidth()/2,getHeight()/2,Graphics.HCENTER | Graphics.VCENTER);
                  this.midlet.controller.stopSound(); 
            }
             if(this.frames>=23) {
                     
                // The selected image is shown while the menu area is held, between pointerPressed
                // and pointerReleased.
                if (this.menuPressed==false) {
                    // Bottom-left anchor at getHeight()+3 puts the bar's bottom edge 3 pixels
                    // below the canvas.
                    g.drawImage(this.gameData.backgroundImage, 0,getHeight()+3, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawImage(this.gameData.mainMenuImage, 5, getHeight()-10, Graphics.BOTTOM | Graphics.LEFT);               
                }
                else {
                      g.drawImage(this.gameData.backgroundImage, 0,getHeight()+3, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawImage(this.gameData.mainMenuSelectedImage,5, getHeight()-10, Graphics.BOTTOM | Graphics.LEFT);               
                }
                
                if (this.backPressed==false) {
                     // x = getWidth()/5 matches the left edge of the back hit area in
                     // pointerPressed; on a 240-wide canvas that is 48.
                     g.drawImage(this.gameData.backButton, (getWidth()/5), getHeight()-10, Graphics.BOTTOM | Graphics.LEFT);  
                    
                } else {
                     g.drawImage(this.gameData.backButtonSelected, (getWidth()/5), getHeight()-10, Graphics.BOTTOM | Graphics.LEFT);  
                }  
                             
                // Stopping the timer ends scheduled repaints, so once frame 23 is painted further
                // paints come only from input or refresh.
                this.actionDone = true;
                stopTimer();
            }
               
            // The ad area is reconfigured on every paint from the current canvas size, placed
            // relative to the height of helpBackSelectedImage.
            AdManager.configure(getWidth(), getHeight(), 1, getHeight()- this.gameData.helpBackSelectedImage.getHeight() + 3); 
               
            // Each ad strip is capped to 32 pixels high before drawing.
            if(AdManager.isActive()) { 
                 if(AdManager.getTopHeight()>32) {
                    AdManager.setTopSize(getWidth(), 32);
                  }
                  if(AdManager.getBottomHeight()>32) {
                   AdManager.setBottomSize(getWidth(), 32);
                 }
                AdManager.drawAds(g);
            }  
            
  }
     /**
      * Plays the sound and a 2000 ms vibration, each only while its static flag is false, then
      * sets the flag so repeated paints do not restart them.
      */
     private void playEffects(){
         if (!GameCanvas.soundPlayed) {
            this.midlet.controller.playSound();
            System.out.println(">>>>>>>>>>>>>>playsoundface1>>>>"+this.gameData.soundIndex);
            GameCanvas.soundPlayed = true;
        }
        
        if (!GameCanvas.vibrated) {
            this.midlet.display.vibrate(2000);
            System.out.println(":::::::::::::::vibrate::::");
            GameCanvas.vibrated = true;
        }
     }
     
  
    // Nearest-neighbour resize of the image to the requested size
    private static Image scaleImage(Image source, int dstWidth, int dstHeight) {
        
        
         
        // A null source yields a new blank mutable image of the requested size, so the caller
        // still gets a drawable image.
        if(source == null) return Image.createImage(dstWidth, dstHeight);
       
                int srcHeight = source.getHeight();
                int srcWidth = source.getWidth();
            // Equal sizes return the same Image object, no copy.
            if (srcHeight == dstHeight && srcWidth == dstWidth)
                return source;

            int[] srcPixels = new int[srcWidth * srcHeight];

            // Reads all source pixels as ARGB ints, one row of srcWidth values after another.
            source.getRGB(srcPixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);

           

            int[] dstPixels = new int[dstWidth * dstHeight];

            for (int y = 0; y < dstHeight; y++) {

                // Integer division picks the nearest source row at or above the scaled position;
                // e.g. source height 100 to 50 maps y=10 to row 20.
                int srcY = (y * srcHeight) / dstHeight;
                int dstRow = y * dstWidth;

                int srcRow = srcY * srcWidth;

                for (int x = 0; x < dstWidth; x++) {
                    // Columns map the same way; e.g. source width 200 to 80 maps x=40 to column
                    // 100.
                    dstPixels[dstRow + x] = srcPixels[srcRow + (x * srcWidth) / dstWidth];
                }
            }
     
            // processAlpha true keeps the transparency read by getRGB.
            return Image.createRGBImage(dstPixels, dstWidth, dstHeight, true);
          

         
    }
    
      /**
       * A press only records state and repaints; pointerReleased does the navigation. Both button
       * areas are sized by backButtonSelected and lie between 10 pixels above its height from the
       * bottom and 5 pixels from the bottom, and both need globalTick >= 20.
       */
      protected final void pointerPressed(int x, int y) {
         this.pointerX = x;
        this.pointerY = y;
        System.out.println(">>>>>>>>>>>>>>>xxxx"+x+">>yy>"+y);
         if ((this.pointerX > (getWidth()/5)) &&  (this.pointerX < (getWidth()/5)+this.gameData.backButtonSelected.getWidth()) && (this.pointerY > getHeight() - this.gameData.backButtonSelected.getHeight()-10) && (this.pointerY < getHeight()-5) && (GameCanvas.globalTick >= 20)) {
              this.backPressed = true;
              
              System.out.println(">>>>>>>>>>>back>>>>>>>>>>>>>>>>>>>"); 
         } 
           // The menu area starts at x 2 and ends at the width of backButtonSelected, not of the
           // menu image.
           if ((this.pointerX >2) &&  (this.pointerX < this.gameData.backButtonSelected.getWidth()) && (this.pointerY > getHeight() - this.gameData.backButtonSelected.getHeight()-10) && (this.pointerY < getHeight()-5) && (GameCanvas.globalTick >= 20)) {
              this.midlet.gameData.refreshMenu();
              this.menuPressed = true;
         }
         // A press in the band from y 2 to the bottom ad height fires the ad, only when AdManager
         // reports down ready; sound is stopped first.
         if (AdManager.isActive()) {
           if (x > 0 && x < getWidth() && y > 2 && y < AdManager.getBottomHeight() ) {
              if (AdManager.isDownReady()) {                  
                 this.midlet.controller.stopSound();
                 AdManager.setUpPressed(true);
                 AdManager.fire();
                 AdManager.setDownPressed(false);
             }
           }
         } 
      // Both ad flags are cleared after every press, whichever branch ran.
      AdManager.setUpPressed(false);
      AdManager.setDownPressed(false);
    
        
        repaint();

    }
      protected final void pointerDragged(int x, int y) {
        
     
    }

    /**
     * Both branches wait for frames >= 23; an earlier release leaves the pressed flag set, so the
     * next release after frame 23 still navigates.
     */
    protected final void pointerReleased(int x, int y) {
         if (this.backPressed) {
            if (this.frames >= 23) {
                this.backPressed = false;               
                this.midlet.controller.stopSound();
                // The back path shows the menu without setting screenState or starting the menu
                // timer, unlike the menu path below.
                this.midlet.display.setCurrent(this.gameData);
                this.midlet.gameData.backgroundChosen = false;
                this.midlet.gameData.illusionChosen = false;
                this.midlet.gameData.reserved = false;
                topLayerDrawn = false;
                menuDone = false;
                
                
                System.gc();
                if (AdManager.isActive()) {
                    AdManager.setUpPressed(true);
                    // With ads active the menu selection is set to -1, otherwise to the first item
                    // 0; the other exits use the same rule.
                    this.midlet.gameData.selectedIndex = -1;
                } else {
                    this.midlet.gameData.selectedIndex = 0;
                }
            }
        }
        if (this.menuPressed) {
            if (this.frames >= 23) {
                this.menuPressed = false;
            // The menu path also needs actionDone, which paint sets at frame 23.
            if (this.actionDone) {
                this.midlet.gameData.screenState = 1;
                this.midlet.display.setCurrent(this.gameData);
                this.midlet.gameData.startTimer();
                this.midlet.gameData.backgroundChosen = false;
                this.midlet.gameData.illusionChosen = false;
                this.midlet.gameData.reserved=false;
                this.midlet.gameData.refreshMenu();
                this.midlet.controller.stopSound();
                topLayerDrawn = false;
                menuDone = false;
                this.actionDone = false;
                System.gc();
                if ( AdManager.isActive()) {
                    AdManager.setUpPressed(true);
                    this.midlet.gameData.selectedIndex = -1;
                }else {
                    this.midlet.gameData.selectedIndex = 0;
                }
            }
              System.out.println(">>>>>>>>>>stopsound>>>isVibration>>>>>>>>>>>");
                        
             }
        }
        // Resetting to -10 keeps stale coordinates from matching a button on the next press.
        this.pointerY = -10;
        this.pointerX = -10;
      
    }

    protected final void keyPressed(int keyCode) {

        // Direction keys, given by number key or negative code, only set the ad up flag here; they
        // move nothing on this canvas.
        switch (keyCode) {
            case -1:
            case KEY_NUM2:
                if (AdManager.isActive()) {
                    AdManager.setUpPressed(true);
                }
                break;
            case -2:
            case KEY_NUM8:
                if (AdManager.isActive()) {
                    AdManager.setUpPressed(true);
                }
                break;
            case -3:
            case KEY_NUM4:
                if (AdManager.isActive()) {
                    AdManager.setUpPressed(true);
                    AdManager.setDownPressed(false);
                }
                break;
            case -4:
            case KEY_NUM6:
                if (AdManager.isActive()) {
                    AdManager.setUpPressed(true);
                    AdManager.setDownPressed(false);
                }
                break;
            case -6:
                // Leaves for the menu with screenState 1, stops this canvas's timer and starts the
                // menu's; actionDone stays true.
                if (this.actionDone) {
                    if (this.frames >= 23) {
                        if (AdManager.isActive()) {
                            AdManager.setUpPressed(true);
                            AdManager.setDownPressed(false);
                            this.gameData.selectedIndex = -1;
                        } else {
                            this.gameData.selectedIndex = 0;
                        }
                       
                        this.midlet.controller.stopSound();
                        this.midlet.gameData.screenState = 1;                       
                        this.midlet.display.setCurrent(this.gameData);
                        this.midlet.gameData.refreshMenu();
                        this.midlet.gameCanvas.stopTimer();
                        this.midlet.gameData.startTimer();
                        this.midlet.gameData.backgroundChosen = false;
                        this.midlet.gameData.illusionChosen = false;
                        this.midlet.gameData.reserved = false;
                        topLayerDrawn = false;
                        menuDone = false;
                        this.actionDone = true;
                        System.gc();
                    }
                }
                break;
            // Leaves for the menu with screenState 2 and resets frames, globalTick and
            // soundPlayed, so the next showing replays the sequence from the start; vibrated is
            // left as is.
            case -7:
                if (this.actionDone) {
                    if (this.frames >= 23) {
            
                         if (AdManager.isActive()) {
                            AdManager.setUpPressed(true);
                            AdManager.setDownPressed(false);
                            this.gameData.selectedIndex = -1;
                        } else {
                            this.gameData.selectedIndex = 0;
                            AdManager.setDownPressed(false);
                        } 
                       
                        this.midlet.controller.stopSound();
                        this.midlet.display.setCurrent(this.gameData);
                        this.midlet.gameData.screenState = 2;
                        this.midlet.gameData.backgroundChosen = false;
                        this.midlet.gameData.illusionChosen = false;
                        this.midlet.gameData.reserved = false;
                        soundPlayed=false;
                        topLayerDrawn = false;
                        menuDone = false;
                        this.frames=0;
                        globalTick=0;
                        this.actionDone = true;
                        
                       
                   }
                }                
                break;
            // With ads active, select fires only when select and down are both ready, otherwise
            // goes back only when back and up are both ready; both flags are then cleared.
            case -5:
            case KEY_NUM5:
                if (AdManager.isActive()) {
                    if (AdManager.isSelectReady()) {
                        if(AdManager.isDownReady()) {
                            this.midlet.controller.stopSound();
                        AdManager.fire();
                        }
                        
                    } else if (AdManager.isBackReady()) {
                         if(AdManager.isUpReady()) {
                              this.midlet.controller.stopSound();
                        AdManager.back();
                         }
                      
                    }
                    AdManager.setUpPressed(false);
                    AdManager.setDownPressed(false);
                }

                break;
        }
        repaint();
        
    }
    
    /**
     * serviceRepaints makes the pending paint finish before this method returns.
     */
    public final void refresh() {
       
        repaint();
        serviceRepaints();
    }
    
   /**
    * The null check keeps repeated showings from adding a second timer; the task first runs at
    * once, then every 1000 ms. From frame 17 the effects are replayed, since hideNotify cleared
    * their flags.
    */
   protected final void showNotify() {
        try {
                if (this.timer == null) {
                    this.timer = new Timer();
                    this.timer.schedule(new PaintTask(this),  0,1000);
                }
                if(this.frames>=17) playEffects();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        
    }

    /**
     * Hiding stops the timer and sound and clears both effect flags so the next showing plays them
     * again. A hide that arrives while the canvas is still the shown one stops nothing.
     */
    protected final void hideNotify() {
        try {        
                if (isShown()) return;
                stopTimer();
                this.midlet.controller.stopSound();
                GameCanvas.soundPlayed=false;
                GameCanvas.vibrated=false;               
            } catch (Exception ex) {
                ex.printStackTrace();     
            }
    }
     /**
      * A cancelled Timer cannot take new tasks, so the field is nulled to let showNotify create a
      * fresh one.
      */
     private void stopTimer() {
       
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        
        }

    }
       
        
     
}

/*
 * Runs a full-screen menu that loads its artwork once, draws an animated title screen with image
 * buttons and optional top and bottom ads, and hands control to a game canvas or a help canvas.
 * The integer screenState decides what paint does: 1 draws the menu, 2 picks a random game scene
 * and switches the display, 3 draws a Back label, and 6 switches to the help canvas. refreshMenu
 * must run before the first menu paint, because it fills the slot arrays that paint reads and sets
 * lastIndex for key navigation. Key presses move selectedIndex, touches are hit-tested inside
 * paint, and selectItem turns the chosen index into a state change or an action. A timer runs
 * every 500 ms while the canvas is shown, and tick uses its calls to pace ad refreshes.
 */
package app;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdManager;

/**
 * Menu state lives in instance fields shared by paint, the input handlers and selectItem. The
 * pointer position, the stored screen size, the font and the illusion flag are static, so every
 * instance shares them.
 */
public final class MenuCanvas extends Canvas {
  /**
   * Owning MIDlet, used to reach its display, its gameCanvas and gameData, and the About and
   * Remove Ads actions.
   */
  private MyMidlet midlet;
  private Image titleImage;
  public Image backButtonSelected;
  public Image backButton;
  public Image mainMenuImage;
  public Image backgroundImage;
  public Image mainMenuSelectedImage;
  public Image helpBackgroundImage;
  /**
   * Drawn behind the More apps and Remove Ads buttons on every menu paint; the selected image and
   * then the normal image are layered on top of it.
   */
  private Image buttonBackground;
  public Image frontImage;
  public Image page1Image;
  /**
   * Its width and height size the back-button hit box in pointerPressed and move the bottom ad
   * band on the help screen, so those paths dereference it whenever the state is not 1.
   */
  public Image helpBackSelectedImage;
  public Image helpBackImage;
  public Image page2Image;
  public Image helpImage;
  /**
   * Chooses what paint shows: 1 is the menu, 2 starts a game, 3 is the Back label screen and 6 is
   * help. goBack also accepts 4 and 5. The value starts at 1.
   */
  int screenState = 1;
  /**
   * Highest menu index that keys can reach. refreshMenu sets it to the label count minus one (3 to
   * 5), and choosing Start sets it to 0. The value lastIndex + 1 stands for the bottom ad.
   */
  private int lastIndex;
  /**
   * Captured once in the constructor after full-screen mode is set. Only the background fill in
   * paint and drawTextField use these stored values; the rest of the code reads getWidth and
   * getHeight live.
   */
  private static int screenHeight;
  private static int screenWidth;
  static Font font;
  /**
   * Ranges from -1, meaning the top ad has focus, through lastIndex + 1, meaning the bottom ad has
   * focus.
   */
  int selectedIndex = 0; // index of currently selected menu item
  /**
   * Set by refreshMenu from the AdManager flags and read by selectItem, so the mapping from index
   * to action follows the last refresh.
   */
  private boolean hasMoreApps;
  private boolean hasRemoveAds;
  /**
   * Scene artwork filled by loadImageArrays; a slot stays null if its file fails to load.
   */
  private Image[] backgroundImages = new Image[5];
  private Image[] backTextImages = new Image[5];
  private Image[] fontTextImages = new Image[5];
  /**
   * Four illusion images; one is picked at random each time a game starts.
   */
  private Image[] illusionImages = new Image[4];
  /**
   * Fixed slots: 0 Start, 1 About, 2 Help, 3 More apps, 4 Remove ads, 5 Exit. menuSelectedImages
   * holds the highlighted form of each item in the same slot.
   */
  private Image[] menuImages = new Image[6];
  private Image[] menuSelectedImages = new Image[6];
  /**
   * Six-slot arrays built by refreshMenu, with null in the slots of hidden items. paint skips
   * key-mode drawing for any slot whose selected image is null. Both arrays are null until
   * refreshMenu first runs, so painting the menu before that throws NullPointerException.
   */
  private Image[] currentMenuImages;
  private Image[] currentMenuSelectedImages;
  /**
   * Index hit by the last pointer test in paint, or -1 when nothing was hit; pointerReleased acts
   * on it and then clears it.
   */
  private int touchedIndex = -1;
  /**
   * Non-null only while the canvas is shown; startTimer creates it and hideNotify discards it.
   */
  private Timer timer;
  /**
   * Random picks made in state 2. backgroundIndex is reused for later games because
   * backgroundChosen stays set.
   */
  private int backgroundIndex;
  private int illusionIndex;
  /**
   * Either 0 or 1, chosen again each time a game starts; the field is package-visible.
   */
  int soundIndex;
  private HelpCanvas helpCanvas;
  /**
   * Two animated sprites that drift diagonally across the title screen. Their positions and frames
   * advance once per menu paint, so their speed follows the repaint rate.
   */
  private SpreadSprite sprites[];
  /**
   * Once this is true, state 2 keeps the same background. Nothing in this class clears it;
   * selectItem clears midlet.gameData.backgroundChosen, which is a separate field.
   */
  boolean backgroundChosen = false;
  /**
   * Public images assigned in state 2 just before the display switches to the game canvas. The top
   * and bottom illusion fields hold the same image as currentIllusion.
   */
  public Image currentBackground;
  public Image currentBackText;
  public Image currentFontText;
  public Image currentIllusion;
  public Image currentIllusionTop;
  public Image currentIllusionBottom;
  /**
   * Static flag that state 2 sets and then clears again in the same pass, so each game start draws
   * a new illusion index.
   */
  static boolean illusionChosen = false;
  static boolean reserved;
  /**
   * True from a pointer press until the next key press. While it is true, paint runs the pointer
   * hit test on every menu paint and redraws the button under the pointer as selected.
   */
  private boolean pointerActive = false;
  /**
   * X centre of the left-hand column that holds the More apps and Remove Ads buttons.
   */
  private int menuX = 15;
  /**
   * Position of the last press. pointerReleased parks it at -10,-10, above and to the left of the
   * canvas origin.
   */
  private static int pointerX = 0;
  private static int pointerY = 0;
  /**
   * Set by a press on the help back button and consumed on release.
   */
  private boolean returnToMenu;
  /**
   * Counts calls to tick and decides which of them advance adRefreshTicks; it is reset to 0
   * whenever a game starts.
   */
  int tickCount = 0;
  /**
   * Grows by one on every second tick and triggers AdManager.refreshAds when it reaches the
   * AdManager threshold.
   */
  private int adRefreshTicks = 0;

  /**
   * Sizes the canvas, loads and scales the artwork, and builds the help canvas and the title
   * sprites. It does not call refreshMenu, so a caller must do that before the first menu paint.
   */
  public MenuCanvas(MyMidlet midlet) 
  {

    sprites=new SpreadSprite[2];
    // Full-screen mode is set before the size is read, so the stored width and height cover the
    // whole display.
    this.setFullScreenMode(true);
    screenHeight = this.getHeight();
    screenWidth = this.getWidth();

    // All fixed artwork loads inside one try block. The first missing or unreadable file therefore
    // stops every later image in the block from loading and leaves those fields null.
    try {
    backgroundImage = Image.createImage("/gamenextbackimage.png");
    // The background is stretched 13 pixels taller through scaleImage. For example, a 240x307
    // image becomes 240x320, and destination row 319 copies source row 319*307/320 = 306, the last
    // one.
    backgroundImage = scaleImage(backgroundImage, backgroundImage.getWidth(), backgroundImage.getHeight() + 13);
    mainMenuImage = Image.createImage("/main-menu.png");
    mainMenuSelectedImage = Image.createImage("/main-menu_s.png");
    buttonBackground = Image.createImage("/button-bg.png");
    helpBackgroundImage = Image.createImage("/helpbackimage.png");
    
    page2Image = Image.createImage("/2.png");
    page2Image = scaleImage(page2Image, page2Image.getWidth() + 10, page2Image.getHeight());
    helpImage = Image.createImage("/Help.png");
    helpBackSelectedImage = Image.createImage("/helpback_s.png");
    helpBackImage = Image.createImage("/helpback.png");
    page1Image = Image.createImage("/1.png");
    // Help page 2 gains 10 columns, and page 1 gains 15 columns and loses 25 rows. A page 1 image
    // 25 pixels tall or shorter gives a height of zero or less, which makes scaling throw; the
    // catch below takes it and skips the remaining loads.
    page1Image = scaleImage(page1Image, page1Image.getWidth() + 15, page1Image.getHeight() - 25);
    frontImage = Image.createImage("/Front.png");
    backButtonSelected = Image.createImage("/Back_s.png");
    backButton = Image.createImage("/Back.png");
    
    titleImage = Image.createImage("/AppName1.jpg");
    menuImages[0] = Image.createImage("/menuimage/Start_US.png");
    menuImages[1] = Image.createImage("/menuimage/About_US.png");
    menuImages[2] = Image.createImage("/menuimage/Help_US.png");
    menuImages[3] = Image.createImage("/menuimage/More-apps.png");
    menuImages[4] = Image.createImage("/menuimage/Remove-adds.png");
    menuImages[5] = Image.createImage("/menuimage/Exit.png");
    menuSelectedImages[0] = Image.createImage("/menuimageselect/Start_S.png");
    menuSelectedImages[1] = Image.createImage("/menuimageselect/About_S.png");
    menuSelectedImages[2] = Image.createImage("/menuimageselect/Help_S.png");
    menuSelectedImages[3] = Image.createImage("/menuimageselect/More-apps_s.png");
    menuSelectedImages[4] = Image.createImage("/menuimageselect/Remove-add.png");
    menuSelectedImages[5] = Image.createImage("/menuimageselect/Exit_s.png");
    }catch (IOException e) {
        // Load failures are only printed; construction carries on with whatever images did load.
        e.printStackTrace();
    }catch (Exception e) {
        e.printStackTrace();
    }
    menuImages[0].getHeight();
    
    // Static font shared by every instance and set on the Graphics at the start of each paint.
    font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN, Font.SIZE_MEDIUM);    
    this.midlet = midlet;  
    
    // Built once here; paint shows it whenever screenState is 6.
    helpCanvas = new HelpCanvas(this.midlet, this);
    
    for(int i=0;i<sprites.length;i++)
    {
        sprites[i]=new SpreadSprite();
        // Each sprite starts on a random row inside the canvas height. Random.nextInt needs a
        // positive bound, so a canvas of zero height would throw here.
        sprites[i].posY=(new Random()).nextInt(this.getHeight());
        // Even-indexed sprites move right and down, the others left and up, so with two sprites,
        // sprite 0 moves right-down and sprite 1 moves left-up.
        if(i%2==0) {
            sprites[i].movingRight=true;
            sprites[i].movingDown=true;
        }
    }
    // The scene arrays load last, and each of their files is tried on its own.
    loadImageArrays();

  }
  /**
   * Fills the four scene arrays from numbered resource files, for example /backImag/0.jpg through
   * /backImag/4.jpg. Each file has its own try block, so a failure leaves only that slot null.
   * State 2 would then assign a null image to the public current fields.
   */
  private void loadImageArrays()
  {
     // Load background images
     for (int i = 0; i < backgroundImages.length; i++) {
             try {
                backgroundImages[i] = Image.createImage("/backImag/" + i + ".jpg");
             } catch (Exception e) {
                 e.printStackTrace();
             }

         }
     // Load illusion images
     for (int i = 0; i < illusionImages.length; i++) {
         try {
             illusionImages[i] = Image.createImage("/illsuion/" + i + ".png");
         } catch (Exception e) {
             e.printStackTrace();
         }
     }


     // Load back text images
     for (int i = 0; i < backTextImages.length; i++) {
         try {
             backTextImages[i] = Image.createImage("/backtextimage/" + i + ".png");

         } catch (Exception e) {
             e.printStackTrace();
         }
     }

     // Load font text images
     for (int i = 0; i < fontTextImages.length; i++) {
         try {
             fontTextImages[i] = Image.createImage("/fonttextimage/" + i + ".png");

         } catch (Exception e) {
             e.printStackTrace();
         }
     }

  }

  // Nearest-neighbour scaling of an image to the given size.
  private static Image scaleImage(Image src, int width, int height) {
		// A null source returns a blank mutable image of the requested size instead of failing.
		if (src == null) {
			return Image.createImage(width, height);
		}

		int aHeight = src.getHeight(), aWidth = src.getWidth();
		// When the size already matches, the same image object is returned rather than a new one.
		if (aHeight == height && aWidth == width) {
			return src;
		}

		// Pixels are read as ARGB ints with a scan length equal to the width, so source row r
		// starts at index r*aWidth.
		int srcPixels[] = new int[aWidth * aHeight];
		src.getRGB(srcPixels, 0, aWidth, 0, 0, aWidth, aHeight);
		int dstPixels[] = new int[width * height], dstRow, srcRow;
		// Scaling
		for (int i = 0; i < height; i++) {
			dstRow = i * width;
			// The source row comes from integer division, and because i < height, i*aHeight/height
			// is always below aHeight. For example, stretching 50 rows to 63 maps destination row
			// 62 to 62*50/63 = 49, the last row.
			srcRow = i * aHeight / height * aWidth;
			for (int t = 0; t < width; t++) {
				// Columns use the same nearest-neighbour rule. For example, widening 100 columns
				// to 110 makes column 109 read source column 109*100/110 = 99.
				dstPixels[dstRow + t] = srcPixels[srcRow + t * aWidth / width];
			}
		}
		
		// Passing true for processAlpha keeps the source transparency in the scaled copy.
		return Image.createRGBImage(dstPixels, width, height, true);
	}

 /**
  * Rebuilds the visible item set from three AdManager flags. It produces the labels for MenuItems,
  * six-slot image arrays with null for hidden items, the hasMoreApps and hasRemoveAds flags that
  * selectItem reads, and lastIndex. The ads-on and ads-off branches build identical arrays and
  * differ only in the trailing selection reset, which runs only when ads are on. With ads off,
  * selectedIndex keeps its previous value.
  */
 public final void refreshMenu() {
	  if(!AdManager.isAdEnabled()) {
      if(!AdManager.isMoreAppsEnabled()){
          if(!AdManager.isRemoveAdsEnabled()){
            hasMoreApps = false;
            hasRemoveAds = false;
            // Four labels, so lastIndex ends up 3. Slots 3 and 4 stay null, so paint draws neither
            // More apps nor Remove Ads.
            MenuItems.labels = new String[]{"Start","About", "Help", "Exit"};
           currentMenuImages = new Image[6];
           currentMenuImages[0] = menuImages[0];
           currentMenuImages[1] = menuImages[1];
           currentMenuImages[2] = menuImages[2];
           currentMenuImages[5] = menuImages[5];
            currentMenuSelectedImages = new Image[6];
            currentMenuSelectedImages[0] = menuSelectedImages[0];
            currentMenuSelectedImages[1] = menuSelectedImages[1];
            currentMenuSelectedImages[2] = menuSelectedImages[2];
            currentMenuSelectedImages[5] = menuSelectedImages[5];
            System.out.println(">>>>>>>>>>>>>>>>>>>1111111111111111>>>>");
          }else{
            hasMoreApps = false;
            hasRemoveAds = true;
            // The labels list Remove Ads second, but the images go into slot 4. In this layout
            // selectItem and paint number Remove Ads as 3 and Exit as 4.
            MenuItems.labels = new String[]{"Start","Remove Ads","About", "Help", "Exit"};
           currentMenuImages = new Image[6];
           currentMenuImages[0] = menuImages[0];
           currentMenuImages[1] = menuImages[1];
           currentMenuImages[2] = menuImages[2];
           currentMenuImages[4] = menuImages[4];
           currentMenuImages[5] = menuImages[5];
            currentMenuSelectedImages = new Image[6];
            currentMenuSelectedImages[0] = menuSelectedImages[0];
            currentMenuSelectedImages[1] = menuSelectedImages[1];
            currentMenuSelectedImages[2] = menuSelectedImages[2];
            currentMenuSelectedImages[4] = menuSelectedImages[4];
            currentMenuSelectedImages[5] = menuSelectedImages[5];
            System.out.println(">>>>>>>>>>>>>>>>>>>2222222222222222>>>>");
          }
      }else{
          if(!AdManager.isRemoveAdsEnabled()){
            hasMoreApps = true;
            hasRemoveAds = false;
            // The text of the More apps label comes from AdManager. Here index 3 opens more apps
            // and Exit moves to index 4.
            MenuItems.labels = new String[]{"Start", AdManager.getMoreAppsLabel(), "About", "Help", "Exit"};
           currentMenuImages = new Image[6];
           currentMenuImages[0] = menuImages[0];
           currentMenuImages[1] = menuImages[1];
           currentMenuImages[2] = menuImages[2];
           currentMenuImages[3] = menuImages[3];
           currentMenuImages[5] = menuImages[5];
            currentMenuSelectedImages = new Image[6];
            currentMenuSelectedImages[0] = menuSelectedImages[0];
            currentMenuSelectedImages[1] = menuSelectedImages[1];
            currentMenuSelectedImages[2] = menuSelectedImages[2];
            currentMenuSelectedImages[3] = menuSelectedImages[3];
            currentMenuSelectedImages[5] = menuSelectedImages[5];
            System.out.println(">>>>>>>>>>>>>>>>>>>333333333333333333>>>>");
          }else{
            hasMoreApps = true;
            hasRemoveAds = true;
            // All six items are present, so lastIndex becomes 5 and every slot is filled.
            MenuItems.labels = new String[]{"Start", AdManager.getMoreAppsLabel(), "Remove Ads", "About", "Help", "Exit"};
           currentMenuImages = new Image[6];
           currentMenuImages[0] = menuImages[0];
           currentMenuImages[1] = menuImages[1];
           currentMenuImages[2] = menuImages[2];
           currentMenuImages[3] = menuImages[3];
           currentMenuImages[4] = menuImages[4];
           currentMenuImages[5] = menuImages[5];
           currentMenuSelectedImages = new Image[6];
            currentMenuSelectedImages[0] = menuSelectedImages[0];
            currentMenuSelectedImages[1] = menuSelectedImages[1];
            currentMenuSelectedImages[2] = menuSelectedImages[2];
            currentMenuSelectedImages[3] = menuSelectedImages[3];
            currentMenuSelectedImages[4] = menuSelectedImages[4];
            currentMenuSelectedImages[5] = menuSelectedImages[5];
            System.out.println(">>>>>>>>>>>>>>>>>>>44444444444444444444>>>>");
          }
      }
	  }else if(AdManager.isAdEnabled())
	  {
	  // Same four cases as the ads-off branch, producing the same labels and slots.
	  if(!AdManager.isMoreAppsEnabled()){
		     if(!AdManager.isRemoveAdsEnabled()){
		       hasMoreApps = false;
		       hasRemoveAds = false;
		       MenuItems.labels = new String[]{"Start","About", "Help", "Exit"};
		      currentMenuImages = new Image[6];
		      currentMenuImages[0] = menuImages[0];
		      currentMenuImages[1] = menuImages[1];
		      currentMenuImages[2] = menuImages[2];
		      currentMenuImages[5] = menuImages[5];
		       currentMenuSelectedImages = new Image[6];
		       currentMenuSelectedImages[0] = menuSelectedImages[0];
		       currentMenuSelectedImages[1] = menuSelectedImages[1];
		       currentMenuSelectedImages[2] = menuSelectedImages[2];
		       currentMenuSelectedImages[5] = menuSelectedImages[5];
		       System.out.println(">>>>>>>>>>>>>>>>>>>55555555555555555555>>>>");
		     }else{
		       hasMoreApps = false;
		       hasRemoveAds = true;
		       MenuItems.labels = new String[]{"Start","Remove Ads","About", "Help", "Exit"};
		      currentMenuImages = new Image[6];
		      currentMenuImages[0] = menuImages[0];
		      currentMenuImages[1] = menuImages[1];
		      currentMenuImages[2] = menuImages[2];
		      currentMenuImages[4] = menuImages[4];
		      currentMenuImages[5] = menuImages[5];
		       currentMenuSelectedImages = new Image[6];
		       currentMenuSelectedImages[0] = menuSelectedImages[0];
		       currentMenuSelectedImages[1] = menuSelectedImages[1];
		       currentMenuSelectedImages[2] = menuSelectedImages[2];
		       currentMenuSelectedImages[4] = menuSelectedImages[4];
		       currentMenuSelectedImages[5] = menuSelectedImages[5];
		       System.out.println(">>>>>>>>>>>>>>>>>>>666666666666666666666>>>>");
		     }
		 }else{
		     if(!AdManager.isRemoveAdsEnabled()){
		       hasMoreApps = true;
		       hasRemoveAds = false;
		       MenuItems.labels = new String[]{"Start", AdManager.getMoreAppsLabel(), "About", "Help", "Exit"};
		      currentMenuImages = new Image[6];
		      currentMenuImages[0] = menuImages[0];
		      currentMenuImages[1] = menuImages[1];
		      currentMenuImages[2] = menuImages[2];
		      currentMenuImages[3] = menuImages[3];
		      currentMenuImages[5] = menuImages[5];
		       currentMenuSelectedImages = new Image[6];
		       currentMenuSelectedImages[0] = menuSelectedImages[0];
		       currentMenuSelectedImages[1] = menuSelectedImages[1];
		       currentMenuSelectedImages[2] = menuSelectedImages[2];
		       currentMenuSelectedImages[3] = menuSelectedImages[3];
		       currentMenuSelectedImages[5] = menuSelectedImages[5];
		       System.out.println(">>>>>>>>>>>>>>>>>>>7777777777777777777777>>>>");
		     }else{
		       hasMoreApps = true;
		       hasRemoveAds = true;
		       MenuItems.labels = new String[]{"Start", AdManager.getMoreAppsLabel(), "Remove Ads", "About", "Help", "Exit"};
		      currentMenuImages = new Image[6];
		      currentMenuImages[0] = menuImages[0];
		      currentMenuImages[1] = menuImages[1];
		      currentMenuImages[2] = menuImages[2];
		      currentMenuImages[3] = menuImages[3];
		      currentMenuImages[4] = menuImages[4];
		      currentMenuImages[5] = menuImages[5];
		      currentMenuSelectedImages = new Image[6];
		       currentMenuSelectedImages[0] = menuSelectedImages[0];
		       currentMenuSelectedImages[1] = menuSelectedImages[1];
		       currentMenuSelectedImages[2] = menuSelectedImages[2];
		       currentMenuSelectedImages[3] = menuSelectedImages[3];
		       currentMenuSelectedImages[4] = menuSelectedImages[4];
		       currentMenuSelectedImages[5] = menuSelectedImages[5];
		       System.out.println(">>>>>>>>>>>>>>>>>>>8888888888888888888888888>>>>");
		     }
		 }
	  // With ads on, focus starts on the top ad, marked by selectedIndex -1, so key navigation
	  // begins from the ad.
	  if(AdManager.isAdEnabled()) {
		  AdManager.setTopAdSelected(true); selectedIndex = -1;} 
	  	else {
	  		selectedIndex = 0;}
	  }

	  // For example, six labels give lastIndex 5; the down key stops there before moving on to the
	  // bottom ad at 6.
	  lastIndex = MenuItems.labels.length - 1;
  }

  /**
   * Paints the current screen and also carries out transitions. In states 2 and 6 the display is
   * switched during paint, and in state 1 the pointer hit test sets touchedIndex here. A press
   * therefore only selects a button if a repaint runs between the press and the release.
   */
  public final void paint(Graphics g) {
	  // Clears the stored screen area to a near-black colour before each screen draws over it.
	  g.setColor(2, 2, 0);
		g.setFont(font);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xff0164);

    // Menu state: the title, the sprites and the buttons are drawn here, and the ads are drawn
    // over them in the block after this state chain.
    if (screenState == 1)
    {
    	// The title art is centred on the canvas, underneath the sprites and buttons.
    	g.drawImage(titleImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

      /* Loop through the sprites */
      for(int i=0;i<sprites.length;i++)
      {
        /* Draw the sprite, mirrored when it does not move right. */
        if(sprites[i].movingRight)
        {
          sprites[i].sprite.setRefPixelPosition(sprites[i].posX, sprites[i].posY);
          sprites[i].sprite.paint(g);
          // setFrame runs after paint, so each drawing shows the frame set on the previous paint
          // and the new frame appears the next time.
          sprites[i].sprite.setFrame(sprites[i].frame);
        }
        else
        {
          sprites[i].sprite.setTransform(Sprite.TRANS_MIRROR);
          sprites[i].sprite.setRefPixelPosition(sprites[i].posX, sprites[i].posY);
          sprites[i].sprite.paint(g);
          sprites[i].sprite.setFrame(sprites[i].frame);
        }

        /* Draw the sprite again, mirrored when it does not move down. */
        if(sprites[i].movingDown)
        {
          // The sprite is drawn a second time at the same position. When both direction flags are
          // true, the two drawings coincide.
          sprites[i].sprite.setRefPixelPosition(sprites[i].posX, sprites[i].posY);
          sprites[i].sprite.paint(g);
          sprites[i].sprite.setFrame(sprites[i].frame);
        }
        else
        {
          sprites[i].sprite.setTransform(Sprite.TRANS_MIRROR);
          sprites[i].sprite.setRefPixelPosition(sprites[i].posX, sprites[i].posY);
          sprites[i].sprite.paint(g);
          sprites[i].sprite.setFrame(sprites[i].frame);
        }

        // Each paint moves a sprite 10 pixels on both axes. The wrap-around compares against the
        // sprite's own screenWidth and screenHeight fields, not the canvas size held here.
        if(sprites[i].movingRight)
        {
          /* Move it to the right by 10 pixels. */
          sprites[i].posX+=10;

          /* If it has gone off the screen to the right side, move it back to the beginning.*/
          if(sprites[i].posX > sprites[i].screenWidth)
            sprites[i].posX=0;
        }
        else
        {
          /* Otherwise it moves to the left. */
          sprites[i].posX-=10;

          /* If it moves off the screen to the left, place it back at the right side */
          if(sprites[i].posX < 0)
            sprites[i].posX=sprites[i].screenWidth;
        }

        if(sprites[i].movingDown)
        {
          /* Move the sprite down. */
          sprites[i].posY+=10;

          /* If it has gone off the screen move it back to the top. */
          if(sprites[i].posY > sprites[i].screenHeight)
            sprites[i].posY=0;
        }
        else
        {
          /* Otherwise it moves up. */
          sprites[i].posY-=10;

          /* If it moves off the screen at the top, place it back below */
          if(sprites[i].posY < 0)
            sprites[i].posY=sprites[i].screenHeight;
        }
        /* Advance to the next animation frame. */
        sprites[i].frame+=1;

        /* After 4 frames the animation restarts. */
        if(sprites[i].frame == 4)
        {
          sprites[i].frame = 0;

          // When a right-moving sprite completes four frames, it is set back to row 200. After its
          // first reset, sprite 0 is therefore drawn at rows 200, 210, 220 and 230 in turn.
          if(sprites[i].movingRight)
          {
            sprites[i].posY=200;
          }
        }
      }
     
      // The loop runs once per slot, from 0 to 5. Each block below tests i <= k rather than i ==
      // k, so every pass with a filled slot redraws all visible items from that slot onwards; the
      // picture matches a single drawing. The pointer block sits outside the null check and runs
      // on all six passes.
      for (int i = 0; i < currentMenuImages.length; i++) {
          // Key-mode drawing happens only for filled slots, since hidden items have null selected
          // images.
          if(currentMenuSelectedImages[i]!=null)
          {
         // In key mode the item whose index equals selectedIndex gets its selected image. The
         // ads-on and ads-off branches draw the same layout.
         if (AdManager.isAdEnabled()) {
          if (i <= 0) {
            //Selected and not selected image for 0 index
              int startX = this.getWidth() / 2 + currentMenuImages[0].getWidth();
              int startOffsetY = this.getHeight() / 2 + 5;
              if (selectedIndex == 0) {
                  g.drawImage(currentMenuSelectedImages[0], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
              } else {
                  g.drawImage(currentMenuImages[0], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
              }
          }
  
          if (i <= 1) {
              //Selected and not selected image for 1 index
              int startX = this.getWidth() / 2 - currentMenuImages[1].getWidth() / 2;
              int startOffsetY = this.getHeight() / 2 - 8;
              if (selectedIndex == 1) {
                  g.drawImage(currentMenuSelectedImages[1], startX, startOffsetY,
						Graphics.HCENTER | Graphics.VCENTER);
              } else {
                  g.drawImage(currentMenuImages[1], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
              }
          }
  
          if (i <= 2) {
              //Selected and not selected image for 2 index
              int startX = this.getWidth() / 2 - currentMenuImages[2].getHeight() + 5;
              int startOffsetY = this.getHeight() / 2 + currentMenuImages[2].getHeight() + currentMenuImages[2].getHeight() / 4;
              if (selectedIndex == 2) {
                  g.drawImage(currentMenuSelectedImages[2], startX, startOffsetY,
						Graphics.HCENTER | Graphics.VCENTER);
              } else {
                  g.drawImage(currentMenuImages[2], startX, startOffsetY,
						Graphics.HCENTER | Graphics.VCENTER);
              }
          }
  
          // The live AdManager flags choose the layout here, while the slot arrays come from the
          // last refreshMenu call.
          if (AdManager.isMoreAppsEnabled()){
              if (i <= 3) {
                  //Selected and not selected image for 3 index
                  int startX = menuX;
                  // More apps sits in the left column at menuX, and its y adds the image width. A
                  // 70-wide image on a 320-high canvas is centred at y 160 + 70 + 8 = 238.
                  int startOffsetY = this.getHeight() / 2 + currentMenuImages[3].getWidth() + 8;
                  if (selectedIndex == 3) {
                      // When selected, the highlighted image is drawn over the background. The
                      // normal image is then drawn over both below, so the highlight only
                      // shows through where the normal image is transparent.
                      g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      g.drawImage(currentMenuSelectedImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                  } else {
                      g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                  }
                  g.drawImage(currentMenuImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
              }
              if (AdManager.isRemoveAdsEnabled()){
                  if (i <= 4) {
                      //Selected and not selected image for 4 index
                      int startX = menuX;
                      // Remove Ads is placed three image widths below the middle, less 5. A
                      // 30-wide image on a 320-high canvas is centred at y 160 + 90 - 5 = 245.
                      int startOffsetY = this.getHeight() / 2 + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() - 5;
                      if (selectedIndex == 4) {
                          g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          g.drawImage(currentMenuSelectedImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      } else {
                          g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      }
                    g.drawImage(currentMenuImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);

                  }
                  if (i <= 5) {
                      //Selected and not selected image for 5 index
                      int startX = this.getWidth() - this.getWidth() / 8;
                      if (selectedIndex == 5) {
                          g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                      } else {
                          g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                      }
                  }
              }else
              {
                  if (i <= 3) {
                    //Selected and not selected image for 3 index
                    int startX = menuX;
                    int startOffsetY = this.getHeight() / 2 + currentMenuImages[3].getWidth() + 8;
                    if (selectedIndex == 3) {
                        g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(currentMenuSelectedImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    g.drawImage(currentMenuImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                  }
                  // Without Remove Ads, selection index 4 belongs to Exit, which is drawn from
                  // slot 5.
                  if (i <= 4) {
                    int startX = this.getWidth() - this.getWidth() / 8;
                    if (selectedIndex == 4) {
                        g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                    } else {
                        g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                    }
                }
              }

          } 
          else if (AdManager.isRemoveAdsEnabled()){
            if (i <= 4) {
                //Without More apps, Remove ads is selection index 3 but draws the slot 4 images
                int startX = menuX;
                int startOffsetY = this.getHeight() / 2 + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() - 5;
                if (selectedIndex == 3) {
                    g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(currentMenuSelectedImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                }
              g.drawImage(currentMenuImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);

            }
            if (i <= 5) {
                //Without More apps, Exit is selection index 4 but draws the slot 5 images
                int startX = this.getWidth() - this.getWidth() / 8;
                if (selectedIndex == 4) {
                    g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                } else {
                    g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                }
            }
          }else
          {
            // With neither optional item present, Exit is selection index 3.
            if (i <= 3) {
              int startX = this.getWidth() - this.getWidth() / 8;
              if (selectedIndex == 3) {
                  g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
              } else {
                  g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
              }
          }
          }
        } else if (!AdManager.isAdEnabled()) {
              // The ads-off drawing repeats the ads-on layout. Exit still sits above
              // getBottomAdHeight() rows here.
              if (i <= 0) {
                  int startX = this.getWidth() / 2 + currentMenuImages[0].getWidth();
                  int startOffsetY = this.getHeight() / 2 + 5;
                  if (selectedIndex == 0) {
                      g.drawImage(currentMenuSelectedImages[0], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                  } else {
                      g.drawImage(currentMenuImages[0], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                  }
              }
              
              if (i <= 1) {
                  //Selected and not selected image for 1 index
                  int startX = this.getWidth() / 2 - currentMenuImages[1].getWidth() / 2;
                  int startOffsetY = this.getHeight() / 2 - 8;
                  if (selectedIndex == 1) {
                      g.drawImage(currentMenuSelectedImages[1], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                  } else {
                      g.drawImage(currentMenuImages[1], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                  }
              }
  
              if (i <= 2) {
                  //Selected and not selected image for 2 index
                  int startX = this.getWidth() / 2 - currentMenuImages[2].getHeight() + 5;
                  int startOffsetY = this.getHeight() / 2 + currentMenuImages[2].getHeight() + currentMenuImages[2].getHeight() / 4;
                  if (selectedIndex == 2) {
                      g.drawImage(currentMenuSelectedImages[2], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                  } else {
                      g.drawImage(currentMenuImages[2], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                  }
              }
              
              if (AdManager.isMoreAppsEnabled()) {
                  if (i <= 3) {
                      //Selected and not selected image for 3 index
                      int startX = menuX;
                      int startOffsetY = this.getHeight() / 2 + currentMenuImages[3].getWidth() + 8;
                      if (selectedIndex == 3) {
                          g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          g.drawImage(currentMenuSelectedImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                      } else {
                          g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      }
                      g.drawImage(currentMenuImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                  }
                  if (AdManager.isRemoveAdsEnabled()) {
                      if (i <= 4) {
                          //Selected and not selected image for 4 index
                          int startX = menuX;
                          int startOffsetY = this.getHeight() / 2 + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() - 5;
                          if (selectedIndex == 4) {
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              g.drawImage(currentMenuSelectedImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          } else {
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          }
                        g.drawImage(currentMenuImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                      }
                      if (i <= 5) {
                          //Selected and not selected image for 5 index
                          int startX = this.getWidth() - this.getWidth() / 8;
                          if (selectedIndex == 5) {
                              g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                          } else {
                              g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                          }
                      }
                  }
                  else
                  {
                      if (i <= 3) {
                        //Selected and not selected image for 3 index
                        int startX = menuX;
                        int startOffsetY = this.getHeight() / 2 + currentMenuImages[3].getWidth() + 8;
                       if (selectedIndex == 3) {
                        g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                        g.drawImage(currentMenuSelectedImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      } else {
                        g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);                  }
                        g.drawImage(currentMenuImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      }
                      if (i <= 4) {
                        int startX = this.getWidth() - this.getWidth() / 8;
                        if (selectedIndex == 4) {
                            g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                        } else {
                            g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                        }
                    }
                    
                  }
              } else if (AdManager.isRemoveAdsEnabled()) {
                  if (i <= 4) {
                    //Without More apps, Remove ads is selection index 3 but draws the slot 4 images
                    int startX = menuX;
                    int startOffsetY = this.getHeight() / 2 + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() - 5;
                    if (selectedIndex == 3) {
                      g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      g.drawImage(currentMenuSelectedImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                      g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    g.drawImage(currentMenuImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                  }
                  if (i <= 5) {
                      //Without More apps, Exit is selection index 4 but draws the slot 5 images
                      int startX = this.getWidth() - this.getWidth() / 8;
                      if (selectedIndex == 4) {
                          g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                      } else {
                          g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                      }
                  }
              }else
              {
                  if (i <= 3) {
                      int startX = this.getWidth() - this.getWidth() / 8;
                      if (selectedIndex == 3) {
                          g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                      } else {
                          g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                      }
                  }

              }
          } 
          }//end of null check
          // Pointer mode compares the stored press with each button's rectangle, centred on the
          // point used for drawing. A hit sets touchedIndex and draws the selected image over the
          // key-mode drawing. When rectangles overlap, a later hit in the loop overwrites an
          // earlier one.
          if (pointerActive) {
              if (AdManager.isAdEnabled()) {
                  if (i <= 0) {
                      //Selected and not selected image for 0 index
                      int startX = this.getWidth() / 2 + currentMenuImages[0].getWidth();
                      int startOffsetY = this.getHeight() / 2 + 5;
                   
                      // Start's box spans half its image width on each side of the centre. For
                      // example, a centre at x 180 with a width of 60 accepts x from 150 to 210
                      // inclusive.
                      if ((pointerX >= startX - currentMenuImages[0].getWidth() / 2) &&
                              (pointerX <= startX + currentMenuImages[0].getWidth() / 2) && (pointerY >= startOffsetY -
                              currentMenuImages[1].getHeight() / 2) &&
                              (pointerY <= startOffsetY + currentMenuImages[1].getHeight() / 2)) {
                          touchedIndex = 0;
                          g.drawImage(currentMenuSelectedImages[0], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      } else {
                          g.drawImage(currentMenuImages[0], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      }
                  }
                  if (i <= 1) {
                      //Selected and not selected image for 1 index
                      int startX = this.getWidth() / 2 - currentMenuImages[1].getWidth() / 2;
                      int startOffsetY = this.getHeight() / 2 - 8;
                      // About's test uses strict comparisons, so a press exactly on its border
                      // misses; the other buttons accept their borders.
                      if ((pointerX > startX - currentMenuImages[1].getWidth() / 2) && (pointerX < startX +
                              currentMenuImages[1].getWidth() / 2) && (pointerY > startOffsetY -
                              currentMenuImages[1].getHeight() / 2) && (pointerY < startOffsetY +
                              currentMenuImages[1].getHeight() / 2)) {
                          touchedIndex = 1;
                          g.drawImage(currentMenuSelectedImages[1], startX, startOffsetY,
						Graphics.HCENTER | Graphics.VCENTER);
                      } else {
                          g.drawImage(currentMenuImages[1], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      }
                  }
                  if (i <= 2) {
                      //Selected and not selected image for 2 index
                      int startX = this.getWidth() / 2 - currentMenuImages[2].getHeight() + 5;
                      int startOffsetY = this.getHeight() / 2 + currentMenuImages[2].getHeight();
                      startOffsetY = startOffsetY + currentMenuImages[2].getHeight() / 4;
                      if (
                              (pointerX >= startX - currentMenuImages[2].getWidth() / 2) &&
                                      (pointerX <= startX + currentMenuImages[2].getWidth() / 2)
                                      && (pointerY >= startOffsetY - currentMenuImages[2].getHeight() / 2) &&
                                      (pointerY <= startOffsetY + currentMenuImages[2].getHeight() / 2)
                      ) {
                          touchedIndex = 2;
                          g.drawImage(currentMenuSelectedImages[2], startX, startOffsetY,
						Graphics.HCENTER | Graphics.VCENTER);
                      } else {
                          g.drawImage(currentMenuImages[2], startX, startOffsetY,
						Graphics.HCENTER | Graphics.VCENTER);
                      }
                  }
                  if (AdManager.isMoreAppsEnabled()){
                      if (i <= 3) {
                          //Selected and not selected image for 3 index
                          int startX = menuX;
                          int startOffsetY = this.getHeight() / 2 + currentMenuImages[3].getWidth() + 8;
                          // The width of the More apps box comes from the selected image and its
                          // height from the normal image.
                          if ((pointerX >= startX - currentMenuSelectedImages[3].getWidth() / 2) &&
                                  (pointerX <= startX + currentMenuSelectedImages[3].getWidth() / 2) && (pointerY >= startOffsetY - currentMenuImages[3].getHeight() / 2) &&
                                  (pointerY <= startOffsetY + currentMenuImages[3].getHeight() / 2)) {
                              touchedIndex = 3;
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              g.drawImage(currentMenuSelectedImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                          } else {
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          }
                          g.drawImage(currentMenuImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                      }
                      if (AdManager.isRemoveAdsEnabled()){
                          if (i <= 4) {
                              //Selected and not selected image for 4 index
                              int startX = menuX;
                              int startOffsetY = this.getHeight() / 2 + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() - 5;
                              if ((pointerX >= startX - currentMenuImages[4].getWidth() / 2) &&
                                      (pointerX <= startX + currentMenuImages[4].getWidth() / 2) && (pointerY >= startOffsetY - currentMenuImages[4].getHeight() / 2) &&
                                      (pointerY <= startOffsetY + currentMenuImages[4].getHeight() / 2)) {
                                  touchedIndex = 4;
                                  g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                                  g.drawImage(currentMenuSelectedImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              } else {
                                  g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              }
                          g.drawImage(currentMenuImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                          }
                          if (i <= 5) {
                              //Selected and not selected image for 5 index
                              int startX = this.getWidth() - this.getWidth() / 8;
                              // Exit's hit box is a fixed rectangle rather than the image bounds.
                              // It runs in x from one twelfth of the width left of the right edge
                              // to the edge, and in y from 20 pixels above the ad band to 2 pixels
                              // below its top. On 240x320 with a 32-pixel ad, that is x 220 to 240
                              // and y 268 to 290.
                              if ((pointerX >= this.getWidth() - this.getWidth() / 12) && (pointerX <= this.getWidth()) &&
                                      (pointerY >= this.getHeight() - AdManager.getBottomAdHeight() - 20) &&
                                      (pointerY <= this.getHeight() - AdManager.getBottomAdHeight() +2)) {
                                  touchedIndex = 5;
                                  g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              } else {
                                  g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              }
                          }
                      }else
                      {
                          if (i <= 3) {
                              //Selected and not selected image for 3 index
                              int startX = menuX;
                              int startOffsetY = this.getHeight() / 2 + currentMenuImages[3].getWidth() + 8;

                              if ((pointerX >= startX - currentMenuImages[3].getWidth() / 2) &&
                                      (pointerX <= startX + currentMenuImages[3].getWidth() / 2) && (pointerY >= startOffsetY - currentMenuImages[3].getHeight() / 2) &&
                                      (pointerY <= startOffsetY + currentMenuImages[3].getHeight() / 2)) {
                                  touchedIndex = 3;
                                  g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                                  g.drawImage(currentMenuSelectedImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              } else {
                                  g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              }
                              g.drawImage(currentMenuImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                          }
                          if (i <= 4) {
                              //Selected and not selected image for the exit item
                              int startX = this.getWidth() - this.getWidth() / 8;
                              if ((pointerX >= this.getWidth() - this.getWidth() / 12) && (pointerX <= this.getWidth()) &&
                                      (pointerY >= this.getHeight() - AdManager.getBottomAdHeight() - 20) &&
                                      (pointerY <= this.getHeight() - AdManager.getBottomAdHeight() +2)) {
                                  // touchedIndex for Exit follows this layout's selection
                                  // numbering: 5 with both optional items, 4 with one, 3 with
                                  // none. selectItem therefore gets the same index that a key
                                  // press would give it.
                                  touchedIndex = 4;
                                  g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              } else {
                                  g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              }
                          }
                      }
                    
                  } else if (AdManager.isRemoveAdsEnabled()){
                      if (i <= 4) {
                          //Without More apps, Remove ads is selection index 3 but draws the slot 4 images
                          int startX = menuX;
                          int startOffsetY = this.getHeight() / 2 + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() - 5;
                          if ((pointerX >= startX - currentMenuImages[4].getWidth() / 2) &&
                                  (pointerX <= startX + currentMenuImages[4].getWidth() / 2) && (pointerY >= startOffsetY - currentMenuImages[4].getHeight() / 2) &&
                                  (pointerY <= startOffsetY + currentMenuImages[4].getHeight() / 2)) {
                              // Remove Ads is tested against slot 4's image but reported as index
                              // 3, matching selectItem's numbering when More apps is absent.
                              touchedIndex = 3;
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              g.drawImage(currentMenuSelectedImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          } else {
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          }
                      g.drawImage(currentMenuImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                      }
                      if (i <= 5) {
                          //Without More apps, Exit is selection index 4 but draws the slot 5 images
                          int startX = this.getWidth() - this.getWidth() / 8;
                          if ((pointerX >= this.getWidth() - this.getWidth() / 12) && (pointerX <= this.getWidth()) &&
                                  (pointerY >= this.getHeight() - AdManager.getBottomAdHeight() - 20) &&
                                  (pointerY <= this.getHeight() - AdManager.getBottomAdHeight() +2)) {
                              touchedIndex = 4;
                              g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                          } else {
                              g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                          }
                      }
                  }else
                  {
                      if (i <= 3) {
                              int startX = this.getWidth() - this.getWidth() / 8;
                              if ((pointerX >= this.getWidth() - this.getWidth() / 12) && (pointerX <= this.getWidth()) &&
                                      (pointerY >= this.getHeight() - AdManager.getBottomAdHeight() - 20) &&
                                      (pointerY <= this.getHeight() - AdManager.getBottomAdHeight() +2)) {
                                  touchedIndex = 3;
                                  g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              } else {
                                  g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              }
                          
                      }
                  }
              } else if (!AdManager.isAdEnabled()){
                  // The ads-off pointer pass repeats the ads-on one; only the surrounding
                  // AdManager test differs.
                  if (i <= 0) {
                      //Selected and not selected image for 0 index
                      int startX = this.getWidth() / 2 + currentMenuImages[0].getWidth();
                      int startOffsetY = this.getHeight() / 2 + 5;
                      
                      if ((pointerX >= startX - currentMenuImages[0].getWidth() / 2) &&
                              (pointerX <= startX + currentMenuImages[0].getWidth() / 2) && (pointerY >= startOffsetY -
                              currentMenuImages[1].getHeight() / 2) &&
                              (pointerY <= startOffsetY + currentMenuImages[1].getHeight() / 2)) {
                          touchedIndex = 0;
                          g.drawImage(currentMenuSelectedImages[0], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      } else {
                          g.drawImage(currentMenuImages[0], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      }
                  }
                  if (i <= 1) {
                      //Selected and not selected image for 1 index
                      int startX = this.getWidth() / 2 - currentMenuImages[1].getWidth() / 2;
                      int startOffsetY = this.getHeight() / 2 - 8;
                      if ((pointerX > startX - currentMenuImages[1].getWidth() / 2) && (pointerX < startX +
                              currentMenuImages[1].getWidth() / 2) && (pointerY > startOffsetY -
                              currentMenuImages[1].getHeight() / 2) && (pointerY < startOffsetY +
                              currentMenuImages[1].getHeight() / 2)) {
                          touchedIndex = 1;
                          g.drawImage(currentMenuSelectedImages[1], startX, startOffsetY,
						Graphics.HCENTER | Graphics.VCENTER);
                      } else {
                          g.drawImage(currentMenuImages[1], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                      }
                  }
                  if (i <= 2) {
                      //Selected and not selected image for 2 index
                      int startX = this.getWidth() / 2 - currentMenuImages[2].getHeight() + 5;
                      int startOffsetY = this.getHeight() / 2 + currentMenuImages[2].getHeight();
                      startOffsetY = startOffsetY + currentMenuImages[2].getHeight() / 4;
                      if (
                              (pointerX >= startX - currentMenuImages[2].getWidth() / 2) &&
                                      (pointerX <= startX + currentMenuImages[2].getWidth() / 2)
                                      && (pointerY >= startOffsetY - currentMenuImages[2].getHeight() / 2) &&
                                      (pointerY <= startOffsetY + currentMenuImages[2].getHeight() / 2)
                      ) {
                          touchedIndex = 2;
                          g.drawImage(currentMenuSelectedImages[2], startX, startOffsetY,
						Graphics.HCENTER | Graphics.VCENTER);
                      } else {
                          g.drawImage(currentMenuImages[2], startX, startOffsetY,
						Graphics.HCENTER | Graphics.VCENTER);
                      }
                  }
                  if (AdManager.isMoreAppsEnabled()) {
                      if (i <= 3) {
                          //Selected and not selected image for 3 index
                          int startX = menuX;
                          int startOffsetY = this.getHeight() / 2 + currentMenuImages[3].getWidth() + 8;
                          if ((pointerX >= startX - currentMenuSelectedImages[3].getWidth() / 2) &&
                                  (pointerX <= startX + currentMenuSelectedImages[3].getWidth() / 2) && (pointerY >= startOffsetY - currentMenuImages[3].getHeight() / 2) &&
                                  (pointerY <= startOffsetY + currentMenuImages[3].getHeight() / 2)) {
                              touchedIndex = 3;
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              g.drawImage(currentMenuSelectedImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                          } else {
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          }
                        g.drawImage(currentMenuImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                      }
                      if (AdManager.isRemoveAdsEnabled()) {
                          if (i <= 4) {
                              //Selected and not selected image for 4 index
                              int startX = menuX;
                              int startOffsetY = this.getHeight() / 2 + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() - 5;
                              if ((pointerX >= startX - currentMenuImages[4].getWidth() / 2) &&
                                      (pointerX <= startX + currentMenuImages[4].getWidth() / 2) && (pointerY >= startOffsetY - currentMenuImages[4].getHeight() / 2) &&
                                      (pointerY <= startOffsetY + currentMenuImages[4].getHeight() / 2)) {
                                  touchedIndex = 4;
                                  g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                                  g.drawImage(currentMenuSelectedImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              } else {
                                  g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              }
                            g.drawImage(currentMenuImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                          }
                          if (i <= 5) {
                              //Selected and not selected image for 5 index
                              int startX = this.getWidth() - this.getWidth() / 8;
                              if ((pointerX >= this.getWidth() - this.getWidth() / 12) && (pointerX <= this.getWidth()) &&
                                      (pointerY >= this.getHeight() - AdManager.getBottomAdHeight() - 20) &&
                                      (pointerY <= this.getHeight() - AdManager.getBottomAdHeight() +2)) {
                                  touchedIndex = 5;
                                  g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              } else {
                                  g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              }
                          }
                      }
                      else
                      {
                        if (i <= 3) {
                          //Selected and not selected image for 3 index
                          int startX = menuX;
                          int startOffsetY = this.getHeight()/2+currentMenuImages[3].getWidth() + 8;

                          if ((pointerX >= startX - currentMenuImages[3].getWidth() / 2) &&
                              (pointerX <= startX + currentMenuImages[3].getWidth() / 2) && (pointerY >= startOffsetY - currentMenuImages[3].getHeight() / 2) &&
                              (pointerY <= startOffsetY + currentMenuImages[3].getHeight() / 2)) {
                            touchedIndex = 3;
                            g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                            g.drawImage(currentMenuSelectedImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          } else {
                            g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          }
                           g.drawImage(currentMenuImages[3], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);

                        }
                        if (i <= 4) {
                          //Selected and not selected image for the exit item
                          int startX = this.getWidth() - this.getWidth() / 8;
                          if ((pointerX >= this.getWidth() - this.getWidth() / 12) && (pointerX <= this.getWidth()) &&
                              (pointerY >= this.getHeight() - AdManager.getBottomAdHeight() - 20) &&
                              (pointerY <= this.getHeight() - AdManager.getBottomAdHeight() +2)) {
                            touchedIndex = 4;
                            g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                          } else {
                            g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                          }
                        }
                      }
                      
                  } else if (AdManager.isRemoveAdsEnabled()) {
                      if (i <= 4) {
                          //Without More apps, Remove ads is selection index 3 but draws the slot 4 images
                          int startX = menuX;
                          int startOffsetY = this.getHeight() / 2 + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() + currentMenuImages[4].getWidth() - 5;
                          if ((pointerX >= startX - currentMenuImages[4].getWidth() / 2) &&
                                  (pointerX <= startX + currentMenuImages[4].getWidth() / 2) && (pointerY >= startOffsetY - currentMenuImages[4].getHeight() / 2) &&
                                  (pointerY <= startOffsetY + currentMenuImages[4].getHeight() / 2)) {
                              touchedIndex = 3;
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                              g.drawImage(currentMenuSelectedImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          } else {
                              g.drawImage(buttonBackground, startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
                          }
                        g.drawImage(currentMenuImages[4], startX, startOffsetY, Graphics.HCENTER | Graphics.VCENTER);
  
                      }
                      if (i <= 5) {
                          //Without More apps, Exit is selection index 4 but draws the slot 5 images
                          int startX = this.getWidth() - this.getWidth() / 8;
                          if ((pointerX >= this.getWidth() - this.getWidth() / 12) && (pointerX <= this.getWidth()) &&
                                  (pointerY >= this.getHeight() - AdManager.getBottomAdHeight() - 20) &&
                                  (pointerY <= this.getHeight() - AdManager.getBottomAdHeight() +2)) {
                              touchedIndex = 4;
                              g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                          } else {
                              g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                          }
                      }
                  }else
                  {
                      if (i <= 3) {
                              int startX = this.getWidth() - this.getWidth() / 8;
                              if ((pointerX >= this.getWidth() - this.getWidth() / 12) && (pointerX <= this.getWidth()) &&
                                      (pointerY >= this.getHeight() - AdManager.getBottomAdHeight()- 20) &&
                                      (pointerY <= this.getHeight() - AdManager.getBottomAdHeight() +2)) {
                                  touchedIndex = 3;
                                  g.drawImage(currentMenuSelectedImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              } else {
                                  g.drawImage(currentMenuImages[5], startX, this.getHeight() - AdManager.getBottomAdHeight() +2, Graphics.BOTTOM | Graphics.LEFT);
                              }
                          
                      }

                  }
              }
          }
      }//for end
      // This ad area is replaced by the one set for state 1 later in the same paint.
      AdManager.setAdArea(this.getWidth(), this.getHeight(), 0, this.getHeight());
    }//End of Menu screen call
    else if (screenState == 2) {
    	// State 2 runs once per game start. During a paint it resets the tick counter, picks the
    	// scene, prepares the game canvas and switches the display to it.
    	tickCount = 0;

      if(!backgroundChosen)
      {
        Random rand = new Random();
        // nextInt(5) yields 0 to 4, one value per entry of the five-element scene arrays.
        backgroundIndex = rand.nextInt(5);
        backgroundChosen = true;
      }

      // Background, back text and front text share backgroundIndex, so they always come from the
      // same numbered set.
      currentBackground = backgroundImages[backgroundIndex];
      currentBackText=backTextImages[backgroundIndex];
      currentFontText=fontTextImages[backgroundIndex];

      if(!illusionChosen)
      {
        Random rand = new Random();
        // nextInt(4) yields 0 to 3, one value per illusion image.
        illusionIndex = rand.nextInt(4);
        illusionChosen = true;
      }

      currentIllusion = illusionImages[illusionIndex];
      currentIllusionTop=illusionImages[illusionIndex];
      currentIllusionBottom=illusionImages[illusionIndex];
      Random rand=new Random();
      // soundIndex is either 0 or 1 and is chosen again on every start.
      soundIndex=rand.nextInt(2);
      System.out.println(">>>>>>>>>>>>soundrandom>>>>>>>>>>"+soundIndex);
      // We set initial gameCanvas values.
      GameCanvas.pendingReset = false;

      GameCanvas.vibrated = false;

      // Clearing the flag right after use makes the next game start choose a fresh illusion.
      illusionChosen = false;
      GameCanvas.soundPlayed = false;

      // We set the current frames counter to 0.
      midlet.gameCanvas.frames = 0;

      // We change current canvas to gameCanvas.
      midlet.display.setCurrent(midlet.gameCanvas);

        AdManager.setAdArea(this.getWidth(),this.getHeight(), 0, this.getHeight() - 20);
    }
    else if (screenState == 3) {

      // State 3 fills a light cyan band starting 50 pixels from the right edge and 17 from the
      // bottom. Its width of W/2 - 2 and height of H extend past the canvas edge and are clipped.
      g.setColor(0xd4ffff);
      g.fillRect(this.getWidth() - 50, this.getHeight() - 17, this.getWidth() / 2 - 2, this.getHeight());
      {
        // drawTextField replaces this white with black, so the Back label is drawn in black.
        g.setColor(0xffffff);
        g.setFont(font);
        // Draw a given String on the canvas.
        drawTextField(g, "Back");
      }

      AdManager.setAdArea(this.getWidth(), this.getHeight(), 0, this.getHeight() - 20);
    }
    else if (screenState == 6) {
        AdManager.setAdArea(this.getWidth(),this.getHeight()+1, 0, this.getHeight() - 20);

        // State 6 hands the display to the help canvas. The ad block for state 6 further down
        // still runs in the same paint.
        midlet.display.setCurrent(helpCanvas);
    }
    if (screenState == 1) {
    	// The ads are capped at 32 pixels high, the clip is widened to the whole canvas, and the
    	// ads are drawn last so they sit over the menu.
    	AdManager.setAdArea(this.getWidth(), this.getHeight(), 2, this.getHeight() - 2);
        if (AdManager.isAdEnabled()) {
            	
            if (AdManager.getBottomAdHeight() > 32) {
                AdManager.setBottomAdSize(this.getWidth(), 32);
            }
            if (AdManager.getTopAdHeight() > 32) {
                AdManager.setTopAdSize(this.getWidth(), 32);
            }
           
            g.setClip(0, 0, this.getWidth(), this.getHeight());
            AdManager.drawBottomAd(g);
            AdManager.drawTopAd(g);
        }
    }
    else if (screenState == 6) {
        // On the help state the ad area ends above the back image, at its height plus 5 pixels
        // from the bottom. pointerPressed uses the same offset for the bottom ad's touch band.
        AdManager.setAdArea(this.getWidth(), this.getHeight(), 2, this.getHeight() - helpBackSelectedImage.getHeight() - 5);
        if (AdManager.isAdEnabled()) {
            	
            if (AdManager.getBottomAdHeight() > 32) {
                AdManager.setBottomAdSize(this.getWidth(), 32);
            }
            if (AdManager.getTopAdHeight() > 32) {
                AdManager.setTopAdSize(this.getWidth(), 32);
            }
           
            g.setClip(0, 0, this.getWidth(), this.getHeight());
            AdManager.drawBottomAd(g);
            AdManager.drawTopAd(g);
        }
    }

  }
  
  /**
   * Draws text anchored at its bottom-right corner, 18 pixels in from the right edge on the bottom
   * line; null text draws nothing.
   */
  private final void drawTextField(Graphics g, String text) {
		if (text != null) {
			g.setColor(0);
			g.drawString(text, screenWidth - 18, screenHeight, Graphics.BOTTOM
					| Graphics.RIGHT);
		}
	}

  
  /**
   * Records the press for the hit test in paint, routes presses in the ad bands to AdManager, and
   * flags the help back button. Menu buttons are not tested here; the repaint at the end does
   * that.
   */
  protected final void pointerPressed(int x, int y) {
	   pointerX = x;
	   pointerY = y;
	   pointerActive = true;

	   if (screenState == 1) {
	       if (AdManager.isAdEnabled()) {
	          
	           // The top ad band runs from y 3 to just below the top ad height. A press there
	           // selects and clicks the top ad when one exists.
	           if ((pointerX > 0 && pointerX < this.getWidth()) && (pointerY > 2 && pointerY < AdManager.getTopAdHeight())) {
	               if (AdManager.hasTopAd()) {
	                   AdManager.setTopAdSelected(true);
	                   AdManager.setBottomAdSelected(false);
	                   AdManager.clickTopAd();
	               }
	           }
	           else if ((pointerX > 0 && pointerX < this.getWidth()) && (pointerY > this.getHeight() - AdManager.getBottomAdHeight() && pointerY < this.getHeight())) {
	               
	               System.out.println("press");
	               // On the menu, the bottom ad band is the last bottomAdHeight rows of the
	               // canvas.
	               if (AdManager.hasBottomAd()) {
	                   AdManager.setTopAdSelected(false);
	                   AdManager.setBottomAdSelected(true);
	                   AdManager.clickBottomAd();
	               }
	           }
	           
	           else {
	        	
	               // Any other press clears ad focus, so the highlight no longer rests on an ad.
	               AdManager.setBottomAdSelected(false);
	               AdManager.setTopAdSelected(false);
	           }
	       }
	   } else {
	       // Outside the menu, the bottom ad band moves up by the help back image height plus 5.
	       // For example, a 320-high canvas, a 30-pixel image and a 32-pixel ad give y 254 to 285.
	       if (AdManager.isAdEnabled()) {
	        if ((pointerX > 0 && pointerX < this.getWidth()) && (pointerY > 2 && pointerY < AdManager.getTopAdHeight())) {
	               if (AdManager.hasTopAd()) {
	                   AdManager.setTopAdSelected(true);
	                   AdManager.setBottomAdSelected(false);
	                   AdManager.clickTopAd();
	                   System.out.println(">>>>>>>>>>>>help>>>>>>>>>>>>>>>>");
	               }
	           } else if ((pointerX > 0 && pointerX < this.getWidth()) &&
	                   (pointerY > this.getHeight() - helpBackSelectedImage.getHeight() - 5 -
	                           AdManager.getBottomAdHeight() && pointerY < this.getHeight() - helpBackSelectedImage.getHeight() -
	                           4)) {
	               System.out.println("press");
	               
	               if (AdManager.hasBottomAd()) {
	                   AdManager.setTopAdSelected(false);
	                   AdManager.setBottomAdSelected(true);
	                   AdManager.clickBottomAd();
	               }

	           } else {
	        	   
	               AdManager.setBottomAdSelected(false);
	               AdManager.setTopAdSelected(false);
	           }
	       }
	   }
	   if(screenState == 6){
	       // The back button box matches the help back image's size at the bottom-right corner,
	       // widened 10 pixels to the left. The press only sets returnToMenu; the release acts on
	       // it.
	       if ((pointerX > this.getWidth() - helpBackSelectedImage.getWidth() -
	               10 &&
	               pointerX < this.getWidth()) && (pointerY > this.getHeight() - helpBackSelectedImage.getHeight() &&
	               pointerY < this.getHeight())) {
	           returnToMenu = true;
	       }
	   }

    // This repaint runs the hit test in paint against the stored point, which is what sets
    // touchedIndex for the release.
    this.repaint();
  }
  
  /**
   * Drags are only logged; they neither move the stored point nor change the hit test.
   */
  protected final void pointerDragged(int x, int y) {
      System.out.println(">>>>>>>>>draeged>>>>>>>>");
  }

	/**
	 * Acts on what the press and paint left behind, then resets all touch state and the key
	 * selection. selectItem sets selectedIndex, but this method overwrites it with -1 afterwards.
	 */
	protected final void pointerReleased(int x, int y) {
         if (touchedIndex >= 0) {
             System.out.println("-----------touchselected------" + touchedIndex);
             // touchedIndex uses the same numbering as key selection, so the action matches what
             // the highlighted button does.
             selectItem(touchedIndex);
         }

		if (returnToMenu) {
			returnToMenu = false;
			// Sets the state on midlet.gameData, not this canvas's screenState. refreshMenu then
			// rebuilds the items and, with ads on, moves focus to the top ad.
			midlet.gameData.screenState = 1;
			this.refreshMenu();
			AdManager.setBottomAdSelected(false);
	         AdManager.setTopAdSelected(false);
		}

        // No key highlight remains after a touch. From -1, the next down key goes to 0, and with
        // ads off the up key jumps to lastIndex.
        selectedIndex = -1;
        touchedIndex = -1;
        pointerX = -10;
        pointerY = -10;
		
        // Repaints with the cleared touch state, so the next frame reflects the release.
        this.repaint();
	}
  /**
   * Any key switches back to key-mode highlighting. The number keys 5, 2 and 8 are handled the
   * same as the negative codes beside them.
   */
  protected final void keyPressed(int keyCode) {
    pointerActive = false;
    // Keys fall into four groups: fire, decrease, increase and back. Any other code only triggers
    // the repaint at the end.
    switch (keyCode) {
      case -6:
      case -5:
      case KEY_NUM5:
                // When an ad has focus, fire clicks it and then clears ad focus before selectItem
                // runs. With the top ad focused, selectedIndex is -1, which matches no menu
                // action.
                if (AdManager.isAdEnabled()) {
                  if (AdManager.isTopAdSelected()) {
                      if (AdManager.hasTopAd()) {
                          AdManager.clickTopAd();
                      }
                  } else if (AdManager.isBottomAdSelected()) {
                      if (AdManager.hasBottomAd()) {
                          AdManager.clickBottomAd();
                      }
                  }
                  AdManager.setTopAdSelected(false);
                  AdManager.setBottomAdSelected(false);
                }
                // selectItem does nothing outside state 1, so fire on other screens affects only
                // the ads.
                selectItem(selectedIndex);
                break;
      case -1:
      case KEY_NUM2:
        // Decrease works only in states 1 and 2. With ads on, the order runs top ad (-1), items 0
        // to lastIndex, then bottom ad (lastIndex + 1). For example, with lastIndex 3 and both
        // ads, 0 goes to the top ad, then to the bottom ad at 4, then to 3.
        if ((screenState == 1) || (screenState == 2)) {

          System.out.println("selectedIndex>>>>Up" + selectedIndex);
          if (AdManager.isAdEnabled()) {
            // This branch also covers the bottom ad at lastIndex + 1, which steps down to
            // lastIndex and clears ad focus.
            if (selectedIndex > 0) {
              selectedIndex--;
                AdManager.setBottomAdSelected(false);
                AdManager.setTopAdSelected(false);
                break;
            } else if ((selectedIndex == 0) && (!AdManager.isTopAdSelected()) &&
                (!AdManager.isBottomAdSelected())) {
              if (AdManager.hasTopAd()) {
                selectedIndex = -1;
                AdManager.setBottomAdSelected(false);
                AdManager.setTopAdSelected(true);
                break;
              } 
              else if (AdManager.hasBottomAd()) {
                // With no top ad, focus jumps to the bottom ad, which sits after the last item.
                selectedIndex = lastIndex + 1;
                AdManager.setBottomAdSelected(true);
                AdManager.setTopAdSelected(false);
                break;
              } 
              else {
                AdManager.setBottomAdSelected(false);
                AdManager.setTopAdSelected(false);
                // With no ads to visit, focus wraps from the first item to the last.
                selectedIndex = lastIndex;
              }
            } else if (AdManager.isTopAdSelected()) {
              if (AdManager.hasBottomAd()) {
                selectedIndex = lastIndex + 1;
                AdManager.setBottomAdSelected(true);
                AdManager.setTopAdSelected(false);
                break;
              } 
              else {
                AdManager.setBottomAdSelected(false);
                AdManager.setTopAdSelected(false);
                selectedIndex = lastIndex;
              }
            } else if (AdManager.isBottomAdSelected()) {
              AdManager.setBottomAdSelected(false);
              AdManager.setTopAdSelected(false);
              selectedIndex = lastIndex;
            }
          }
          else {
            // Without ads the selection wraps, so 0 goes to lastIndex.
            if (selectedIndex > 0) {
                selectedIndex--;
            } else {
              selectedIndex = lastIndex;
            }
          }
        }
       break;
      
      case -2:
      case KEY_NUM8:
        // Increase mirrors decrease, and from the top ad at -1 the first test moves focus to 0.
        // For example, with lastIndex 5 and both ads, 5 goes to the bottom ad at 6, then to the
        // top ad at -1, then to 0.
        if ((screenState == 1) || (screenState == 2)) {

            System.out.println("selectedIndexdown>>>>" + selectedIndex);
            if (AdManager.isAdEnabled()) {
              if (selectedIndex < lastIndex) {
                selectedIndex++;
                AdManager.setBottomAdSelected(false);
                AdManager.setTopAdSelected(false);
                break;
              } else if ((selectedIndex == lastIndex) && (!AdManager.isTopAdSelected()) &&
                         (!AdManager.isBottomAdSelected())) {
                 // Past the last item, focus goes to the bottom ad if there is one, else to the
                 // top ad, else it wraps to 0.
                 if (AdManager.hasBottomAd()) {
                    selectedIndex = lastIndex+1;
                    AdManager.setBottomAdSelected(true);
                    AdManager.setTopAdSelected(false);
                } else if (AdManager.hasTopAd()) {
                    selectedIndex = -1;
                    AdManager.setBottomAdSelected(false);
                    AdManager.setTopAdSelected(true);
                } else {
                	AdManager.setBottomAdSelected(false);
                    AdManager.setTopAdSelected(false);
                    selectedIndex = 0;
                }
	            } else if (AdManager.isBottomAdSelected()) {
	                // From the bottom ad, focus moves to the top ad if it exists, otherwise it
	                // wraps to the first item.
	                if (AdManager.hasTopAd()) {
	                    selectedIndex = -1;
	                    AdManager.setBottomAdSelected(false);
	                    AdManager.setTopAdSelected(true);
	                } else {
	                    selectedIndex = 0;
	                    AdManager.setBottomAdSelected(false);
	                    AdManager.setTopAdSelected(false);
	                }
	            } else if (AdManager.isTopAdSelected()) {
         	        AdManager.setBottomAdSelected(false);
                    AdManager.setTopAdSelected(false);
         	        selectedIndex = 0;
                }
            } 
            else {
	              // Without ads, increase wraps from lastIndex back to 0.
	              if (selectedIndex < lastIndex) {
	                  selectedIndex++;
	              } else {
	                  selectedIndex = 0;
	              }
            	  
            }
        }
       
      break;
      case -7:
    	  // Back goes through goBack, clears ad focus and rebuilds the menu; with ads on, the
    	  // rebuild also moves focus to the top ad.
    	  goBack();
    	  if (AdManager.isAdEnabled()) {
              AdManager.setTopAdSelected(false);
              AdManager.setBottomAdSelected(false);
            }
    	  refreshMenu();
    	  break;
      default:
        break;
    }
    this.repaint();
  }
  
  /**
   * Only state 6 changes here: it returns to the menu, state 1, with no item highlighted. The
   * first test accepts states 3, 4 and 5 but leaves them unchanged, and states 1 and 2 skip the
   * block.
   */
  public final void goBack() {
      if ((screenState == 3) || (screenState == 4) ||
          (screenState == 5) || (screenState == 6)) {

        if (screenState != 1) {
        	if(screenState == 6){
        		screenState = 1;
        		selectedIndex = -1;
        	}
        }
        else {
            screenState = 1;
            selectedIndex = -1;
        }
       if (screenState == 2) {
    		screenState = 1;
    		selectedIndex = -1;
        }
      }
 }

  
 /**
  * Maps an index to an action, but only while the menu (state 1) is showing. Index 0 starts a
  * game, 1 opens About and 2 opens help. After those come More apps, Remove Ads and Exit, each
  * present only when its refreshMenu flag is set, so Exit is 3, 4 or 5. The parameter hides the
  * field, hence this.selectedIndex at the end.
  */
 private void selectItem(int selectedIndex)  {
   if (screenState == 1) {
	
      if (!AdManager.isAdEnabled()) {
          if (!hasMoreApps) {
              if (!hasRemoveAds) {
                  if (selectedIndex == 0) {
                      // Start only sets state 2; the game launches on the next paint, which picks
                      // the scene and switches the display. lastIndex 0 limits key movement to
                      // index 0 and the ads until refreshMenu restores it.
                      screenState = 2;
                      midlet.gameData.backgroundChosen = false;
                      lastIndex =0;
                  }else if (selectedIndex == 1) {
                    midlet.openAbout();
                } else if (selectedIndex == 2) {
                    screenState = 6;
                } else if (selectedIndex == 3) {
                  // Exit shows the AdManager exit screen, through showScreen when ads are on and
                  // directly on the display when they are off.
                  if (AdManager.isAdEnabled()) {
                      AdManager.showScreen(AdManager.getExitScreen());
                  }
                  if(!AdManager.isAdEnabled()){
                      midlet.display.setCurrent(AdManager.getExitScreen());
                  }
                }
              }else {
                  if (selectedIndex == 0) {
                      screenState = 2;
                      midlet.gameData.backgroundChosen = false;
                      lastIndex =0;
                  }else if (selectedIndex == 1) {
                    midlet.openAbout();
                  } else if (selectedIndex == 2) {
                      screenState = 6;
                  } else if (selectedIndex == 3) {
                      // With Remove Ads but no More apps, index 3 is Remove Ads and 4 is Exit, the
                      // same numbering that paint uses.
                      MyMidlet.openRemoveAds();
                  } else if (selectedIndex == 4) {
                      midlet.display.setCurrent(AdManager.getExitScreen());
                  }
              }
          }else {
              if (!hasRemoveAds) {
                  if (selectedIndex == 0) {
                      screenState = 2;
                      midlet.gameData.backgroundChosen = false;
                      lastIndex =0;
                  }else if (selectedIndex == 1) {
                    midlet.openAbout();
                } else if (selectedIndex == 2) {
                    screenState = 6;
                } else if (selectedIndex == 3) {
                    // More apps opens through AdManager and is index 3 whenever it is present.
                    AdManager.openMoreApps();
                } else if (selectedIndex == 4) {
                    if (AdManager.isAdEnabled()) {
                        AdManager.showScreen(AdManager.getExitScreen());
                    }
                    if (!AdManager.isAdEnabled()) {
                        midlet.display.setCurrent(AdManager.getExitScreen());
                    }
                }
              }else {
                  if (selectedIndex == 0) {
                      screenState = 2;
                      midlet.gameData.backgroundChosen = false;
                      lastIndex =0;
                  }else if (selectedIndex == 1) {
                    midlet.openAbout();
                  } else if (selectedIndex == 2) {
                      screenState = 6;
                  } else if (selectedIndex == 3) {
                      AdManager.openMoreApps();
                  }else if (selectedIndex == 4) {
                      // Remove ads calls the static openRemoveAds() rather than the instance
                      // method used for index 1.
                      MyMidlet.openRemoveAds();
                  } else if (selectedIndex == 5) {
                      if (AdManager.isAdEnabled()) {
                          AdManager.showScreen(AdManager.getExitScreen());
                      }
                      if (!AdManager.isAdEnabled()) {
                          midlet.display.setCurrent(AdManager.getExitScreen());
                      }
                  }
            }
          }
      } else if (AdManager.isAdEnabled()) {//Ad showing
              // The ads-on branch repeats the ads-off mapping index for index.
              if (!hasMoreApps) {
                  if (!hasRemoveAds) {
                      if (selectedIndex == 0) {
                          screenState = 2;
                          midlet.gameData.backgroundChosen = false;
                          lastIndex =0;
                      }else if (selectedIndex == 1) {
                        midlet.openAbout();
                        System.out.println(">>>>>>about>>>>>>");
                    } else if (selectedIndex == 2) {
                        screenState = 6;
                        System.out.println(">>>>>>help>>>>>>");
                    } else if (selectedIndex == 3) {
                        if (AdManager.isAdEnabled()) {
                            AdManager.showScreen(AdManager.getExitScreen());
                        }
                        if(!AdManager.isAdEnabled()){
                            midlet.display.setCurrent(AdManager.getExitScreen());
                        }
                    }
                  }else {
                      if (selectedIndex == 0) {
                          screenState = 2;
                          midlet.gameData.backgroundChosen = false;
                          lastIndex =0;
                      }else if (selectedIndex == 1) {
                          midlet.openAbout();
                      } else if (selectedIndex == 2) {
                          screenState = 6;
                      } else if (selectedIndex == 3) {
                        MyMidlet.openRemoveAds();
                    } else if (selectedIndex == 4) {
                        if (AdManager.isAdEnabled()) {
                            AdManager.showScreen(AdManager.getExitScreen());
                        }
                        if(!AdManager.isAdEnabled()){
                            midlet.display.setCurrent(AdManager.getExitScreen());
                        }
                      }
                  }
              }else {
                  if (!hasRemoveAds) {
                      if (selectedIndex == 0) {
                          screenState = 2;
                          midlet.gameData.backgroundChosen = false;
                          lastIndex =0;
                      }else if (selectedIndex == 1) {
                        midlet.openAbout();
                      } else if (selectedIndex == 2) {
                          screenState = 6;
                      } else if (selectedIndex == 3) {
                          AdManager.openMoreApps();
                      }else if (selectedIndex == 4) {
                          if (AdManager.isAdEnabled()) {
                              AdManager.showScreen(AdManager.getExitScreen());
                          }
                          if(!AdManager.isAdEnabled()){
                              midlet.display.setCurrent(AdManager.getExitScreen());
                          }
                      }
                  }else {
                      if (selectedIndex == 0) {
                          screenState = 2;
                          midlet.gameData.backgroundChosen = false;
                          lastIndex =0;
                      }else if (selectedIndex == 1) {
                        midlet.openAbout();
                      } else if (selectedIndex == 2) {
                          screenState = 6;
                      } else if (selectedIndex == 3) {
                          AdManager.openMoreApps();
                      }else if (selectedIndex == 4) {
                          MyMidlet.openRemoveAds();
                      }  else if (selectedIndex == 5) {
                          if (AdManager.isAdEnabled()) {
                              AdManager.showScreen(AdManager.getExitScreen());
                          }
                          if (!AdManager.isAdEnabled()) {
                              midlet.display.setCurrent(AdManager.getExitScreen());
                          }
                      }
                  }
              }
      }

      // After any menu action the selection resets: focus goes to the top ad when ads are on,
      // otherwise to the first item.
      if (AdManager.isAdEnabled()) {
          AdManager.setTopAdSelected(true);
          this.selectedIndex = -1;
          return;
      }
      this.selectedIndex = 0;
   }
  }

  
  
  /**
   * serviceRepaints blocks until pending repaints have been painted, so a caller can rely on
   * paint's side effects, such as the display switch in state 2, having happened.
   */
  public final void flushRepaints() {
    serviceRepaints();
  }

  /**
   * Starts the timer each time the canvas becomes visible; startTimer does nothing if a timer is
   * already running.
   */
  protected final void showNotify()
	{
		this.startTimer();
	}
    /**
    * Called when the Canvas is no longer in the visible screen; stops the timer.
    */
   protected final void hideNotify()
   {
   	// A cancelled java.util.Timer cannot accept new tasks, so the reference is dropped and
   	// startTimer builds a fresh timer next time.
   	if(timer!=null)
	{
		timer.cancel();
		timer=null;
	}
   }
   /**
    * Starts up the Canvas's Timer.
    */
   public final void startTimer()
   {
   	// The null check stops a second showNotify from starting another timer, which would double the
   	// tick rate.
   	if(timer==null)
   	{
   	timer=new Timer();
   	// The first run happens at once and then repeats every 500 ms until hideNotify cancels the
   	// timer.
   	timer.schedule(new RepaintTask(this,this), 0, 500);
   	}
   }

    /**
     * Called by each timer tick. adRefreshTicks advances on every even tickCount, so once per
     * second at the 500 ms period. With getRefreshTicks() = 30, ads refresh every 60 ticks, about
     * 30 seconds.
     */
    public final void tick() {
        if (tickCount % 2 == 0) {
            adRefreshTicks++;
        }
        System.out.println(">>>>>>>>>>>>>>>>>>>>>Addupdate" + adRefreshTicks);
        // tickCount is tested before it is incremented, so the first tick after a reset, with
        // tickCount 0, already counts toward the refresh.
        tickCount++;
        // Using >= means the counter still resets if the AdManager threshold drops below the
        // current count between calls; a threshold of 1 or less refreshes on every even tick.
        if (adRefreshTicks >= AdManager.getRefreshTicks()) {
            adRefreshTicks = 0;
            // The counter resets before the refresh call, so the next refresh is a full period
            // away.
            AdManager.refreshAds();
        }

        // Each tick also requests a repaint, which on the menu advances the title sprites by one
        // step.
        this.repaint();
    }

}

package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

public class MyMidlet extends MIDlet {

    private AdManager adManager;
    Display display;
    public GameController controller;
    private MenuCanvas menuScreen;
    public GameCanvas gameCanvas;
    public MenuCanvas gameData;

    public MyMidlet() {

        // The chained assignment stores the same new MenuCanvas as the menu screen and the game
        // data; it must exist before GameCanvas, which takes it as a constructor argument.
        this.menuScreen = this.gameData = new MenuCanvas(this);
        this.gameCanvas = new GameCanvas(this, gameData);
        // GameController receives the canvas, so the canvas is built first.
        this.controller = new GameController(gameCanvas);
        this.display = Display.getDisplay(this);
    }

    protected void startApp() {
        // The AdManager is created only on start, after the menu data exists, and is stored in a
        // field.
        this.adManager = new AdManager(this, this.gameData);
        AdManager.configure(240, 320, 2, 300);
        this.gameData.refreshMenu();
        // startApp may run again after a pause; each run builds another AdManager and shows the
        // menu anew.
        this.display.setCurrent(menuScreen);
    }

    public final void openAbout() {
        AdManager.stop();
    }

    public static void openRemoveAds() {
        AdManager.shutdown();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        try {
            System.gc();
            notifyDestroyed();
        } catch (Exception e) {
        }
    }

  
    public final void setScreen(Displayable displayable) {
        this.display.setCurrent(displayable);
    }
}

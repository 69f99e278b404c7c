/*
 * Stand-in for the outside ad and billing SDK that the game calls; it is not that SDK. It draws
 * plain numbered banners, counts and prints ad clicks, shows plain About, More apps and Exit
 * screens, and answers every Remove Ads purchase unpaid.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdManager implements CommandListener {
    private static final int FRAMES = 4;
    private static final Command BACK = new Command("Back", Command.BACK, 1);
    private static final Command EXIT = new Command("Exit", Command.EXIT, 1);

    private static AdManager instance;
    private static MIDlet midlet;
    private static Displayable home;
    private static boolean adEnabled = true;
    private static boolean moreAppsEnabled = true;
    private static boolean removeAdsEnabled = true;
    private static int width;
    private static int topY;
    private static int bottomY;
    private static int topHeight = 50;
    private static int bottomHeight = 50;
    private static boolean topSelected;
    private static boolean bottomSelected;
    private static int adNumber;
    private static int frame;
    private static int clicks;
    private static boolean opened;

    /**
     * Keeps the MIDlet and the screen to come back to, and reads the app properties Ads-Enabled,
     * More-Apps-Enabled and Remove-Ads-Enabled: "false" turns one off, absent means on.
     */
    public AdManager(MIDlet midlet, Displayable home) {
        AdManager.instance = this;
        AdManager.midlet = midlet;
        AdManager.home = home;
        adEnabled = enabled("Ads-Enabled");
        moreAppsEnabled = enabled("More-Apps-Enabled");
        removeAdsEnabled = enabled("Remove-Ads-Enabled");
    }

    private static boolean enabled(String key) {
        return !"false".equals(midlet.getAppProperty(key));
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    public static boolean isActive() {
        return isAdEnabled();
    }

    public static boolean isMoreAppsEnabled() {
        return moreAppsEnabled;
    }

    public static boolean isRemoveAdsEnabled() {
        return removeAdsEnabled;
    }

    public static String getMoreAppsLabel() {
        return "More apps";
    }

    /**
     * Places the banners: the top one starts at topY, the bottom one ends at bottomY.
     */
    public static void setAdArea(int width, int height, int topY, int bottomY) {
        AdManager.width = width;
        AdManager.topY = topY;
        AdManager.bottomY = bottomY;
    }

    public static void configure(int width, int height, int topY, int bottomY) {
        setAdArea(width, height, topY, bottomY);
    }

    public static int getTopAdHeight() {
        return adEnabled ? topHeight : 0;
    }

    public static int getTopHeight() {
        return getTopAdHeight();
    }

    public static int getBottomAdHeight() {
        return adEnabled ? bottomHeight : 0;
    }

    public static int getBottomHeight() {
        return getBottomAdHeight();
    }

    public static void setTopAdSize(int width, int height) {
        AdManager.width = width;
        topHeight = height;
    }

    public static void setTopSize(int width, int height) {
        setTopAdSize(width, height);
    }

    public static void setBottomAdSize(int width, int height) {
        AdManager.width = width;
        bottomHeight = height;
    }

    public static void setBottomSize(int width, int height) {
        setBottomAdSize(width, height);
    }

    public static void setTopAdSelected(boolean selected) {
        topSelected = selected;
    }

    public static void setUpPressed(boolean selected) {
        setTopAdSelected(selected);
    }

    public static void setBottomAdSelected(boolean selected) {
        bottomSelected = selected;
    }

    public static void setDownPressed(boolean selected) {
        setBottomAdSelected(selected);
    }

    public static boolean isTopAdSelected() {
        return topSelected;
    }

    public static boolean isBottomAdSelected() {
        return bottomSelected;
    }

    public static boolean hasTopAd() {
        return getTopAdHeight() > 0;
    }

    public static boolean isUpReady() {
        return hasTopAd();
    }

    public static boolean hasBottomAd() {
        return getBottomAdHeight() > 0;
    }

    public static boolean isDownReady() {
        return hasBottomAd();
    }

    public static boolean isSelectReady() {
        return topSelected || bottomSelected;
    }

    public static void clickTopAd() {
        open("top");
    }

    public static void clickBottomAd() {
        open("bottom");
    }

    /**
     * Opens the ad of the focused banner.
     */
    public static void fire() {
        if (topSelected) {
            clickTopAd();
        } else if (bottomSelected) {
            clickBottomAd();
        }
    }

    private static void open(String slot) {
        clicks++;
        opened = true;
        System.out.println("AdManager: ad " + adNumber + " opened from the " + slot + " banner, click " + clicks);
    }

    public static boolean isBackReady() {
        return opened;
    }

    public static void back() {
        opened = false;
    }

    public static void refreshAds() {
        adNumber++;
        frame = 0;
    }

    public static int getRefreshTicks() {
        return 30;
    }

    public static void nextFrame() {
        frame = (frame + 1) % FRAMES;
    }

    public static int getFrameCount() {
        return FRAMES;
    }

    public static void drawTopAd(Graphics g) {
        drawBox(g, topY, getTopAdHeight(), "Ad " + adNumber + " frame " + frame, topSelected);
    }

    public static void drawBottomAd(Graphics g) {
        drawBox(g, bottomY - getBottomAdHeight(), getBottomAdHeight(), "Ad " + adNumber + " frame " + frame, bottomSelected);
    }

    public static void drawAds(Graphics g) {
        drawTopAd(g);
        drawBottomAd(g);
    }

    /**
     * Draws the opened ad over the ad area; back() closes it.
     */
    public static void drawOverlay(Graphics g) {
        if (opened) {
            drawBox(g, topY, bottomY - topY, "Ad " + adNumber + " opened, 5 closes", true);
        }
    }

    private static void drawBox(Graphics g, int y, int height, String text, boolean framed) {
        if (height <= 0) {
            return;
        }
        Font font = Font.getDefaultFont();
        g.setFont(font);
        g.setColor(0xffffff);
        g.fillRect(0, y, width, height);
        g.setColor(0x000000);
        g.drawString(text, width / 2, y + (height - font.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
        if (framed) {
            g.setColor(0xff0000);
            g.drawRect(0, y, width - 1, height - 1);
        }
    }

    /**
     * The About screen: the MIDlet's name, vendor and version from its app properties.
     */
    public static void stop() {
        showScreen(screen("About", midlet.getAppProperty("MIDlet-Name") + "\n" + midlet.getAppProperty("MIDlet-Vendor")
                + "\nVersion " + midlet.getAppProperty("MIDlet-Version")));
    }

    public static void openMoreApps() {
        showScreen(screen("More apps", "More apps would be listed here."));
    }

    /**
     * Remove Ads is a purchase; this stand-in answers it unpaid, so the ads stay on.
     */
    public static void shutdown() {
        showScreen(screen("Remove Ads", "The purchase was not paid: the ads were not removed."));
    }

    public static Displayable getExitScreen() {
        Form exit = screen("Exit", "Exit the game?");
        exit.addCommand(EXIT);
        return exit;
    }

    public static void showScreen(Displayable displayable) {
        Display.getDisplay(midlet).setCurrent(displayable);
    }

    private static Form screen(String title, String text) {
        Form form = new Form(title);
        form.append(text);
        form.addCommand(BACK);
        form.setCommandListener(instance);
        return form;
    }

    /**
     * Exit ends the MIDlet; Back returns to the menu.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == EXIT) {
            midlet.notifyDestroyed();
        } else {
            showScreen(home);
        }
    }
}

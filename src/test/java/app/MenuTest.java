/*
 * Drives the main menu through key presses, taps and paints. It checks that the menu animates,
 * moves the selection through the entries and both banners, opens the screens for its entries, and
 * lays itself out for each combination of the three ad flags. The MIDlet is started once, and the
 * labels and tick count are sampled in start before any test changes them.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import unnamed.AdManager;

public class MenuTest {
    private static MyMidlet midlet;
    private static MenuCanvas menu;
    private static String[] labelsAtStart;
    private static boolean tickingAtStart;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.start(); // waits until the menu held in gameData is shown
        menu = midlet.gameData;
        labelsAtStart = MenuItems.labels;
        // Samples the tick count twice, 600 ms apart, to show that the menu timer runs on its own.
        int ticks = menu.tickCount;
        Thread.sleep(600);
        tickingAtStart = menu.tickCount > ticks;
    }

    @Before
    public void showMenu() throws Exception {
        Phone.showMenu();
    }

    @Test
    public void startShowsTheBuiltMenuAndAnimatesIt() {
        assertNotNull(labelsAtStart);
        // With the flags the app starts with, the menu has six entries.
        assertEquals(6, labelsAtStart.length);
        menu.paint(Phone.graphics());
        assertTrue(tickingAtStart);
    }

    @Test
    public void keysMoveThroughItemsAndBannersAndWrap() {
        assertEquals(-1, menu.selectedIndex);
        assertTrue(AdManager.isTopAdSelected());
        // Down from the top banner (-1) passes the six entries 0 to 5, then the bottom banner (6),
        // then wraps to the top banner and back to 0; up retraces the same ring.
        int[] down = {0, 1, 2, 3, 4, 5, 6, -1, 0};
        for (int i = 0; i < down.length; i++) {
            menu.keyPressed(-2);
            assertEquals(down[i], menu.selectedIndex);
        }
        int[] up = {-1, 6, 5, 4};
        for (int i = 0; i < up.length; i++) {
            menu.keyPressed(-1);
            assertEquals(up[i], menu.selectedIndex);
        }
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        assertTrue(AdManager.isBottomAdSelected());
        // 53 is the key code of '5'; with the bottom banner selected, it opens that banner's ad.
        menu.keyPressed(53);
        assertTrue(AdManager.isBackReady());
        // Closes the ad so that later tests do not start with it open.
        AdManager.back();
    }

    @Test
    public void tapOnHelpOpensHelp() throws Exception {
        Phone.tap(85, 210);
        menu.paint(Phone.graphics());
        Phone.await(() -> Phone.current() instanceof HelpCanvas);
    }

    @Test
    public void aboutMoreAppsRemoveAdsAndExitShowTheirScreens() throws Exception {
        // Each entry index is paired with the title of the screen it must show.
        int[] items = {1, 3, 4, 5};
        String[] titles = {"About", "More apps", "Remove Ads", "Exit"};
        for (int i = 0; i < items.length; i++) {
            String title = titles[i];
            Phone.showMenu();
            Phone.select(items[i]);
            Phone.await(() -> title.equals(Phone.current().getTitle()));
        }
        // Remove Ads leaves the ads on, because AdManager.shutdown answers the purchase as unpaid.
        assertTrue(AdManager.isAdEnabled());
    }

    @Test
    public void layoutsFollowTheAdFlags() throws Exception {
        MicroEmulator host = MIDletBridge.getMicroEmulator();
        List<String> keys = Arrays.asList("Ads-Enabled", "More-Apps-Enabled", "Remove-Ads-Enabled");
        int[] exitSelected = new int[1];
        Image.createImage("/menuimageselect/Exit_s.png").getRGB(exitSelected, 0, 1, 0, 0, 1, 1);
        try {
            // The loop tries all eight combinations: bit 0 is Ads-Enabled, bit 1
            // More-Apps-Enabled, and bit 2 Remove-Ads-Enabled.
            for (int flags = 0; flags < 8; flags++) {
                boolean[] on = {(flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0};
                // The proxy answers getAppProperty for the three flag keys with "true" or "false"
                // and passes every other call on to the real host.
                MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[] {MicroEmulator.class}, (proxy, method, args) -> {
                            int key = method.getName().equals("getAppProperty") ? keys.indexOf(args[0]) : -1;
                            return key >= 0 ? String.valueOf(on[key]) : method.invoke(host, args);
                        }));
                // startApp is run again under the new properties before the menu is shown and
                // refreshed.
                midlet.startApp();
                Phone.showMenu();
                // Exit is the last entry: 3 plus one each for More apps and Remove Ads, so 5 with
                // all flags on (six labels) and 3 with both off (four labels); Ads-Enabled does
                // not change the count.
                int exit = 3 + (on[1] ? 1 : 0) + (on[2] ? 1 : 0);
                assertEquals(exit + 1, MenuItems.labels.length);
                // The key that moves onto Exit highlights Exit, and selecting it exits.
                menu.selectedIndex = exit - 1;
                menu.keyPressed(-2);
                Image shot = Image.createImage(240, 320);
                menu.paint(shot.getGraphics());
                int[] pixel = new int[1];
                // Compares a pixel of the Exit button with the first pixel of its selected image;
                // the bottom banner's height lifts the button, so y is 315 with ads off and 265
                // with a 50-pixel banner.
                shot.getRGB(pixel, 0, 1, 225, 315 - AdManager.getBottomAdHeight(), 1, 1);
                assertEquals(exitSelected[0], pixel[0]);
                // -5 is the select key.
                menu.keyPressed(-5);
                Phone.await(() -> "Exit".equals(Phone.current().getTitle()));
                // A tap on Exit exits too.
                Phone.showMenu();
                Phone.tap(235, 310 - AdManager.getBottomAdHeight());
                Phone.await(() -> "Exit".equals(Phone.current().getTitle()));
            }
        } finally {
            // Puts the real host back and restarts, so that later tests see the real properties
            // even if an assertion failed.
            MIDletBridge.setMicroEmulator(host);
            midlet.startApp();
        }
    }

    @Test
    public void imagesAreScaledAtStart() throws Exception {
        Image background = Image.createImage("/gamenextbackimage.png");
        Image page = Image.createImage("/1.png");
        assertEquals(background.getWidth(), menu.backgroundImage.getWidth());
        // The menu scales the background 13 pixels taller and the first page 15 pixels wider and
        // 25 pixels shorter than their image files.
        assertEquals(background.getHeight() + 13, menu.backgroundImage.getHeight());
        assertEquals(page.getWidth() + 15, menu.page1Image.getWidth());
        assertEquals(page.getHeight() - 25, menu.page1Image.getHeight());
    }
}

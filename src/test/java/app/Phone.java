package app;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, headless, and drives it as a user's keys and taps do.
 */
final class Phone {
    static MyMidlet midlet;

    static MyMidlet start() throws InterruptedException {
        // The 240 x 320 screen is what all tap and pixel coordinates in the tests assume. The jad
        // file gives the app properties.
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "MyMidlet.jad", "--resizableDevice", "240",
                "320", "app.MyMidlet"});
        midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        await(() -> current() == midlet.gameData);
        return midlet;
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    /** The display changes screens asynchronously: waits up to five seconds for the condition. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 tries of 50 ms: at most five seconds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // Fails the test if the condition still does not hold after the wait.
        assertTrue(condition.getAsBoolean());
    }

    static Graphics graphics() {
        // A new off-screen image each time. Paints are made for what they change, and nothing is
        // shown.
        return Image.createImage(240, 320).getGraphics();
    }

    /**
     * Shows the menu. The host shows a screen before it hides the old one, so showing the screen
     * already shown would stop its timer: that is left out.
     */
    static void showMenu() throws InterruptedException {
        // Set before showing, so the menu paints as the menu even when it is already current.
        midlet.gameData.screenState = 1;
        if (current() != midlet.gameData) {
            midlet.setScreen(midlet.gameData);
        }
        await(() -> current() == midlet.gameData);
        // Rebuilds the labels, since a test may have changed the ad flags.
        midlet.gameData.refreshMenu();
    }

    /** Moves the selection onto the menu item at index with the down key, then presses select. */
    static void select(int index) {
        MenuCanvas menu = midlet.gameData;
        menu.refreshMenu();
        // Starts one above, so the down key moves onto the item and highlights it as a user's key
        // would. Index 0 starts from -1, the top banner.
        menu.selectedIndex = index - 1;
        menu.keyPressed(-2);
        menu.keyPressed(-5);
    }

    /** Taps the menu at x, y: the press, then the paint that finds the item under it, then the release. */
    static void tap(int x, int y) {
        MenuCanvas menu = midlet.gameData;
        menu.pointerPressed(x, y);
        menu.paint(graphics());
        menu.pointerReleased(x, y);
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        // Only fields declared by the object's own class are found. A renamed field throws
        // NoSuchFieldException.
        field.setAccessible(true);
        return field.get(owner);
    }
}

/*
 * Checks the help screen: its lines are the help text wrapped to the screen width, keys and swipes
 * scroll it and stop at both ends, its timer keeps ticking, and the back key and back button
 * return to the menu. It also traces TextLayout on a short example. Private fields are read by
 * reflection through Phone.field.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class HelpTest {
    private static MenuCanvas menu;
    private static HelpCanvas help;

    @BeforeClass
    public static void start() throws Exception {
        menu = Phone.start().gameData;
    }

    /** The menu paints state 6, which shows the help canvas, as often as the host paints it. */
    @Before
    public void showHelp() throws Exception {
        // Skipped when help is already current, so the same help canvas stays in use across the
        // tests.
        if (!(Phone.current() instanceof HelpCanvas)) {
            menu.screenState = 6;
            menu.paint(Phone.graphics());
            menu.paint(Phone.graphics());
            Phone.await(() -> Phone.current() instanceof HelpCanvas);
        }
        help = (HelpCanvas) Phone.current();
    }

    @Test
    public void linesAreTheHelpTextWrappedToTheScreen() throws Exception {
        Vector lines = (Vector) Phone.field(help, "lines");
        StringBuffer words = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            // Each line must leave 10 pixels of the screen width free.
            assertTrue(MenuCanvas.font.stringWidth(line) <= help.getWidth() - 10);
            words.append(line).append(' ');
        }
        String text = (String) Phone.field(help, "helpText");
        // Whitespace is collapsed on both sides, so only the words and their order are compared,
        // not where the breaks or blank lines fall.
        assertEquals(text.trim().replaceAll("\\s+", " "), words.toString().trim().replaceAll("\\s+", " "));
    }

    @Test
    public void keysAndSwipesScrollAndStopAtBothEndsAndTheTimerRepaints() throws Exception {
        int lines = ((Vector) Phone.field(help, "lines")).size();
        int visible = ((Integer) Phone.field(help, "visibleLines")).intValue();
        assertTrue(lines > visible);
        // One press more than there are lines is enough to reach the end, so the check below
        // proves the offset stops at lines - visible instead of running past it.
        for (int i = 0; i <= lines; i++) {
            help.keyPressed(-2);
        }
        assertEquals(lines - visible, Phone.field(help, "scrollOffset"));
        for (int i = 0; i <= lines; i++) {
            help.keyPressed(-1);
        }
        assertEquals(0, Phone.field(help, "scrollOffset"));
        help.pointerPressed(120, 200);
        // Dragging up by 100 pixels scrolls down by one line; the opposite drag scrolls back.
        help.pointerReleased(120, 100);
        assertEquals(1, Phone.field(help, "scrollOffset"));
        help.pointerPressed(120, 100);
        help.pointerReleased(120, 200);
        assertEquals(0, Phone.field(help, "scrollOffset"));
        // A new tick value within 1.1 seconds shows that the timer is running.
        Object tick = Phone.field(help, "tick");
        Thread.sleep(1100);
        assertTrue(!tick.equals(Phone.field(help, "tick")));
    }

    @Test
    public void backKeyAndBackButtonReturnToTheMenu() throws Exception {
        help.keyPressed(-7);
        assertEquals(1, menu.screenState);
        Phone.await(() -> Phone.current() == menu);

        showHelp();
        // As in Phone.tap, the paint between press and release comes before the release that goes
        // back.
        help.pointerPressed(220, 300);
        help.paint(Phone.graphics());
        help.pointerReleased(220, 300);
        assertEquals(1, menu.screenState);
        Phone.await(() -> Phone.current() == menu);
    }

    @Test
    public void textLayoutBreaksAtSpacesAndNewlines() {
        Font font = MenuCanvas.font;
        TextLayout layout = new TextLayout();
        // With the width of "aa bb": "aa bb" fits and "cc" starts a new line; the empty span
        // between the two '\n' gives ""; "longerword" is wider than the line but stands alone
        // because the line is empty; "dd" does not fit beside it; the final '\n' ends the text, so
        // no empty line follows.
        layout.layout("aa bb cc\n\nlongerword dd\n", font.stringWidth("aa bb"), font);
        assertEquals(Arrays.asList("aa bb", "cc", "", "longerword", "dd"), layout.getLines());
    }
}

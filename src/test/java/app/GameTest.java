/*
 * Drives a game started from the menu: startGame resets the frame count and selects the first
 * entry, and runToTheEnd steps the paint task by hand until the screen is built. The tests check
 * how the soft keys and the on-screen button act before and after that point. One MIDlet is
 * started for the whole class, and each test begins on the menu.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
    private static MenuCanvas menu;
    private static GameCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        MyMidlet midlet = Phone.start();
        menu = midlet.gameData;
        game = midlet.gameCanvas;
    }

    @Before
    public void showMenu() throws Exception {
        Phone.showMenu();
    }

    private static void startGame() throws InterruptedException {
        // Set well above the build length, so the frames < 5 check after the start shows that
        // starting a game resets the count.
        game.frames = 99;
        Phone.select(0);
        // The menu changes screens from its paint, so a paint is needed before the game canvas can
        // become current.
        menu.paint(Phone.graphics());
        Phone.await(() -> Phone.current() == game);
    }

    /** Runs the game's timer task until the screen is built, then lets that last paint happen. */
    private static void runToTheEnd() throws InterruptedException {
        while (game.frames < 23) {
            new PaintTask(game).run();
        }
        Thread.sleep(300);
    }

    @Test
    public void startBuildsTheGameScreenAndItsSoftKeysGoBackOrPlayAgain() throws Exception {
        startGame();
        assertTrue(game.frames < 5);
        assertNotNull(menu.currentBackground);
        assertNotNull(menu.currentIllusion);
        // While the screen is still building, the left soft key leaves the state at 2.
        game.keyPressed(-6);
        assertEquals(2, menu.screenState);

        runToTheEnd();
        int frames = game.frames;
        // The count holding still for 1.5 seconds shows that nothing advances frames once the
        // screen is built.
        Thread.sleep(1500);
        assertEquals(frames, game.frames);
        game.keyPressed(-6);
        assertEquals(1, menu.screenState);
        Phone.await(() -> Phone.current() == menu);

        startGame();
        runToTheEnd();
        game.keyPressed(-7);
        assertEquals(2, menu.screenState);
        // Replay starts both counters again near zero.
        assertTrue(GameCanvas.globalTick < 3);
        assertTrue(game.frames < 3);
        // The host paints the menu it shows, so state 2 shows the game twice: the replay still builds.
        menu.paint(Phone.graphics());
        menu.paint(Phone.graphics());
        Phone.await(() -> Phone.current() == game && game.frames >= 2);
    }

    @Test
    public void mainMenuButtonAnswersOnlyOnceTheScreenIsBuilt() throws Exception {
        startGame();
        GameCanvas.globalTick = 0;
        game.pointerPressed(20, 300);
        game.pointerReleased(20, 300);
        runToTheEnd();
        // After the build, a release with no press of its own still leaves the state at 2; only
        // the full press and release below returns to the menu.
        game.pointerReleased(20, 300);
        assertEquals(2, menu.screenState);

        game.pointerPressed(20, 300);
        game.pointerReleased(20, 300);
        assertEquals(1, menu.screenState);
        Phone.await(() -> Phone.current() == menu);
    }
}

package app;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Runs with no sound device (see the no-sound execution in pom.xml).
 */
public class NoSoundTest {
    @Test
    public void playAndStopGoOnWhenNoPlayerCanBeMade() throws Exception {
        MyMidlet midlet = Phone.start();
        GameController controller = midlet.controller;
        // Both are null because no player can be made without a sound device.
        assertNull(controller.players[0]);
        assertNull(controller.players[1]);
        // Neither call may throw. Play replaces the null player with another null one.
        controller.playSound();
        controller.stopSound();
        assertNull(controller.players[midlet.gameData.soundIndex]);
    }
}

package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game screen's sound: one player for each of the two sounds that the menu picks
 * between with soundIndex.
 */
public final class GameController {
    private static final String[] SOUNDS = {"/sound0.wav", "/sound1.wav"};
    public Player[] players = new Player[SOUNDS.length];
    private GameCanvas canvas;

    public GameController(GameCanvas canvas) {
        this.canvas = canvas;
        for (int i = 0; i < SOUNDS.length; i++) {
            this.players[i] = createPlayer(i);
        }
    }

    private Player createPlayer(int index) {
        try {
            // A missing resource or no sound device leaves a null player here instead of an
            // exception; every caller must allow for null.
            return Manager.createPlayer(getClass().getResourceAsStream(SOUNDS[index]), "audio/x-wav");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts the sound the menu picked. The host closes a player once it stops, so a fresh one is
     * made for each play.
     */
    public final void playSound() {
        // soundIndex must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException, which
        // no catch here stops.
        int index = this.canvas.midlet.gameData.soundIndex;
        if (this.players[index] != null) {
            this.players[index].close();
        }
        this.players[index] = createPlayer(index);
        try {
            // A null player throws NullPointerException here, which the catch takes, so the game
            // goes on silently.
            this.players[index].start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopSound() {
        for (int i = 0; i < this.players.length; i++) {
            // Each player gets its own try, so one failure does not keep the rest playing.
            try {
                if (this.players[i] != null) {
                    this.players[i].stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

package app;

import java.util.TimerTask;

/**
 * Drives the game screen's staged animation: one frame and one global tick per run.
 */
final class PaintTask extends TimerTask {
    private GameCanvas canvas;

    PaintTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        // Tests run this task directly until frames reaches 23, when the screen is built.
        this.canvas.frames++;
        // Static, so this counts for every game canvas.
        GameCanvas.globalTick++;
        this.canvas.refresh();
    }
}

package app;

import java.util.TimerTask;

/**
 * Ticks the help canvas, which advances the ad frame and repaints.
 */
final class RedrawTask extends TimerTask {
    private HelpCanvas canvas;

    RedrawTask(HelpCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        // Runs on the timer's thread, not the display's.
        this.canvas.tick();
    }
}

package app;

import java.util.TimerTask;

/**
 * Ticks the menu (sprite animation, ad refresh), then waits for the repaint to be painted.
 */
final class RepaintTask extends TimerTask {
    private MenuCanvas ticker;
    private MenuCanvas painter;

    RepaintTask(MenuCanvas ticker, MenuCanvas painter) {
        this.ticker = ticker;
        this.painter = painter;
    }

    public final void run() {
        this.ticker.tick();
        // Comes after tick, so what this run changed is painted before the next run. Both canvases
        // may be the same one.
        this.painter.flushRepaints();
    }
}

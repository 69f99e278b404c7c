package app;

/**
 * The labels of the menu entries now shown, in selection order; refreshMenu rebuilds them from the
 * ad flags.
 */
final class MenuItems {
    /**
     * Static: one list for the whole program, which stays across restarts of the MIDlet.
     */
    static String[] labels;
}

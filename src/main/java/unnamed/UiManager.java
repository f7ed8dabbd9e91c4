package unnamed;

public final class UiManager {
    /**
     * The game action of the last key pressed, 0 when none is pending.
     */
    static int pendingKey;

    public static final void refresh() {
        pendingKey = 0;
    }
}

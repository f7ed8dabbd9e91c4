package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class ItemList {
    public int focus;
    public int mode;
    public int errorFlag;
    private Vector[] lists;

    /**
     * One list for each mode. Mode 1 is the menu's items.
     */
    public ItemList(Vector[] lists) {
        this.lists = lists;
        this.mode = 1;
    }

    /**
     * Wraps at both ends of the list.
     */
    public final void moveCursor(int step) {
        int size = this.lists[this.mode].size();
        this.focus = ((this.focus + step) % size + size) % size;
    }

    /**
     * 2 when a FIRE is pending. The key is taken, so one press chooses once.
     */
    public final int getSelected() {
        if (UiManager.pendingKey == Canvas.FIRE) {
            UiManager.refresh();
            return 2;
        }
        return 0;
    }

    public final void draw(Screen screen, Graphics g, int x, int y) {
        screen.paintExtra(g);
    }
}

package unnamed;

import Engine.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public final class Navigator extends Screen {
    /**
     * The box of the navigator's messages. A key closes it.
     */
    public TextPager message;
    public int highlightColor;

    public Navigator() {
        this.message = new TextPager();
        this.highlightColor = 16776960;
    }

    public final void showMessage(int id, String text, Object obj, boolean z) {
        this.message.layoutText(text, 4, 84, 168, 40, 1, GameUtil.textColor, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * true when the record store "save<slot>" holds a record.
     */
    public final boolean hasSave(int slot) {
        try {
            RecordStore store = RecordStore.openRecordStore("save" + slot, false);
            int count = store.getNumRecords();
            store.closeRecordStore();
            return count > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * {"trigger", n} starts a new game at trigger n. The game's scenes are not part of the
     * project, so the navigator shows a blank placeholder scene.
     */
    public final void showMenu(String[] command, boolean z) {
        this.canvas.setScreen(this);
    }

    /**
     * Ends the MIDlet. notifyDestroyed does not call destroyApp, so midlet is cleared here, which
     * ends the canvas's loop.
     */
    public final void close() {
        Midlet.midlet.notifyDestroyed();
        Midlet.midlet = null;
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 176, 204);
        GameUtil.drawPanel(graphics, 0, 181, 36, 23, GameUtil.palette);
        graphics.setColor(GameUtil.textColor);
        Screen.drawText(graphics, "返回", 2, 183);
    }

    public final void onKey(int i) {
        if (mapKey(i) == 21) {
            this.canvas.setScreen(new MenuScreen());
        }
    }

    public final boolean paintOverlay(Graphics graphics) {
        if (this.message.isReady()) {
            return false;
        }
        GameUtil.drawPanel(graphics, 0, 80, 176, 44, GameUtil.palette);
        graphics.setColor(GameUtil.textColor);
        this.message.paint(graphics);
        return true;
    }
}

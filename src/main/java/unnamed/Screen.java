package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    public byte pressedKey;
    public GameFonts canvas;

    public Screen() {
        pressedKey = (byte)-1;
    }

    /**
     * canvas must be assigned before any key is handled.
     */
    public final int mapKey(int i) {
        return this.canvas.getGameAction(i);
    }

    public void paint(Graphics graphics) {
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void update() {
    }

    public void onKey(int i) {
    }

    public void onKeyRelease(int i) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean paintOverlay(Graphics graphics) {
        return false;
    }

    public boolean paintExtra(Graphics graphics) {
        return false;
    }

    public boolean paintItem(Graphics graphics, int i, Object obj, int i2, int i3) {
        return false;
    }

    public boolean handleText(Graphics graphics, String str) {
        return false;
    }

    /**
     * Plain spaces and the ideographic space U+3000 are skipped.
     */
    public static final void drawChar(Graphics graphics, char c, int i, int i2) {
        if (c != ' ' && c != 12288) {
            graphics.drawChar(c, i, i2, 20);
        }
    }

    public static final void drawText(Graphics graphics, String str, int i, int i2) {
        int i3 = i;
        for (int i4 = 0; i4 < str.length(); i4++) {
            char charAt = str.charAt(i4);
            drawChar(graphics, charAt, i3, i2);
            // Skipped spaces still advance by their width.
            i3 += GameUtil.charWidth(charAt);
        }
    }
}

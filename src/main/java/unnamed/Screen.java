/*
 * Base for every screen: empty hooks that subclasses override, a mapping from key codes to game
 * actions through the canvas, and text drawing done one character at a time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    public byte pressedKey;
    public GameFonts canvas;

    public Screen() {
        pressedKey = -1;
    }

    public final int mapKey(int keyCode) {
        // The canvas field must be set before any key arrives, or this call throws
        // NullPointerException.
        return this.canvas.getGameAction(keyCode);
    }

    public void paint(Graphics graphics) {
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void update() {
    }

    public void onKey(int keyCode) {
    }

    public void onKeyRelease(int keyCode) {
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

    public boolean handleText(Graphics graphics, String text) {
        return false;
    }

    public static final void drawChar(Graphics graphics, char c, int x, int y) {
        // The space and character 12288 are not drawn, yet drawText still advances x by their
        // width, so they leave gaps.
        if (c != ' ' && c != 12288) {
            graphics.drawChar(c, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public static final void drawText(Graphics graphics, String text, int x, int y) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            drawChar(graphics, c, x, y);
            x += GameUtil.charWidth(c);
        }
    }
}

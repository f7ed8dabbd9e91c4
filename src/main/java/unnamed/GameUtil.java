package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameUtil {
    /**
     * Settings a handset build changes. mode 1 gives the menu seven codes, with "7" more games.
     * pointerX and pointerY both non-zero give the custom menu with the system_9 sprite.
     */
    public static int mode = 0;
    public static int pointerX = 0;
    public static int pointerY = 0;
    public static int overrideX = 0;
    public static int overrideY = 0;
    public static int rowStep = 20;
    public static int soundLevel;
    public static int savedSoundLevel;
    public static int textColor = 16777215;
    /**
     * [0] outlines a panel, [1] fills it.
     */
    public static int[] palette = {16777215, 3170464};
    public static int unitSize = 16;
    private static final Random random = new Random();

    public static final void addItems(Vector list, String[] codes, Object[] x, int[] flags) {
        for (int i = 0; i < codes.length; i++) {
            list.addElement(codes[i]);
        }
    }

    public static final Image loadImage(String path) throws IOException {
        return Image.createImage(path);
    }

    public static final int charWidth(char c) {
        return GameFonts.font.charWidth(c);
    }

    public static final int textWidth(String text) {
        return GameFonts.font.stringWidth(text);
    }

    /**
     * A filled triangle centred on (x, y), pointing up for 1 and down for 2.
     */
    public static final void drawArrow(Graphics g, int x, int y, int w, int h, int dir) {
        int tip = dir == 1 ? y - h / 2 : y + h / 2;
        int base = dir == 1 ? y + h / 2 : y - h / 2;
        g.fillTriangle(x, tip, x - w / 2, base, x + w / 2, base);
    }

    public static final void drawRegion(Graphics g, Image img, int x, int y, int sx, int sy, int w, int h) {
        // Transform 0 is TRANS_NONE.
        g.drawRegion(img, sx, sy, w, h, 0, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static final void drawPanel(Graphics g, int x, int y, int w, int h, int[] palette) {
        g.setColor(palette[1]);
        g.fillRect(x, y, w, h);
        g.setColor(palette[0]);
        g.drawRect(x, y, w - 1, h - 1);
    }

    /**
     * The sound settings: soundLevel as a bar of 9 steps of 12 pixels.
     */
    public static final void drawSoundSettings(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 176, 204);
        g.setColor(16777215);
        Screen.drawText(g, "声音", (176 - textWidth("声音")) / 2, 70);
        g.drawRect(33, 99, 111, 13);
        g.fillRect(35, 101, soundLevel * 12, 10);
        drawPanel(g, 0, 181, 36, 23, palette);
        drawPanel(g, 140, 181, 36, 23, palette);
        g.setColor(textColor);
        Screen.drawText(g, "返回", 2, 183);
        Screen.drawText(g, "确定", 142, 183);
    }

    /**
     * Applies the sound choice, 1 on and 0 off, and keeps it in the record store "settings" when
     * save is true.
     */
    public static final void applySound(boolean save, GameFonts canvas, int on) {
        canvas.sound.setMuted(on == 0);
        canvas.sound.apply();
        if (save) {
            try {
                RecordStore store = RecordStore.openRecordStore("settings", true);
                byte[] record = {(byte)on};
                if (store.getNumRecords() == 0) {
                    store.addRecord(record, 0, 1);
                } else {
                    store.setRecord(1, record, 0, 1);
                }
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    public static final int pickIndex(int n) {
        return random.nextInt(n);
    }
}

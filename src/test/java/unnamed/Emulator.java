package unnamed;

import Engine.Midlet;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the MIDlet as MicroEmulator does, in this JVM, and presses its keys.
 */
final class Emulator {
    static GameFonts canvas;
    /**
     * What MicroEmulator showed, platformRequest's URLs among them.
     */
    static final Vector messages = new Vector();

    static {
        Message.addListener((level, title, text, throwable) -> messages.addElement(text));
    }

    /**
     * Each line is a JAD property, "Name: value", beside the MIDlet's own attributes.
     */
    static GameFonts start(String... properties) throws Exception {
        File jad = File.createTempFile("test", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        out.write("MIDlet-1: Unnamed, , Engine.Midlet\nMIDlet-Name: Unnamed\nMIDlet-Version: 1.0.0\n");
        for (String property : properties) {
            out.write(property + "\n");
        }
        out.close();
        Headless.main(new String[]{"--appclassloader", "system", "--propertiesjad", jad.getPath(), "Engine.Midlet"});
        waitFor(() -> Midlet.midlet != null && Display.getDisplay(Midlet.midlet).getCurrent() instanceof GameFonts);
        canvas = (GameFonts) Display.getDisplay(Midlet.midlet).getCurrent();
        return canvas;
    }

    /**
     * Starts the MIDlet and answers the sound question with the left soft key (sound off).
     */
    static GameFonts startAtMenu(String... properties) throws Exception {
        start(properties);
        press(-6);
        // The menu's logo in place of the sound question's right panel.
        waitFor(() -> pixel(170, 200) == 0);
        return canvas;
    }

    static void press(int key) throws Exception {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
    }

    /**
     * Moves the menu's focus to row and chooses it with FIRE. The keys are handled in order.
     */
    static void choose(int row) throws Exception {
        for (int i = 0; i < row; i++) {
            press(canvas.getKeyCode(Canvas.RIGHT));
        }
        press(canvas.getKeyCode(Canvas.FIRE));
    }

    static int[] paint() {
        Image image = Image.createImage(176, 204);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[176 * 204];
        image.getRGB(rgb, 0, 176, 0, 0, 176, 204);
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    static int pixel(int x, int y) {
        return paint()[y * 176 + x];
    }

    /**
     * The menu row shown: the test menu.png fills row k with red (k + 1) * 40. -1 when none shows.
     */
    static int row() {
        int rgb = pixel(88, 184);
        int red = rgb >> 16;
        return rgb == red << 16 && red % 40 == 0 && red > 0 ? red / 40 - 1 : -1;
    }

    /**
     * The top of the scroll bar's black thumb, at x 173 of a text page's panel, below the line
     * that ends the up arrow at y 101.
     */
    static int thumbTop() {
        int[] rgb = paint();
        for (int y = 102; y < 165; y++) {
            if (rgb[y * 176 + 173] == 0) {
                return y;
            }
        }
        return -1;
    }

    static boolean requested(String url) {
        for (Object text : messages.toArray()) {
            if (((String) text).endsWith("URL: " + url)) {
                return true;
            }
        }
        return false;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Ends the MIDlet that a test started, and puts back the settings the tests change.
     */
    static void stop() {
        if (Midlet.midlet != null) {
            canvas.navigator.close();
        }
        messages.removeAllElements();
        GameUtil.mode = 0;
        GameUtil.soundLevel = 0;
        GameUtil.pointerX = 0;
        GameUtil.pointerY = 0;
        GameUtil.overrideX = 0;
        GameUtil.overrideY = 0;
    }
}

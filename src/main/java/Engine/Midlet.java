package Engine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameFonts;
import unnamed.MenuScreen;

public class Midlet extends MIDlet {
    public static Midlet midlet;
    private GameFonts canvas;

    public Midlet() {
        midlet = this;
    }

    /**
     * The JAD property, or null when it is absent.
     */
    public static String getProperty(String name) {
        return midlet.getAppProperty(name);
    }

    protected void startApp() {
        // After a pause the canvas is only shown again.
        if (this.canvas == null) {
            this.canvas = new GameFonts();
            this.canvas.setScreen(new MenuScreen());
            Display.getDisplay(this).setCurrent(this.canvas);
            new Thread(this.canvas).start();
        } else {
            Display.getDisplay(this).setCurrent(this.canvas);
        }
    }

    protected void pauseApp() {
    }

    /**
     * The canvas's loop ends once midlet is cleared.
     */
    protected void destroyApp(boolean unconditional) {
        midlet = null;
    }
}

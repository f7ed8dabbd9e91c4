package unnamed;

import Engine.Midlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameFonts extends Canvas implements Runnable {
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    /**
     * MenuScreen sets it to 1; a MenuScreen entered later finds 1 and skips the sound question.
     */
    public int screenState;
    public SoundPlayer sound;
    public Navigator navigator;
    public OptionsScreen optionsScreen;
    private Screen screen;

    public GameFonts() {
        setFullScreenMode(true);
        this.sound = new SoundPlayer();
        this.navigator = new Navigator();
        this.navigator.canvas = this;
        this.optionsScreen = new OptionsScreen();
    }

    /**
     * Synchronized with paint, so that no screen is painted between onExit and onEnter.
     */
    public final synchronized void setScreen(Screen s) {
        if (this.screen != null) {
            this.screen.onExit();
        }
        s.canvas = this;
        this.screen = s;
        s.onEnter();
    }

    /**
     * The left soft key (-6) gives 21 and the right one (-7) gives 22.
     */
    public int getGameAction(int key) {
        if (key == -6) {
            return 21;
        } else if (key == -7) {
            return 22;
        }
        return super.getGameAction(key);
    }

    protected void keyPressed(int key) {
        // A key that closes the navigator's message goes no further.
        if (!this.navigator.message.isReady()) {
            this.navigator.message.text = null;
            return;
        }
        UiManager.pendingKey = getGameAction(key);
        this.screen.onKey(key);
    }

    protected void keyReleased(int key) {
        this.screen.onKeyRelease(key);
    }

    protected void hideNotify() {
        this.screen.onPause();
    }

    protected void showNotify() {
        this.screen.onResume();
    }

    protected synchronized void paint(Graphics g) {
        g.setFont(font);
        this.screen.paint(g);
        this.navigator.paintOverlay(g);
    }

    public void run() {
        Midlet owner = Midlet.midlet;
        while (Midlet.midlet == owner) {
            this.screen.update();
            repaint();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }
}

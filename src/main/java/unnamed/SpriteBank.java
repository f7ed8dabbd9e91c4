/*
 * Caches one SpriteBank per name in a static table. get loads /name.png on the first request for a
 * name, preload only fills the cache, and draw paints the image with its top-left corner at the
 * given point.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteBank {
    private static final Hashtable loaded = new Hashtable();
    private Image image;

    /**
     * Loads /name.png once.
     */
    public static final void preload(String name) {
        get(name);
    }

    public static final SpriteBank get(String name) {
        SpriteBank sprite = (SpriteBank) loaded.get(name);
        // A name whose image fails to load is still cached, with a null image, so later calls
        // never try the load again.
        if (sprite == null) {
            sprite = new SpriteBank();
            try {
                sprite.image = GameUtil.loadImage("/" + name + ".png");
            } catch (Exception e) {
            }
            loaded.put(name, sprite);
        }
        return sprite;
    }

    public final void draw(Graphics g, int x, int y) {
        g.drawImage(this.image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}

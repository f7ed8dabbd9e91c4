package unnamed;

import java.util.Vector;

/*
 * 类名: Layer
 * 父类: Object
 */

public final class Layer {
    /**
     * The sprites in the order added.
     */
    Vector sprites = new Vector();

    public final void add(Sprite sprite) {
        this.sprites.addElement(sprite);
    }
}

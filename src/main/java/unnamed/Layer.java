package unnamed;

import java.util.Vector;

public final class Layer {
    /**
     * The sprites in the order added.
     */
    Vector sprites = new Vector();

    public final void add(Sprite sprite) {
        this.sprites.addElement(sprite);
    }
}

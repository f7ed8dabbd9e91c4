/*
 * Tests for Sprite that build each sprite through one helper with fixed codes and a chosen Format
 * pattern, then check the fields left by the constructor, the setters, setData and store. In the
 * cases checked, timing equals the level times 100 plus the subState.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpriteTest {
    /**
     * JUnit 4 builds a new test instance for each method, so each test starts with an empty layer;
     * the count of two after setData relies on this.
     */
    private final Layer layer = new Layer();

    /**
     * A sprite at tile (2, 3), kind and level 2, subState 0, size code 5 and type code 6.
     */
    private Sprite make(String pattern) {
        return new Sprite(7, "s", 2, 3, (byte)2, (byte)0, (byte)5, (byte)6, new Format(pattern), "l", this.layer, new Frame(), (byte)0, null, (byte)0);
    }

    @Test
    public void aNewSpriteTakesItsPositionCodesAndScaleModeFromTheFormat() {
        Sprite sprite = make("1*1*1");
        // Tile (2, 3) maps at 16 pixels per tile: 2*16=32 and 3*16=48.
        assertEquals(32, sprite.pixelX);
        assertEquals(48, sprite.pixelY);
        assertEquals(5, sprite.sizeCode);
        assertEquals(6, sprite.typeCode);
        assertEquals(0, sprite.scaleMode);
        assertEquals(0, sprite.timing.value);
        sprite = make("2*1*1");
        assertEquals(1, sprite.scaleMode);
        assertEquals(5, sprite.sizeCode);
        // With scaleMode 1 the timing is level 2 times 100 plus subState 0, giving 200.
        assertEquals(200, sprite.timing.value);
        assertEquals(2, make("4*1*1").scaleMode);
    }

    @Test
    public void levelsRefreshTheTimingOnlyOnAChangeAndFormatAlways() {
        Sprite sprite = make("2*1*1");
        sprite.timing.value = -1;
        sprite.setLevel((byte)2);
        sprite.setLevel((byte)4);
        sprite.setSubState((byte)2);
        // Setting the same level 2, then level 4, then subState 2 leaves the -1 sentinel
        // untouched.
        assertEquals(-1, sprite.timing.value);
        sprite.setLevel((byte)3);
        // Level 3 gives 3*100 = 300, and subState 1 then adds one for 301.
        assertEquals(300, sprite.timing.value);
        sprite.setSubState((byte)1);
        assertEquals(301, sprite.timing.value);
        sprite.timing.value = -1;
        // Re-applying the same format recomputes the timing even though nothing changed.
        sprite.setFormat(sprite.format);
        assertEquals(301, sprite.timing.value);
        // scaleMode 2 sets no timing while subState is 1.
        sprite = make("4*1*1");
        assertEquals(200, sprite.timing.value);
        sprite.setSubState((byte)1);
        sprite.setLevel((byte)1);
        assertEquals(200, sprite.timing.value);
        sprite.setSubState((byte)0);
        assertEquals(100, sprite.timing.value);
    }

    @Test
    public void setDataAddsToTheLayerOnEachCallAndStoreWritesTheTimerAsAByte() {
        Sprite sprite = make("1*1*1");
        byte[] data = new byte[12];
        sprite.setData(4, 12, data);
        sprite.setData(4, 12, data);
        assertEquals(2, this.layer.sprites.size());
        assertSame(sprite, this.layer.sprites.elementAt(1));
        sprite.stepX = 1;
        sprite.stepY = 2;
        sprite.timer = 300;
        sprite.store();
        // The timer 300 is truncated to a byte, 300 - 256 = 44, and stored at index 9.
        assertEquals(44, data[9]);
    }

    @Test
    public void setActionMarksAPendingActionWithItsCodeAndTheKind() {
        Sprite sprite = make("1*1*1");
        sprite.setAction(5);
        assertTrue(sprite.pendingAction);
        assertEquals(5, sprite.actionCode);
        // lastKind takes the kind 2 that make passes in.
        assertEquals(2, sprite.lastKind);
    }
}

/*
 * Holds one map object's position, codes and animation state. The constructor turns tile
 * coordinates into pixels with GameUtil.unitSize and picks its codes and a scale mode from the
 * format's pattern. It then applies level, sub-state, format, layer and frame in that order, and
 * setLayer derives the tile coordinates back from the pixel position. Changes to level and
 * sub-state go through refresh, which folds them into timing.value and resets the frame tick and
 * speed.
 */
package unnamed;

public final class Sprite {
    public boolean visible;
    public int pixelX;
    public int pixelY;
    public byte zOrder;
    public int dataOffset;
    public int dataLength;
    public byte[] data;
    public Object[] extras;
    public int spriteId;
    public String name;
    public byte sizeCode;
    public boolean flipped;
    Layer layer;
    public Frame frame;
    public byte groupId;
    public boolean finished;
    public boolean enabled;
    public boolean hidden;
    public short tileX;
    public short tileY;
    public short collideX;
    public short collideY;
    public short collideWidth;
    public short collideHeight;
    public short moveX;
    public short moveY;
    public short stepX;
    public short stepY;
    public boolean actionDone;
    public short animFrame;
    public short animTime;
    public short hp;
    public short timer;
    public byte status;
    public byte kind;
    public boolean pendingAction;
    public byte actionCode;
    public byte lastKind;
    public boolean blinking;
    byte stateLevel;
    public boolean dead;
    public byte typeCode;
    public boolean solid;
    public byte frameTick;
    public byte animMode;
    public byte speed;
    public byte scaleMode;
    public byte pendingId;
    public byte currentIndex;
    public Timing timing;
    Format format;
    public String label;
    private byte subState;

    public Sprite(int id, String name, int tileX, int tileY, byte kind, byte subState, byte sizeCode, byte typeCode,
            Format format, String label, Layer layer, Frame frame, byte groupId, Object[] extras, byte zOrder) {
        this.visible = true;
        this.enabled = true;
        this.solid = true;
        this.speed = 1;
        this.scaleMode = 0;
        this.currentIndex = -1;
        this.timing = new Timing();
        this.dead = false;
        this.pendingId = -1;
        this.spriteId = id;
        this.name = name;
        // Example: with unitSize 16, tile 3 becomes pixel 48 and setLayer divides it back to tile
        // 3. A unitSize of 0 makes that division throw ArithmeticException.
        this.pixelX = GameUtil.unitSize * tileX;
        this.pixelY = GameUtil.unitSize * tileY;
        this.kind = kind;
        // Pattern 1*1*1 keeps the given codes with scale mode 0; any other pattern maps them
        // through Tables with mode 1, and 4*1*1 then raises it to 2. scaleMode has to be set
        // before setLevel, because its refresh reads it.
        if (format.pattern == "1*1*1") {
            this.sizeCode = sizeCode;
            this.typeCode = typeCode;
            this.scaleMode = 0;
        } else {
            this.sizeCode = Tables.sizeMap[sizeCode];
            this.typeCode = Tables.typeMap[typeCode];
            this.scaleMode = 1;
        }
        if (format.pattern == "4*1*1") {
            this.scaleMode = 2;
        }
        setLevel(kind);
        setSubState(subState);
        setFormat(format);
        this.label = label;
        this.zOrder = zOrder;
        setLayer(layer);
        setFrame(frame);
        this.groupId = groupId;
        this.extras = extras;
        this.layer = layer;
        this.currentIndex = -1;
    }

    public final void setData(int offset, int length, byte[] bytes) {
        this.dataOffset = offset;
        this.dataLength = length;
        this.data = bytes;
        // The layer has to be set before this call, which registers the sprite with it.
        this.layer.add(this);
    }

    public final void setLayer(Layer layer) {
        this.layer = layer;
        this.tileX = (short)(this.pixelX / GameUtil.unitSize);
        this.tileY = (short)(this.pixelY / GameUtil.unitSize);
        this.status = 0;
    }

    public final void setFrame(Frame frame) {
        this.frame = frame;
        this.finished = false;
        this.actionDone = false;
        this.hp = 0;
    }

    public final void setAction(int code) {
        this.pendingAction = true;
        this.actionCode = (byte)code;
        this.lastKind = this.kind;
    }

    public final void store() {
        // data is addressed as rows dataOffset wide: stepX 2 and stepY 1 with an offset of 10
        // write index 12. The timer is cut to its low byte.
        this.data[(this.stepY * this.dataOffset) + this.stepX] = (byte)this.timer;
    }

    private void refresh() {
        // Example: level 2 and sub-state 1 give 201 in mode 1, but mode 2 leaves timing.value
        // unchanged for sub-state 1 and mode 0 never writes it.
        if (this.scaleMode != 0 && (this.scaleMode < 2 || (this.scaleMode == 2 && this.subState != 1))) {
            this.timing.value = (this.stateLevel * 100) + this.subState;
        }
        this.frameTick = 0;
        this.speed = 1;
    }

    public final void setLevel(byte state) {
        // Only a level from 0 to 3 that differs from the current one is taken, so an equal or
        // out-of-range value skips refresh; setSubState does the same for 0 and 1.
        if (state != this.stateLevel && state >= 0 && state < 4) {
            this.stateLevel = state;
            refresh();
        }
    }

    public final void setSubState(byte state) {
        if (state != this.subState && state >= 0 && state < 2) {
            this.subState = state;
            refresh();
        }
    }

    public final void setFormat(Format format) {
        this.format = format;
        refresh();
    }
}

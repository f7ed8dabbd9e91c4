package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {
    /**
     * true means sound off.
     */
    public boolean active;
    private int value;
    Player player;

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The volume, 0 to 100.
     */
    public final void setValue(int value) {
        this.value = value;
        if (this.player != null) {
            VolumeControl volume = (VolumeControl) this.player.getControl("VolumeControl");
            if (volume != null) {
                volume.setLevel(value);
            }
        }
    }

    /**
     * Plays /track.mid loops times, -1 for ever. A player that can't be made, or finds no sound
     * line (its state stays CLOSED), is dropped.
     */
    public final void moveTo(int track, int loops) {
        reset();
        try {
            this.player = Manager.createPlayer(getClass().getResourceAsStream("/" + track + ".mid"), "audio/midi");
            if (this.player.getState() == Player.CLOSED) {
                this.player = null;
                return;
            }
            this.player.realize();
            this.player.setLoopCount(loops);
            apply();
        } catch (Exception e) {
            this.player = null;
        }
    }

    public final void reset() {
        if (this.player != null) {
            this.player.close();
            this.player = null;
        }
    }

    /**
     * Stopped while active, else playing at the value.
     */
    public final void apply() {
        if (this.player == null) {
            return;
        }
        try {
            if (this.active) {
                this.player.stop();
            } else {
                setValue(this.value);
                this.player.start();
            }
        } catch (Exception e) {
        }
    }
}

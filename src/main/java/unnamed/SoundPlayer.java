package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {
    /**
     * true means sound off.
     */
    public boolean muted;
    private int volume;
    Player player;

    public final boolean isMuted() {
        return this.muted;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * The volume, 0 to 100.
     */
    public final void setVolume(int volume) {
        this.volume = volume;
        if (this.player != null) {
            VolumeControl control = (VolumeControl) this.player.getControl("VolumeControl");
            if (control != null) {
                control.setLevel(volume);
            }
        }
    }

    /**
     * Plays /track.mid loops times, -1 for ever. A player that can't be made, or finds no sound
     * line (its state stays CLOSED), is dropped.
     */
    public final void play(int track, int loops) {
        close();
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

    public final void close() {
        if (this.player != null) {
            this.player.close();
            this.player = null;
        }
    }

    /**
     * Stopped while muted, else playing at the volume.
     */
    public final void apply() {
        if (this.player == null) {
            return;
        }
        try {
            if (this.muted) {
                this.player.stop();
            } else {
                setVolume(this.volume);
                this.player.start();
            }
        } catch (Exception e) {
        }
    }
}

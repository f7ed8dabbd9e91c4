package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

public class SoundQuestionTest {
    @After
    public void stop() {
        Emulator.stop();
    }

    private static int settings() throws Exception {
        RecordStore store = RecordStore.openRecordStore("settings", false);
        byte[] record = store.getRecord(1);
        store.closeRecordStore();
        return record[0];
    }

    @Test
    public void leftSoftKeyTurnsSoundOffAndShowsTheMenu() throws Exception {
        GameFonts canvas = Emulator.start();
        // Black, with the 关闭 and 开启 panels at the bottom corners.
        assertEquals(0, Emulator.pixel(88, 10));
        assertEquals(GameUtil.palette[1], Emulator.pixel(20, 200));
        assertEquals(GameUtil.palette[1], Emulator.pixel(170, 200));
        Emulator.press(-6);
        Emulator.waitFor(() -> Emulator.row() == 0);
        assertEquals(0, GameUtil.soundLevel);
        assertNull(canvas.cursor.player);
        assertEquals(0, settings());
    }

    @Test
    public void rightSoftKeyTurnsSoundOnAndShowsTheMenu() throws Exception {
        GameFonts canvas = Emulator.start();
        Emulator.press(-7);
        Emulator.waitFor(() -> Emulator.row() == 0);
        assertEquals(9, GameUtil.soundLevel);
        assertEquals(1, settings());
        assertEquals(Player.STARTED, canvas.cursor.player.getState());
    }
}

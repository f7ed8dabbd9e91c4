/*
 * Tests the start-up sound question, the main menu's browsing and layout settings, and the items
 * it opens, all running in MicroEmulator. Each test starts the MIDlet through Emulator, sends key
 * codes and checks the result from painted pixels. It also reads the canvas's SoundPlayer,
 * UiManager.pendingKey and the "settings" record store. The after-test hook stops the MIDlet and
 * resets the shared GameUtil settings. The record stores are not cleared, so "settings" and
 * "save1" keep their contents across starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

public class MenuTest {
    private GameFonts canvas;

    @After
    public void stop() {
        Emulator.stop();
    }

    private void press(int gameAction) throws Exception {
        Emulator.press(this.canvas.getKeyCode(gameAction));
    }

    /**
     * Sound counts as playing only when a player exists and is in the STARTED state, not just
     * realized or stopped.
     */
    private boolean playing() {
        Player player = this.canvas.sound.player;
        return player != null && player.getState() == Player.STARTED;
    }

    /**
     * The sound choice kept in the record store "settings", -1 when none is kept.
     */
    private static int settings() {
        // Reads record 1, the single byte written by GameUtil.applySound. Any failure, such as a
        // missing store, gives -1.
        try {
            RecordStore store = RecordStore.openRecordStore("settings", false);
            byte[] record = store.getRecord(1);
            store.closeRecordStore();
            return record[0];
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void theSoundQuestionTurnsSoundOffOrOnAndShowsTheMenu() throws Exception {
        this.canvas = Emulator.start();
        // Black, with the 关闭 and 开启 panels at the bottom corners.
        assertEquals(0, Emulator.pixel(88, 10));
        assertEquals(GameUtil.palette[1], Emulator.pixel(20, 200));
        assertEquals(GameUtil.palette[1], Emulator.pixel(170, 200));
        // The left soft key turns sound off. That sets level 0, creates no player and keeps 0 in
        // "settings".
        Emulator.press(-6);
        Emulator.waitFor(() -> Emulator.row() == 0);
        assertEquals(0, GameUtil.soundLevel);
        assertNull(this.canvas.sound.player);
        assertEquals(0, settings());
        Emulator.stop();
        this.canvas = Emulator.start();
        // The right soft key turns sound on. That sets level 9, which fills the 9-step bar, starts
        // the player and keeps 1.
        Emulator.press(-7);
        Emulator.waitFor(() -> settings() == 1);
        assertEquals(0, Emulator.row());
        assertEquals(9, GameUtil.soundLevel);
        assertTrue(playing());
    }

    @Test
    public void leftAndRightBrowseTheMenuWrappingAtBothEnds() throws Exception {
        this.canvas = Emulator.startAtMenu();
        // The slice of row 0 at x 28, y 174, with the arrows above and below it.
        assertEquals(this.canvas.navigator.highlightColor, Emulator.pixel(88, 168));
        assertEquals(this.canvas.navigator.highlightColor, Emulator.pixel(88, 200));
        // There are six rows in mode 0, so LEFT from row 0 wraps to row 5 and RIGHT from row 5
        // wraps back to 0.
        press(Canvas.LEFT);
        Emulator.waitFor(() -> Emulator.row() == 5);
        press(Canvas.RIGHT);
        Emulator.waitFor(() -> Emulator.row() == 0);
        press(Canvas.RIGHT);
        press(Canvas.RIGHT);
        Emulator.waitFor(() -> Emulator.row() == 2);
    }

    @Test
    public void overrideAndPointerSettingsPlaceTheMenu() throws Exception {
        GameUtil.overrideX = 5;
        GameUtil.overrideY = 50;
        this.canvas = Emulator.startAtMenu();
        // Row 0 of the test menu.png is red (0 + 1) * 40. With the overrides it is found at (10,
        // 55), 5 and 50 pixels in.
        Emulator.waitFor(() -> Emulator.pixel(10, 55) == 40 << 16);
        Emulator.stop();
        // Custom mode: the whole menu.png, and the system_9 sprite rowStep lower per row.
        GameUtil.pointerX = 10;
        GameUtil.pointerY = 20;
        this.canvas = Emulator.start();
        Emulator.press(-6);
        Emulator.waitFor(() -> Emulator.pixel(12, 22) == 0xFFFFFF);
        assertEquals(40 << 16, Emulator.pixel(30, 180));
        // One RIGHT moves the sprite down by rowStep, 20 pixels, from y 22 to y 42, and clears its
        // old place.
        press(Canvas.RIGHT);
        Emulator.waitFor(() -> Emulator.pixel(12, 42) == 0xFFFFFF);
        assertEquals(0, Emulator.pixel(12, 22));
    }

    @Test
    public void newGameOpensThePlaceholderSceneAndTheLeftSoftKeyReturns() throws Exception {
        this.canvas = Emulator.startAtMenu();
        // A new game shows the blank scene: no menu row and only the back panel.
        Emulator.choose(0);
        Emulator.waitFor(() -> Emulator.row() == -1 && Emulator.pixel(20, 200) == GameUtil.palette[1]);
        Emulator.press(-6);
        // Back at the menu, with no second sound question.
        Emulator.waitFor(() -> Emulator.row() == 0);
        // A black bottom-right corner means no sound panel, so the sound question was not asked
        // again.
        assertEquals(0, Emulator.pixel(170, 200));
    }

    @Test
    public void continueWithoutSaveShowsAMessageThatAKeyCloses() throws Exception {
        this.canvas = Emulator.startAtMenu();
        // Row 1, continue, finds no record in "save1" and shows the message box. The point (2, 90)
        // lies inside its panel.
        Emulator.choose(1);
        Emulator.waitFor(() -> !this.canvas.navigator.message.isReady());
        assertEquals(GameUtil.palette[1], Emulator.pixel(2, 90));
        // The key that closes the message chooses nothing.
        press(Canvas.FIRE);
        Emulator.waitFor(() -> this.canvas.navigator.message.isReady());
        assertEquals(0, UiManager.pendingKey);
        assertEquals(1, Emulator.row());
        // With a record in "save1", no message.
        RecordStore store = RecordStore.openRecordStore("save1", true);
        store.addRecord(new byte[1], 0, 1);
        store.closeRecordStore();
        // -1 is no game action: it turns to 0 only once the FIRE is pressed and taken.
        UiManager.pendingKey = -1;
        press(Canvas.FIRE);
        Emulator.waitFor(() -> UiManager.pendingKey == 0);
        // Leaves time for a message to appear before checking that none did.
        Thread.sleep(200);
        assertTrue(this.canvas.navigator.message.isReady());
    }

    @Test
    public void helpScrollsAndReturnsAndAboutOpens() throws Exception {
        this.canvas = Emulator.startAtMenu();
        // Row 2 opens help (optionIndex 0). Its text overflows, so it has a scroll bar whose thumb
        // DOWN moves lower and UP moves back.
        Emulator.choose(2);
        Emulator.waitFor(() -> Emulator.pixel(88, 92) == GameUtil.palette[1]);
        assertEquals(0, this.canvas.optionsScreen.optionIndex);
        int top = Emulator.thumbTop();
        press(Canvas.DOWN);
        Emulator.waitFor(() -> Emulator.thumbTop() > top);
        press(Canvas.UP);
        Emulator.waitFor(() -> Emulator.thumbTop() == top);
        Emulator.press(-6);
        Emulator.waitFor(() -> Emulator.row() == 0);
        Emulator.choose(3);
        Emulator.waitFor(() -> Emulator.pixel(88, 92) == GameUtil.palette[1]);
        assertEquals(1, this.canvas.optionsScreen.optionIndex);
    }

    @Test
    public void soundSettingsTurnSoundOnAndOffAndKeepOrRestoreTheChoice() throws Exception {
        this.canvas = Emulator.startAtMenu();
        // Row 4 opens the sound settings. The bar's outline starts at y 99, and at level 0 its
        // fill is empty, so (40, 105) is black.
        Emulator.choose(4);
        // The bar of drawSoundSettings, empty at level 0.
        Emulator.waitFor(() -> Emulator.pixel(60, 99) == 0xFFFFFF);
        assertEquals(0, Emulator.pixel(40, 105));
        // RIGHT sets level 9 and fills 9 * 12 = 108 pixels from x 35, covering x 40.
        press(Canvas.RIGHT);
        Emulator.waitFor(this::playing);
        assertEquals(0xFFFFFF, Emulator.pixel(40, 105));
        assertEquals(9, GameUtil.soundLevel);
        // FIRE keeps the choice, writing 1 to "settings", and returns to the menu at row 4.
        press(Canvas.FIRE);
        Emulator.waitFor(() -> Emulator.row() == 4);
        assertEquals(1, settings());
        // The FIRE that kept the choice does not choose the item again.
        assertEquals(0, UiManager.pendingKey);
        assertEquals(4, Emulator.row());
        press(Canvas.FIRE);
        Emulator.waitFor(() -> Emulator.pixel(60, 99) == 0xFFFFFF);
        // LEFT turns sound off, which closes the player and sets level 0.
        press(Canvas.LEFT);
        Emulator.waitFor(() -> this.canvas.sound.player == null);
        assertEquals(0, GameUtil.soundLevel);
        // The left soft key restores the level held on entry, and the player with it.
        Emulator.press(-6);
        Emulator.waitFor(this::playing);
        assertEquals(4, Emulator.row());
        assertEquals(9, GameUtil.soundLevel);
    }

    @Test
    public void moveCursorWrapsAndAFireIsChosenOnce() {
        Vector items = new Vector();
        // addItems uses only the codes, so null is enough for the other two arrays.
        GameUtil.addItems(items, new String[]{"1", "2", "3"}, null, null);
        ItemList list = new ItemList(new Vector[]{null, items});
        // Three items: (0 - 1) % 3 + 3 = 2, and 2 % 3 = 2. One step further gives (2 + 1) % 3 = 0,
        // which is back at the start.
        list.moveCursor(-1);
        assertEquals(2, list.focus);
        list.moveCursor(1);
        assertEquals(0, list.focus);
        UiManager.pendingKey = Canvas.LEFT;
        assertEquals(0, list.getSelected());
        UiManager.pendingKey = Canvas.FIRE;
        // getSelected clears the pending FIRE, so the second call gives 0.
        assertEquals(2, list.getSelected());
        assertEquals(0, list.getSelected());
    }
}

/*
 * Runs the menu's exit item and the channel page it leads to in MicroEmulator, together with the
 * TextPager layout behind that page. Each test replaces ChannelList.entries with one entry of
 * text, URL and picture and passes JAD properties to the emulator. It then checks pixels,
 * requested URLs and whether Midlet.midlet has been cleared. After each test the shipped entries
 * are put back and the MIDlet is stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Engine.Midlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class ChannelPageTest {
    /**
     * Holds the entries read from /channel.txt at class load, so that stop can restore them after
     * a test replaces them.
     */
    private static final Vector shipped = ChannelList.entries;
    private GameFonts canvas;

    @After
    public void stop() {
        Emulator.stop();
        ChannelList.entries = shipped;
    }

    /**
     * Turns a game action into the canvas's key code, because the emulator is fed key codes, not
     * game actions.
     */
    private void press(int gameAction) throws Exception {
        Emulator.press(this.canvas.getKeyCode(gameAction));
    }

    /**
     * Starts at the menu with one channel entry, and opens its page with the exit item.
     */
    private void openPage(String text, String url, String picture, String... properties) throws Exception {
        Vector entries = new Vector();
        entries.addElement(text);
        entries.addElement(url);
        entries.addElement(picture);
        ChannelList.entries = entries;
        this.canvas = Emulator.startAtMenu(properties);
        // Row 5 is the exit item, reached from focus 0 with five RIGHT presses.
        Emulator.choose(5);
        // The point (88, 92) lies inside the text page's panel, so the page is open once it shows
        // the panel fill colour.
        Emulator.waitFor(() -> Emulator.pixel(88, 92) == GameUtil.palette[1]);
    }

    @Test
    public void exitShowsAChannelPageOrEndsTheMidletWithoutEntries() throws Exception {
        // The shipped file gives six fields, that is two entries of three.
        assertEquals(6, ChannelList.entries.size());
        this.canvas = Emulator.startAtMenu();
        Emulator.choose(5);
        Emulator.waitFor(() -> Emulator.pixel(88, 92) == GameUtil.palette[1]);
        Emulator.stop();
        // With no entries at all, the exit item ends the MIDlet and shows no page.
        ChannelList.entries = null;
        this.canvas = Emulator.startAtMenu();
        Emulator.choose(5);
        Emulator.waitFor(() -> Midlet.midlet == null);
    }

    @Test
    public void pageShowsThePictureAndTheRightSoftKeyRequestsTheJadUrl() throws Exception {
        openPage("短文", "http://localhost/own", "channel1.png", "Tj1Url: http://localhost/tj1");
        // On black, the 120x53 picture at x 28, y 20; 退出 at the left, 下载 at the right.
        assertEquals(0, Emulator.pixel(10, 10));
        assertEquals(0x404040, Emulator.pixel(28, 20));
        assertEquals(0, Emulator.pixel(28, 19));
        assertEquals(GameUtil.palette[1], Emulator.pixel(20, 200));
        assertEquals(GameUtil.palette[1], Emulator.pixel(170, 200));
        // The right soft key is -7. Emulator.requested looks for the URL in the messages
        // MicroEmulator shows.
        Emulator.press(-7);
        Emulator.waitFor(() -> Midlet.midlet == null && Emulator.requested("http://localhost/tj1"));
        Emulator.stop();
        // Without Tj1Url, the entry's own URL.
        openPage("短文", "http://localhost/own", "");
        Emulator.press(-7);
        Emulator.waitFor(() -> Midlet.midlet == null && Emulator.requested("http://localhost/own"));
    }

    @Test
    public void pageWithoutUrlHasNoDownloadAndTheLeftSoftKeyEndsTheMidlet() throws Exception {
        openPage("短文", "", "");
        assertEquals(0, Emulator.pixel(170, 200));
        assertEquals(GameUtil.palette[1], Emulator.pixel(20, 200));
        // With no download panel the right soft key does nothing. The left soft key ends the
        // MIDlet, and no message shows a request.
        Emulator.press(-7);
        Emulator.press(-6);
        Emulator.waitFor(() -> Midlet.midlet == null);
        assertEquals(0, Emulator.messages.size());
        Emulator.stop();
        // A null URL gives no download either.
        openPage("短文", null, "");
        assertEquals(0, Emulator.pixel(170, 200));
    }

    @Test
    public void moreGamesRequestsWapUrlOrGameCenterUrlAndEndsOnlyWithWapExit() throws Exception {
        // mode has to be set before the menu is built, because it decides the menu's codes.
        GameUtil.mode = 1;
        this.canvas = Emulator.startAtMenu("GameCenterUrl: http://localhost/center");
        // In mode 1 the third code is empty, and focus 2 still opens help.
        Emulator.choose(2);
        Emulator.waitFor(() -> Emulator.pixel(88, 92) == GameUtil.palette[1]);
        // The left soft key leaves help and goes back to the menu at row 0, so choose(5) again
        // counts from there.
        Emulator.press(-6);
        Emulator.choose(5);
        Emulator.waitFor(() -> Emulator.requested("http://localhost/center"));
        assertNotNull(Midlet.midlet);
        Emulator.stop();
        GameUtil.mode = 1;
        // With WAPURL and WAPEXIT 1 the WAP address is requested in place of GameCenterUrl, and
        // the MIDlet ends.
        this.canvas = Emulator.startAtMenu("WAPURL: http://localhost/wap", "GameCenterUrl: http://localhost/center", "WAPEXIT: 1");
        Emulator.choose(5);
        Emulator.waitFor(() -> Midlet.midlet == null && Emulator.requested("http://localhost/wap"));
        assertFalse(Emulator.requested("http://localhost/center"));
    }

    @Test
    public void longTextIsLaidOutNarrowerWithAScrollBarAndScrollsWithinBounds() throws Exception {
        openPage("1\n2\n3\n4\n5\n6\n7\n8\n9\n10", "", "");
        // 10 lines, 4 visible: the thumb is 40% of the 66-pixel track, 26 pixels.
        assertEquals(102, Emulator.thumbTop());
        press(Canvas.UP);
        for (int i = 0; i < 3; i++) {
            press(Canvas.DOWN);
        }
        // topLine 3: a 20-pixel offset below the arrow's 7 pixels.
        Emulator.waitFor(() -> Emulator.thumbTop() == 120);
        // The 26-pixel thumb spans rows 120 to 145, so the panel's outline begins at 146.
        assertEquals(0, Emulator.pixel(173, 145));
        assertEquals(0xFFFFFF, Emulator.pixel(173, 146));
        // Ten lines with four visible allow topLine to reach 10 - 4 = 6 at most, so the extra
        // presses change nothing.
        for (int i = 0; i < 5; i++) {
            press(Canvas.DOWN);
        }
        // It stops at the last page, topLine 6.
        Emulator.waitFor(() -> Emulator.thumbTop() == 140);
        Emulator.stop();
        // A text that fits gets no bar.
        openPage("1\n2\n3\n4", "", "");
        // At x 173 the panel fill shows and no bar is drawn, since four lines fit.
        assertEquals(GameUtil.palette[1], Emulator.pixel(173, 120));
    }

    @Test
    public void layoutBreaksOnWidthAndOnEachKindOfLineEnd() throws Exception {
        Emulator.start();
        TextPager pager = new TextPager();
        // CR LF, LF CR, the two characters backslash and n, and each LF all end a line. The double
        // LF gives an empty line, so there are six.
        pager.layoutText("a\r\nb\n\rc\\nd\n\ne", 0, 0, 100, 80, 1, 0, 20);
        assertEquals(6, pager.lineCount);
        assertEquals("a|b|c|d||e", lines(pager));
        int width = GameUtil.charWidth('m');
        // Lines no wider than two characters, and no character lost.
        pager.layoutText("mmmmm", 0, 0, width * 2, 80, 1, 0, 20);
        assertTrue(pager.lineCount >= 3 && pager.maxLineWidth <= width * 2);
        assertEquals("mmmmm", lines(pager).replace("|", ""));
        // An empty text gives no lines at all.
        pager.layoutText("", 0, 0, 100, 80, 1, 0, 20);
        assertEquals(0, pager.lineCount);
    }

    /**
     * lineRanges holds a start and an end offset for each line. The lines are joined with "|", so
     * "a|b" means two lines.
     */
    private static String lines(TextPager pager) {
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < pager.lineCount; i++) {
            lines.append(i > 0 ? "|" : "").append(pager.text.substring(pager.lineRanges[i * 2], pager.lineRanges[i * 2 + 1]));
        }
        return lines.toString();
    }
}

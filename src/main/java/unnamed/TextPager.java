/*
 * Wraps a string into lines no wider than a pixel width and keeps them as start and end index
 * pairs. paint draws the window of visibleLines lines that begins at topLine, with an optional
 * scroll bar at the right. layoutText must run before paint, since it sets the text and line
 * fields both rely on. It also resets topLine to 0, and scroll then moves the window one line at a
 * time.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public final class TextPager {
    int barWidth;
    int barHeight;
    int barPadding;
    int arrowWidth;
    int arrowHeight;
    String text;
    int areaX;
    int areaY;
    int areaWidth;
    int maxLineWidth;
    int areaHeight;
    boolean scrolling;
    int textOffsetY;
    int alignFlags;
    int lineSpacing;
    int topLine;
    int lineCount;
    int visibleLines;
    /**
     * Two ints per line, start and end indices into text, so lineCount is half the array length.
     */
    int[] lineRanges;
    int barColor;
    int thumbColor;

    public TextPager() {
        barWidth = 4;
        barPadding = 7;
        // Arrow size follows the bar: a bar 4 wide with padding 7 gives arrows 2 by 5.
        arrowWidth = barWidth - 2;
        arrowHeight = barPadding - 2;
        text = null;
        scrolling = false;
        textOffsetY = 0;
        alignFlags = 0;
        visibleLines = 0;
        lineRanges = null;
        barColor = 16777215;
        thumbColor = 16711680;
    }

    public final void scroll(boolean up) {
        if (up) {
            if (topLine > 0) {
                topLine--;
            }
        } else if (topLine + visibleLines < lineCount) {
            topLine++;
        }
    }

    public final void layoutText(String text, int x, int y, int width, int height, int spacing, int color, int anchor) {
        this.text = text;
        areaX = x;
        areaY = y;
        areaWidth = width;
        maxLineWidth = 0;
        areaHeight = height;
        alignFlags = Graphics.TOP | Graphics.LEFT;
        lineCount = 0;
        topLine = 0;
        lineSpacing = 1;
        // Rows are 20 pixels tall, so a height of 80 shows 4 lines.
        visibleLines = height / 20;
        // Pairs are written as ints to a byte stream and read back into lineRanges below; an
        // exception during the scan keeps the pairs already written.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int lineStart = 0;
        int index = 0;
        int lineWidth = 0;
        try {
            while (index < text.length()) {
                int charWidth = GameUtil.charWidth(text.charAt(index));
                char c = text.charAt(index);
                boolean lineBreak = c == '\n' || c == '\r';
                boolean escaped = false;
                // A backslash followed by n also counts as a break, and both of its characters are
                // skipped.
                if (index + 1 < text.length() && c == '\\' && text.charAt(index + 1) == 'n') {
                    escaped = true;
                    lineBreak = true;
                }
                lineWidth += charWidth;
                if (lineWidth <= areaWidth && !lineBreak) {
                    index++;
                } else {
                    out.writeInt(lineStart);
                    // At a break the line ends before the break character. A following CR or LF
                    // that differs from it is skipped too, so CR LF makes one break while two LFs
                    // leave an empty line.
                    if (lineBreak) {
                        out.writeInt(index);
                        index++;
                        if (index < text.length()) {
                            char next = text.charAt(index);
                            if (c != next && (next == '\r' || next == '\n')) {
                                index++;
                            }
                        }
                        if (escaped) {
                            index++;
                        }
                    } else {
                        // On overflow the last width is taken back and the scan steps back one
                        // index; that index ends this line and starts the next one.
                        lineWidth -= charWidth;
                        index--;
                        out.writeInt(index);
                    }
                    if (lineWidth > maxLineWidth) {
                        maxLineWidth = lineWidth;
                    }
                    lineWidth = 0;
                    lineStart = index;
                }
            }
            // Text after the last break is closed as a final line, and text ending in a break adds
            // no empty line after it.
            if (lineWidth > 0) {
                out.writeInt(lineStart);
                out.writeInt(text.length());
            }
        } catch (Exception e) {
        }
        byte[] ranges = bytes.toByteArray();
        // Each int takes 4 bytes; for example, 3 lines give 24 bytes, 6 ints and a lineCount of 3.
        lineRanges = new int[ranges.length / 4];
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(ranges));
        try {
            for (int n = 0; n < ranges.length / 4; n++) {
                lineRanges[n] = in.readInt();
            }
            lineCount = lineRanges.length / 2;
        } catch (Exception e) {
            lineRanges = null;
        }
        // Centres the rows in the area: a height of 90 with 4 rows gives ((90 - 80) + 1) / 2 = 5.
        textOffsetY = ((height - (visibleLines * 20)) + 1) / 2;
        // maxLineWidth is kept within areaWidth and falls back to it when no line was measured.
        if (maxLineWidth == 0 || maxLineWidth > areaWidth) {
            maxLineWidth = areaWidth;
        }
    }

    /**
     * Ready when no text shows: the text is null until layoutText and again once it is closed.
     */
    public final boolean isReady() {
        return text == null;
    }

    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, 176, 204);
        int y = areaY + textOffsetY;
        // With alignFlags TOP | LEFT, HCENTER is clear and LEFT is set, so lines start at areaX.
        int x = (alignFlags & Graphics.HCENTER) != 0 ? areaX + ((areaWidth - maxLineWidth) / 2) : 5;
        if ((alignFlags & Graphics.LEFT) != 0) {
            x = areaX;
        }
        int line = topLine;
        while (line < topLine + visibleLines && line < lineCount) {
            String lineText = text.substring(lineRanges[line * 2], lineRanges[(line * 2) + 1]);
            int textWidth = GameUtil.textWidth(lineText);
            Screen.drawText(graphics, lineText, (alignFlags & Graphics.HCENTER) != 0 ? ((maxLineWidth - textWidth) / 2) + x : x, y);
            // Each row advances 19 + lineSpacing, which is 20 pixels, the same height used for
            // visibleLines.
            y += 19 + lineSpacing;
            line++;
        }
        if (scrolling && lineCount > 0) {
            // barX works out to areaX + areaWidth - 1, so the bar starts one pixel inside the
            // right edge of the text area.
            int barEnd = ((areaX + areaWidth) + barWidth) - 1;
            // Thumb example: 8 lines, 4 visible, topLine 2 and height 80 give position 26 and size
            // 50 percent, a 66-pixel track, a thumb top at areaY + 7 + 17 and a thumb height of
            // 33.
            int positionPercent = ((topLine * 100) / lineCount) + 1;
            int sizePercent = (visibleLines * 100) / lineCount;
            int barX = barEnd - barWidth;
            barHeight = areaHeight;
            graphics.setClip(0, 0, 176, 204);
            int savedColor = graphics.getColor();
            graphics.setColor(barColor);
            graphics.fillRect(barX, areaY, barWidth, areaHeight);
            graphics.setColor(thumbColor);
            int arrowX = barX + (barWidth / 2);
            GameUtil.drawArrow(graphics, arrowX, areaY + 2, arrowWidth, arrowHeight, 1);
            GameUtil.drawArrow(graphics, arrowX, (areaY + areaHeight) - 2, arrowWidth, arrowHeight, 2);
            int arrowColor = graphics.getColor();
            int trackHeight = barHeight - (barPadding * 2);
            // The thumb offset is at least 1 pixel; a zero thumb height becomes 2, and a height
            // larger than the track is cut down to it.
            int thumbY = areaY + barPadding + (((positionPercent * trackHeight) / 100) > 1 ? (positionPercent * trackHeight) / 100 : 1);
            int thumbHeight = (sizePercent * trackHeight) / 100;
            if (thumbHeight == 0) {
                thumbHeight = 2;
            } else if (thumbHeight > trackHeight) {
                thumbHeight = trackHeight;
            }
            graphics.setColor(0);
            graphics.fillRect(barX + 1, thumbY, barWidth - 1, thumbHeight);
            graphics.setColor(arrowColor);
            graphics.setColor(barColor);
            graphics.drawRect(barX, areaY, barWidth, areaHeight);
            graphics.setColor(0);
            // These two lines mark the ends of the track, just inside each padding.
            graphics.drawLine(barX, areaY + barPadding + 1, barX + barWidth, areaY + barPadding + 1);
            int trackEnd = (areaY + barHeight) - barPadding;
            graphics.drawLine(barX, trackEnd - 1, barX + barWidth, trackEnd - 1);
            graphics.setColor(savedColor);
        }
    }
}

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
    int[] lineRanges;
    int barColor;
    int thumbColor;

    /**
     * Arrows are 2 pixels narrower than the bar and 2 shorter than the padding, giving 2 and 5.
     * thumbColor colours the arrows, while paint fills the thumb itself black.
     */
    public TextPager() {
        barWidth = 4;
        barPadding = 7;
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

    /**
     * true moves up and stops at line 0. false moves down only while lines remain below the page.
     * Ten lines with four visible allow topLine up to 6.
     */
    public final void scroll(boolean z) {
        if (z) {
            if (topLine > 0) {
                topLine--;
            }
        } else if (topLine + visibleLines < lineCount) {
            topLine++;
        }
    }

    /**
     * Lines are a fixed 20 pixels high, so an 80-pixel area shows 4 lines. Each line is stored as
     * a start and end index pair in lineRanges.
     */
    public final void layoutText(String str, int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        text = str;
        areaX = i;
        areaY = i2;
        areaWidth = i3;
        maxLineWidth = 0;
        areaHeight = i4;
        alignFlags = 20;
        lineCount = 0;
        topLine = 0;
        lineSpacing = 1;
        visibleLines = i4 / 20;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        int i8 = 0;
        int i9 = 0;
        int i10 = 0;
        try {
            while (i9 < str.length()) {
                int charWidth = GameUtil.charWidth(str.charAt(i9));
                char charAt = str.charAt(i9);
                boolean z = charAt == '\n' || charAt == '\r';
                boolean z2 = false;
                // A literal backslash followed by n also breaks a line, and both characters are
                // skipped.
                if (i9 + 1 < str.length() && charAt == '\\' && str.charAt(i9 + 1) == 'n') {
                    z2 = true;
                    z = true;
                }
                i10 += charWidth;
                if (i10 <= areaWidth && !z) {
                    i9++;
                } else {
                    dataOutputStream.writeInt(i8);
                    if (z) {
                        dataOutputStream.writeInt(i9);
                        i9++;
                        if (i9 < str.length()) {
                            char charAt2 = str.charAt(i9);
                            // A CR/LF pair in either order counts as one break. Two identical
                            // break characters give an empty line.
                            if (charAt != charAt2 && (charAt2 == '\r' || charAt2 == '\n')) {
                                i9++;
                            }
                        }
                        if (z2) {
                            i9++;
                        }
                    } else {
                        // On overflow the line ends one character before the overflowing one. That
                        // earlier character then starts the next line.
                        i10 -= charWidth;
                        i9--;
                        dataOutputStream.writeInt(i9);
                    }
                    if (i10 > maxLineWidth) {
                        maxLineWidth = i10;
                    }
                    i10 = 0;
                    i8 = i9;
                }
            }
            // Text after the last break becomes the final line. An empty string yields no lines at
            // all.
            if (i10 > 0) {
                dataOutputStream.writeInt(i8);
                dataOutputStream.writeInt(str.length());
            }
        } catch (Exception e) {
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        lineRanges = new int[byteArray.length / 4];
        DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(byteArray));
        try {
            for (int i11 = 0; i11 < byteArray.length / 4; i11++) {
                lineRanges[i11] = dataInputStream.readInt();
            }
            lineCount = lineRanges.length / 2;
        } catch (Exception e2) {
            lineRanges = null;
        }
        // Centres the leftover height. A 90-pixel area with 4 lines gives (90 - 80 + 1) / 2 = 5.
        textOffsetY = ((i4 - (visibleLines * 20)) + 1) / 2;
        // No text, or a line wider than the area, falls back to the area width.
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
        int i = areaY + textOffsetY;
        // With alignFlags 20, bit 1 is clear and bit 4 is set, so lines start at areaX.
        int i2 = (alignFlags & 1) != 0 ? areaX + ((areaWidth - maxLineWidth) / 2) : 5;
        if ((alignFlags & 4) != 0) {
            i2 = areaX;
        }
        int i3 = topLine;
        while (i3 < topLine + visibleLines && i3 < lineCount) {
            String substring = text.substring(lineRanges[i3 * 2], lineRanges[(i3 * 2) + 1]);
            int textWidth = GameUtil.textWidth(substring);
            Screen.drawText(graphics, substring, (alignFlags & 1) != 0 ? ((maxLineWidth - textWidth) / 2) + i2 : i2, i);
            // The 19-pixel step plus 1 of spacing matches the 20-pixel line height used for
            // visibleLines.
            i += 19 + lineSpacing;
            i3++;
        }
        if (scrolling && lineCount > 0) {
            int i4 = ((areaX + areaWidth) + barWidth) - 1;
            int i5 = areaY;
            int i6 = areaHeight;
            // Position and size are percentages of lineCount. With 10 lines, 4 visible and topLine
            // 3, they are 31 and 40. On a 66-pixel track this gives a 20-pixel offset and a
            // 26-pixel thumb.
            int i7 = ((topLine * 100) / lineCount) + 1;
            int i8 = ((visibleLines * 100) / lineCount) + 0;
            int i9 = i4 - barWidth;
            barHeight = i6;
            graphics.setClip(0, 0, 176, 204);
            int color = graphics.getColor();
            graphics.setColor(barColor);
            graphics.fillRect(i9, i5, barWidth, i6);
            graphics.setColor(thumbColor);
            int i10 = i9 + (barWidth / 2);
            int i11 = i5 + 2;
            GameUtil.drawArrow(graphics, i10, i11, arrowWidth, arrowHeight, 1);
            GameUtil.drawArrow(graphics, i10, (i5 + i6) - 2, arrowWidth, arrowHeight, 2);
            int color2 = graphics.getColor();
            int i12 = barHeight - (barPadding * 2);
            int i13 = i5 + barPadding + (((i7 * i12) / 100) > 1 ? (i7 * i12) / 100 : 1);
            int i14 = (i8 * i12) / 100;
            // A zero-height thumb is widened to 2 pixels, and none exceeds the track.
            if (i14 == 0) {
                i14 = 2;
            } else if (i14 > i12) {
                i14 = i12;
            }
            graphics.setColor(0);
            graphics.fillRect(i9 + 1, i13, barWidth - 1, i14);
            graphics.setColor(color2);
            graphics.setColor(barColor);
            graphics.drawRect(i9, i5, barWidth, i6);
            graphics.setColor(0);
            graphics.drawLine(i9, i5 + barPadding + 1, i9 + barWidth, i5 + barPadding + 1);
            int i15 = (i5 + barHeight) - barPadding;
            graphics.drawLine(i9, i15 - 1, i9 + barWidth, i15 - 1);
            graphics.setColor(color);
        }
    }
}

package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

public final class ChannelList {
    /**
     * Triples of text, URL and picture file name (or empty), one field a line of /channel.txt.
     * null when the file is missing or empty.
     */
    public static Vector entries = read();

    private static Vector read() {
        try {
            InputStream in = ChannelList.class.getResourceAsStream("/channel.txt");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                bytes.write(b);
            }
            in.close();
            String text = new String(bytes.toByteArray(), "UTF-8");
            Vector fields = new Vector();
            int start = 0;
            int end;
            while ((end = text.indexOf('\n', start)) != -1) {
                fields.addElement(text.substring(start, end > start && text.charAt(end - 1) == '\r' ? end - 1 : end));
                start = end + 1;
            }
            if (start < text.length()) {
                fields.addElement(text.substring(start));
            }
            return fields.size() > 0 ? fields : null;
        } catch (Exception e) {
            return null;
        }
    }
}

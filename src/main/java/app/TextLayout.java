package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text at spaces into lines no wider than a given width; each '\n' ends a line. A word
 * wider than the line stands alone on its own line.
 */
final class TextLayout {
    private Vector lines = new Vector();

    public final void layout(String text, int width, Font font) {
        this.lines = new Vector();
        int start = 0;
        // A trailing '\n' adds no empty line, because start then reaches the end. An empty text
        // gives no lines.
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = "";
            // "<=" lets an empty segment run once, so "\n\n" gives one "" line.
            for (int word = start; word <= end;) {
                int space = text.indexOf(' ', word);
                // A space past this '\n' belongs to the next line.
                if (space < 0 || space > end) {
                    space = end;
                }
                String next = text.substring(word, space);
                String joined = line.length() == 0 ? next : line + " " + next;
                // An empty line always takes the word, so a word wider than the line stands alone
                // and is never split.
                if (line.length() > 0 && font.stringWidth(joined) > width) {
                    this.lines.addElement(line);
                    joined = next;
                }
                line = joined;
                word = space + 1;
            }
            this.lines.addElement(line);
            start = end + 1;
        }
    }

    public final Vector getLines() {
        return this.lines;
    }
}

// Stand-in for hankkin's emoji Emoji: one face, sent in text as its code (e.g. "[微笑]") and drawn as its Unicode glyph.
package com.hankkin.library.emoji;

public class Emoji {
    private final String content;
    private final String glyph;

    Emoji(String content, String glyph) {
        this.content = content;
        this.glyph = glyph;
    }

    /** The code that goes into the message text. */
    public String getContent() {
        return content;
    }

    String getGlyph() {
        return glyph;
    }
}

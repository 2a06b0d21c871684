// Stand-in for hankkin's emoji EmojiUtil: the face table, and drawing of the face codes found in a message text.
package com.hankkin.library.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
    static final List<Emoji> EMOJIS = new ArrayList<>();

    static {
        String[] names = {"微笑", "大笑", "坏笑", "大哭", "流泪", "生气", "惊讶", "害羞", "色", "亲亲",
                "酷", "睡", "汗", "调皮", "难过", "晕", "拥抱", "再见", "赞", "OK",
                "握手", "爱心", "心碎", "玫瑰", "礼物", "蛋糕", "太阳", "月亮"};
        int[] codePoints = {0x1F60A, 0x1F604, 0x1F60F, 0x1F62D, 0x1F622, 0x1F620, 0x1F62E, 0x1F633, 0x1F60D, 0x1F618,
                0x1F60E, 0x1F634, 0x1F613, 0x1F61C, 0x1F61E, 0x1F635, 0x1F917, 0x1F44B, 0x1F44D, 0x1F44C,
                0x1F91D, 0x2764, 0x1F494, 0x1F339, 0x1F381, 0x1F382, 0x2600, 0x1F319};
        for (int i = 0; i < names.length; i++) {
            EMOJIS.add(new Emoji("[" + names[i] + "]", new String(Character.toChars(codePoints[i]))));
        }
    }

    /** Draws each known face code in text as its face; other text stays as it is. */
    public static SpannableString handlerEmojiText(Context context, TextView textView, String text) throws IOException {
        // Here context and textView go unused and nothing throws IOException. Known codes are
        // drawn as Unicode glyphs in the text's own font, where the library draws face images
        // sized to the TextView.
        SpannableString result = new SpannableString(text == null ? "" : text);
        Matcher m = CODE.matcher(result);
        while (m.find()) {
            for (Emoji e : EMOJIS) {
                if (e.getContent().equals(m.group())) {
                    result.setSpan(new GlyphSpan(e.getGlyph()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        return result;
    }

    private static final class GlyphSpan extends ReplacementSpan {
        private final String glyph;

        GlyphSpan(String glyph) {
            this.glyph = glyph;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) paint.getFontMetricsInt(fm);
            return (int) Math.ceil(paint.measureText(glyph));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(glyph, x, y, paint);
        }
    }
}

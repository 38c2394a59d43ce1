/*
 * Builds a tab's emoji list on demand by walking an inclusive code point range and turning each
 * code point into a string.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

/** The emoji of the keyboard's nine tabs, each as a run of code points. */
public final class EmojiCategories {
    private static final int[][] RANGES = {
            {0x1F600, 0x1F637}, // smileys
            {0x1F493, 0x1F49F}, // hearts
            {0x1F446, 0x1F450}, // gestures
            {0x1F400, 0x1F43C}, // animals
            {0x1F345, 0x1F37F}, // food
            {0x1F3E0, 0x1F3F0}, // places
            {0x1F380, 0x1F393}, // activities
            {0x1F4A1, 0x1F4BF}, // objects
            {0x1F500, 0x1F53D}, // symbols
    };

    private EmojiCategories() {
    }

    public static List<String> forCategory(int category) {
        List<String> emoji = new ArrayList<>();
        // The bounds are inclusive: the first range runs from 0x1F600 to 0x1F637, giving 0x37 + 1
        // = 56 emoji. A category outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        for (int code = RANGES[category][0]; code <= RANGES[category][1]; code++) {
            // These code points lie outside the Basic Multilingual Plane, so toChars yields a
            // surrogate pair and each string is two chars long.
            emoji.add(new String(Character.toChars(code)));
        }
        return emoji;
    }
}

/*
 * Checks phone number formatting and emoji removal in PatternUtilParent.
 */
package com.valvora.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PatternUtilParentTest {

    @Test
    void patternUtil() {
        assertEquals("010-1234-5678", PatternUtilParent.phone("01012345678", ""));
        // Null input returns the given default.
        assertEquals("", PatternUtilParent.phone(null, ""));
        // Emoji, including one with a skin-tone modifier, are removed.
        assertEquals("안녕하세요!", PatternUtilParent.deleteEmoji("안녕😀하세요👍🏻!"));
        // The full-width tilde and full-width letter are not treated as emoji and stay.
        assertEquals("010-1234 ～Ａ", PatternUtilParent.deleteEmoji("010-1234 ～Ａ😀"));
    }
}

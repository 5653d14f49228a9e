/*
 * Checks the static NumberUtilParent helpers that read numbers in Korean units and add or remove
 * thousands commas, including their null and empty defaults.
 */
package com.valvora.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NumberUtilParentTest {

    @Test
    void numberUtil() {
        // Commas in the input are ignored: 123,456,789 reads 1억 2345만 6789.
        assertEquals("1억2345만6789", NumberUtilParent.priceToKorean("123,456,789"));
        assertEquals("1,234,567", NumberUtilParent.addComma("1234567"));
        // 3,000,000,000 is above the int range and is still grouped.
        assertEquals("3,000,000,000", NumberUtilParent.addComma("3000000000"));
        assertEquals("1234567", NumberUtilParent.deleteComma("1,234,567"));
    }

    @Test
    void koreanUnits() {
        assertEquals("1억", NumberUtilParent.priceToKorean("100000000"));
        // Zero groups are skipped: 1000000050000 is 1조 0억 5만, giving 1조5만.
        assertEquals("1조5만", NumberUtilParent.priceToKorean("1000000050000"));
        // With true the number counts in 10,000s, so 3 reads 3만.
        assertEquals("3만", NumberUtilParent.priceToKorean("3", true));
        assertEquals("", NumberUtilParent.priceToKorean(""));
    }

    @Test
    void commaRunsAndDefaults() {
        // Only the digit run is grouped, and the suffix 원 is kept.
        assertEquals("1,234,567원", NumberUtilParent.addComma("1234567원"));
        assertEquals("0", NumberUtilParent.addComma(null));
        assertEquals("", NumberUtilParent.deleteComma(null));
        // The second argument is the result for empty input.
        assertEquals("0", NumberUtilParent.deleteComma("", "0"));
    }
}

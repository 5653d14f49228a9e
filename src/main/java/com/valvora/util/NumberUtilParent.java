package com.valvora.util;

import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

public class NumberUtilParent {

    protected NumberUtilParent() {

    }

    /**
     * 금액을 한국어로 변환해 준다
     *
     * @param price 변환 대상 금액
     * @param isMan true 인 경우 만원 단위로 변환한다
     * @return 한국어 금액
     */
    public static String priceToKorean(String price, boolean isMan) {

        price = deleteComma(price, "0");

        // 만원이라면 0000을 붙여준다
        if (isMan) {
            price += "0000";
        }

        StringBuilder ret = new StringBuilder();

        String[] arrWon = {"", "만", "억", "조", "경"};

        // Grouping by four digits follows the Korean units, e.g. 123456789 becomes 1,2345,6789 and
        // then 1억2345만6789.
        String[] rtnMoney = new DecimalFormat("#,####").format(Long.parseLong(price)).split(",");
        int arrCnt = rtnMoney.length - 1; // 금액 구간 (만, 억, ..)
        for (String s : rtnMoney) {
            int number = Integer.parseInt(s);
            // Zero groups are skipped, so 100000000 gives 1억 and 0 gives an empty string.
            if (number > 0) ret.append(number).append(arrWon[arrCnt]);

            if (arrCnt > 0) arrCnt--;
        }

        return ret.toString();
    }

    public static String priceToKorean(String price) {

        return priceToKorean(price, false);
    }

    /**
     * 천 단위마다 콤마를 붙여준다.
     *
     * @param price 숫자 문자열.
     * @return 콤마 붙은 문자열.
     */
    public static String addComma(String price) {

        price = deleteComma(price, "0");

        StringBuilder result = new StringBuilder();
        StringBuilder cachedStr = new StringBuilder();
        boolean isPostfixed = false;

        char[] chars = price.toCharArray();
        for (char c : chars) {
            // Digit runs are collected. Any other character flushes the run with thousands commas
            // and adds a space, e.g. 1234567원 becomes 1,234,567원.
            if (Character.isDigit(c)) {
                cachedStr.append(c);
                isPostfixed = false;
            } else {
                // Each run must parse as a long, so an empty run before a non-digit throws
                // NumberFormatException.
                result.append(String.format("%,d", Long.parseLong(cachedStr.toString())));
                result.append(c);
                result.append(" ");
                cachedStr = new StringBuilder();

                isPostfixed = true;
            }
        }

        // A trailing run with no suffix is flushed here.
        if (!isPostfixed) {
            result.append(String.format("%,d", Long.parseLong(cachedStr.toString())));
        }

        return result.toString().trim();
    }

    public static String deleteComma(String str) {
        return deleteComma(str, "");
    }

    public static String deleteComma(String str, String defaultValue) {
        String result = StringUtils.isEmpty(str) ? defaultValue : str;

        return result.replace(",", "");
    }
}

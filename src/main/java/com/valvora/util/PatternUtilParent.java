package com.valvora.util;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtilParent {

    protected PatternUtilParent() {

    }

    public static String deleteEmoji(String str) {

        // 이모티콘 제거
        Pattern emoticons = Pattern.compile("[\\uD800\\uDC00-\\uDBFF\\uDFFF]+");

        // Each end is a surrogate pair, so the range runs from U+10000 to U+10FFFF: all characters
        // outside the Basic Multilingual Plane are removed, not only emoji.
        Matcher emoticonsMatcher = emoticons.matcher(str);

        str = emoticonsMatcher.replaceAll("");

        return str;
    }

    /**
     * 전화번호에 하이픈을 넣어 준다. 형식이 맞지 않으면 하이픈만 뺀 번호를 돌려준다.
     */
    public static String phone(String phoneNumber, String gubun) {

        String regEx0 = "(\\d{2})(\\d{3,4})(\\d{4})";
        String regEx1 = "(\\d{3})(\\d{3,4})(\\d{4})";
        String regEx2 = "(\\d{4})(\\d{3,4})(\\d{4})";

        String target = phoneNumber != null ? phoneNumber.replaceAll("-", "") : "";
        // safe and 12-digit numbers take a 4-digit first group, 02 numbers a 2-digit one, others 3
        // digits, e.g. 0212345678 becomes 02-1234-5678.
        return "safe".equals(gubun) ? Optional.of(target)
                .filter((ph) -> Pattern.matches(regEx2, ph))
                .map((ph) -> target.replaceAll(regEx2, "$1-$2-$3"))
                .orElse(target) : target.startsWith("02") ? Optional.of(target)
                .filter((ph) -> Pattern.matches(regEx0, ph))
                .map((ph) -> target.replaceAll(regEx0, "$1-$2-$3"))
                .orElse(target) : target.length() == 12 ? Optional.of(target)
                .filter((ph) -> Pattern.matches(regEx2, ph))
                .map((ph) -> target.replaceAll(regEx2, "$1-$2-$3"))
                .orElse(target) : Optional.of(target)
                .filter((ph) -> Pattern.matches(regEx1, ph))
                .map((ph) -> target.replaceAll(regEx1, "$1-$2-$3"))
                .orElse(target);
    }
}

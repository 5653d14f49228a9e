/*
 * Formats a phone number for display. The target string has its hyphens stripped, is labelled
 * "safe" when it starts with 0503, and is passed with that label to PatternUtilParent.phone, which
 * produces the returned text.
 */
package com.valvora.pebble.function.string;

import com.valvora.pebble.function.FunctionParent;
import com.valvora.util.PatternUtilParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>연락처 포맷 함수</p>
 */
public class PhoneFunction extends FunctionParent {

    /**
     * 메서드명 : phone
     */
    public static final String FUNCTION_NAME = "phone";
    private static final String PARAM_PHONE = "target";

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames = new ArrayList<>();

    /**
     * 생성자
     */
    public PhoneFunction() {
        argumentNames.add(PARAM_PHONE);
    }

    /**
     * <p>파라미터를 반환한다.</p>
     *
     * @return 파라미터
     */
    @Override
    public List<String> getArgumentNames() {
        return this.argumentNames;
    }

    /**
     * <p>연락처 포맷 실행</p>
     *
     * @param args 변수
     * @return 함수 결과
     */
    @Override
    public Object execute(Map<String, Object> args) {
        String phone = this.getStringArgument(args, PARAM_PHONE);
        // An empty input is returned as it is, without calling the formatter.
        if (phone.equals("")) {
            return phone;
        }

        // Hyphens are removed before the prefix check, so "0503-1234-5678" and "050312345678" are
        // both labelled "safe". Any other prefix passes an empty label.
        phone = phone.replaceAll("-", "");
        // 0503 으로 시작하면 안심번호
        boolean isSafeNumber = phone.startsWith("0503");
        String gubun = isSafeNumber ? "safe" : "";
        return PatternUtilParent.phone(phone, gubun);
    }
}

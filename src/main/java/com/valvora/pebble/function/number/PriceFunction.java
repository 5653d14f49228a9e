/*
 * Renders an integer price as text for templates, choosing among comma grouping, Korean wording,
 * both, or plain digits from boolean flags. execute reads each argument through the inherited
 * getArgument helper with a default (0 for the price, false for every flag), builds the text in
 * one branch, and optionally appends a won suffix. Argument names are registered once in the
 * constructor and returned as they are by getArgumentNames.
 */
package com.valvora.pebble.function.number;

import com.valvora.pebble.function.FunctionParent;
import com.valvora.util.NumberUtilParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>가격 문자열 Function</p>
 */
public class PriceFunction extends FunctionParent {

    /**
     * 메서드명: price
     */
    public static final String FUNCTION_NAME = "price";
    private static final String PARAM_TARGET = "target";
    private static final String PARAM_IS_COMMA = "isComma";
    private static final String PARAM_IS_KOREAN = "isKorean";
    private static final String PARAM_IS_MAN = "isMan";
    private static final String PARAM_NEED_WON = "needWon";

    /**
     * 파라미터
     */
    private List<String> argumentNames = new ArrayList<>();

    /**
     * 생성자
     */
    public PriceFunction() {
        // This order is the positional order templates use: target, isComma, isKorean, isMan,
        // needWon.
        this.argumentNames.add(PARAM_TARGET);
        this.argumentNames.add(PARAM_IS_COMMA);
        this.argumentNames.add(PARAM_IS_KOREAN);
        this.argumentNames.add(PARAM_IS_MAN);
        this.argumentNames.add(PARAM_NEED_WON);
    }

    /**
     * 파라미터
     * @return  파라미터
     */
    @Override
    public List<String> getArgumentNames() {
        return this.argumentNames;
    }

    /**
     * price 함수
     *
     * @param args  파라미터 정보
     * @return      가격 문자열
     */
    @Override
    public Object execute(Map<String, Object> args) {

        // 가격
        Integer target = this.getArgument(args, PARAM_TARGET, 0, Integer.class);
        // 콤마 표기 여부
        boolean isComma = this.getArgument(args, PARAM_IS_COMMA, false, Boolean.class);
        // 한글 표기 여부
        boolean isKorean = this.getArgument(args, PARAM_IS_KOREAN, false, Boolean.class);
        // 만단위 여부
        boolean isMan = this.getArgument(args, PARAM_IS_MAN, false, Boolean.class);
        // 원 표기 여부
        boolean needWon = this.getArgument(args, PARAM_NEED_WON, false, Boolean.class);

        String result;
        // When both flags are set, the Korean wording is produced first and commas are added to
        // that text. isMan reaches only priceToKorean, so it has no effect while isKorean is
        // false.
        if (isComma && isKorean) {
            String koreanValue = NumberUtilParent.priceToKorean(target.toString(), isMan);
            result = NumberUtilParent.addComma(koreanValue);
        } else if (isComma) {
            result = NumberUtilParent.addComma(target.toString());
        } else if (isKorean) {
            result = NumberUtilParent.priceToKorean(target.toString(), isMan);
        } else {
            result = String.valueOf(target);
        }

        // The suffix is added only to a non-empty result. For example, target 1000 with only
        // needWon set gives "1000원".
        return (StringUtils.isNotEmpty(result) && needWon) ? result + "원" : result;
    }
}

/*
 * Template function that reports whether one string contains another. It reads both values through
 * the inherited getStringArgument helper and returns the Boolean from String.contains. Arguments
 * are positional in the order target, find.
 */
package com.valvora.pebble.function.string;

import com.valvora.pebble.function.FunctionParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>has 함수</p>
 */
public class HasFunction extends FunctionParent {

    /**
     * 메서드명: has
     */
    public static final String FUNCTION_NAME = "has";
    private static final String PARAM_TARGET = "target";
    private static final String PARAM_FIND = "find";

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames = new ArrayList<>();

    /**
     * 생성자
     */
    public HasFunction() {
        this.argumentNames.add(PARAM_TARGET);
        this.argumentNames.add(PARAM_FIND);
    }

    /**
     * 파라미터를 반환한다.
     * @return  파라미터
     */
    @Override
    public List<String> getArgumentNames() {
        return this.argumentNames;
    }

    /**
     * <p>has(대상, 찾을 문자) 실행</p>
     *
     * @param args 변수
     * @return 포함 여부
     */
    @Override
    public Object execute(Map<String, Object> args) {

        String target = this.getStringArgument(args, PARAM_TARGET);
        String find = this.getStringArgument(args, PARAM_FIND);

        // contains is a plain substring test, not a regular expression, so an empty find yields
        // true for any target.
        return target.contains(find);
    }
}

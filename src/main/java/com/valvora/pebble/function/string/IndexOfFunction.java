/*
 * Template function that returns where one string first occurs inside another. It reads both
 * values via getStringArgument and delegates to String.indexOf, with arguments taken positionally
 * as target, then find.
 */
package com.valvora.pebble.function.string;

import com.valvora.pebble.function.FunctionParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>indexOf 함수</p>
 */
public class IndexOfFunction extends FunctionParent {

    /**
     * 메서드명: indexOf
     */
    public static final String FUNCTION_NAME = "indexOf";
    private static final String PARAM_TARGET = "target";
    private static final String PARAM_FIND = "find";

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames = new ArrayList<>();

    /**
     * 생성자
     */
    public IndexOfFunction() {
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
     * <p>indexOf(대상, 찾을 문자) 실행</p>
     *
     * @param args 변수
     * @return 찾은 위치
     */
    @Override
    public Object execute(Map<String, Object> args) {

        String target = this.getStringArgument(args, PARAM_TARGET);
        String find = this.getStringArgument(args, PARAM_FIND);

        // The result is a zero-based Integer. It is -1 when find does not occur and 0 when find is
        // empty. For example, target "abcabc" with find "ca" gives 2.
        return target.indexOf(find);
    }
}

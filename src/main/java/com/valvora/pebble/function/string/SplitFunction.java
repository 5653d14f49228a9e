/*
 * Template function that splits a string into an array with a regular expression. Both arguments
 * are read through getStringArgument in the order value, regex.
 */
package com.valvora.pebble.function.string;

import com.valvora.pebble.function.FunctionParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.util.ObjectUtils;

/**
 * <p>split 함수</p>
 */
public class SplitFunction extends FunctionParent {

    /**
     * 메서드명: split
     */
    public static final String FUNCTION_NAME = "split";
    private static final String PARAM_VALUE = "value";
    private static final String PARAM_REGEX = "regex";

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames = new ArrayList<>();

    /**
     * 생성자
     */
    public SplitFunction() {
        this.argumentNames.add(PARAM_VALUE);
        this.argumentNames.add(PARAM_REGEX);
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
     * 실행 함수
     * @param args  파라미터 정보
     * @return      출력용 데이터
     */
    @Override
    public Object execute(Map<String, Object> args) {

        String value = this.getStringArgument(args, PARAM_VALUE);
        String regex = this.getStringArgument(args, PARAM_REGEX);

        // Spring's ObjectUtils.isEmpty treats both null and "" as empty, so either returns a
        // zero-length array. Splitting "" would otherwise yield one empty element.
        if(ObjectUtils.isEmpty(value)) {
            return new String[0];
        } else {
            // split drops trailing empty strings, so "a,b,," with regex "," gives ["a","b"].
            return value.split(regex);
        }
    }
}

/*
 * Template function that performs a regular-expression replacement. All three arguments are read
 * as strings through getStringArgument and passed straight to String.replaceAll. The registration
 * order target, regex, replacement is the positional order templates must follow.
 */
package com.valvora.pebble.function.string;

import com.valvora.pebble.function.FunctionParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>replaceAll(대상, 찾을 문자, 바꿀문자) functions</p>
 *
 * <p>사용예: {{ replaceAll('가나다라마바사아', '가나', '갸너') }}</p>
 *
 */
public class ReplaceAllFunction extends FunctionParent {

    /**
     * 메서드명: replaceAll
     */
    public static final String FUNCTION_NAME = "replaceAll";
    private static final String PARAM_TARGET = "target";
    private static final String PARAM_REGEX = "regex";
    private static final String PARAM_REPLACEMENT = "replacement";

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames = new ArrayList<>();

    /**
     * <p>생성자</p>
     */
    public ReplaceAllFunction()
    {
        this.argumentNames.add(PARAM_TARGET);
        this.argumentNames.add(PARAM_REGEX);
        this.argumentNames.add(PARAM_REPLACEMENT);
    }

    /**
     * <p>파라미터를 반환한다.</p>
     *
     * @return
     */
    @Override
    public List<String> getArgumentNames() {
        return this.argumentNames;
    }

    /**
     * replaceAll 실행 함수
     *
     * @param args 변수
     * @return replaceAll 결과값
     */
    @Override
    public Object execute(Map<String, Object> args)
    {

        String target = this.getStringArgument(args, PARAM_TARGET);
        String regex = this.getStringArgument(args, PARAM_REGEX);
        String replacement = this.getStringArgument(args, PARAM_REPLACEMENT);

        // regex is compiled as a Java pattern, so characters such as "." or "(" act as
        // metacharacters, and "$" or "\" in the replacement refer to groups or escapes. An invalid
        // pattern makes replaceAll throw PatternSyntaxException. For example, target "a.b" with
        // regex "." and replacement "-" gives "---".
        return target.replaceAll(regex, replacement);
    }
}

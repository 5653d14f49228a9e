package com.valvora.pebble.function.string;

import com.valvora.pebble.function.FunctionParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>lineFeed(적용할 문자열) functions</p>
 *
 * <p>사용예: {{ lineFeed(multi-line-string) }}</p>
 *
 */
public class LineFeedFunction extends FunctionParent {

    /**
     * 메서드명: lineFeed
     */
    public static final String FUNCTION_NAME = "lineFeed";
    private static final String PARAM_CONTENT = "content";
    private static final String PARAM_ALLOW_DUPLICATE = "allowDuplicate";

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames = new ArrayList<>();

    /**
     * <p>생성자</p>
     */
    public LineFeedFunction()
    {
        this.argumentNames.add(PARAM_CONTENT);
        this.argumentNames.add(PARAM_ALLOW_DUPLICATE);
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
     * lineFeed 실행 함수
     *
     * @param args 변수
     * @return lineFeed 결과값
     */
    @Override
    public Object execute(Map<String, Object> args)
    {
        String content = this.getStringArgument(args, PARAM_CONTENT);
        // Blank runs are collapsed unless this is explicitly true.
        boolean allowDuplicate = this.getArgument(args, PARAM_ALLOW_DUPLICATE, false, Boolean.class);

        // 중복개행 허용이 아닌 경우만 중복 개행 제거
        if(!allowDuplicate) {
            // Three or more newlines shrink to exactly two, so at most one blank line remains.
            // "\r\n" pairs are not matched as a run.
            content = content.replaceAll("\n{2,}", "\n\n");
        }

        // Runs after the collapse so the limit applies to the br tags too. The content is not
        // HTML-escaped here.
        content = content.replaceAll("\n", "<br/>");
        return content;
    }

}

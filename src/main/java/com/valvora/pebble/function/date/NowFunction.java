package com.valvora.pebble.function.date;

import com.mitchellbosecke.pebble.extension.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>now() functions</p>
 *
 * <p>사용예: {{ now() }}</p>
 *
 */
public class NowFunction implements Function {

    /**
     * 메서드명: now
     */
    public static final String FUNCTION_NAME = "now";

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames = new ArrayList<>();

    /**
     * <p>생성자</p>
     */
    public NowFunction()
    {
        // 없음
    }

    /**
     * <p>파라미터를 반환한다.</p>
     *
     * @return
     */
    @Override
    public List<String> getArgumentNames() {
        // The list stays empty because now() takes no arguments.
        return this.argumentNames;
    }

    /**
     * now 실행 함수
     *
     * @param args 변수
     * @return 현재 일시
     */
    @Override
    public Object execute(Map<String, Object> args)
    {
        // A new Date is created on every call, so two calls in one render can differ by
        // milliseconds.
        return new Date();
    }
}

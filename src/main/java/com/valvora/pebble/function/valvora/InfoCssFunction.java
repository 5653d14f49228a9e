/*
 * Builds a versioned stylesheet URL for templates by joining a configured CSS prefix, the url
 * argument and a "?ver=" query whose value comes from the CssVersionComponent singleton. The
 * profile, root directory and inst_num given to the constructor are kept in final fields and
 * passed to that lookup on every call, so each call of an instance uses the same settings.
 */
package com.valvora.pebble.function.valvora;

import com.valvora.pebble.components.CssVersionComponent;
import com.mitchellbosecke.pebble.extension.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>infoCss(url) functions</p>
 *
 * <p>사용예: {{ infoCss(url) }}</p>
 *
 */
public class InfoCssFunction implements Function {

    /**
     * 메서드명: infoCss
     */
    public static final String FUNCTION_NAME = "infoCss";
    private static final String PARAM_URL = "url";
    private final String valvora_root_directory;
    private final String spring_profiles_active;
    /**
     * valvora_css is not part of the version lookup. It is only the leading text of the returned
     * URL.
     */
    private final String valvora_css;
    private final String inst_num;

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames;

    /**
     * <p>생성자</p>
     */
    public InfoCssFunction(String spring_profiles_active, String valvora_root_directory,
                           String valvora_css, String inst_num) {
        this.spring_profiles_active = spring_profiles_active;
        this.valvora_root_directory = valvora_root_directory;
        this.valvora_css = valvora_css;
        this.inst_num = inst_num;

        // url is the only registered argument, so templates call infoCss with a single value.
        this.argumentNames = new ArrayList<>();
        this.argumentNames.add(PARAM_URL);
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
     * infoCss 실행 함수
     *
     * @param args 변수
     * @return infoCss 결과값
     */
    @Override
    public Object execute(Map<String, Object> args)
    {
        // css 버전을 동적으로 변경한다.
        return valvora_css + args.get(PARAM_URL).toString() + "?ver=" +
                CssVersionComponent.getInstance().getCssVersion(
                        spring_profiles_active, valvora_root_directory, inst_num);
    }
}

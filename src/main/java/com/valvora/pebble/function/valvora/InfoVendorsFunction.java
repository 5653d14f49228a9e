/*
 * Builds a versioned URL for vendor scripts. execute picks "/js/" under the "real" or "test"
 * profile and "/resources/js/" otherwise, appends the url argument, and adds a "?ver=" value
 * fetched from the JsVersionComponent singleton. That lookup receives the profile, root directory
 * and inst_num stored by the constructor.
 */
package com.valvora.pebble.function.valvora;

import com.valvora.pebble.components.JsVersionComponent;
import com.mitchellbosecke.pebble.extension.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>infoVendors(url) functions</p>
 *
 * <p>사용예: {{ infoVendors(url) }}</p>
 */
public class InfoVendorsFunction implements Function {

    /**
     * 메서드명: infoVendors
     */
    public static final String FUNCTION_NAME = "infoVendors";
    private static final String PARAM_URL = "url";
    private final String valvora_root_directory;
    private final String spring_profiles_active;
    private final String inst_num;

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames;

    /**
     * <p>생성자</p>
     */
    public InfoVendorsFunction(String spring_profiles_active, String valvora_root_directory, String inst_num)
    {
        this.spring_profiles_active = spring_profiles_active;
        this.valvora_root_directory = valvora_root_directory;
        this.inst_num = inst_num;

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
     * infoVendors 실행 함수
     *
     * @param args 변수
     * @return infoVendors 결과값
     */
    @Override
    public Object execute(Map<String, Object> args) {
        String targetUrl = "/resources/js/";
        // Matching is exact and case-sensitive, so a profile such as "REAL", or null, falls back
        // to "/resources/js/".
        if("real".equals(spring_profiles_active) || "test".equals(spring_profiles_active)) {
            targetUrl = "/js/";
        }

        // For example, profile "local" with url "vendor.js" gives "/resources/js/vendor.js?ver="
        // followed by the version that getJsVersion returns for the stored settings.
        return targetUrl + args.get(PARAM_URL).toString() + "?ver=" + JsVersionComponent.getInstance().getJsVersion(
                spring_profiles_active, valvora_root_directory, inst_num);
    }
}

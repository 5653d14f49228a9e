/*
 * Base Pebble extension that takes four required properties at construction and supplies the
 * engine with template functions, the template tag parser and a profile global variable. The
 * constructor validates the properties and stores them. getFunctions builds a fresh map on each
 * call: it puts the common functions, hands the stored properties to the info functions, then lets
 * the subclass add entries through putExclusiveFunctions. getGlobalVariables exposes the active
 * profile to templates under the name profile.
 */
package com.valvora.pebble.function;

import com.valvora.pebble.function.date.DateFormatFunction;
import com.valvora.pebble.function.date.NowFunction;
import com.valvora.pebble.function.valvora.InfoCssFunction;
import com.valvora.pebble.function.valvora.InfoJsFunction;
import com.valvora.pebble.function.valvora.InfoVendorsFunction;
import com.valvora.pebble.function.number.PriceFunction;
import com.valvora.pebble.function.string.HasFunction;
import com.valvora.pebble.function.string.IndexOfFunction;
import com.valvora.pebble.function.string.LineFeedFunction;
import com.valvora.pebble.function.string.PhoneFunction;
import com.valvora.pebble.function.string.ReplaceAllFunction;
import com.valvora.pebble.function.string.SplitFunction;
import com.mitchellbosecke.pebble.extension.AbstractExtension;
import com.mitchellbosecke.pebble.extension.Function;
import com.mitchellbosecke.pebble.extension.NodeVisitorFactory;
import com.mitchellbosecke.pebble.tokenParser.TokenParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PebbleExtensionParent extends AbstractExtension {

    /**
     * Filled once in the constructor and read by getFunctions and getGlobalVariables.
     */
    private String SPRING_PROFILES_ACTIVE;
    private String VALVORA_ROOT_DIRECTORY;
    private String VALVORA_CSS;
    private String INST_NUM;

    /**
     * Called after the common functions are put, so a subclass using an existing name such as
     * "price" replaces that entry.
     */
    protected abstract void putExclusiveFunctions(Map<String, Function> functions);

    /**
     * 필수 프로퍼티를 검사하고 보관한다.
     *
     * @param propertyMap
     */
    public PebbleExtensionParent(Map<String, String> propertyMap) {

        // 유효성 체크
        this.validateProperties(propertyMap);

        // Validation checks only that each key exists, so a key mapped to null passes and stores
        // null here.
        this.SPRING_PROFILES_ACTIVE = propertyMap.get("spring.profiles.active");
        this.VALVORA_ROOT_DIRECTORY = propertyMap.get("valvora.root.directory");
        this.VALVORA_CSS = propertyMap.get("valvora.css");
        this.INST_NUM = propertyMap.get("inst.num");
    }

    @Override
    public Map<String, Function> getFunctions() {

        // common functions
        Map<String, Function> functions = new HashMap<>();
        functions.put("dateFormat", new DateFormatFunction());
        functions.put("now", new NowFunction());
        // Only infoCss also receives valvora.css; the info functions all get the profile, root
        // directory and instance number.
        functions.put("infoJs", new InfoJsFunction(SPRING_PROFILES_ACTIVE, VALVORA_ROOT_DIRECTORY, INST_NUM));
        functions.put("infoCss", new InfoCssFunction(SPRING_PROFILES_ACTIVE, VALVORA_ROOT_DIRECTORY, VALVORA_CSS, INST_NUM));
        functions.put("infoVendors", new InfoVendorsFunction(SPRING_PROFILES_ACTIVE, VALVORA_ROOT_DIRECTORY, INST_NUM));
        functions.put("price", new PriceFunction());
        functions.put("has", new HasFunction());
        functions.put("indexOf", new IndexOfFunction());
        functions.put("lineFeed", new LineFeedFunction());
        functions.put("phone", new PhoneFunction());
        functions.put("replaceAll", new ReplaceAllFunction());
        functions.put("split", new SplitFunction());

        // exclusive functions
        putExclusiveFunctions(functions);

        return functions;
    }

    public List<TokenParser> getTokenParsers() {
        List<TokenParser> parsers = new ArrayList<>();
        // Registers the parser for the template and endTemplate block tag.
        parsers.add(new TemplatePebble());
        return parsers;
    }

    @Override
    public List<NodeVisitorFactory> getNodeVisitors() {
        // Delegates to AbstractExtension and adds no visitors of its own.
        return super.getNodeVisitors();
    }

    @Override
    public Map<String, Object> getGlobalVariables() {
        Map<String, Object> maps = new HashMap<>();
        // Templates can read the active profile as the variable profile.
        maps.put("profile", SPRING_PROFILES_ACTIVE);
        return maps;
    }

    /**
     * Validate a properties
     *
     * @param propertyMap
     */
    private void validateProperties(Map<String, String> propertyMap) {

        // All four keys must be present, and a null map is rejected here before the constructor
        // reads from it.
        if (propertyMap == null
                || !propertyMap.containsKey("spring.profiles.active")
                || !propertyMap.containsKey("valvora.root.directory")
                || !propertyMap.containsKey("valvora.css")
                || !propertyMap.containsKey("inst.num")) {

            throw new IllegalArgumentException("필수 프로퍼티값이 부족합니다.");
        }
    }
}

/*
 * Base for Pebble template functions: it gives subclasses typed lookup of named arguments with
 * defaults, and leaves the argument names and execution to them.
 */
package com.valvora.pebble.function;

import com.mitchellbosecke.pebble.extension.Function;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class FunctionParent implements Function {

    /**
     * 인자 맵에서 값을 꺼내 지정한 타입으로 변환한다. 값이 없으면 기본값을 쓴다.
     */
    protected <T> T getArgument(final Map<String, Object> args, final String paramName, Object defaultValue, Class<T> returnType) {

        Optional<Object> maybeItem = Optional.ofNullable(args.get(paramName));
        Object itemObject = maybeItem.orElse(defaultValue);
        // The cast throws ClassCastException when the value or the default is not a returnType; a
        // null default with the key absent returns null.
        return returnType.cast(itemObject);
    }

    protected String getStringArgument(final Map<String, Object> args, final String paramName) {
        // A missing or null argument yields an empty string.
        return getArgument(args, paramName, "", String.class);
    }

    @Override
    public abstract List<String> getArgumentNames();

    @Override
    public abstract Object execute(Map<String, Object> args);
}

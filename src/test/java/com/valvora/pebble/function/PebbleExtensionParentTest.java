/*
 * Subclasses PebbleExtensionParent as a service would, puts it in a PebbleEngine, and renders
 * inline templates. The tests check the four required properties, that exclusive functions
 * override common ones, and the output of each common function and the template tag. The static
 * helpers properties and render are shared with InfoFunctionsTest.
 */
package com.valvora.pebble.function;

import com.mitchellbosecke.pebble.PebbleEngine;
import com.mitchellbosecke.pebble.extension.Function;
import com.mitchellbosecke.pebble.loader.StringLoader;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 서비스처럼 확장을 상속해 PebbleEngine 에 넣고 템플릿을 렌더링한다.
 */
class PebbleExtensionParentTest {

    /**
     * 테스트용 서비스 확장: 주어진 전용 함수를 등록한다.
     */
    static class ServiceExtension extends PebbleExtensionParent {

        /**
         * Functions handed to the hook; tests pass them in to override a common function by name.
         */
        private final Map<String, Function> exclusive;

        ServiceExtension(Map<String, String> propertyMap, Map<String, Function> exclusive) {
            super(propertyMap);
            this.exclusive = exclusive;
        }

        @Override
        protected void putExclusiveFunctions(Map<String, Function> functions) {
            // Entries put here win over common functions with the same name, as the phone override
            // test shows.
            functions.putAll(exclusive);
        }
    }

    /**
     * Returns a new mutable map on each call, so a test can remove one key without affecting
     * others.
     */
    static Map<String, String> properties(String profile, String root, String instNum) {
        Map<String, String> map = new HashMap<>();
        map.put("spring.profiles.active", profile);
        map.put("valvora.root.directory", root);
        map.put("valvora.css", "/css/");
        map.put("inst.num", instNum);
        return map;
    }

    /**
     * nameValues alternates name and value, and an odd count throws
     * ArrayIndexOutOfBoundsException. StringLoader treats the template argument as source text,
     * and autoEscaping is off so markup such as <br/> and <p> comes out literally.
     */
    static String render(PebbleExtensionParent extension, String template, Object... nameValues) throws Exception {
        PebbleEngine engine = new PebbleEngine.Builder().loader(new StringLoader())
                .extension(extension).autoEscaping(false).build();
        Map<String, Object> context = new HashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            context.put((String) nameValues[i], nameValues[i + 1]);
        }
        StringWriter writer = new StringWriter();
        engine.getTemplate(template).evaluate(writer, context);
        return writer.toString();
    }

    private static String render(String template, Object... nameValues) throws Exception {
        // Default setup: real profile, empty root, instance 1.
        return render(new ServiceExtension(properties("real", "", "1"), Collections.emptyMap()), template, nameValues);
    }

    @Test
    void setUpRegistersTheProfileAndNeedsAllFourKeys() throws Exception {
        // The active profile is exposed to templates as the variable profile.
        assertEquals("real", render("{{ profile }}"));

        // Removing any one of the four keys, or passing a null map, makes the constructor throw
        // IllegalArgumentException.
        for (String key : properties("real", "", "1").keySet()) {
            Map<String, String> missing = properties("real", "", "1");
            missing.remove(key);
            assertThrows(IllegalArgumentException.class,
                    () -> new ServiceExtension(missing, Collections.emptyMap()), key);
        }
        assertThrows(IllegalArgumentException.class, () -> new ServiceExtension(null, Collections.emptyMap()));
    }

    @Test
    void exclusiveFunctionReplacesCommonOne() throws Exception {
        Function replacement = new Function() {
            @Override
            public List<String> getArgumentNames() {
                return Collections.singletonList("target");
            }

            @Override
            public Object execute(Map<String, Object> args) {
                return "phone:" + args.get("target");
            }
        };
        ServiceExtension extension = new ServiceExtension(properties("real", "", "1"),
                Collections.singletonMap("phone", replacement));

        // phone comes from the exclusive map, while has still comes from the common set.
        assertEquals("phone:0212345678 true", render(extension, "{{ phone('0212345678') }} {{ has('ab', 'b') }}"));
    }

    @Test
    void dateFormat() throws Exception {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-01-31 13:05");

        assertEquals("2024.01.31 13:05", render("{{ dateFormat(d, 'yyyy.MM.dd HH:mm') }}", "d", date));
        // With true as the third argument and a null pattern, the output is the 14-digit form
        // 20240131130500.
        assertEquals("202401311305 20240131130500", render("{{ dateFormat(d, 'yyyyMMddHHmm', true) }} {{ dateFormat(d, null, true) }}", "d", date));
    }

    @Test
    void dateFormatParsesStringsAndFallsBack() throws Exception {
        // A date string is parsed and, with no pattern, formatted as yyyy-MM-dd HH:mm:ss.
        assertEquals("2024-01-31 00:00:00", render("{{ dateFormat('2024-01-31') }}"));
        // Adding 0 still prints 20240131, so Pebble can do arithmetic with the result of that
        // call.
        assertEquals("20240131 2024", render("{{ dateFormat('20240131', 'yyyyMMdd', true) + 0 }} {{ dateFormat('20240131', 'yyyy', false) }}"));
        // An unparseable string renders "invalid date", and a null date uses the current time.
        assertEquals("invalid date", render("{{ dateFormat('soon') }}"));
        String year = new SimpleDateFormat("yyyy").format(new Date());
        assertEquals(year, render("{{ dateFormat(null, 'yyyy') }}"));
    }

    @Test
    void now() throws Exception {
        long before = System.currentTimeMillis();
        // now() yields a value whose time property is epoch milliseconds.
        long rendered = Long.parseLong(render("{{ now().time }}"));

        assertTrue(before <= rendered && rendered <= System.currentTimeMillis());
    }

    @Test
    void price() throws Exception {
        assertEquals("123,456,789원", render("{{ price(p, true, false, false, true) }}", "p", 123456789));
    }

    @Test
    void priceFlags() throws Exception {
        assertEquals("15000", render("{{ price(p) }}", "p", 15000));
        // The outputs show the flags in order: commas, Korean units, value counted in units of
        // 10,000, and a trailing 원.
        assertEquals("1억2345만6789", render("{{ price(p, false, true) }}", "p", 123456789));
        assertEquals("1억 2,345만 6,789", render("{{ price(p, true, true) }}", "p", 123456789));
        // Counting in 10,000s turns 35000 into 350,000,000, which reads 3억5000만.
        assertEquals("3억5000만원", render("{{ price(p, false, true, true, true) }}", "p", 35000));
        // Zero with Korean units renders as empty, even with the 원 flag.
        assertEquals("", render("{{ price(p, false, true, false, true) }}", "p", 0));
    }

    @Test
    void has() throws Exception {
        assertEquals("true false", render("{{ has('홍길동', '길') }} {{ has('홍길동', '김') }}"));
    }

    @Test
    void indexOf() throws Exception {
        assertEquals("2 -1", render("{{ indexOf('홍길동', '동') }} {{ indexOf('홍길동', '김') }}"));
    }

    @Test
    void lineFeed() throws Exception {
        // By default, four newlines give only two <br/>, while with true, three newlines stay
        // three.
        assertEquals("a<br/><br/>b", render("{{ lineFeed(c) }}", "c", "a\n\n\n\nb"));
        assertEquals("a<br/><br/><br/>b", render("{{ lineFeed(c, true) }}", "c", "a\n\n\nb"));
    }

    @Test
    void phone() throws Exception {
        assertEquals("010-1234-5678", render("{{ phone('010-1234-5678') }}"));
    }

    @Test
    void phoneShapes() throws Exception {
        // 9-digit 02 numbers split 2-3-4, 12-digit 0503/0507 numbers split 4-4-4, and 10-digit 031
        // numbers split 3-3-4; other input is returned as given.
        assertEquals("02-123-4567 0503-1234-5678 0507-1234-5678 031-123-4567 12345 []",
                render("{{ phone('021234567') }} {{ phone('050312345678') }} {{ phone('050712345678') }} "
                        + "{{ phone('0311234567') }} {{ phone('12345') }} [{{ phone('') }}]"));
    }

    @Test
    void replaceAll() throws Exception {
        // The pattern is a Java regex, so $ anchors the last four digits.
        assertEquals("010-1234-****", render("{{ replaceAll('010-1234-5678', '[0-9]{4}$', '****') }}"));
    }

    @Test
    void split() throws Exception {
        assertEquals("[a][b][c]", render("{% for p in split('a,b,c', ',') %}[{{ p }}]{% endfor %}"));
        // An empty string splits into no items, so the for loop's else branch runs.
        assertEquals("empty", render("{% for p in split('', ',') %}[{{ p }}]{% else %}empty{% endfor %}"));
    }

    @Test
    void templateTagRendersItsBody() throws Exception {
        // The tag renders its body with the current context.
        assertEquals("<p>홍길동</p>", render("{% template %}<p>{{ name }}</p>{% endTemplate %}", "name", "홍길동"));
    }
}

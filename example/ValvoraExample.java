import com.mitchellbosecke.pebble.PebbleEngine;
import com.mitchellbosecke.pebble.extension.Function;
import com.mitchellbosecke.pebble.loader.FileLoader;
import com.valvora.pebble.function.PebbleExtensionParent;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 서비스가 하는 일을 그대로 해 보는 예제.
 *
 * <p>사용법: ValvoraExample.java &lt;properties 파일&gt; &lt;템플릿 파일&gt; [name=value ...]</p>
 */
public class ValvoraExample {

    public static void main(String[] args) throws Exception {
        // 네 가지 필수 프로퍼티를 파일에서 읽는다
        Properties properties = new Properties();
        // Reading through a UTF-8 reader keeps non-ASCII property values intact. Properties.load
        // on a raw stream would decode them as ISO-8859-1.
        try (Reader reader = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        Map<String, String> propertyMap = new HashMap<>();
        // stringPropertyNames also includes default properties. Values are copied into a plain
        // String map because the extension takes Map<String, String>.
        for (String key : properties.stringPropertyNames()) {
            propertyMap.put(key, properties.getProperty(key));
        }

        // FileLoader treats args[1] as a file path. With newLineTrimming off, the newline after
        // each tag stays in the output.
        PebbleEngine engine = new PebbleEngine.Builder()
                .loader(new FileLoader())
                .newLineTrimming(false)
                .extension(new ExampleExtension(propertyMap))
                .build();

        // name=value 인자를 컨텍스트에 넣는다. 정수는 Integer 로 넣는다 (price 가 Integer 를 받는다)
        Map<String, Object> context = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            // An argument without '=' makes indexOf return -1, and substring then throws. Only the
            // first '=' splits, so a value may itself contain '='.
            String name = args[i].substring(0, args[i].indexOf('='));
            // A literal backslash-n on the command line becomes a real newline, so multi-line
            // values can be passed.
            String value = args[i].substring(args[i].indexOf('=') + 1).replace("\\n", "\n");
            // At most 9 digits always fits in an int (999,999,999 < 2,147,483,647), so valueOf
            // never overflows. Longer numbers stay strings.
            context.put(name, value.matches("-?\\d{1,9}") ? (Object) Integer.valueOf(value) : value);
        }

        StringWriter writer = new StringWriter();
        engine.getTemplate(args[1]).evaluate(writer, context);
        System.out.print(writer);
    }

    /**
     * 서비스 쪽 확장. 이 예제에는 전용 함수가 없다.
     */
    static class ExampleExtension extends PebbleExtensionParent {

        ExampleExtension(Map<String, String> propertyMap) {
            super(propertyMap);
        }

        /**
         * No exclusive functions, so templates see only the common ones.
         */
        @Override
        protected void putExclusiveFunctions(Map<String, Function> functions) {
        }
    }
}

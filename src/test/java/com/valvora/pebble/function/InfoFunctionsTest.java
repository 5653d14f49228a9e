/*
 * Renders infoJs, infoCss and infoVendors through the service-style extension and checks the URL
 * each one builds. The URL is a path prefix chosen by the active profile, followed by a ver value
 * read from a _ver.txt file under the configured root. The root is picked from a comma-separated
 * list by instance number. When no version can be read, ver falls back to the current time in
 * milliseconds.
 */
package com.valvora.pebble.function;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.valvora.pebble.function.PebbleExtensionParentTest.properties;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * infoJs, infoCss, infoVendors 와 그 버전 파일 규칙.
 */
class InfoFunctionsTest {

    /**
     * JUnit supplies a fresh directory for each test, so version files never carry over between
     * tests.
     */
    @TempDir
    Path root;

    /**
     * Writes root/dir/kind/_ver.txt and returns root/dir, which is the value the tests pass as the
     * root directory; kind is the js or css folder the functions read from.
     */
    private Path writeVersion(String dir, String kind, String content) throws Exception {
        Path file = root.resolve(dir).resolve(kind).resolve("_ver.txt");
        Files.createDirectories(file.getParent());
        Files.write(file, content.getBytes());
        return root.resolve(dir);
    }

    /**
     * Builds the extension from only the four required properties, with no exclusive functions.
     */
    private String render(String profile, String rootDirectory, String instNum, String template) throws Exception {
        return PebbleExtensionParentTest.render(new PebbleExtensionParentTest.ServiceExtension(
                properties(profile, rootDirectory, instNum), Collections.emptyMap()), template);
    }

    @Test
    void infoJs() throws Exception {
        Path one = writeVersion("one", "js", "3\n12\n\n");

        assertEquals("/js/build/app.js?ver=0.0012", render("real", one.toString(), "1", "{{ infoJs('app.js') }}"));
    }

    @Test
    void infoCss() throws Exception {
        Path one = writeVersion("one", "css", "7");

        assertEquals("/css/app.css?ver=0.0007", render("real", one.toString(), "1", "{{ infoCss('app.css') }}"));
    }

    @Test
    void infoVendors() throws Exception {
        Path one = writeVersion("one", "js", "12");

        // infoVendors reads the same js version file as infoJs, but its path has no build segment.
        assertEquals("/js/jquery.js?ver=0.0012", render("real", one.toString(), "1", "{{ infoVendors('jquery.js') }}"));
    }

    @Test
    void profilePrefixes() throws Exception {
        Path one = writeVersion("one", "js", "1");
        String template = "{{ infoJs('a.js') }} {{ infoVendors('b.js') }}";

        // The test profile renders the same prefixes as real, while dev puts everything under
        // /resources.
        assertEquals("/js/build/a.js?ver=0.0001 /js/b.js?ver=0.0001", render("test", one.toString(), "1", template));
        assertEquals("/resources/build/a.js?ver=0.0001 /resources/js/b.js?ver=0.0001",
                render("dev", one.toString(), "1", template));
    }

    @Test
    void secondRootIsReadOnlyByInstanceTwo() throws Exception {
        // With two roots, instance 2 reads the second root's version (2) and instance 1 reads the
        // first (1).
        String roots = writeVersion("one", "css", "1") + "," + writeVersion("two", "css", "2");

        assertEquals("/css/a.css?ver=0.0002", render("real", roots, "2", "{{ infoCss('a.css') }}"));
        assertEquals("/css/a.css?ver=0.0001", render("real", roots, "1", "{{ infoCss('a.css') }}"));
    }

    @Test
    void currentTimeWhenNoVersion() throws Exception {
        Path one = writeVersion("one", "js", "5");
        Path empty = writeVersion("empty", "js", "\n");
        String roots = one + "," + root.resolve("none");

        // In each setting no version is readable: the local profile skips the file even though it
        // exists, the root is empty, the root has no file, the file holds only a blank line, or
        // instance 2's root has no file.
        for (String[] setting : new String[][] {{"local", one.toString(), "1"}, {"real", "", "1"},
                {"real", root.resolve("none").toString(), "1"}, {"real", empty.toString(), "1"}, {"real", roots, "2"}}) {
            long before = System.currentTimeMillis();
            // The text after "ver=" must parse as a long that is no earlier than the time taken
            // before rendering.
            String version = render(setting[0], setting[1], setting[2], "{{ infoJs('a.js') }}").split("=")[1];

            assertTrue(Long.parseLong(version) >= before, String.join(" ", setting) + " gave " + version);
        }
    }
}

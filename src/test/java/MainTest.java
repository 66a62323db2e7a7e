/*
 * Runs Main in a separate JVM on the current classpath, passes JSON through the "json" environment
 * variable, and checks the combined console output. Each test covers one case: valid JSON, a
 * missing variable, or unparseable text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MainTest {
    private static String run(String json) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "Main").redirectErrorStream(true);
        // Drops any inherited "json" value so that the null case really starts the child with no
        // variable set.
        builder.environment().remove("json");
        if (json != null) {
            builder.environment().put("json", json);
        }
        Process process = builder.start();
        // Reads the stream to its end before waitFor, so the child cannot block on a full output
        // pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return output;
    }

    @Test
    public void printsClassWithFieldsAndInnerClasses() throws Exception {
        String output = run("{\"name\":\"Ann\",\"address\":{\"zip\":12345}}");
        assertTrue(output, output.startsWith("public class Temp { \n"));
        assertTrue(output, output.contains("private String name;\n"));
        assertTrue(output, output.contains("public class Address{\nprivate Integer zip;\n}\n"));
    }

    @Test
    public void reportsMissingJson() throws Exception {
        assertEquals("Json string is null\n", run(null));
    }

    @Test
    public void reportsInvalidJsonWithoutClass() throws Exception {
        // The exception name is visible only because the error stream is merged into the captured
        // output.
        String output = run("not json");
        assertTrue(output, output.contains("JsonParseException"));
        assertFalse(output, output.contains("class Temp"));
    }
}

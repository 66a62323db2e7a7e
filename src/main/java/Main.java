/*
 * Reads a JSON object from the "json" environment variable, parses it with Jackson into a map, and
 * prints Java-like source for a class named Temp whose body comes from the recursive map method.
 * Simple values become private fields typed by their runtime class, and any other value is treated
 * as a nested object and becomes an inner class named after its capitalized key.
 */
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class Main {
    public static void main(String[] args) {
        String json = System.getenv("json");
        if (json == null) {
            System.out.println("Json string is null");
            return;
        }
        ObjectMapper mapper = new ObjectMapper();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("public class Temp { \n");
            // Top-level members come out in HashMap iteration order, not JSON order.
            Map<String, Object> map = mapper.readValue(json, HashMap.class);
            builder.append(map(map));
            builder.append("}\n");
            System.out.println(builder.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recurses once per nested object; for {"a":1,"b":{"c":"x"}} it emits "private Integer a;"
     * plus "public class B{" holding "private String c;".
     */
    private static String map(Map<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String fieldFormat = "private %s %s;";
            // values that are not simple types become nested classes
            if (!entry.getValue().getClass().equals(String.class) &&
                    !entry.getValue().getClass().equals(Integer.class) &&
                    !entry.getValue().getClass().equals(Long.class) &&
                    !entry.getValue().getClass().equals(Boolean.class) &&
                    !entry.getValue().getClass().equals(Double.class)) {
                builder.append("public class ").append(StringUtils.capitalize(entry.getKey())).append("{\n");
                builder.append(map((Map<String, Object>) entry.getValue()));
                builder.append("}\n");
            } else {
                // A JSON number 3.5 arrives as Double, so it declares a Double field.
                builder.append(String.format(fieldFormat, entry.getValue().getClass().getSimpleName(), entry.getKey())).append("\n");
            }
        }
        return builder.toString();
    }
}

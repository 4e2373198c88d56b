// Stand-in for net.minecraft.locale.Language: en_us translations.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void load(String namespace) {
        try (var in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            // Values are kept as written; Minecraft rewrites %d and %f specifiers to %s.
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String get(String key) { return TRANSLATIONS.getOrDefault(key, key); }
}

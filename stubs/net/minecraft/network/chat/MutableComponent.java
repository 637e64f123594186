// Stand-in for Minecraft 1.20.1: only what the mod calls.
// getString renders a translatable text from the mods' en_us lang files on the classpath, as the game's client does.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    @Nullable
    private static Map<String, String> language;

    private final String text;
    @Nullable
    private final Object[] args;

    MutableComponent(String text, @Nullable Object[] args) {
        this.text = text;
        this.args = args;
    }

    /**
     * Both style methods ignore their formats and return this unchanged, whereas the game's apply
     * the style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        return this;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        String translation = language().get(text);
        if (translation == null) {
            return text;
        }
        return String.format(translation, Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg))
                .toArray());
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            ClassLoader loader = MutableComponent.class.getClassLoader();
            try {
                for (URL mods : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                    Matcher modId = MOD_ID.matcher(read(mods));
                    while (modId.find()) {
                        URL lang = loader.getResource("assets/" + modId.group(1) + "/lang/en_us.json");
                        if (lang != null) {
                            language.putAll(new Gson().<Map<String, String>>fromJson(read(lang), new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }

    private static String read(URL url) throws IOException {
        try (InputStream input = url.openStream()) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

// Stand-in for Minecraft's Text: literal or translatable, with one formatting; the host renders it.
package net.minecraft;

import com.google.gson.JsonObject;
import standin.GameClassLoader;

public class class_2561 {
    private static JsonObject lang;
    private final String text;
    // Null for literal text.
    private final Object[] args;
    public class_124 formatting;

    private class_2561(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static class_2561 method_43471(String key) { return new class_2561(key, new Object[0]); }
    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }
    public static class_2561 method_43470(String text) { return new class_2561(text, null); }
    public static class_2561 method_43473() { return method_43470(""); }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    // Translatable text goes through the loaded mod's en_us.json; an unknown key renders as the key.
    public String getString() {
        if (args == null) return text;
        if (lang == null) {
            String modId = GameClassLoader.json("fabric.mod.json").get("id").getAsString();
            lang = GameClassLoader.json("assets/" + modId + "/lang/en_us.json");
        }
        return lang.has(text) ? String.format(lang.get(text).getAsString(), args) : text;
    }
}

// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public class class_1294 {
    /**
     * Plain names here, not Minecraft's registered effect entries.
     */
    public static final String field_5904 = "speed";
    public static final String field_5907 = "resistance";
    public static final String field_5909 = "slowness";
    public static final String field_5902 = "levitation";
    public static final String field_5920 = "wither";
}

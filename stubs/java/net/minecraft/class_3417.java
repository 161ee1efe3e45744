// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

/**
 * Plain strings here, unlike Minecraft, where these fields hold sound events.
 */
public class class_3417 {
    public static final String field_14970 = "entity.blaze.shoot";
    public static final String field_15152 = "entity.generic.explode";
    public static final String field_15163 = "entity.wither.ambient";
    public static final String field_15081 = "sound.15081";
    public static final String field_14550 = "sound.14550";
    public static final String field_15119 = "sound.15119";
}

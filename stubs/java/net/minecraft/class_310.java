// Stand-in for Minecraft's MinecraftClient: holds its player.
package net.minecraft;

public class class_310 {
    public class_1657 field_1724;
}

// Stand-in for Minecraft's LivingEntity: hands, health, max-health attribute and status effects.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public final class_1799[] hands = {new class_1799(null), new class_1799(null)};
    public final Map<String, class_1293> effects = new HashMap<>();
    private final class_1324 maxHealth = new class_1324(20);
    private float health = 20;

    public class_1309(class_1937 world) { super(world); }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    @Override
    public boolean method_64397(class_3218 world, String source, float amount) {
        // Takes the whole amount off health, ignoring armor and invulnerability time, unlike
        // Minecraft.
        health -= amount;
        return true;
    }

    public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean method_6059(String effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(String effect) { return effects.get(effect); }
    public class_1324 method_5996(String attribute) { return maxHealth; }
    public float method_6032() { return health; }
    /**
     * Not clamped to max health, unlike Minecraft.
     */
    public void method_6033(float health) { this.health = health; }
}

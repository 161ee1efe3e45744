// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    public final String effect;
    public final int amplifier;
    public int duration;

    public class_1293(String effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    /**
     * Drops ambient and showParticles, which Minecraft keeps.
     */
    public class_1293(String effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int method_5578() { return amplifier; }
}

// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    protected double x, y, z;
    public float pitch, yaw;
    public boolean sneaking, removed;
    public int fireTicks;

    public class_1297(class_1937 world) { this.world = world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    // A standing player's eye height.
    public double method_23320() { return y + 1.62; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_1937 method_37908() { return world; }

    /**
     * Empty here, so fire ticks never count down as in Minecraft.
     */
    public void method_5773() { }

    public void method_31472() { removed = true; }
    public boolean method_5805() { return !removed; }
    public void method_5639(float seconds) { fireTicks = (int) (seconds * 20); }
    public boolean method_64397(class_3218 world, String source, float amount) { return false; }
    public class_8109 method_48923() { return new class_8109(); }
    public float method_36455() { return pitch; }
    public float method_36454() { return yaw; }
    public boolean method_5715() { return sneaking; }
}

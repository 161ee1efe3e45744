// Stand-in for Minecraft's ThrownItemEntity: flies along its velocity under gravity and hits what its path crosses.
package net.minecraft;

public abstract class class_3857 extends class_1297 {
    public class_1297 owner;
    public double vx, vy, vz;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(world); }

    protected abstract class_1792 method_16942();

    public void method_7432(class_1297 owner) { this.owner = owner; }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        vx = -Math.sin(w) * Math.cos(p) * speed;
        vy = -Math.sin(p + Math.toRadians(roll)) * speed;
        vz = Math.cos(w) * Math.cos(p) * speed;
    }

    // The nearest living entity, not the owner, whose box this tick's path crosses is hit; else ground below y = 0.
    @Override
    public void method_5773() {
        super.method_5773();
        double first = 2;
        class_1297 target = null;
        for (class_1297 entity : method_37908().entities) {
            double at = entity instanceof class_1309 && entity != owner && entity.method_5805() ? crossing(entity) : 2;
            if (at < first) {
                first = at;
                target = entity;
            }
        }
        if (target != null) {
            method_5814(x + vx * first, y + vy * first, z + vz * first);
            method_7488(new class_3966(target));
            return;
        }
        method_5814(x + vx, y + vy, z + vz);
        vy -= 0.03;
        if (y < 0) method_7488(new class_3965());
    }

    // How far along this tick's move (0 to 1) the path enters the entity's box, 2 when it misses.
    private double crossing(class_1297 entity) {
        double[] from = {x, y, z}, move = {vx, vy, vz};
        double[] low = {entity.x - 0.3, entity.y, entity.z - 0.3}, high = {entity.x + 0.3, entity.y + 1.8, entity.z + 0.3};
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (move[i] == 0) {
                if (from[i] < low[i] || from[i] > high[i]) return 2;
                continue;
            }
            double a = (low[i] - from[i]) / move[i], b = (high[i] - from[i]) / move[i];
            enter = Math.max(enter, Math.min(a, b));
            exit = Math.min(exit, Math.max(a, b));
        }
        return enter <= exit ? enter : 2;
    }

    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) method_7454(entityHit);
        if (hit instanceof class_3965 blockHit) method_24920(blockHit);
    }

    protected void method_7454(class_3966 hit) { }

    protected void method_24920(class_3965 hit) { }
}

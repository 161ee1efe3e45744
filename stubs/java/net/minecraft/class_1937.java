// Stand-in for Minecraft's World: its entities and time, and a record of sounds, particles and explosions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();
    // what: the sound, particle or explosion source; amount: volume, count or power.
    public final List<Record> sounds = new ArrayList<>();
    public final List<Record> particles = new ArrayList<>();
    public final List<Record> explosions = new ArrayList<>();
    private long time;

    public record Record(Object what, double x, double y, double z, double amount) { }

    public class_1937(boolean isClient) { field_9236 = isClient; }

    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.removed) entity.method_5773();
        }
        entities.removeIf(entity -> entity.removed);
    }

    public long method_8510() { return time; }
    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    /**
     * Checks each entity's position point, not its bounding box as Minecraft does.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> box.contains(entity.method_19538()) && predicate.test(entity)).toList();
    }

    public void method_43128(class_1657 source, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Record(sound, x, y, z, volume));
    }

    public void method_60511(class_1297 source, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {
        method_43128(null, x, y, z, sound, category, volume, pitch);
    }

    /**
     * Only recorded: nothing is damaged or broken, unlike Minecraft.
     */
    public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        explosions.add(new Record(type, x, y, z, power));
    }

    public enum class_7867 {
        field_40890
    }
}

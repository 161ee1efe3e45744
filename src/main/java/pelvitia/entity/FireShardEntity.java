/*
 * A thrown projectile that leaves a particle trail and explodes where it lands. Its constructors
 * place it at its owner or at given coordinates. Each tick adds trail particles. On collision it
 * makes an explosion of power 3, plays a sound, spawns two particle bursts, then calls
 * method_31472. Hitting a living entity also sets it burning and deals 8 damage. These effects run
 * only when the world's field_9236 flag is false, and the particles and damage also need the world
 * to be a class_3218.
 */
package pelvitia.entity;

import pelvitia.BeastFormHeart;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class FireShardEntity extends class_3857 {

    /**
     * Matches the factory shape the entity type builder calls, so the registry can create shards
     * from the type alone.
     */
    public FireShardEntity(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Records the owner and starts the shard at the owner's x and z, 0.1 below the owner's
     * method_23320 height.
     */
    public FireShardEntity(class_1937 world, class_1309 owner) {
        super(BeastFormHeart.FIRE_SHARD_ENTITY_TYPE, world);
        method_7432(owner);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
    }

    public FireShardEntity(class_1937 world, double x, double y, double z) {
        super(BeastFormHeart.FIRE_SHARD_ENTITY_TYPE, world);
        method_5814(x, y, z);
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8814; // FIRE_CHARGE item
    }

    @Override
    public void method_5773() {
        // The trail is spawned after super, at whatever position the super tick leaves.
        super.method_5773();

        // Two particles per tick, with a 0.25 spread on each axis and speed 0.02.
        if (!method_37908().field_9236 && method_37908() instanceof class_3218 serverWorld) {
            // Particle trail
            serverWorld.method_65096(
                    class_2398.field_11240,
                    method_23317(), method_23318(), method_23321(),
                    2, 0.25, 0.25, 0.25, 0.02
            );
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);

        if (!method_37908().field_9236) {
            // Create explosion
            method_37908().method_8437(
                    this,
                    method_23317(), method_23318(), method_23321(),
                    3.0f,
                    class_1937.class_7867.field_40890
            );

            method_37908().method_60511(null,
                    method_23317(), method_23318(), method_23321(),
                    class_3417.field_15152,
                    class_3419.field_15251,
                    1.0F, 1.0F
            );

            if (method_37908() instanceof class_3218 serverWorld) {
                // A larger burst of 20 particles of the trail's kind with spread 1.0, then 10 of a
                // second kind with spread 0.5.
                serverWorld.method_65096(
                        class_2398.field_11240,
                        method_23317(), method_23318(), method_23321(),
                        20, 1.0, 1.0, 1.0, 0.1
                );
                serverWorld.method_65096(
                        class_2398.field_11239,
                        method_23317(), method_23318(), method_23321(),
                        10, 0.5, 0.5, 0.5, 0.05
                );
            }

            // Called after the explosion, sound and particles, which all read the shard's
            // position.
            method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);

        if (!method_37908().field_9236 && entityHitResult.method_17782() instanceof class_1309 target) {
            // Fire is applied even when the world isn't a class_3218; the 8.0 damage below needs
            // the server world.
            target.method_5639(5.0f); // Set on fire for 5 seconds

            if (method_37908() instanceof class_3218 serverWorld) {
                // Direct fire damage
                target.method_64397(
                        serverWorld,
                        method_48923().method_48813(),
                        8.0f
                );
            }
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
    }
}

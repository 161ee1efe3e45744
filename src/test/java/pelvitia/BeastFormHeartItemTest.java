/*
 * Drives the heart's use on a server world: per-mode cooldowns kept in the stack's data, sneak-use
 * cycling, the fire shard's flight and explosion, the reach of the three area modes, and use in a
 * client world. JUnit builds a new instance for each test, so each test starts at time 0 with the
 * heart in hands[0], the slot use() reaches through field_5808's ordinal. ticks() advances world
 * time and ticks live entities, which ages cooldowns, moves shards and counts effects down.
 */
package pelvitia;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.class_1269.*;
import static pelvitia.item.BeastFormHeartItem.BeastMode.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pelvitia.entity.FireShardEntity;
import pelvitia.item.BeastFormHeartItem;
import pelvitia.item.BeastFormHeartItem.BeastMode;
import standin.GameClassLoader;

class BeastFormHeartItemTest {
    private final class_3218 world = new class_3218();
    private final class_1657 player = new class_1657(world);
    private final BeastFormHeartItem item = (BeastFormHeartItem) BeastFormHeart.BEAST_FORM_HEART_ITEM;
    private final class_1799 heart = new class_1799(item);

    @BeforeAll
    static void launch() throws Exception { GameClassLoader.launch(); }

    BeastFormHeartItemTest() {
        // Adding the player first fixes the indexes the shard tests read: player 0, then living()
        // targets, then the shard.
        world.method_8649(player);
        player.hands[0] = heart;
    }

    @Test
    void eachModeHasItsOwnCooldown() {
        assertEquals(field_5812, use());
        assertEquals("§aFire Burst activated!", message(0));
        assertTrue(player.messages().get(0).overlay());
        // Time is still 0 here; the scale of 50 a tick shows below, where after 60 ticks 3000 of
        // 5000 have passed, leaving 2.0s.
        assertEquals(world.method_8510() * 50, data().method_10537("LastUse_0").orElseThrow());
        assertEquals(field_5814, use());
        assertEquals("§cFire Burst is on cooldown! 5.0s remaining", message(1));
        ticks(60);
        use();
        assertEquals("§cFire Burst is on cooldown! 2.0s remaining", message(2));
        // Freeze is ready while Fire Burst cools down.
        item.setCurrentMode(heart, FREEZE);
        assertEquals(field_5812, use());
        item.setCurrentMode(heart, FIRE_BURST);
        // 60 + 39 = 99 ticks, one short of Fire Burst's 100; the next tick makes it ready.
        ticks(39);
        assertEquals(field_5814, use());
        ticks(1);
        assertEquals(field_5812, use());

        item.setCurrentMode(heart, BEAST_AURA);
        use();
        // Beast Aura's 18s is 360 ticks, so 359 still fail and 360 succeed.
        ticks(359);
        assertEquals(field_5814, use());
        ticks(1);
        assertEquals(field_5812, use());
    }

    @Test
    void sneakUseCyclesAndWraps() {
        player.sneaking = true;
        List<BeastMode> modes = new ArrayList<>();
        // Four sneak uses walk FREEZE, LEVITATION, BEAST_AURA and wrap to FIRE_BURST, so a stack
        // with no stored mode reads as FIRE_BURST.
        for (int i = 0; i < 4; i++) {
            assertEquals(field_5812, use());
            modes.add(item.getCurrentMode(heart));
        }
        assertEquals(List.of(FREEZE, LEVITATION, BEAST_AURA, FIRE_BURST), modes);
        assertEquals("§6Beast Form Mode: §eFreeze", message(0));
        assertEquals("§7§bFreezes nearby entities for 5s", message(1));
        assertEquals(class_3417.field_15119, world.sounds.get(3).what());
        for (int id = 0; id < 4; id++) assertFalse(data().method_10545("LastUse_" + id));

        // Wrapping 7 by four would give BEAST_AURA, so expecting FIRE_BURST shows an out-of-range
        // index falls back rather than wraps.
        class_2487 nbt = new class_2487();
        nbt.method_10569("CurrentMode", 7);
        heart.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        assertEquals(FIRE_BURST, item.getCurrentMode(heart));
    }

    @Test
    void fireShardFliesAlongTheLookAndHitsALivingEntity() {
        // Yaw -90 at pitch 0 aims along +x, giving the velocity checked below, toward the target 9
        // blocks out.
        player.yaw = -90;
        class_1309 target = living(9, 0, 0);
        use();
        FireShardEntity shard = (FireShardEntity) world.entities.get(2);
        assertSame(player, shard.owner);
        // The player's eye level, 0 + 1.62, less 0.1.
        assertEquals(1.52, shard.method_23318(), 1e-9);
        assertEquals(1.5, shard.vx, 1e-9);
        assertEquals(0, shard.vz, 1e-9);
        assertEquals(class_3417.field_14970, world.sounds.get(0).what());
        world.tick();
        assertEquals(2, world.particles.get(0).amount());
        // Six ticks at 1.5 a tick cover the 9 blocks; the hit sets 100 fire ticks, 5 seconds at 20
        // a second, and takes 8 of the target's 20 health.
        ticks(5);
        assertEquals(100, target.fireTicks);
        assertEquals(12, target.method_6032());
        // Clients must keep tracking the shard all the way to what it hits.
        assertTrue(shard.method_23317() <= BeastFormHeart.FIRE_SHARD_ENTITY_TYPE.trackRange());
        assertExploded(shard);
    }

    @Test
    void fireShardExplodesOnTheGround() {
        // Pitch 90 aims straight down; the shard must burst without burning or hurting its owner.
        player.pitch = 90;
        use();
        FireShardEntity shard = (FireShardEntity) world.entities.get(1);
        ticks(5);
        assertEquals(20, player.method_6032());
        assertEquals(0, player.fireTicks);
        assertExploded(shard);
    }

    private void assertExploded(FireShardEntity shard) {
        assertEquals(1, world.explosions.size());
        class_1937.Record explosion = world.explosions.get(0);
        assertEquals(class_1937.class_7867.field_40890, explosion.what());
        assertEquals(3, explosion.amount());
        assertEquals(shard.method_23317(), explosion.x());
        assertEquals(class_3417.field_15152, world.sounds.get(1).what());
        List<String> particles = world.particles.stream().map(particle -> particle.what() + " " + particle.amount()).toList();
        assertTrue(particles.containsAll(List.of("flame 20.0", "lava 10.0")));
        assertFalse(world.entities.contains(shard));
    }

    @Test
    void areaModesReachTheirRange() {
        // The player stands at the origin; reach is per axis, as (-50, 50, 0), about 70.7 away, is
        // hit while (0, 0, 51) is not.
        class_1309 at15 = living(15, 0, -15), at16 = living(0, 16, 0), at50 = living(-50, 50, 0), at51 = living(0, 0, 51);
        class_1309 dead = living(1, 0, 0);
        dead.method_6033(0);
        item.setCurrentMode(heart, FREEZE);
        use();
        List<class_1309> all = List.of(player, at15, at16, at50, at51, dead);
        // Freeze skips the user and gives amplifier 4 for 100 ticks, its 5s; the dead entity is
        // skipped by every mode.
        assertEquals(List.of("", "4/100", "4/100", "4/100", "", ""), effects(all, class_1294.field_5909));
        item.setCurrentMode(heart, LEVITATION);
        use();
        // Levitation, unlike Freeze, also lands on the user.
        assertEquals(List.of("0/200", "0/200", "0/200", "0/200", "", ""), effects(all, class_1294.field_5902));
        item.setCurrentMode(heart, BEAST_AURA);
        use();
        assertEquals(List.of("", "0/160", "", "", "", ""), effects(all, class_1294.field_5920));
        assertEquals(List.of(class_3417.field_15081, class_3417.field_14550, class_3417.field_15163),
                world.sounds.stream().map(class_1937.Record::what).toList());
    }

    @Test
    void useInAClientWorldChangesNothing() {
        class_1937 client = new class_1937(true);
        class_1657 user = new class_1657(client);
        user.hands[0] = heart;
        assertEquals(field_5812, item.method_7836(client, user, class_1268.field_5808));
        assertTrue(client.entities.isEmpty() && user.messages().isEmpty());
        assertFalse(data().method_10545("LastUse_0"));
    }

    private class_1269 use() { return item.method_7836(world, player, class_1268.field_5808); }
    private String message(int index) { return player.messages().get(index).text().getString(); }
    private class_2487 data() { return heart.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461(); }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) world.tick();
    }

    private class_1309 living(double x, double y, double z) {
        class_1309 entity = new class_1309(world);
        entity.method_5814(x, y, z);
        world.method_8649(entity);
        return entity;
    }

    private static List<String> effects(List<class_1309> entities, String effect) {
        return entities.stream().map(entity -> entity.method_6112(effect))
                .map(instance -> instance == null ? "" : instance.amplifier + "/" + instance.duration).toList();
    }
}

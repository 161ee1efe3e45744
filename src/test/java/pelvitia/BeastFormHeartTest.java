/*
 * Checks registration and the passive effects of holding the heart. The first test finds one id in
 * both the item and entity type registries, and the item in the tab built for
 * class_7706.field_40202; the others tick a player holding the heart in server and client worlds
 * and read its max-health base and effects.
 */
package pelvitia;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pelvitia.entity.FireShardEntity;
import standin.GameClassLoader;

class BeastFormHeartTest {
    @BeforeAll
    static void launch() throws Exception { GameClassLoader.launch(); }

    @Test
    void mainEntrypointRegistersHeartAndShardTypeInCombatTab() {
        class_2960 id = class_2960.method_60655("beast-form-heart-gdkg7etv", "pelvitia");
        var heart = class_7923.field_41178.entries.get(id);
        assertSame(BeastFormHeart.BEAST_FORM_HEART_ITEM, heart);
        // A glint although class_1792's method_7886 answers false, so the heart's item decides it.
        assertEquals(1, heart.maxCount);
        assertTrue(heart.method_7886(new class_1799(heart)));
        var type = class_7923.field_41177.entries.get(id);
        assertSame(BeastFormHeart.FIRE_SHARD_ENTITY_TYPE, type);
        assertInstanceOf(FireShardEntity.class, type.create(new class_3218()));
        assertTrue(ItemGroupEvents.buildTab(class_7706.field_40202).contains(heart));
    }

    @Test
    void passiveEffectsWhileHeldAndResetAfter() {
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        world.method_8649(player);
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        player.hands[1] = new class_1799(BeastFormHeart.BEAST_FORM_HEART_ITEM);
        // One tick with the heart in hands[1] raises the base from 20 to 40 and gives Speed and
        // Resistance at amplifier 2.
        world.tick();
        assertEquals(40, maxHealth.method_6201());
        assertEquals(2, player.method_6112(class_1294.field_5904).method_5578());
        assertEquals(2, player.method_6112(class_1294.field_5907).method_5578());

        // A stronger Speed and a base above 40 are kept.
        player.method_6092(new class_1293(class_1294.field_5904, 100, 4));
        maxHealth.method_6192(50);
        world.tick();
        assertEquals(4, player.method_6112(class_1294.field_5904).method_5578());
        assertEquals(50, maxHealth.method_6201());

        // Once the heart is gone the base falls to 20 even from 50, and health 30 is cut to that
        // maximum.
        player.method_6033(30);
        player.hands[1] = new class_1799(null);
        world.tick();
        assertEquals(20, maxHealth.method_6201());
        assertEquals(20, player.method_6032());
    }

    @Test
    void passiveEffectsLeaveClientPlayersAlone() {
        class_1657 player = new class_1657(new class_1937(true));
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        player.hands[0] = new class_1799(BeastFormHeart.BEAST_FORM_HEART_ITEM);
        // Ticked directly in a client world: nothing is raised or added, and a base of 30 set by
        // hand stays.
        player.method_5773();
        assertEquals(20, maxHealth.method_6201());
        assertTrue(player.effects.isEmpty());
        player.hands[0] = new class_1799(null);
        maxHealth.method_6192(30);
        player.method_5773();
        assertEquals(30, maxHealth.method_6201());
    }
}

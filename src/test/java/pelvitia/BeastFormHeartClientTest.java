/*
 * Checks the client side of the heart: the renderer factory kept for the fire shard type, the key
 * binding that cycles a held heart's mode when a client tick ends, and the tooltip in basic and
 * advanced form. The tests read static registries filled before they run, so the @BeforeAll launch
 * must come first. endTick replays the end of a tick by calling each END_CLIENT_TICK listener in
 * registration order.
 */
package pelvitia;

import static org.junit.jupiter.api.Assertions.*;
import static pelvitia.item.BeastFormHeartItem.BeastMode.*;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pelvitia.item.BeastFormHeartItem;
import standin.GameClassLoader;

class BeastFormHeartClientTest {
    @BeforeAll
    static void launch() throws Exception { GameClassLoader.launch(); }

    private final BeastFormHeartItem item = (BeastFormHeartItem) BeastFormHeart.BEAST_FORM_HEART_ITEM;

    @Test
    void registersTheShardRenderer() {
        class_5617<?> factory = EntityRendererRegistry.FACTORIES.get(BeastFormHeart.FIRE_SHARD_ENTITY_TYPE);
        assertInstanceOf(class_953.class, factory.create(new class_5617.class_5618()));
    }

    @Test
    void eachZPressCyclesTheHeldHeartOnce() {
        class_304 key = KeyBindingHelper.BINDINGS.get(0);
        assertEquals(List.of("key.pelvitia.cycle_mode", class_3675.class_307.field_1668, 90, "category.pelvitia.controls"),
                List.of(key.translationKey, key.type, key.code, key.category));
        class_310 client = new class_310();
        // This press comes before field_1724 is set and must be used up by this tick; otherwise
        // the later tick would count three presses and leave off at BEAST_AURA, not LEVITATION.
        key.press();
        endTick(client);
        class_1937 world = new class_1937(true);
        class_1657 player = client.field_1724 = new class_1657(world);
        class_1799 main = new class_1799(item), off = new class_1799(item);
        player.hands[1] = off;
        // Both presses count in one tick: off goes two steps, FIRE_BURST to LEVITATION, with one
        // sound a step and no message; hands[0] is empty, so off is the heart cycled.
        key.press();
        key.press();
        endTick(client);
        assertEquals(LEVITATION, item.getCurrentMode(off));
        assertEquals(2, world.sounds.size());
        assertTrue(player.messages().isEmpty());
        // With hearts in both hands only main moves, one step to FREEZE.
        player.hands[0] = main;
        key.press();
        endTick(client);
        assertEquals(List.of(FREEZE, LEVITATION), List.of(item.getCurrentMode(main), item.getCurrentMode(off)));
        // With both hands empty the press plays no sound, so the count stays at 3.
        player.hands[0] = player.hands[1] = new class_1799(null);
        key.press();
        endTick(client);
        assertEquals(3, world.sounds.size());
    }

    @Test
    void tooltipFollowsTheModeAndAddsDataWhenAdvanced() {
        class_1799 heart = new class_1799(item);
        item.setCurrentMode(heart, BEAST_AURA);
        List<class_2561> lines = tooltip(heart, false);
        List<String> text = lines.stream().map(class_2561::getString).toList();
        assertEquals(19, text.size());
        assertEquals("Current Mode: Beast Aura", text.get(5));
        assertEquals(class_124.field_1065, lines.get(5).formatting);
        assertEquals("Fire Burst - §cLaunches a fiery projectile (cooldown 5s)", text.get(9));
        assertEquals(class_124.field_1080, lines.get(9).formatting);
        assertEquals("► Beast Aura - §8Applies Wither I for 8 seconds (cooldown 18s)", text.get(12));
        assertEquals(class_124.field_1065, lines.get(12).formatting);
        // getString gives back the raw key when en_us.json lacks it, and keys here contain
        // pelvitia, as key.pelvitia.cycle_mode does, so this catches untranslated lines.
        assertTrue(text.stream().noneMatch(line -> line.contains("pelvitia")));
        List<String> advanced = tooltip(heart, true).stream().map(class_2561::getString).toList();
        assertEquals(List.of("", "Mode Data: 3", "Current ability ready!"), advanced.subList(19, advanced.size()));
    }

    private static void endTick(class_310 client) {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
    }

    private List<class_2561> tooltip(class_1799 stack, boolean advanced) {
        List<class_2561> lines = new ArrayList<>();
        item.method_67187(stack, null, new class_10712(), lines::add, new class_1836(advanced));
        return lines;
    }
}

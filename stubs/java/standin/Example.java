// The stand-in host's part: launches the mod and shows each of its jobs.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import pelvitia.BeastFormHeart;
import pelvitia.entity.FireShardEntity;
import pelvitia.item.BeastFormHeartItem;

/**
 * Launches the mod and prints the items, entity types and combat-tab entries it registered. It
 * then shows max health and effects before, while and after the heart is held in the off hand. It
 * fires a shard and ticks the world until no shard remains, then cycles modes by sneaking or not.
 * On the client it presses Z twice, fires the end-tick listeners once, and prints the basic and
 * advanced tooltips.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        GameClassLoader.launch();
        System.out.println("items: " + class_7923.field_41178.entries.keySet());
        System.out.println("entity types: " + class_7923.field_41177.entries.keySet());
        System.out.println("combat tab: " + ItemGroupEvents.buildTab(class_7706.field_40202).stream()
                .map(item -> item.key.value()).toList());

        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        world.method_8649(player);
        showPassive("before", player);
        player.hands[1] = new class_1799(BeastFormHeart.BEAST_FORM_HEART_ITEM);
        world.tick();
        showPassive("holding the heart in the off hand", player);
        player.hands[1] = new class_1799(null);
        world.tick();
        showPassive("after", player);

        // Fire a shard at the nearest of three entities, use again at once, then each other mode.
        class_1309 near = living(world, 5), middle = living(world, 12), far = living(world, 40);
        class_1799 heart = new class_1799(BeastFormHeart.BEAST_FORM_HEART_ITEM);
        player.hands[0] = heart;
        player.yaw = -90;
        use(world, player);
        while (world.entities.stream().anyMatch(FireShardEntity.class::isInstance)) world.tick();
        System.out.printf("shard hit: health %.0f, fire ticks %d, explosion of power %.0f at x %.1f%n",
                near.method_6032(), near.fireTicks, world.explosions.get(0).amount(), world.explosions.get(0).x());
        use(world, player);
        for (int i = 0; i < 3; i++) {
            player.sneaking = true;
            use(world, player);
            player.sneaking = false;
            use(world, player);
            System.out.println("  effects of near, middle, far, player: "
                    + Stream.of(near, middle, far, player).map(entity -> entity.effects.keySet()).toList());
        }

        // The client: the key binding, the shard's renderer, Z pressed twice, and the tooltip.
        class_304 key = KeyBindingHelper.BINDINGS.get(0);
        System.out.println("key binding: " + key.translationKey + ", code " + key.code + ", in " + key.category);
        System.out.println("shard renderer: " + EntityRendererRegistry.FACTORIES.get(BeastFormHeart.FIRE_SHARD_ENTITY_TYPE)
                .create(new class_5617.class_5618()).getClass().getSimpleName());
        class_310 client = new class_310();
        client.field_1724 = new class_1657(new class_1937(true));
        class_1799 held = client.field_1724.hands[1] = new class_1799(heart.method_7909());
        BeastFormHeartItem item = (BeastFormHeartItem) held.method_7909();
        String before = item.getCurrentMode(held).getName();
        key.press();
        key.press();
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        System.out.println("Z twice: " + before + " -> " + item.getCurrentMode(held).getName());
        List<String> basic = tooltip(item, held, false), advanced = tooltip(item, held, true);
        basic.forEach(line -> System.out.println("  | " + line));
        System.out.println("advanced adds: " + advanced.subList(basic.size(), advanced.size()));
    }

    private static List<String> tooltip(BeastFormHeartItem item, class_1799 stack, boolean advanced) {
        List<String> lines = new ArrayList<>();
        item.method_67187(stack, null, new class_10712(), line -> lines.add(line.getString()), new class_1836(advanced));
        return lines;
    }

    private static class_1309 living(class_3218 world, double x) {
        class_1309 entity = new class_1309(world);
        entity.method_5814(x, 0, 0);
        world.method_8649(entity);
        return entity;
    }

    private static void use(class_3218 world, class_1657 player) {
        player.messages().clear();
        BeastFormHeart.BEAST_FORM_HEART_ITEM.method_7836(world, player, class_1268.field_5808);
        System.out.println("use: " + String.join(" / ", player.messages().stream().map(m -> m.text().getString()).toList()));
    }

    private static void showPassive(String when, class_1657 player) {
        System.out.printf("%s: max health %.0f, effect amplifiers %s%n", when,
                player.method_5996(class_5134.field_23716).method_6201(),
                player.effects.values().stream().map(effect -> effect.effect + " " + effect.amplifier).toList());
    }
}

// The stand-in host's part: launches the mod and shows each of its jobs.
package standin;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import pelvitia.BeastFormHeart;
import pelvitia.entity.FireShardEntity;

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
        player.hands[class_1268.field_5810.ordinal()] = new class_1799(BeastFormHeart.BEAST_FORM_HEART_ITEM);
        world.tick();
        showPassive("holding the heart", player);
        player.hands[class_1268.field_5810.ordinal()] = new class_1799(null);
        world.tick();
        showPassive("after", player);
        for (int i = 0; i < 40; i++) world.tick();
        showPassive("40 ticks later", player);

        // Fire a shard at the nearest of three entities, use again at once, then each other mode.
        class_1309 near = living(world, 5), middle = living(world, 12), far = living(world, 40);
        class_1799 heart = new class_1799(BeastFormHeart.BEAST_FORM_HEART_ITEM);
        player.hands[class_1268.field_5808.ordinal()] = heart;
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
            System.out.println("  effects: near " + near.effects.keySet() + ", middle " + middle.effects.keySet()
                    + ", far " + far.effects.keySet() + ", player " + player.effects.keySet());
        }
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
        System.out.printf("%s: max health %.0f, speed %s, resistance %s%n", when,
                player.method_5996(class_5134.field_23716).method_6201(),
                level(player, class_1294.field_5904), level(player, class_1294.field_5907));
    }

    private static String level(class_1657 player, String effect) {
        return player.method_6059(effect) ? "amplifier " + player.method_6112(effect).method_5578() : "none";
    }
}

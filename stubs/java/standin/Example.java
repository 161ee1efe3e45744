// The stand-in host's part: launches the mod and shows each of its jobs.
package standin;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import pelvitia.BeastFormHeart;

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

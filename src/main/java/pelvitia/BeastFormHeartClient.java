/*
 * On the client, registers a renderer for the shard entity type and a Z-key binding, then checks
 * that binding after every client tick to move a held Beast Form Heart to its next mode.
 * FIRE_SHARD_ENTITY_TYPE is read during registration, so BeastFormHeart has to load first.
 */
package pelvitia;

import pelvitia.item.BeastFormHeartItem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class BeastFormHeartClient implements ClientModInitializer {
    /**
     * Assigned once in onInitializeClient, before the tick callback that reads it is registered.
     */
    private static class_304 cycleModeKey;

    @Override
    public void onInitializeClient() {
        // Register entity renderer
        EntityRendererRegistry.register(BeastFormHeart.FIRE_SHARD_ENTITY_TYPE, (context) -> new class_953(context));

        // Register keybinding
        cycleModeKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.pelvitia.cycle_mode",  // translation key
                class_3675.class_307.field_1668,             // input type (keyboard)
                90,                                       // GLFW key code (Z key)
                "category.pelvitia.controls"        // category
        ));

        // Handle keybind input
        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            // Repeats while the binding reports a press, so several presses in one tick each
            // advance the mode by one step.
            while (cycleModeKey.method_1436()) {
                if (client.field_1724 != null) {
                    // Check both hands for Beast Form Heart
                    for (class_1268 hand : class_1268.values()) {
                        class_1799 stack = client.field_1724.method_5998(hand);
                        if (stack.method_7909() instanceof BeastFormHeartItem beastHeart) {
                            beastHeart.cycleMode(stack, client.field_1724);
                            break;
                        }
                    }
                }
            }
        });

        BeastFormHeart.LOGGER.info("Beast Form Heart Mod Client Initializer loaded.");
    }
}

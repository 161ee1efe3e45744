/*
 * A single-stack item with four switchable abilities. Its current mode and per-mode cooldowns are
 * stored in the stack's custom data compound. Sneak-use cycles the mode. On the server, a plain
 * use reads the mode and refuses if that mode's cooldown hasn't run out; otherwise it runs the
 * ability and records the use time. Cooldowns are kept in milliseconds derived from world time
 * times 50. Each mode has its own "LastUse_<id>" entry, so using one mode doesn't block the
 * others. The client key binding calls the same cycleMode method, and the tooltip lists passive
 * lines, the current mode and every ability.
 */
package pelvitia.item;

import pelvitia.entity.FireShardEntity;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class BeastFormHeartItem extends class_1792 {

    // Cooldown times in milliseconds
    private static final int FIRE_BURST_COOLDOWN = 5000;    // 5 seconds
    /**
     * These values are compared against world time times 50, so 5000 equals 100 ticks of world
     * time and 18000 equals 360.
     */
    private static final int FREEZE_COOLDOWN = 5000;        // 5 seconds
    private static final int LEVITATION_COOLDOWN = 5000;    // 5 seconds
    private static final int BEAST_AURA_COOLDOWN = 18000;   // 18 seconds

    // Mode constants
    public enum BeastMode {
        /**
         * Each id must equal the constant's position in values(), because cycleMode indexes
         * values() with id + 1. Descriptions begin with section-sign formatting codes, which chat
         * and tooltip text show as colour.
         */
        FIRE_BURST(0, "Fire Burst", "\u00a7cLaunches a fiery projectile", FIRE_BURST_COOLDOWN),
        FREEZE(1, "Freeze", "\u00a7bFreezes nearby entities for 5s", FREEZE_COOLDOWN),
        LEVITATION(2, "Levitation", "\u00a7dLevitates entities in 50 block radius", LEVITATION_COOLDOWN),
        BEAST_AURA(3, "Beast Aura", "\u00a78Applies Wither I for 8 seconds", BEAST_AURA_COOLDOWN);

        private final int id;
        private final String name;
        private final String description;
        private final int cooldown;

        BeastMode(int id, String name, String description, int cooldown) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.cooldown = cooldown;
        }

        public int getId() { return id; }
        public String getName() { return name; }
        public String getDescription() { return description; }
        public int getCooldown() { return cooldown; }

        /**
         * Any id with no matching constant, such as an out-of-range stored value, falls back to
         * FIRE_BURST.
         */
        public static BeastMode fromId(int id) {
            for (BeastMode mode : values()) {
                if (mode.id == id) return mode;
            }
            return FIRE_BURST;
        }
    }

    // NBT keys for storing mode data
    private static final String CURRENT_MODE_KEY = "CurrentMode";
    private static final String LAST_USE_KEY = "LastUse";

    /**
     * Forces method_7889(1) on whatever settings arrive, the same value the initializer already
     * sets, so every construction path gets it.
     */
    public BeastFormHeartItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Sneaking swaps the mode instead of using the ability. The change is only made on the
        // server, but both sides return field_5812 and no cooldown is touched.
        if (user.method_5715()) { // Shift is pressed
            if (!world.field_9236) {
                cycleMode(stack, user);
            }
            return class_1269.field_5812; // SUCCESS
        }

        // Regular right-click - activate current ability
        if (!world.field_9236) {
            BeastMode currentMode = getCurrentMode(stack);
            long currentTime = world.method_8510();

            // Check cooldown for specific mode
            if (isOnCooldown(stack, currentTime, currentMode)) {
                // Always positive here, since isOnCooldown just found the elapsed time below the
                // cooldown; 3000 ms left is shown as 3.0s.
                long cooldownRemaining = getCooldownRemaining(stack, currentTime, currentMode);
                user.method_7353(class_2561.method_43470("\u00a7c" + currentMode.getName() + " is on cooldown! " + (cooldownRemaining / 1000.0) + "s remaining"), true);
                return class_1269.field_5814; // FAIL
            }

            // Activate current ability based on mode
            activateAbility(world, user, currentMode, stack);
            // Written only after the ability ran, using the same tick value the check read, so the
            // next check measures from this use.
            setLastUseTime(stack, currentTime, currentMode);
            user.method_7353(class_2561.method_43470("\u00a7a" + currentMode.getName() + " activated!"), true);
        }

        return class_1269.field_5812; // SUCCESS
    }

    // Method to cycle between modes
    public void cycleMode(class_1799 stack, class_1657 player) {
        BeastMode currentMode = getCurrentMode(stack);
        // Wraps around by modulo: from BEAST_AURA (id 3) the next index is (3 + 1) % 4 = 0, which
        // is FIRE_BURST.
        BeastMode nextMode = BeastMode.values()[(currentMode.getId() + 1) % BeastMode.values().length];

        setCurrentMode(stack, nextMode);

        // Chat lines go out only when the player's world has field_9236 false, so a call from the
        // client key handler shows no text but still plays the sound below.
        if (!player.method_37908().field_9236) {
            player.method_7353(class_2561.method_43470("\u00a76Beast Form Mode: \u00a7e" + nextMode.getName()), true);
            player.method_7353(class_2561.method_43470("\u00a77" + nextMode.getDescription()), true);
        }

        // Sound feedback
        player.method_37908().method_43128(null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15119,
                class_3419.field_15248,
                0.5f, 1.5f);
    }

    private void activateAbility(class_1937 world, class_1657 user, BeastMode mode, class_1799 stack) {
        // Only reached from method_7836's server branch, after the cooldown check has passed.
        switch (mode) {
            case FIRE_BURST -> activateFireBurst(world, user);
            case FREEZE -> activateFreeze(world, user);
            case LEVITATION -> activateLevitation(world, user);
            case BEAST_AURA -> activateBeastAura(world, user);
        }
    }

    private void activateFireBurst(class_1937 world, class_1657 user) {
        // No shard is created unless the world is a class_3218.
        if (world instanceof class_3218 serverWorld) {
            FireShardEntity fireShard = new FireShardEntity(world, user);

            // Set velocity based on player's look direction
            fireShard.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.5F, 1.0F);

            world.method_8649(fireShard);

            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14970, class_3419.field_15248, 1.0F, 1.0F);
        }
    }

    private void activateFreeze(class_1937 world, class_1657 user) {
        // The box reaches 50 blocks each way from the user's position. It is a cube, not a sphere,
        // so its corners lie about 86.6 blocks away in straight-line distance (50 times the square
        // root of 3).
        class_238 area = new class_238(
                user.method_19538().method_1031(-50, -50, -50),
                user.method_19538().method_1031(50, 50, 50)
        );

        // Leaves out the user and any entity for which method_5805 is false.
        List<class_1309> entities = world.method_8390(class_1309.class, area,
                entity -> entity != user && entity.method_5805());

        for (class_1309 entity : entities) {
            // Amplifier 4 for 100 ticks, which is the 5 seconds the mode's description states, at
            // 20 ticks per second.
            entity.method_6092(new class_1293(
                    class_1294.field_5909, 100, 4 // SLOWNESS
            ));
        }

        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15081,
                class_3419.field_15248,
                1.0F, 0.5F);
    }

    private void activateLevitation(class_1937 world, class_1657 user) {
        class_238 area = new class_238(
                user.method_19538().method_1031(-50, -50, -50),
                user.method_19538().method_1031(50, 50, 50)
        );

        // Unlike freeze and aura, this filter doesn't exclude the user, so the user is affected as
        // well.
        List<class_1309> entities = world.method_8390(class_1309.class, area,
                entity -> entity.method_5805());

        for (class_1309 entity : entities) {
            // Amplifier 0 for 200 ticks.
            entity.method_6092(new class_1293(
                    class_1294.field_5902, 200, 0 // LEVITATION
            ));
        }

        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14550,
                class_3419.field_15248,
                1.0F, 1.5F);
    }

    private void activateBeastAura(class_1937 world, class_1657 user) {
        // A smaller cube, reaching 15 blocks each way from the user.
        class_238 area = new class_238(
                user.method_19538().method_1031(-15, -15, -15),
                user.method_19538().method_1031(15, 15, 15)
        );

        List<class_1309> entities = world.method_8390(class_1309.class, area,
                entity -> entity != user && entity.method_5805());

        for (class_1309 entity : entities) {
            entity.method_6092(new class_1293(
                    class_1294.field_5920, 160, 0 // WITHER I for 8 seconds (160 ticks)
            ));
        }

        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15163,
                class_3419.field_15248,
                0.8F, 0.7F);
    }

    // NBT storage methods for mode data and cooldowns
    public BeastMode getCurrentMode(class_1799 stack) {
        // Reads the stack's custom data compound, or class_9279.field_49302 when the stack has
        // none. A missing key or an empty Optional gives 0, which maps to FIRE_BURST.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        int modeId = nbt.method_10545(CURRENT_MODE_KEY) ? nbt.method_10550(CURRENT_MODE_KEY).orElse(0) : 0;
        return BeastMode.fromId(modeId);
    }

    public void setCurrentMode(class_1799 stack, BeastMode mode) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // The edited compound is wrapped and set back on the stack with method_57379; the other
        // keys read with it, such as the LastUse entries, go back too.
        nbt.method_10569(CURRENT_MODE_KEY, mode.getId());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    private boolean isOnCooldown(class_1799 stack, long currentTime, BeastMode mode) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        String key = "LastUse_" + mode.getId();

        // A mode never used on this stack has no entry and is never on cooldown.
        if (!nbt.method_10545(key)) return false;

        long lastUse = nbt.method_10537(key).orElse(0L);
        // Elapsed milliseconds are the tick count times 50 minus the stored value. For example, at
        // tick 1000 with LastUse_0 = 48000: 50000 - 48000 = 2000, which is less than 5000, so
        // FIRE_BURST is still cooling down.
        return (currentTime * 50) - lastUse < mode.getCooldown();
    }

    private long getCooldownRemaining(class_1799 stack, long currentTime, BeastMode mode) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        String key = "LastUse_" + mode.getId();

        long lastUse = nbt.method_10545(key) ? nbt.method_10537(key).orElse(0L) : 0;
        // Continuing that example, 5000 - 2000 = 3000 ms remain. Without a stored entry lastUse
        // would be 0, but the only caller asks after isOnCooldown returned true.
        return mode.getCooldown() - ((currentTime * 50) - lastUse);
    }

    private void setLastUseTime(class_1799 stack, long time, BeastMode mode) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        String key = "LastUse_" + mode.getId();
        // Stored in the same millisecond unit the two checks compute, so tick 1000 becomes 50000.
        nbt.method_10544(key, time * 50);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    // Tooltip
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Builds the tooltip top to bottom: passive effect lines, a blank line, the current mode
        // and its description, the ability list, the controls, flavour text, and two extra lines
        // only when type.method_8035() is true.
        BeastMode currentMode = getCurrentMode(stack);

        // Passive effects
        textConsumer.accept(class_2561.method_43471("tooltip.pelvitia.passive_effects").method_27692(class_124.field_1065));
        textConsumer.accept(class_2561.method_43471("tooltip.pelvitia.extra_hearts").method_27692(class_124.field_1061));
        textConsumer.accept(class_2561.method_43471("tooltip.pelvitia.speed_boost").method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43471("tooltip.pelvitia.resistance").method_27692(class_124.field_1078));

        textConsumer.accept(class_2561.method_43473());

        // Current mode display
        textConsumer.accept(class_2561.method_43469("tooltip.pelvitia.current_mode", currentMode.getName())
                .method_27692(class_124.field_1065)); // GOLD
        textConsumer.accept(class_2561.method_43470("\u00a77" + currentMode.getDescription())
                .method_27692(class_124.field_1080));

        textConsumer.accept(class_2561.method_43473());

        // Abilities overview (dynamic content)
        textConsumer.accept(class_2561.method_43471("tooltip.pelvitia.abilities_header")
                .method_27692(class_124.field_1054));

        for (BeastMode mode : BeastMode.values()) {
            // These labels are fixed text, not read from getCooldown, so changing a cooldown
            // constant means changing this line too.
            String cooldownText = (mode == BeastMode.BEAST_AURA) ? "18s" : "5s";

            // Dynamic ability display - highlight current mode
            if (mode == currentMode) {
                textConsumer.accept(class_2561.method_43469("tooltip.pelvitia.ability_entry",
                                "\u25ba " + mode.getName(), mode.getDescription(), cooldownText)
                        .method_27692(class_124.field_1065)); // Highlight current mode
            } else {
                textConsumer.accept(class_2561.method_43469("tooltip.pelvitia.ability_entry",
                                mode.getName(), mode.getDescription(), cooldownText)
                        .method_27692(class_124.field_1080));
            }
        }

        textConsumer.accept(class_2561.method_43473());

        // Controls
        textConsumer.accept(class_2561.method_43471("tooltip.pelvitia.controls_cycle")
                .method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("tooltip.pelvitia.controls_activate")
                .method_27692(class_124.field_1080));

        textConsumer.accept(class_2561.method_43473());

        // Flavor text
        textConsumer.accept(class_2561.method_43471("tooltip.pelvitia.flavor_1")
                .method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43471("tooltip.pelvitia.flavor_2")
                .method_27692(class_124.field_1063));

        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43473());
            // Shows the numeric id, for example 3 for BEAST_AURA.
            textConsumer.accept(class_2561.method_43470("Mode Data: " + currentMode.getId())
                    .method_27692(class_124.field_1064));
            textConsumer.accept(class_2561.method_43470("Current ability ready!")
                    .method_27692(class_124.field_1060));
        }
    }
}

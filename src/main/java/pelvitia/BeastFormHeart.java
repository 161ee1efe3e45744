/*
 * Registers the mod's projectile entity type and its single item, then adds the item to a creative
 * inventory tab. The entity type is a static final built when the class loads, so it exists before
 * onInitialize runs and before the client initializer reads it to register a renderer. The item is
 * only created and registered inside onInitialize. Both use the path "pelvitia" under MOD_ID,
 * which works because they go into different registries.
 */
package pelvitia;

import pelvitia.entity.FireShardEntity;
import pelvitia.item.BeastFormHeartItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeastFormHeart implements ModInitializer {
	public static final String MOD_ID = "beast-form-heart-gdkg7etv";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Null until onInitialize assigns it; the creative-tab callback reads it later, when the tab's
	 * entries are built.
	 */
	public static class_1792 BEAST_FORM_HEART_ITEM;

	// --- Entity fields ---
	public static final class_5321<class_1299<?>> FIRE_SHARD_ENTITY_TYPE_KEY =
			class_5321.method_29179(class_7924.field_41266,
					class_2960.method_60655(MOD_ID, "pelvitia"));

	/**
	 * Size is 0.25 by 0.25, with a tracking range of 64 blocks and a tracked update rate of 10;
	 * the key given to build must be the same key it is registered under.
	 */
	public static final class_1299<FireShardEntity> FIRE_SHARD_ENTITY_TYPE =
			class_2378.method_39197(class_7923.field_41177, FIRE_SHARD_ENTITY_TYPE_KEY,
					FabricEntityTypeBuilder.<FireShardEntity>create(
									class_1311.field_17715,  // MISC category
									FireShardEntity::new   // factory lambda: (EntityType<? extends Entity>, World) -> FireShardEntity
							)
							.dimensions(class_4048.method_18385(0.25f, 0.25f))
							.trackRangeBlocks(64)
							.trackedUpdateRate(10)
							.build(FIRE_SHARD_ENTITY_TYPE_KEY)
			);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Beast Form Heart Mod!");

		// Build RegistryKey for the item id.
		class_2960 itemId = class_2960.method_60655(MOD_ID, "pelvitia");
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

		// Register the item.
		BEAST_FORM_HEART_ITEM = registerItem(
				itemKey,
				settings -> new BeastFormHeartItem(settings),
				new class_1792.class_1793()
						.method_63686(itemKey)
						.method_7889(1)
		);

		// Add to creative tab
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
				.register((FabricItemGroupEntries entries) -> {
					entries.method_45421(BEAST_FORM_HEART_ITEM);
				});
	}

	/**
	 * Applies method_63686(key) to the settings before the factory sees them, so the key on the
	 * settings always matches the registry key. It then registers the built item and returns it
	 * with its own type.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key,
													Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
	}
}

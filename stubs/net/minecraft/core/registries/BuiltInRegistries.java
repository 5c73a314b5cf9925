// Stand-in for the game (Minecraft): the game's registries, and the vanilla entries each new game starts with. Not the real class.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
	public static final Registry<SoundEvent> SOUND_EVENT = Registry.byKey(Registries.SOUND_EVENT);
	public static final Registry<Item> ITEM = Registry.byKey(Registries.ITEM);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = Registry.byKey(Registries.PARTICLE_TYPE);
	public static final Registry<EntityType<?>> ENTITY_TYPE = Registry.byKey(Registries.ENTITY_TYPE);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = Registry.byKey(Registries.CREATIVE_MODE_TAB);

	/**
	 * This stub first empties every registry and then registers only these few vanilla entries,
	 * unlike the game, which registers all vanilla content once.
	 */
	public static void bootstrap() {
		Registry.all().forEach(Registry::clear);
		ITEM.register(id("air"), Items.AIR);
		ITEM.register(id("leather_chestplate"), Items.f_42408_);
		ITEM.register(id("chainmail_chestplate"), Items.f_42469_);
		PARTICLE_TYPE.register(id("crit"), ParticleTypes.CRIT);
		PARTICLE_TYPE.register(id("dust"), ParticleTypes.DUST);
		ENTITY_TYPE.register(id("player"), EntityType.PLAYER);
		ENTITY_TYPE.register(id("arrow"), EntityType.ARROW);
		CREATIVE_MODE_TAB.register(CreativeModeTabs.COMBAT.location(), CreativeModeTabs.combatTab());
	}

	private static ResourceLocation id(String path) { return ResourceLocation.withDefaultNamespace(path); }
}

// Stand-in for the game (Minecraft): damage type tags the mod tests. Not the real class.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class DamageTypeTags {
	/**
	 * Fixed members; the game loads tag members from data packs.
	 */
	public static final TagKey<DamageType> IS_EXPLOSION = new TagKey<>(Registries.DAMAGE_TYPE,
			ResourceLocation.withDefaultNamespace("is_explosion"), Set.of(DamageTypes.EXPLOSION));
}

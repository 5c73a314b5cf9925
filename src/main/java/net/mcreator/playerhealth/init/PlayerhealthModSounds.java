/*
 * Registers four sound events in the playerhealth namespace through a deferred register. Each
 * event is built lazily from its id when registration runs.
 */
package net.mcreator.playerhealth.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PlayerhealthModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "playerhealth");
	/**
	 * In each entry the registry path and the ResourceLocation path are the same string, so the
	 * event id matches the key a sounds definition looks up. Variable range means audible distance
	 * grows with playback volume rather than staying fixed.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> COLAOPEN = REGISTRY.register("colaopen", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("playerhealth", "colaopen")));
	public static final DeferredHolder<SoundEvent, SoundEvent> COLA_DRINKE = REGISTRY.register("cola_drinke", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("playerhealth", "cola_drinke")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDCOLA = REGISTRY.register("soundcola", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("playerhealth", "soundcola")));
	public static final DeferredHolder<SoundEvent, SoundEvent> RINGING = REGISTRY.register("ringing", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("playerhealth", "ringing")));
}

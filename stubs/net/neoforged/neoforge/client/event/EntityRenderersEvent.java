// Stand-in for the game's client (NeoForge 1.21.1): client setup's renderer events, here the model layer registration. Not the real class.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
		private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();

		public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
			layers.put(location, definition);
		}

		/** Stand-in only: the registered layers, each definition built. */
		public Map<ModelLayerLocation, LayerDefinition> layers() {
			Map<ModelLayerLocation, LayerDefinition> built = new LinkedHashMap<>();
			layers.forEach((location, definition) -> built.put(location, definition.get()));
			return built;
		}
	}
}

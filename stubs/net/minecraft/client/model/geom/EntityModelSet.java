// Stand-in for the game's client (Minecraft 1.21.1): the entity models, baked from the registered layer definitions. Not the real class.
package net.minecraft.client.model.geom;

import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	private final Map<ModelLayerLocation, LayerDefinition> layers;

	public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> layers) {
		this.layers = layers;
	}

	/** A fresh part tree of the layer; an unknown layer throws. */
	public ModelPart bakeLayer(ModelLayerLocation location) {
		LayerDefinition layer = layers.get(location);
		if (layer == null) throw new IllegalArgumentException("No model for layer " + location);
		return layer.bakeRoot();
	}
}

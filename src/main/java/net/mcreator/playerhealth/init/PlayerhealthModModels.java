/*
 * Registers the mod's client model layers. When the layer-definition event fires, each model
 * class's layer location is bound to its createBodyLayer factory so the game can later bake that
 * layer into model parts.
 */
package net.mcreator.playerhealth.init;

import net.mcreator.playerhealth.client.model.ModelBANDAGE2;
import net.mcreator.playerhealth.client.model.Modelcola;
import net.mcreator.playerhealth.client.model.Modelmedtry4;
import net.mcreator.playerhealth.client.model.Modelsring2;
import net.mcreator.playerhealth.client.model.Modelvest;
import net.mcreator.playerhealth.client.model.Modelvest3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Restricted to the physical client, where the rendering classes this handler touches exist.
 */
@EventBusSubscriber(Dist.CLIENT)
public class PlayerhealthModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// A location must be registered here before anything bakes it from the entity model set,
		// because an unregistered location has no definition to bake.
		event.registerLayerDefinition(Modelcola.LAYER_LOCATION, Modelcola::createBodyLayer);
		event.registerLayerDefinition(Modelmedtry4.LAYER_LOCATION, Modelmedtry4::createBodyLayer);
		event.registerLayerDefinition(Modelsring2.LAYER_LOCATION, Modelsring2::createBodyLayer);
		event.registerLayerDefinition(ModelBANDAGE2.LAYER_LOCATION, ModelBANDAGE2::createBodyLayer);
		event.registerLayerDefinition(Modelvest.LAYER_LOCATION, Modelvest::createBodyLayer);
		event.registerLayerDefinition(Modelvest3.LAYER_LOCATION, Modelvest3::createBodyLayer);
	}
}

// Stand-in for the game's client (Minecraft 1.21.1): a model drawn from one root part, animated by keyframe clips. Not the real class.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
	protected HierarchicalModel() {
	}

	protected HierarchicalModel(Function<ResourceLocation, RenderType> renderType) {
		super(renderType);
	}

	public abstract ModelPart root();

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
		root().render(poseStack, consumer, light, overlay);
	}

	public Optional<ModelPart> getAnyDescendantWithName(String name) {
		// Can match the root itself, named "root" here; the game only finds parts that are some
		// part's child.
		return root().getAllParts().filter(part -> part.name().equals(name)).findFirst();
	}

	/** Advances the state to ageInTicks (50 ms a tick) and, if it is started, adds the clip's pose at the state's time to the parts. */
	public void animate(AnimationState state, AnimationDefinition definition, float ageInTicks, float speed) {
		state.updateTime(ageInTicks, speed);
		if (state.isStarted()) KeyframeAnimations.animate(this, definition, state.getAccumulatedTime());
	}
}

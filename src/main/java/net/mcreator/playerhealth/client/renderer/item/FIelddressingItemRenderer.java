/*
 * Client-side renderer that draws a baked model for an item and plays two keyframe animations on
 * it, use and revive. Animation states live in a static weak map keyed by the rendered ItemStack,
 * with two states per stack. Each frame, the stack's custom data value animState is compared with
 * oldAnimState to start or stop the states, finished states are stopped or restarted, and the pose
 * is built from the elapsed wall-clock time. Only first-person views keep the animated pose, drawn
 * with the player's arms when the model has arm parts. A client tick handler resyncs and stops all
 * cached states once per login.
 */
package net.mcreator.playerhealth.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.mcreator.playerhealth.client.ItemArms;
import net.mcreator.playerhealth.client.model.ModelBANDAGE2;
import net.mcreator.playerhealth.client.model.animations.BANDAGEAnimation;
import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class FIelddressingItemRenderer extends BlockEntityWithoutLevelRenderer {
	private final EntityModelSet entityModelSet;
	private final ItemStack transformSource;
	/**
	 * Only key 0 is ever filled, with the animated model built in the constructor.
	 */
	private final Map<Integer, EntityModel<?>> models = new HashMap<>();

	/**
	 * Wall-clock start in milliseconds. All animation time is measured from it at 50 ms per tick,
	 * so one second after construction is 20 ticks.
	 */
	private final long start;

	public FIelddressingItemRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModelSet) {
		super(blockEntityRenderDispatcher, entityModelSet);
		this.entityModelSet = entityModelSet;
		this.transformSource = new ItemStack(PlayerhealthModItems.F_IELDDRESSING.get());
		this.start = System.currentTimeMillis();

		this.models.put(0, new AnimatedModel(this.entityModelSet.bakeLayer(ModelBANDAGE2.LAYER_LOCATION)));
	}

	@Override
	public void renderByItem(ItemStack itemstack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		this.updateRenderState(itemstack);

		EntityModel<?> model = this.models.get(0);
		if (model == null) return;

		poseStack.pushPose();
		// The model is centred on x, pushed to z 0.45, and lifted by 1.525 in the GUI, 2 on the
		// ground and 1.5 elsewhere. The Y flip turns the model's downward-pointing Y axis upright.
		// The GUI also flips Z and turns 180° about Y, and the final X mirror applies in every
		// context.
		poseStack.translate(0.5D, displayContext == ItemDisplayContext.GUI ? 1.525D
				: displayContext == ItemDisplayContext.GROUND ? 2D : 1.5D, 0.45D);
		poseStack.scale(1F, -1F, displayContext == ItemDisplayContext.GUI ? -1F : 1F);
		poseStack.mulPose(Axis.YP.rotationDegrees(displayContext == ItemDisplayContext.GUI ? 180F : 0F));
		poseStack.scale(-1F, 1F, 1F);

		// The foil buffer adds the enchantment glint when the stack has foil.
		VertexConsumer vertexConsumer = ItemRenderer.getFoilBufferDirect(bufferSource, model.renderType(DEFAULT_TEXTURE), false, itemstack.hasFoil());

		if (model instanceof FIelddressingItemRenderer.AnimatedModel animatedModel) {
			// This branch is always taken, since the only stored model is an AnimatedModel.
			animatedModel.setupItemStackAnim(itemstack, (System.currentTimeMillis() - this.start) / 50F);
		} else {
			model.setupAnim(null, 0F, 0F, (System.currentTimeMillis() - this.start) / 50F, 0F, 0F);
		}

		boolean isFirstPerson = displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;

		// The pose was just animated. Outside first person it is reset to rest, so GUI, ground and
		// third-person views show the model unanimated.
		if (!isFirstPerson)
			resetAnimations(model);

		// Any render exception is swallowed and nothing is drawn for that frame, but popPose still
		// runs afterwards, so the pose stack stays balanced.
		try {
			if (model instanceof FIelddressingItemRenderer.AnimatedModel animatedModel && isFirstPerson
					&& Minecraft.getInstance().player != null &&
					(animatedModel.animator.root().getChild("left_arm") != null || animatedModel.animator.root().getChild("right_arm") != null)) {

				AbstractClientPlayer player = Minecraft.getInstance().player;
				PlayerRenderer playerRenderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(player);
				PlayerModel<?> playerModel = playerRenderer.getModel();

				ResourceLocation skinTexture = player.getSkin().texture();
				// Draws the animated parts together with the local player's arms, using the player
				// model, skin texture and invisibility state.
				ItemArms.renderPartWithArms(animatedModel.animator, poseStack, vertexConsumer, bufferSource,
						packedLight, packedOverlay, playerModel, skinTexture, player.isInvisible());
			} else {
				model.renderToBuffer(poseStack, vertexConsumer, packedLight, packedOverlay);
			}
		} catch (Exception ignored) {}
		poseStack.popPose();
	}

	private final ResourceLocation DEFAULT_TEXTURE = ResourceLocation.parse("playerhealth:textures/item/b2.png");

	private static boolean isLeftHand(ItemDisplayContext type) {
		return type == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || type == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
	}

	private static boolean isInventory(ItemDisplayContext type) {
		return type == ItemDisplayContext.GUI || type == ItemDisplayContext.FIXED;
	}

	/**
	 * Keys are held weakly, so an entry is dropped once its ItemStack is no longer referenced
	 * elsewhere. ItemStack does not override equals, so each stack instance gets its own pair of
	 * states: index 0 for use and 1 for revive.
	 */
	private static final Map<ItemStack, Map<Integer, AnimationState>> CACHE = new WeakHashMap<>();

	private static Map<Integer, AnimationState> getAnimationState(ItemStack stack) {
		return CACHE.computeIfAbsent(stack, s -> IntStream.range(0, 2).boxed().collect(Collectors.toMap(i -> i, i -> new AnimationState(), (a, b) -> b)));
	}

	private void updateRenderState(ItemStack itemstack) {
		// Integer tick count: for example, 2,510 ms after start gives tick 50.
		int tickCount = (int) (System.currentTimeMillis() - this.start) / 50;
		this.updateAnimation(itemstack, tickCount);
		// A started state whose accumulated milliseconds reach the animation's length is stopped
		// if the animation does not loop, and otherwise restarted at the current tick. For
		// example, a 1.5 s non-looping animation stops once 1,500 ms have accumulated.
		if (getAnimationState(itemstack).get(0).isStarted()) {
			float elapsedSeconds = getAnimationState(itemstack).get(0).getAccumulatedTime() / 1000.0F;
			if (elapsedSeconds >= BANDAGEAnimation.use.lengthInSeconds()) {
				if (!BANDAGEAnimation.use.looping())
					getAnimationState(itemstack).get(0).stop();
				else
					getAnimationState(itemstack).get(0).start(tickCount);
			}
		}
		if (getAnimationState(itemstack).get(1).isStarted()) {
			float elapsedSeconds = getAnimationState(itemstack).get(1).getAccumulatedTime() / 1000.0F;
			if (elapsedSeconds >= BANDAGEAnimation.revive.lengthInSeconds()) {
				if (!BANDAGEAnimation.revive.looping())
					getAnimationState(itemstack).get(1).stop();
				else
					getAnimationState(itemstack).get(1).start(tickCount);
			}
		}
	}

	private void updateAnimation(ItemStack itemstack, int tickCount) {
		// This reads a copy of the custom data, and missing keys read as 0. A stack without that
		// data therefore never triggers anything, since both values match.
		CompoundTag data = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		int oldAnim = data.getInt("oldAnimState");
		int newAnim = data.getInt("animState");
		if (oldAnim != newAnim) {
			// -2 stops revive, -1 stops use, 0 starts use and 1 starts revive. Any other value
			// changes no state but is still recorded below.
			switch (newAnim) {
				case -2:
					getAnimationState(itemstack).get(1).stop();
					break;
				case -1:
					getAnimationState(itemstack).get(0).stop();
					break;
				case 0:
					getAnimationState(itemstack).get(0).start(tickCount);
					break;
				case 1:
					getAnimationState(itemstack).get(1).start(tickCount);
					break;
			}
			// Writing oldAnimState back makes each change fire only once. For example, animState
			// going from 0 to 1 starts revive once, after which both values read 1.
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putInt("oldAnimState", newAnim));
		}
	}

	/**
	 * Set on the first client tick of a session that finds cached stacks, and cleared on logout so
	 * the next session syncs again.
	 */
	private static boolean init = false;

	@SubscribeEvent
	public static void resetItems(ClientTickEvent.Pre event) {
		if (Minecraft.getInstance().player != null) {
			// Copies animState into oldAnimState for every cached stack, so a value left over from
			// earlier does not replay, and stops both animations.
			if (!CACHE.isEmpty() && !init) {
				for (Map.Entry<ItemStack, Map<Integer, AnimationState>> entry : CACHE.entrySet()) {
					ItemStack itemstack = entry.getKey();
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putInt("oldAnimState",
							itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("animState")));
					for (int i = 0; i < 2; i++) {
						getAnimationState(itemstack).get(i).stop();
					}
					init = true;
				}
			}
		}
	}

	@SubscribeEvent
	public static void logOut(ClientPlayerNetworkEvent.LoggingOut event) {
		init = false;
	}

	/**
	 * Resets every part of the shared root to its rest pose; any model that is not an
	 * AnimatedModel is left untouched.
	 */
	public void resetAnimations(EntityModel model) {
		if (model instanceof FIelddressingItemRenderer.AnimatedModel animated) {
			animated.animator.root().getAllParts().forEach(ModelPart::resetPose);
		}
	}

	/**
	 * Wraps the baked model and exposes the same root through a HierarchicalModel, so vanilla
	 * keyframe animation moves the very parts the baked model renders.
	 */
	private final class AnimatedModel extends ModelBANDAGE2 {
		private final ModelPart root;
		public final BlockEntityHierarchicalModel animator;

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
			this.animator = new BlockEntityHierarchicalModel();
		}

		/**
		 * Keyframes are applied first, and the wrapped model's own setupAnim then runs on the
		 * resulting pose.
		 */
		public void setupItemStackAnim(ItemStack itemstack, float ageInTicks) {
			this.animator.setupItemStackAnim(itemstack, ageInTicks);
			super.setupAnim(null, 0F, 0F, ageInTicks, 0F, 0F);
		}

		private class BlockEntityHierarchicalModel extends HierarchicalModel<Entity> {
			@Override
			public ModelPart root() {
				return AnimatedModel.this.root;
			}

			@Override
			public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			}

			public void setupItemStackAnim(ItemStack itemstack, float ageInTicks) {
				// reset all parts before applying the animations
				AnimatedModel.this.animator.root().getAllParts().forEach(ModelPart::resetPose);

				// animate each cached animation state
				AnimatedModel.this.animator.animate(getAnimationState(itemstack).get(0), BANDAGEAnimation.use, ageInTicks, 1);
				// When both states are started, their keyframe offsets add onto the same parts.
				// Resetting first keeps these offsets from piling up across frames.
				AnimatedModel.this.animator.animate(getAnimationState(itemstack).get(1), BANDAGEAnimation.revive, ageInTicks, 1);
			}
		}
	}
}

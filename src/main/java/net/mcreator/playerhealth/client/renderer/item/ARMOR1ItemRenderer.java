package net.mcreator.playerhealth.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.playerhealth.client.ItemArms;
import net.mcreator.playerhealth.client.model.Modelvest;
import net.mcreator.playerhealth.client.model.PlaceholderArmsModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.animation.AnimationDefinition;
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

/**
 * Client-only renderer for ARMOR_1: the structure of the other item renderers, trimmed to one
 * model (Modelvest) and one clip, which animState 0 starts and -1 stops.
 */
@EventBusSubscriber(Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class ARMOR1ItemRenderer extends BlockEntityWithoutLevelRenderer {
	/**
	 * Placeholder clip, half a second.
	 */
	public static final AnimationDefinition PUT_ON = PlaceholderArmsModel.raiseRightArm(0.5F);

	private final Modelvest model;
	/**
	 * Animates the parts of the same root that the vest model renders.
	 */
	private final HierarchicalModel<Entity> animator;
	/**
	 * Wall-clock milliseconds at construction. Every tick count and animation time in this
	 * renderer is measured from it.
	 */
	private final long start;
	private final ResourceLocation DEFAULT_TEXTURE = ResourceLocation.parse("playerhealth:textures/item/vest.png");

	public ARMOR1ItemRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModelSet) {
		super(blockEntityRenderDispatcher, entityModelSet);
		this.start = System.currentTimeMillis();
		// One baked root feeds both the model and the animator, so poses set by animate() show up
		// when the model renders.
		ModelPart root = entityModelSet.bakeLayer(Modelvest.LAYER_LOCATION);
		this.model = new Modelvest(root);
		// An anonymous HierarchicalModel, used only to get animate(). Its setupAnim is left empty.
		this.animator = new HierarchicalModel<>() {
			@Override
			public ModelPart root() {
				return root;
			}

			@Override
			public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			}
		};
	}

	@Override
	public void renderByItem(ItemStack itemstack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		this.updateRenderState(itemstack);
		poseStack.pushPose();
		// Same placement as the other item renderers: lifted into item space, Y flipped, and
		// turned to face the viewer in the GUI.
		poseStack.translate(0.5D, displayContext == ItemDisplayContext.GUI ? 1.525D
				: displayContext == ItemDisplayContext.GROUND ? 2D : 1.5D, 0.45D);
		poseStack.scale(1F, -1F, displayContext == ItemDisplayContext.GUI ? -1F : 1F);
		poseStack.mulPose(Axis.YP.rotationDegrees(displayContext == ItemDisplayContext.GUI ? 180F : 0F));
		poseStack.scale(-1F, 1F, 1F);

		// The render type uses the vest texture, and foil is added when the stack has a glint.
		VertexConsumer vertexConsumer = ItemRenderer.getFoilBufferDirect(bufferSource, this.model.renderType(DEFAULT_TEXTURE), false, itemstack.hasFoil());
		// animate() adds to the current pose, so the parts are reset first. Time is in ticks of
		// 50 ms since construction.
		this.animator.root().getAllParts().forEach(ModelPart::resetPose);
		// Speed 1 plays the clip at real time. A stack whose state is not started keeps the reset
		// pose.
		this.animator.animate(getAnimationState(itemstack), PUT_ON, (System.currentTimeMillis() - this.start) / 50F, 1F);

		// Both first-person hands count; the two hands are not told apart here.
		boolean isFirstPerson = displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
		// Outside first person the resting pose is shown.
		if (!isFirstPerson)
			this.animator.root().getAllParts().forEach(ModelPart::resetPose);
		// With no player, the model is drawn on its own without arms.
		if (isFirstPerson && Minecraft.getInstance().player != null) {
			AbstractClientPlayer player = Minecraft.getInstance().player;
			// The cast expects the player's renderer to be a PlayerRenderer.
			PlayerRenderer playerRenderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(player);
			PlayerModel<?> playerModel = playerRenderer.getModel();
			// Draws through the animator so the arms follow the animated bones, using the player's
			// skin and invisibility.
			ItemArms.renderPartWithArms(this.animator, poseStack, vertexConsumer, bufferSource, packedLight, packedOverlay, playerModel, player.getSkin().texture(), player.isInvisible());
		} else {
			this.model.renderToBuffer(poseStack, vertexConsumer, packedLight, packedOverlay);
		}
		poseStack.popPose();
	}

	/**
	 * One state per stack, kept by identity; entries drop when a stack is no longer referenced.
	 */
	private static final Map<ItemStack, AnimationState> CACHE = new WeakHashMap<>();

	/**
	 * The first call for a stack creates a fresh state that has not been started.
	 */
	private static AnimationState getAnimationState(ItemStack stack) {
		return CACHE.computeIfAbsent(stack, s -> new AnimationState());
	}

	private void updateRenderState(ItemStack itemstack) {
		// Whole ticks since construction. For example, 2 600 ms gives 52.
		int tickCount = (int) (System.currentTimeMillis() - this.start) / 50;
		// A stack with no custom data reads as an empty tag, so both keys read 0.
		CompoundTag data = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		int newAnim = data.getInt("animState");
		// Reacts only when animState changes: 0 starts the clip, -1 stops it. Writing oldAnimState
		// back makes each change trigger once.
		if (data.getInt("oldAnimState") != newAnim) {
			// Any value other than 0 or -1 is recorded as handled but changes neither state.
			if (newAnim == 0)
				getAnimationState(itemstack).start(tickCount);
			else if (newAnim == -1)
				getAnimationState(itemstack).stop();
			// This writes to the stack itself, not to the copied tag read above.
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putInt("oldAnimState", newAnim));
		}
		// The clip does not loop, so it stops once it has played its full length.
		AnimationState state = getAnimationState(itemstack);
		// getAccumulatedTime is in milliseconds. With the 0.5 s clip, the state stops once 500 ms
		// have accumulated.
		if (state.isStarted() && state.getAccumulatedTime() / 1000.0F >= PUT_ON.lengthInSeconds())
			state.stop();
	}

	/**
	 * Static, so every instance of this renderer shares it. logOut clears it.
	 */
	private static boolean init = false;

	/**
	 * Once per session, after the player exists: marks every cached stack's animState as handled
	 * and stops its clip, so a stale state does not replay after joining.
	 */
	@SubscribeEvent
	public static void resetItems(ClientTickEvent.Pre event) {
		// With an empty cache, init stays false and the check runs again on the next tick.
		if (Minecraft.getInstance().player != null && !CACHE.isEmpty() && !init) {
			for (Map.Entry<ItemStack, AnimationState> entry : CACHE.entrySet()) {
				ItemStack itemstack = entry.getKey();
				// Copies the same stack's animState into oldAnimState, so the next render sees no
				// change to act on.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putInt("oldAnimState",
						itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("animState")));
				// Stopping the state drops any clip carried over from before the join.
				entry.getValue().stop();
			}
			init = true;
		}
	}

	@SubscribeEvent
	public static void logOut(ClientPlayerNetworkEvent.LoggingOut event) {
		// Re-arms the reset for the next login.
		init = false;
	}
}

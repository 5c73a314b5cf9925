/*
 * Draws the item registered as SRYING through an animated entity model whose two keyframe
 * animations, srinravive1 and sringtake2, are started and stopped by integers in the stack's
 * custom data. Each frame handles an animState change against oldAnimState, ends or restarts an
 * animation that reached its length, then poses and animates the model at a tick time from
 * wall-clock milliseconds since construction. Outside first person the part poses are reset after
 * animating. States live in a static weak map per stack instance, stopped once per session by a
 * tick handler.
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
import net.mcreator.playerhealth.client.model.Modelsring2;
import net.mcreator.playerhealth.client.model.animations.sring2Animation;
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
public class SryingItemRenderer extends BlockEntityWithoutLevelRenderer {

    private final EntityModelSet entityModelSet;
    private final ItemStack transformSource;
    private final Map<Integer, EntityModel<?>> models = new HashMap<>();
    /**
     * Clock origin for animation time; 50 ms make one tick, so 3000 ms elapsed is tick 60.
     */
    private final long start;
    private final ResourceLocation DEFAULT_TEXTURE = ResourceLocation.parse("playerhealth:textures/item/sring.png");

   public SryingItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
        this.entityModelSet = modelSet;
       this.transformSource = new ItemStack(PlayerhealthModItems.SRYING.get());
       this.start = System.currentTimeMillis();
       // This baked root is shared by the drawn model and by its animator.
       this.models.put(0, new AnimatedModel(this.entityModelSet.bakeLayer(Modelsring2.LAYER_LOCATION)));
    }

    @Override
    public void renderByItem(ItemStack itemstack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
       // Handles state changes and finished animations before the model is posed for this frame.
       this.updateRenderState(itemstack);
        EntityModel<?> model = models.get(0);
        if (model == null) return;
        poseStack.pushPose();
        // Origin height depends on context: 1.525 in the GUI, 2.0 on the ground, 1.5 otherwise.
        poseStack.translate(0.5f, displayContext ==  ItemDisplayContext.GUI ? 1.525f : displayContext == ItemDisplayContext.GROUND ? 2.0f : 1.5f, 0.45f);
        // Y is flipped because entity models are built Y-down; in the GUI Z is flipped too,
        // together with a 180 degree turn about Y.
        poseStack.scale(1, -1, displayContext ==  ItemDisplayContext.GUI ? -1 : 1);
        poseStack.mulPose(Axis.YP.rotationDegrees(displayContext ==  ItemDisplayContext.GUI ? 180.0f : 0));
        poseStack.scale(-1, 1, 1);
        VertexConsumer vertexConsumer = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(DEFAULT_TEXTURE), false, itemstack.hasFoil());

        if(model instanceof AnimatedModel animatedModel) {
           // Fractional ticks keep keyframes smooth, while whole ticks are used only to start
           // states.
           animatedModel.setupItemStackAnim(itemstack, (System.currentTimeMillis() - start) / 50f);
        } else {
            model.setupAnim(null,0,0,(System.currentTimeMillis() - start) / 50f,0,0);
        }

        boolean isFirstPerson = displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
        // Runs after the keyframes were applied, so every context except first person draws the
        // parts in their reset pose.
        if (!isFirstPerson) this.resetAnimations(model);

        try {
            // The arms path needs first person, a local player, and a left_arm or right_arm child
            // on the root.
            if (model instanceof AnimatedModel animatedModel && isFirstPerson && Minecraft.getInstance().player != null && (animatedModel.animator.root().getChild("left_arm") != null || animatedModel.animator.root().getChild("right_arm") != null)) {
                AbstractClientPlayer player = Minecraft.getInstance().player;
                PlayerRenderer renderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(player);
                PlayerModel<?> playerModel = renderer.getModel();
                ResourceLocation skinTexture = player.getSkin().texture();

                ItemArms.renderPartWithArms(animatedModel.animator, poseStack, vertexConsumer, buffer, light, overlay, playerModel, skinTexture, player.isInvisible());
            } else {
                model.renderToBuffer(poseStack, vertexConsumer, light, overlay);
            }
        } catch (Exception ignored) {
        }
        // After the try, so the pose stack is popped even when an exception was swallowed.
        poseStack.popPose();
    }

    private static boolean isLeftHand(ItemDisplayContext type) {
        return type == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || type == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
    }

    private static boolean isInventory(ItemDisplayContext type) {
        return type == ItemDisplayContext.GUI || type == ItemDisplayContext.FIXED;
    }

    /**
     * One static map for all instances; identity equality of ItemStack gives each stack object its
     * own pair, and the entry can be dropped once the stack is no longer strongly held.
     */
    private final static Map<ItemStack, Map<Integer, AnimationState>> CACHE = new WeakHashMap<>();

    private static Map<Integer, AnimationState> getAnimationState(ItemStack stack) {
        // Keys 0 and 1 are filled on first use; being distinct, they never reach the merge
        // function.
        return CACHE.computeIfAbsent(stack, (s) -> IntStream.range(0, 2).boxed().collect(Collectors.toMap(integer ->
                integer, integer -> new AnimationState(), (animationState, animationState1) -> animationState1)));
    }

    private void updateRenderState(ItemStack itemstack) {
        // Cast before division, so the result is whole ticks: 999 ms gives 19.
        int tickCount = (int) (System.currentTimeMillis() - start) / 50;
        this.updateAnimation(itemstack, tickCount);
        // Accumulated milliseconds are advanced by animate later in the frame, so this reads last
        // frame's value; at 2000 ms with a 2 s length the animation stops, or restarts if it
        // loops.
        if (getAnimationState(itemstack).get(0).isStarted()) {
            float seconds = (float) getAnimationState(itemstack).get(0).getAccumulatedTime() / 1000;
            if(seconds >= sring2Animation.srinravive1.lengthInSeconds()) {
               if(!sring2Animation.srinravive1.looping()) getAnimationState(itemstack).get(0).stop();
               else getAnimationState(itemstack).get(0).start(tickCount);
            }
        }

        if (getAnimationState(itemstack).get(1).isStarted()) {
            float seconds = (float) getAnimationState(itemstack).get(1).getAccumulatedTime() / 1000;
            if(seconds >= sring2Animation.sringtake2.lengthInSeconds()) {
                if(!sring2Animation.sringtake2.looping()) getAnimationState(itemstack).get(1).stop();
                else getAnimationState(itemstack).get(1).start(tickCount);
            }
        }
    }

    // animState 0/1 starts the matching animation, -1/-2 stops it; oldAnimState remembers the last handled value
    private void updateAnimation(ItemStack itemstack, int tickCount) {
        // Reads from a copy; absent keys read as 0, so a stack without custom data has equal
        // values and starts nothing.
        CompoundTag tag = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int oldState = tag.getInt("oldAnimState");
        int newState = tag.getInt("animState");

        // Only a change acts, so each start or stop fires once; an unlisted value is recorded
        // without starting or stopping anything.
        if (oldState != newState) {
            switch (newState) {
                case 0 -> getAnimationState(itemstack).get(0).start(tickCount);
                case 1 -> getAnimationState(itemstack).get(1).start(tickCount);
                case -1 -> getAnimationState(itemstack).get(0).stop();
                case -2 -> getAnimationState(itemstack).get(1).stop();
            }
            // Marks the value as handled on the stack itself, so only a different animState
            // triggers again.
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, (tag1) -> tag1.putInt("oldAnimState", newState));
        }
    }

    /**
     * Set once the tick handler has reset the cached stacks; logOut clears it for the next
     * session.
     */
    private static boolean init = false;

    @SubscribeEvent
    public static void resetItems(final ClientTickEvent.Pre event) {
        // After a player exists and a stack is cached, each cached stack's oldAnimState is matched
        // to animState so a pending change is not replayed, and both states stop.
        if(Minecraft.getInstance().player != null && !CACHE.isEmpty() && !init) {
            for (Map.Entry<ItemStack, Map<Integer, AnimationState>> entry : CACHE.entrySet()) {
                ItemStack itemstack = entry.getKey();
                CustomData.update(DataComponents.CUSTOM_DATA, itemstack, (tag -> tag.putInt("oldAnimState",
                        itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("animState"))));
                for (int i = 0; i < 2; i++) getAnimationState(itemstack).get(i).stop();
                init = true;
            }
        }
    }

    @SubscribeEvent
    public static void logOut(final ClientPlayerNetworkEvent.LoggingOut event) {
        init = false;
    }

    /**
     * Puts every part of the shared root back to its default pose; other model types are left as
     * they are.
     */
    public void resetAnimations(EntityModel model) {
        if(model instanceof AnimatedModel animated) {
            animated.animator.root().getAllParts().forEach(ModelPart::resetPose);
        }
    }

    /**
     * Adds an animator whose root() is the part given to the base constructor, so keyframes move
     * the parts the base model holds.
     */
    private final class AnimatedModel extends Modelsring2 {
        private final ModelPart root;
        public final BlockEntityHierarchicalModel animator = new BlockEntityHierarchicalModel();

        public AnimatedModel(ModelPart root) {
            super(root);
            this.root = root;
        }

        public void setupItemStackAnim(ItemStack itemstack, float ticks) {
            this.animator.setupItemStackAnim(itemstack, ticks);
            // The base model's own setupAnim follows the keyframes, with the tick time as age.
            super.setupAnim(null, 0,  0, ticks, 0, 0);
        }


        private class BlockEntityHierarchicalModel extends HierarchicalModel<Entity> {

            @Override
            public ModelPart root() {
                return root;
            }

            @Override
            public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            }

            public void setupItemStackAnim(ItemStack itemstack, float ticks) {
                // Parts are reset first because animate adds offsets to the current pose;
                // otherwise earlier frames would accumulate.
                animator.root().getAllParts().forEach(ModelPart::resetPose);
                // A state that is not started leaves the parts untouched; a started one advances
                // its time at speed 1 and applies its keyframes.
                animator.animate(getAnimationState(itemstack).get(0), sring2Animation.srinravive1, ticks, 1f);
                animator.animate(getAnimationState(itemstack).get(1), sring2Animation.sringtake2, ticks, 1f);
            }
        }
    }
}

/*
 * Draws the item registered as MEDK through an animated entity model, with two keyframe animations
 * driven by integers in the stack's custom data. Each render compares animState with oldAnimState
 * to start or stop an animation, and ends or restarts one that has run its length. It then poses
 * the model and animates it at a tick time taken from wall-clock milliseconds since construction.
 * Animation states sit in a static weak map keyed by stack instance, which a client tick handler
 * stops once per session.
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
import net.mcreator.playerhealth.client.model.Modelmedtry4;
import net.mcreator.playerhealth.client.model.animations.medtry4Animation;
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
public class MedkItemRenderer extends BlockEntityWithoutLevelRenderer {

    private final EntityModelSet entityModelSet;
    private final ItemStack transformSource;
    private final Map<Integer, EntityModel<?>> models = new HashMap<>();
    /**
     * Animation clock origin: elapsed milliseconds over 50 give ticks at 20 per second, so 1000 ms
     * after construction is tick 20.
     */
    private final long start;
    private final ResourceLocation DEFAULT_TEXTURE = ResourceLocation.parse("playerhealth:textures/item/med3.png");

   public MedkItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
        this.entityModelSet = modelSet;
       this.transformSource = new ItemStack(PlayerhealthModItems.MEDK.get());
       this.start = System.currentTimeMillis();
       // The baked root becomes the one root shared by the drawn model and its animator.
       this.models.put(0, new AnimatedModel(this.entityModelSet.bakeLayer(Modelmedtry4.LAYER_LOCATION)));
    }

    @Override
    public void renderByItem(ItemStack itemstack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
       // Runs before posing, so a custom-data change or a finished animation already counts in
       // this frame.
       this.updateRenderState(itemstack);
        EntityModel<?> model = models.get(0);
        if (model == null) return;
        poseStack.pushPose();
        // Origin height by context: 1.525 in the GUI, 2.0 on the ground, 1.5 for the rest.
        poseStack.translate(0.5f, displayContext ==  ItemDisplayContext.GUI ? 1.525f : displayContext == ItemDisplayContext.GROUND ? 2.0f : 1.5f, 0.45f);
        // Entity models are built with Y pointing down, hence the Y flip; the GUI also flips Z and
        // pairs it with a 180 degree turn about Y.
        poseStack.scale(1, -1, displayContext ==  ItemDisplayContext.GUI ? -1 : 1);
        poseStack.mulPose(Axis.YP.rotationDegrees(displayContext ==  ItemDisplayContext.GUI ? 180.0f : 0));
        poseStack.scale(-1, 1, 1);
        VertexConsumer vertexConsumer = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(DEFAULT_TEXTURE), false, itemstack.hasFoil());

        if(model instanceof AnimatedModel animatedModel) {
           // Fractional ticks keep keyframes smooth between ticks, unlike the whole ticks used to
           // start states.
           animatedModel.setupItemStackAnim(itemstack, (System.currentTimeMillis() - start) / 50f);
        } else {
            model.setupAnim(null,0,0,(System.currentTimeMillis() - start) / 50f,0,0);
        }

        boolean isFirstPerson = displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;

        try {
            // Arms are drawn only in first person, with a local player present and a left_arm or
            // right_arm child on the root.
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
        // Sits after the try so the pose stack stays balanced even when drawing threw and the
        // exception was swallowed.
        poseStack.popPose();
    }

    private static boolean isLeftHand(ItemDisplayContext type) {
        return type == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || type == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
    }

    private static boolean isInventory(ItemDisplayContext type) {
        return type == ItemDisplayContext.GUI || type == ItemDisplayContext.FIXED;
    }

    /**
     * Shared by every instance of this renderer; ItemStack uses identity equality, so each stack
     * object gets its own pair, and an entry can go once its stack is no longer strongly held.
     */
    private final static Map<ItemStack, Map<Integer, AnimationState>> CACHE = new WeakHashMap<>();

    /**
     * Builds states for keys 0 and 1 on first use; the keys never collide, so the merge function
     * is not reached.
     */
    private static Map<Integer, AnimationState> getAnimationState(ItemStack stack) {
        return CACHE.computeIfAbsent(stack, (s) -> IntStream.range(0, 2).boxed().collect(Collectors.toMap(integer ->
                integer, integer -> new AnimationState(), (animationState, animationState1) -> animationState1)));
    }

    private void updateRenderState(ItemStack itemstack) {
        // The cast applies before the division, so ticks are whole: 2549 ms gives 50.
        int tickCount = (int) (System.currentTimeMillis() - start) / 50;
        this.updateAnimation(itemstack, tickCount);
        // Accumulated time is in milliseconds and is advanced by animate in the animator setup
        // that follows this call, so it reflects the last frame; with a 1.5 s length, 1520 ms
        // reads as 1.52 s and ends or restarts the animation.
        if (getAnimationState(itemstack).get(0).isStarted()) {
            float seconds = (float) getAnimationState(itemstack).get(0).getAccumulatedTime() / 1000;
            if(seconds >= medtry4Animation.take.lengthInSeconds()) {
               if(!medtry4Animation.take.looping()) getAnimationState(itemstack).get(0).stop();
               else getAnimationState(itemstack).get(0).start(tickCount);
            }
        }

        if (getAnimationState(itemstack).get(1).isStarted()) {
            float seconds = (float) getAnimationState(itemstack).get(1).getAccumulatedTime() / 1000;
            if(seconds >= medtry4Animation.ravive2.lengthInSeconds()) {
                if(!medtry4Animation.ravive2.looping()) getAnimationState(itemstack).get(1).stop();
                else getAnimationState(itemstack).get(1).start(tickCount);
            }
        }
    }

    // animState 0/1 starts the matching animation, -1/-2 stops it; oldAnimState remembers the last handled value
    private void updateAnimation(ItemStack itemstack, int tickCount) {
        // Works on a copy of the custom data; a missing key reads as 0, so a stack with no data
        // has both values 0 and nothing starts.
        CompoundTag tag = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int oldState = tag.getInt("oldAnimState");
        int newState = tag.getInt("animState");

        // Acting only on a change makes each start or stop happen once; any other value starts or
        // stops nothing but is still recorded below.
        if (oldState != newState) {
            switch (newState) {
                case 0 -> getAnimationState(itemstack).get(0).start(tickCount);
                case 1 -> getAnimationState(itemstack).get(1).start(tickCount);
                case -1 -> getAnimationState(itemstack).get(0).stop();
                case -2 -> getAnimationState(itemstack).get(1).stop();
            }
            // Stores the handled value on the stack itself; only a later, different animState
            // triggers again.
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, (tag1) -> tag1.putInt("oldAnimState", newState));
        }
    }

    /**
     * True once the tick handler has reset the cached stacks; logOut clears it so the next session
     * resets again.
     */
    private static boolean init = false;

    @SubscribeEvent
    public static void resetItems(final ClientTickEvent.Pre event) {
        // Runs after a player exists and a stack has been cached: each cached stack's oldAnimState
        // is matched to its animState so a pending change is not replayed.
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

    public void resetAnimations(EntityModel model) {
        if(model instanceof AnimatedModel animated) {
            animated.animator.root().getAllParts().forEach(ModelPart::resetPose);
        }
    }

    /**
     * Pairs the base model with an animator whose root() is the same part given to the base
     * constructor, so keyframes move those parts.
     */
    private final class AnimatedModel extends Modelmedtry4 {
        private final ModelPart root;
        public final BlockEntityHierarchicalModel animator = new BlockEntityHierarchicalModel();

        public AnimatedModel(ModelPart root) {
            super(root);
            this.root = root;
        }

        public void setupItemStackAnim(ItemStack itemstack, float ticks) {
            this.animator.setupItemStackAnim(itemstack, ticks);
            // The base model's own setupAnim runs after the keyframes, with the tick time as age.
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
                // Reset first because animate adds offsets to the current pose; without it,
                // keyframes from earlier frames would pile up.
                animator.root().getAllParts().forEach(ModelPart::resetPose);
                // animate does nothing for a state that is not started, so only running animations
                // move parts; it also advances the state's time at speed 1.
                animator.animate(getAnimationState(itemstack).get(0), medtry4Animation.take, ticks, 1f);
                animator.animate(getAnimationState(itemstack).get(1), medtry4Animation.ravive2, ticks, 1f);
            }
        }
    }
}

/*
 * Mixin accessor that gives callers a setter for the camera's private detached flag.
 */
package net.mcreator.playerhealth.mixin;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Camera.class)
public interface CameraAccessor {
    @Accessor
    void setDetached(boolean detached);
}

// Stand-in for the game's client (Minecraft 1.21.1): the camera, only its private detached flag that the mod's Mixin accessor names (no mixins are applied). Not the real class.
package net.minecraft.client;

public class Camera {
	private boolean detached;
}

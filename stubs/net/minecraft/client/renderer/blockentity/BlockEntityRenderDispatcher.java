// Stand-in for the game's client (Minecraft 1.21.1): the block-entity render dispatcher, handed to item renderers. Not the real class.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}

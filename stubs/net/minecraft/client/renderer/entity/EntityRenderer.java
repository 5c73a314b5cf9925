// Stand-in for the game's client (Minecraft 1.21.1): the base of entity renderers. Not the real class.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
}

// Stand-in for the game (Minecraft): a kind of damage (the stand-in knows damage types by their keys). Not the real class.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}

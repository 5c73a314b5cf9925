// Stand-in for the game (Minecraft 1.21.1/1.20.1): a kind of damage (the stand-in knows damage types by their keys). Not the real class.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}

// Stand-in for the game's client (Minecraft 1.21.1): a keyframe of a channel (time in seconds, value). Not the real class.
package net.minecraft.client.animation;

import org.joml.Vector3f;

/**
 * No interpolation field, unlike the game's keyframe.
 */
public record Keyframe(float timestamp, Vector3f target) {
}

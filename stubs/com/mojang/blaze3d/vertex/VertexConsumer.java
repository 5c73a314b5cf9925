// Stand-in for the game's client (Minecraft 1.21.1): where drawn geometry goes; here each cube drawn is handed on whole, to be recorded. Not the real class.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
	/** One cube of the named model part; centre: its centre after the pose it was drawn in (block units). */
	void cube(String part, Vector3f centre, int light, int overlay);
}

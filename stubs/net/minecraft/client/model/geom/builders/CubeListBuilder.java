// Stand-in for the game's client (Minecraft 1.21.1): the cubes of a part being defined. Not the real class.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
	final List<float[]> cubes = new ArrayList<>();

	public static CubeListBuilder create() {
		return new CubeListBuilder();
	}

	public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
		cubes.add(new float[] {x, y, z, x + width, y + height, z + depth});
		return this;
	}
}

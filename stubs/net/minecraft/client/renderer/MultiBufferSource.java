// Stand-in for the game's client (Minecraft 1.21.1): the buffers drawing goes to, one per render type; Recorder lists what was drawn. Not the real class.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);

	/** Stand-in only: records every cube drawn, in order, with its render type. */
	class Recorder implements MultiBufferSource {
		public record Draw(RenderType type, String part, Vector3f centre, int light, int overlay) {
		}

		public final List<Draw> draws = new ArrayList<>();

		@Override
		public VertexConsumer getBuffer(RenderType type) {
			return (part, centre, light, overlay) -> draws.add(new Draw(type, part, centre, light, overlay));
		}
	}
}

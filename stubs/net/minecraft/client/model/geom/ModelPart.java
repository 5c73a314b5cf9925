// Stand-in for the game's client (Minecraft 1.21.1): a model part (bone) with cubes, named children and a pose; render() records each cube drawn. Not the real class.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
	public float x, y, z, xRot, yRot, zRot, xScale = 1, yScale = 1, zScale = 1;
	private final String name;
	private final List<float[]> cubes; // each: min x, y, z, max x, y, z in pixels
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(String name, List<float[]> cubes, Map<String, ModelPart> children) {
		this.name = name;
		this.cubes = cubes;
		this.children = children;
	}

	/** Stand-in only: the name the part was built under ("root" for a layer's root). */
	public String name() {
		return name;
	}

	public boolean hasChild(String name) {
		return children.containsKey(name);
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	public Stream<ModelPart> getAllParts() {
		return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
	}

	public PartPose storePose() {
		return new PartPose(x, y, z, xRot, yRot, zRot);
	}

	public void loadPose(PartPose pose) {
		x = pose.x(); y = pose.y(); z = pose.z();
		xRot = pose.xRot(); yRot = pose.yRot(); zRot = pose.zRot();
		xScale = yScale = zScale = 1;
	}

	public PartPose getInitialPose() {
		return initialPose;
	}

	public void setInitialPose(PartPose pose) {
		initialPose = pose;
	}

	public void resetPose() {
		loadPose(initialPose);
	}

	public void offsetPos(Vector3f v) {
		x += v.x; y += v.y; z += v.z;
	}

	public void offsetRotation(Vector3f v) {
		xRot += v.x; yRot += v.y; zRot += v.z;
	}

	public void offsetScale(Vector3f v) {
		xScale += v.x; yScale += v.y; zScale += v.z;
	}

	public void translateAndRotate(PoseStack poseStack) {
		poseStack.translate(x / 16f, y / 16f, z / 16f);
		poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
		poseStack.scale(xScale, yScale, zScale);
	}

	/** Draws this part's cubes, then its children's: each cube goes to the consumer with its centre in block units. */
	public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
		// No visible flag here, unlike the game's part, which skips a hidden part and its
		// children.
		poseStack.pushPose();
		translateAndRotate(poseStack);
		for (float[] c : cubes)
			consumer.cube(name, poseStack.last().pose().transformPosition(new Vector3f(c[0] + c[3], c[1] + c[4], c[2] + c[5]).div(32f)), light, overlay);
		for (ModelPart child : children.values()) child.render(poseStack, consumer, light, overlay);
		poseStack.popPose();
	}
}

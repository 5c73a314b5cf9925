// Stand-in for the game (Minecraft): an axis-aligned box with growth, centre and segment clipping. Not the real class.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2);
		minY = Math.min(y1, y2);
		minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2);
		maxY = Math.max(y1, y2);
		maxZ = Math.max(z1, z2);
	}

	public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }
	public AABB m_82400_(double d) { return inflate(d); }
	public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
	public Vec3 m_82399_() { return getCenter(); }

	/** Where the segment from -> to enters the box (slab method); empty if it misses, stops short or starts inside. */
	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		double[] a = { from.x, from.y, from.z }, d = { to.x - from.x, to.y - from.y, to.z - from.z };
		double[] lo = { minX, minY, minZ }, hi = { maxX, maxY, maxZ };
		double tIn = Double.NEGATIVE_INFINITY, tOut = Double.POSITIVE_INFINITY;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-7) {
				if (a[i] < lo[i] || a[i] > hi[i])
					return Optional.empty();
				continue;
			}
			double t1 = (lo[i] - a[i]) / d[i], t2 = (hi[i] - a[i]) / d[i];
			tIn = Math.max(tIn, Math.min(t1, t2));
			tOut = Math.min(tOut, Math.max(t1, t2));
		}
		return tIn <= tOut && tIn > 0 && tIn < 1 ? Optional.of(from.add(to.subtract(from).scale(tIn))) : Optional.empty();
	}

	public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) { return clip(from, to); }
}

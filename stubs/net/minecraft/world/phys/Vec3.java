// Stand-in for the game (Minecraft): an immutable 3D vector; x/y/z and f_82479_/f_82480_/f_82481_ are the same coordinates. Not the real class.
package net.minecraft.world.phys;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;
	public final double f_82479_, f_82480_, f_82481_;

	public Vec3(double x, double y, double z) {
		this.x = this.f_82479_ = x;
		this.y = this.f_82480_ = y;
		this.z = this.f_82481_ = z;
	}

	public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
	public Vec3 m_82549_(Vec3 v) { return add(v); }
	public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }
	public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
	public Vec3 m_82490_(double f) { return scale(f); }
	public double lengthSqr() { return x * x + y * y + z * z; }
	public double length() { return Math.sqrt(lengthSqr()); }
	public Vec3 normalize() {
		double len = length();
		return len < 1.0E-4 ? ZERO : scale(1 / len);
	}

	public Vec3 m_82541_() { return normalize(); }

	public double distanceTo(Vec3 v) { return subtract(v).length(); }
	/**
	 * Compares with ==, so 0.0 matches -0.0 and NaN never matches itself; the game's Vec3 compares
	 * each coordinate with Double.compare.
	 */
	@Override public boolean equals(Object o) { return o instanceof Vec3 v && x == v.x && y == v.y && z == v.z; }
	@Override public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
	@Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}

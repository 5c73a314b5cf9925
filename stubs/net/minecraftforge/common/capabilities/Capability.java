// Stand-in for the Forge loader: a capability, one per type name. Not the real class.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
	private final String name;

	Capability(String name) { this.name = name; }
	@Override public String toString() { return "Capability[" + name + "]"; }
}

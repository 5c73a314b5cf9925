// Stand-in for the game (Minecraft): writes a value into a buffer. Not the real class.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<B, V> {
	void encode(B buffer, V value);
}

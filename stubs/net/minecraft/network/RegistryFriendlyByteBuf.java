// Stand-in for the game (Minecraft): a payload buffer that also carries the registries. Not the real class.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
	public RegistryFriendlyByteBuf() {
	}

	public RegistryFriendlyByteBuf(byte[] data) { super(data); }
	/**
	 * Always EMPTY, unlike the game's buffer, which carries real registries.
	 */
	public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
}

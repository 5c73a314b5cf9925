// Stand-in for the game (Minecraft): lookup of registry contents handed to serializers (the stand-in's needs none). Not the real class.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}

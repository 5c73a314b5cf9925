// Stand-in for the game's client (NeoForge 1.21.1): the local player's connection events, here logging out. Not the real class.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
	public static class LoggingOut extends ClientPlayerNetworkEvent {
	}
}

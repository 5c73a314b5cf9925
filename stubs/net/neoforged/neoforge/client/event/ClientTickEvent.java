// Stand-in for the game's client (NeoForge 1.21.1): the client tick, before (Pre) and after (Post) the client's work. Not the real class.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
	public static class Pre extends ClientTickEvent {
	}

	public static class Post extends ClientTickEvent {
	}
}

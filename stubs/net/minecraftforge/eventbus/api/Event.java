// Stand-in for the Forge event bus: Forge events are events of the one NeoForge bus. Not the real class.
package net.minecraftforge.eventbus.api;

public abstract class Event extends net.neoforged.bus.api.Event {
}

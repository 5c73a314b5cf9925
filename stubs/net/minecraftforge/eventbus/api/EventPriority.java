// Stand-in for the Forge event bus: listener priorities, mapped by name onto the NeoForge bus's. Not the real class.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }

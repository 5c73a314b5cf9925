// Stand-in for the NeoForge loader: the load step where mods register their payloads. Not the real class.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
	public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(version); }
}

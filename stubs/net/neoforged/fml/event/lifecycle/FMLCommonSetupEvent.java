// Stand-in for the NeoForge loader: the common setup step, posted after registration. Not the real class.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}

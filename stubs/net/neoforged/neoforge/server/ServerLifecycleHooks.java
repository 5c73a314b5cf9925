// Stand-in for the NeoForge loader: the server of the current game. Not the real class.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
	private static MinecraftServer currentServer;

	public static MinecraftServer getCurrentServer() { return currentServer; }
	public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }
}

// Stand-in for the game (Minecraft): the direction a packet travels. Not the real class.
package net.minecraft.network.protocol;

public enum PacketFlow { SERVERBOUND, CLIENTBOUND }

// Stand-in for the NeoForge loader: the physical sides. Not the real class.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }

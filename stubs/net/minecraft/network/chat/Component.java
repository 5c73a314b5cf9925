// Stand-in for the game (Minecraft): chat text; a translatable one reads as its key (no language is loaded). Not the real class.
package net.minecraft.network.chat;

public class Component {
	private final String text;

	private Component(String text) { this.text = text; }
	public static Component literal(String text) { return new Component(text); }
	public static Component translatable(String key) { return new Component(key); }
	public static Component m_237115_(String key) { return translatable(key); }
	public String getString() { return text; }
	@Override public String toString() { return text; }
}

// Stand-in for the game (Minecraft): the outcome of using an item, holding the resulting stack. Not the real class.
package net.minecraft.world;

public class InteractionResultHolder<T> {
	private final T object;

	private InteractionResultHolder(T object) { this.object = object; }
	public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(object); }
	public T getObject() { return object; }
}

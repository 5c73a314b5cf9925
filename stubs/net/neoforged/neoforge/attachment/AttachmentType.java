// Stand-in for the NeoForge loader: a kind of data attached to entities, created from its default supplier. Not the real class.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
	private final Supplier<T> defaultValue;

	private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
	public static <S extends INBTSerializable<CompoundTag>> Builder<S> serializable(Supplier<S> defaultValue) { return new Builder<>(defaultValue); }
	public T createDefault() { return defaultValue.get(); }

	public static class Builder<T> {
		private final Supplier<T> defaultValue;

		private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
		public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
	}
}

// Stand-in for the Forge loader: an optional value resolved once, on first use. Not the real class.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public final class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
	private final Supplier<T> supplier;
	private T value;
	private boolean resolved;

	private LazyOptional(@Nullable Supplier<T> supplier) { this.supplier = supplier; }
	public static <T> LazyOptional<T> of(@Nullable Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
	@SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
	/**
	 * Resolves without a lock; Forge's LazyOptional synchronises its first resolution.
	 */
	@Nullable private T resolve() {
		if (!resolved && supplier != null) {
			value = supplier.get();
			resolved = true;
		}
		return value;
	}

	public boolean isPresent() { return resolve() != null; }
	public void ifPresent(Consumer<? super T> consumer) {
		T v = resolve();
		if (v != null)
			consumer.accept(v);
	}

	@SuppressWarnings("unchecked") public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
}

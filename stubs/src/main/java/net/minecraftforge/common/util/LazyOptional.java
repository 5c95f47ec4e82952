// Stand-in for Forge's net.minecraftforge.common.util.LazyOptional, not the real class.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** A value made on first use, that its owner can invalidate. */
public final class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);

    private Supplier<? extends T> supplier;
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<? extends T> supplier) { return new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    private T resolve() {
        if (supplier == null) return null;
        if (value == null) value = supplier.get();
        return value;
    }

    public boolean isPresent() { return resolve() != null; }

    public T orElse(T other) {
        T resolved = resolve();
        return resolved != null ? resolved : other;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T resolved = resolve();
        if (resolved != null) consumer.accept(resolved);
    }

    /**
     * Invalidation only drops the supplier and the cached value in this stub, while Forge's
     * LazyOptional also runs the invalidation listeners added through addListener, which this stub
     * lacks.
     */
    public void invalidate() {
        supplier = null;
        value = null;
    }
}

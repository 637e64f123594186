// Stand-in for Forge 47: only what the mod calls.
package net.minecraftforge.common.util;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private final NonNullSupplier<T> supplier;
    @Nullable
    private T resolved;

    private LazyOptional(@Nullable NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public Optional<T> resolve() {
        // A null from the supplier yields an empty Optional here, whereas Forge's throws.
        if (supplier != null && resolved == null) {
            resolved = supplier.get();
        }
        return Optional.ofNullable(resolved);
    }
}

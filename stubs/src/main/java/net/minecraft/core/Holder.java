// Stand-in for Minecraft's net.minecraft.core.Holder, not the real class.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A reference to a value, direct or held by a registry. */
public interface Holder<T> {

    T m_203334_();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }

    /** A holder taken from a registry, knowing its key. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }

        @Override
        public T m_203334_() { return value; }
    }
}

// Stand-in for Minecraft 1.20.1's Holder: a value and its key, if it has one.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
    public Optional<ResourceKey<T>> m_203543_() {
        return Optional.ofNullable(key);
    }

    public T m_203334_() {
        return value;
    }

    public boolean m_203633_() {
        return value != null;
    }
}

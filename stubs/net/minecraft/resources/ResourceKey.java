// Stand-in for Minecraft 1.20.1's ResourceKey: a registry and a location in it.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey.location, location);
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    /**
     * Minecraft's keys print their registry too.
     */
    @Override
    public String toString() {
        return location.toString();
    }
}

// Stand-in for Forge's RegistryObject: a registered entry's key.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;

public class RegistryObject<T> {
    private final ResourceKey<T> key;

    public RegistryObject(ResourceKey<T> key) {
        this.key = key;
    }

    public ResourceKey<T> getKey() {
        return key;
    }
}

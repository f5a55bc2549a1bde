// Stand-in for Origins' OriginRegisters: the empty origin.
package io.github.edwinmindcraft.origins.common.registry;

import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.registry.OriginsDynamicRegistries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

public class OriginRegisters {
    public static final RegistryObject<Origin> EMPTY = new RegistryObject<>(
        ResourceKey.m_135785_(OriginsDynamicRegistries.ORIGINS_REGISTRY, new ResourceLocation("origins", "empty")));
}

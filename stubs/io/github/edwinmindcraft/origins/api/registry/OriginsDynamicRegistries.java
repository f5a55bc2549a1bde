// Stand-in for Origins' OriginsDynamicRegistries: the registries' keys.
package io.github.edwinmindcraft.origins.api.registry;

import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class OriginsDynamicRegistries {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");
    public static final ResourceKey<Registry<OriginLayer>> LAYERS_REGISTRY = new ResourceKey<>(ROOT, new ResourceLocation("origins", "layers"));
    public static final ResourceKey<Registry<Origin>> ORIGINS_REGISTRY = new ResourceKey<>(ROOT, new ResourceLocation("origins", "origins"));
}

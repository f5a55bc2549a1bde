// Stand-in for Origins' C2SChooseOrigin packet.
package io.github.edwinmindcraft.origins.common.network;

import net.minecraft.resources.ResourceLocation;

public record C2SChooseOrigin(ResourceLocation layer, ResourceLocation origin) {
}

// Stand-in for Origins' C2SChooseRandomOrigin packet.
package io.github.edwinmindcraft.origins.common.network;

import net.minecraft.resources.ResourceLocation;

public record C2SChooseRandomOrigin(ResourceLocation layer) {
}

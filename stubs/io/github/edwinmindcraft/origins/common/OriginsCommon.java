// Stand-in for Origins' OriginsCommon: Origins' own channel.
package io.github.edwinmindcraft.origins.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class OriginsCommon {
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("origins", "channel"), () -> "1", s -> true, s -> true);
}

// Stand-in for Minecraft 1.20.1's player: the one player of a single-player world.
package net.minecraft.server.level;

import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;

public class ServerPlayer {
    public final IOriginContainer origins = new IOriginContainer();
}

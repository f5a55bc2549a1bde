// Stand-in for Origins' OriginLayer: the origins a layer offers.
package io.github.edwinmindcraft.origins.api.origin;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;

public record OriginLayer(List<Holder<Origin>> offered) {
    /**
     * Ignores the player.
     */
    public List<Holder<Origin>> origins(ServerPlayer player) {
        return offered;
    }
}

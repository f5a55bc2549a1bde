// Stand-in for Origins' origin container: a player's origin on each layer.
package io.github.edwinmindcraft.origins.api.capabilities;

import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

public class IOriginContainer {
    private final Map<ResourceKey<OriginLayer>, ResourceKey<Origin>> origins = new LinkedHashMap<>();

    public static Optional<IOriginContainer> get(ServerPlayer player) {
        return Optional.ofNullable(player).map(p -> p.origins);
    }

    public Map<ResourceKey<OriginLayer>, ResourceKey<Origin>> getOrigins() {
        return origins;
    }

    public void setOrigin(ResourceKey<OriginLayer> layer, ResourceKey<Origin> origin) {
        origins.put(layer, origin);
    }

    public void synchronize() {
        // Prints the map, where Origins sends the player's origins to clients.
        System.out.println("origins synchronized: " + origins);
    }
}

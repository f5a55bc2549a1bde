/*
 * Sets up a network channel carrying one client-to-server message that asks the server to reset
 * the sender's origin on a given layer to the empty origin. The client builds a packet holding a
 * layer id, encode and decode carry that id across the channel, and handle runs on the server.
 * There it finds the sending player's origin container, assigns the empty origin for that layer
 * and syncs the container back to the client. init must run before any packet is sent.
 */
package com.galranix.originscompat.network;

import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;
import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;
import io.github.edwinmindcraft.origins.api.registry.OriginsDynamicRegistries;
import io.github.edwinmindcraft.origins.common.registry.OriginRegisters;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkManager {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both version predicates accept any string, so a peer with a different or absent protocol
     * version is not turned away by this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("originscompat", "main"),
        () -> PROTOCOL_VERSION,
        s -> true,
        s -> true
    );
    
    /**
     * Each registration takes the next id, so both sides must register messages in the same order
     * for the ids to match.
     */
    private static int packetId = 0;
    
    public static void init() {
        CHANNEL.registerMessage(packetId++, C2SClearLayerPacket.class, C2SClearLayerPacket::encode, C2SClearLayerPacket::decode, C2SClearLayerPacket::handle);
    }
    
    // 客户端请求清空职业的包
    public static class C2SClearLayerPacket {
        private final ResourceLocation layerId;
        
        public C2SClearLayerPacket(ResourceLocation layerId) {
            this.layerId = layerId;
        }
        
        public static void encode(C2SClearLayerPacket msg, FriendlyByteBuf buf) {
            buf.m_130085_(msg.layerId);
        }
        
        /**
         * Must read back exactly what encode wrote, in the same order.
         */
        public static C2SClearLayerPacket decode(FriendlyByteBuf buf) {
            return new C2SClearLayerPacket(buf.m_130281_());
        }
        
        public static void handle(C2SClearLayerPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // enqueueWork defers the change to the main server thread rather than the network
            // thread.
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // getSender is null when the packet did not arrive from a player connection, and
                // then nothing changes.
                if (player != null) {
                    IOriginContainer.get(player).ifPresent(container -> {
                        // 获取职业层和对应的"空"职业
                        ResourceKey<OriginLayer> layerKey = ResourceKey.m_135785_(OriginsDynamicRegistries.LAYERS_REGISTRY, msg.layerId);
                        ResourceKey<Origin> emptyKey = OriginRegisters.EMPTY.getKey();
                        
                        // 分配空职业
                        container.setOrigin(layerKey, emptyKey);
                        
                        // 同步到客户端
                        container.synchronize();
                    });
                }
            });
            // Marked handled at once, before the queued work has run.
            ctx.get().setPacketHandled(true);
        }
    }
}

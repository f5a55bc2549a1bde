// Stand-in for Forge's SimpleChannel (the host, not rebuilt). In this single-player world a packet
// to the server of a registered type is encoded, decoded and handled with the game's player as its
// sender; any other packet is printed.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void deliver(M msg) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encoder.accept(msg, buf);
            NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().f_91074_);
            handler.accept(decoder.apply(buf), () -> context);
        }
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor target, M msg) {
        Message<M> message = (Message<M>) messages.get(msg.getClass());
        if (message == null) {
            System.out.println("to " + target + ": " + msg);
        } else {
            message.deliver(msg);
        }
    }
}

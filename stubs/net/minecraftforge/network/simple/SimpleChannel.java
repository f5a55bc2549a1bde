// Stand-in for Forge's SimpleChannel: in this single-player world a registered packet is encoded,
// decoded and handled with the game's player as sender; any other is printed.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Consumer<Object>> receivers = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The id is ignored; messages are keyed by class only.
        receivers.put(type, msg -> {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encoder.accept(type.cast(msg), buf);
            NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().f_91074_);
            handler.accept(decoder.apply(buf), () -> context);
        });
    }

    public void send(PacketDistributor target, Object msg) {
        receivers.getOrDefault(msg.getClass(), unknown -> System.out.println("to " + target + ": " + unknown)).accept(msg);
    }
}

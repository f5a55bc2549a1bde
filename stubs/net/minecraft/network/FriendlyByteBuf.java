// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: bytes written, then read back.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    /**
     * Fixed at 4096 bytes, while the game's buffer grows as needed.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(4096);
    private int read;

    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        byte[] text = location.toString().getBytes(StandardCharsets.UTF_8);
        bytes.putShort((short) text.length).put(text);
        return this;
    }

    public ResourceLocation m_130281_() {
        int length = bytes.getShort(read);
        read += 2 + length;
        return new ResourceLocation(new String(bytes.array(), read - length, length, StandardCharsets.UTF_8));
    }
}

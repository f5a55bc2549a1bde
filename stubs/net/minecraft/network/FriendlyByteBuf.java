// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (the host, not rebuilt): bytes written, then read back.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private DataInputStream reader;

    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        try {
            new DataOutputStream(written).writeUTF(location.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public ResourceLocation m_130281_() {
        try {
            if (reader == null) {
                reader = new DataInputStream(new ByteArrayInputStream(written.toByteArray()));
            }
            return new ResourceLocation(reader.readUTF());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

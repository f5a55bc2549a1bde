// Stand-in for Minecraft 1.20.1's Registry (the host, not rebuilt).
package net.minecraft.core;

public interface Registry<T> {
}

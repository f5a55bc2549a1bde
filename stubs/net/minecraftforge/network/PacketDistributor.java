// Stand-in for Forge's PacketDistributor (the host, not rebuilt): where a packet goes.
package net.minecraftforge.network;

public enum PacketDistributor {
    SERVER;

    public PacketDistributor noArg() {
        return this;
    }
}

// Stand-in for Forge's PacketDistributor: where a packet goes.
package net.minecraftforge.network;

public enum PacketDistributor {
    SERVER;

    public PacketDistributor noArg() {
        return this;
    }
}

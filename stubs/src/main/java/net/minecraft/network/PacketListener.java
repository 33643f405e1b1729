// Stand-in for Minecraft's net.minecraft.network.PacketListener: the side that handles packets (a type bound only here).
package net.minecraft.network;

public interface PacketListener {
}

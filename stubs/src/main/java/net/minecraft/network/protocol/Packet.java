// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: a packet for a listener (here only a type; packets are delivered as objects).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}

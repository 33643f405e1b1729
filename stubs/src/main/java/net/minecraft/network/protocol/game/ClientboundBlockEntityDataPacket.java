// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket: a block entity's update tag for clients.
package net.minecraft.network.protocol.game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * This record holds the block entity object itself, where Minecraft's packet carries only its
 * position, type and tag.
 */
public record ClientboundBlockEntityDataPacket(BlockEntity blockEntity, CompoundTag tag) implements Packet<ClientGamePacketListener> {
    /** create: carries the block entity's getUpdateTag(). */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) { return new ClientboundBlockEntityDataPacket(be, be.m_5995_()); }
}

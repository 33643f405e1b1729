// Stand-in for Forge's net.minecraftforge.network.NetworkHooks: only what the dorbeno mod calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    /** Forge's spawn packet for modded entities: names the entity a client starts tracking. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }

    public static class SpawnEntity implements Packet<ClientGamePacketListener> {
        public SpawnEntity(Entity entity) {
        }
    }
}

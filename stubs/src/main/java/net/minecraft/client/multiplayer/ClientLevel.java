// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: only what the dorbeno mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's view of a server level: same blocks, entities and time, isClientSide true; addParticle reaches the ParticleEngine. */
public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(server);
        this.server = server;
    }

    /** The server level this one views. */
    public Level server() { return server; }
}

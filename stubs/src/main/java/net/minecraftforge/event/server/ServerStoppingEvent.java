// Stand-in for Forge's net.minecraftforge.event.server.ServerStoppingEvent: posted when the server begins stopping.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerStoppingEvent extends Event {
    public ServerStoppingEvent(MinecraftServer server) {
    }
}

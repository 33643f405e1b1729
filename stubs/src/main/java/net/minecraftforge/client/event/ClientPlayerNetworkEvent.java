// Stand-in for Forge's net.minecraftforge.client.event.ClientPlayerNetworkEvent: only what the dorbeno mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus when the client joins (LoggingIn) or leaves (LoggingOut) a world. */
public abstract class ClientPlayerNetworkEvent extends Event {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn() {}
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut() {}
    }
}

// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus: only what the dorbeno mod and the loader call.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener);

    /** Runs the listeners of the event's type (and supertypes) in priority order; true if the event ended cancelled. */
    boolean post(Event event);
}

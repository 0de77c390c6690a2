// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a class. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Hands the event to every listener of its type, in the order they were added. */
    boolean post(Event event);
}

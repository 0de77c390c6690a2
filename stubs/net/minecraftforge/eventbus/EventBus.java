// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> action) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        // Only a Class is accepted, unlike Forge, which also takes an object and then registers
        // its non-static handlers.
        for (Method method : ((Class<?>) target).getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener(eventType, event -> listener.accept(eventType.cast(event))));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners))
            if (listener.type().isInstance(event))
                listener.action().accept(event);
        // Always false, where Forge returns whether the event was cancelled.
        return false;
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

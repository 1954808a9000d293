// Loader stand-in.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus {
    private final List<Object> listeners = new ArrayList<>();
    public void register(Object listener) { listeners.add(listener); }
    public void unregister(Object listener) { listeners.remove(listener); }
    /**
     * Handlers run in no priority order and even after cancellation, unlike Forge.
     */
    public boolean post(Event event) {
        for (Object listener : List.copyOf(listeners)) for (Method method : listener.getClass().getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
            try { method.setAccessible(true); method.invoke(listener, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e.getCause() == null ? e : e.getCause()); }
        }
        return event.isCanceled();
    }
}

// Stand-in for net.minecraftforge.eventbus.EventBus: listeners called in order.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    public record Listener(Class<?> type, String name, Consumer<Event> call) {}

    /**
     * Listeners run in adding order; Forge orders them by priority first.
     */
    public final List<Listener> listeners = new ArrayList<>();

    @Override public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            // Stops once cancelled; Forge still calls listeners registered to receive cancelled
            // events.
            if (event.isCanceled()) break;
            if (l.type.isInstance(event)) l.call.accept(event);
        }
        return event.isCanceled();
    }

    /**
     * Only a Class with static listeners works here; Forge also registers an object's instance
     * methods.
     */
    @Override public void register(Object target) { // a class's static listeners
        for (Method m : ((Class<?>) target).getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class))
                listeners.add(new Listener(m.getParameterTypes()[0], m.getDeclaringClass().getName() + "." + m.getName(), e -> {
                    try {
                        m.invoke(null, e);
                    } catch (ReflectiveOperationException x) {
                        EventBus.<RuntimeException>rethrow(x instanceof InvocationTargetException t ? t.getCause() : x);
                    }
                }));
    }

    @Override public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = Arrays.stream(listener.getClass().getMethods()).filter(m -> m.getName().equals("accept") && !m.isBridge())
                .findFirst().orElseThrow().getParameterTypes()[0];
        if (type == Object.class) throw new IllegalArgumentException("Untyped lambda: use addListener(Class, Consumer)");
        listeners.add(new Listener(type, name(listener), (Consumer<Event>) listener));
    }

    @Override public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, name(listener), (Consumer<Event>) listener));
    }

    private static String name(Object listener) { return listener.getClass().getName().replaceAll("\\$\\$Lambda.*", ""); } // the class that added it

    private static <X extends Throwable> void rethrow(Throwable t) throws X { throw (X) t; }
}

// Stand-in for net.minecraftforge.eventbus.api.IEventBus: event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    boolean post(Event event); // true when cancelled

    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener); // plain
}

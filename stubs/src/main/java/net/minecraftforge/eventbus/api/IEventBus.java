// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus, not the real interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** An event bus. */
public interface IEventBus {
    /** A class registers its static listeners, an object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Calls every listener whose event type accepts the event; answers whether it was canceled. */
    boolean post(Event event);
}

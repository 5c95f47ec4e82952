// Stand-in for Forge's net.minecraftforge.eventbus.EventBus, not the real class.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Listeners in registration order. */
public class EventBus implements IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** A listener; type is null for a typed lambda whose event type is learnt by calling it. */
    private record Listener(Class<?> type, Consumer<Event> call) {
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        // Only public methods are seen, as by the host's bus; a listener of another visibility is skipped.
        for (Method method : owner.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)
                    || Modifier.isStatic(method.getModifiers()) != statics) continue;
            Class<?> type = method.getParameterTypes()[0];
            method.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(new Listener(type, event -> invoke(method, receiver, event)));
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, (Consumer<Event>) listener));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, (Consumer<Event>) listener));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.type() == null) {
                callUntyped(listener, event);
            } else if (listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
        }
        return event.isCanceled();
    }

    /**
     * A lambda's event type is not visible by reflection: a ClassCastException thrown at the call
     * itself (its top frame is this method) means the event is not of the lambda's type.
     */
    private static void callUntyped(Listener listener, Event event) {
        try {
            listener.call().accept(event);
        } catch (ClassCastException e) {
            StackTraceElement top = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
            boolean atCall = top != null && top.getClassName().equals(EventBus.class.getName())
                    && top.getMethodName().equals("callUntyped");
            if (!atCall) throw e;
        }
    }
}

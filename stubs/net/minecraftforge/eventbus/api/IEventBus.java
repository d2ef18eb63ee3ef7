// Stand-in for Forge's event bus: @SubscribeEvent listeners called in priority order.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IEventBus {
	private record Listener(EventPriority priority, Class<?> type, Object target, Method method) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	public void register(Object target) {
		boolean statics = target instanceof Class;
		Class<?> type = statics ? (Class<?>) target : target.getClass();
		for (Method method : type.getMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe != null && Modifier.isStatic(method.getModifiers()) == statics) {
				listeners.add(new Listener(subscribe.priority(), method.getParameterTypes()[0], statics ? null : target, method));
			}
		}
		listeners.sort(Comparator.comparing(Listener::priority));
	}

	public <T extends Event> T post(T event) {
		for (Listener listener : List.copyOf(listeners)) {
			// Posts to every matching listener whether or not the event is cancelled, unlike
			// Forge, which skips cancelled events for listeners without receiveCanceled.
			if (!listener.type.isInstance(event)) {
				continue;
			}
			try {
				listener.method.invoke(listener.target, event);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return event;
	}
}

// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	List<Listener> listeners = new ArrayList<Listener>();
	boolean disabled;

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/** Hands the event to each @EventHandler method whose parameter takes it. */
	public void callEvent(Event event) {
		for(Listener l : new ArrayList<Listener>(listeners)) {
			for(Method m : l.getClass().getMethods()) {
				// Handlers run in reflection order here; Bukkit orders them by EventHandler
				// priority.
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(l, event);
					} catch(InvocationTargetException e) {
						e.getCause().printStackTrace();
					} catch(IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		if(!disabled) {
			disabled = true;
			listeners.clear();
			plugin.onDisable();
		}
	}
}

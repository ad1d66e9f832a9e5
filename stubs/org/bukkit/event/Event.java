// Stand-in for the Bukkit API's Event: something that happened on the server, passed to listeners.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}

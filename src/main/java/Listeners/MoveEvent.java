/*
 * Registered as an event listener but declares no handlers, so it reacts to no events.
 */
package Listeners;

import org.bukkit.event.Listener;

public class MoveEvent implements Listener {

}

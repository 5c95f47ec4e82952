// Stand-in for Forge's net.minecraftforge.event.server.ServerStoppedEvent, not the real class.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/** Posted after a server stopped and saved. */
public class ServerStoppedEvent extends Event {
}

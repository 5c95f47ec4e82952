// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent, not the real class.
package net.minecraftforge.fml.event.lifecycle;

/** Client setup, posted on the mod bus after common setup on the client. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}

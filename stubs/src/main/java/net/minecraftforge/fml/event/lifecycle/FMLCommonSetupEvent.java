// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent, not the real class.
package net.minecraftforge.fml.event.lifecycle;

/** Common setup, posted on the mod bus after registration and config loading. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}

// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid, not the real class.
package net.minecraft.world.level.material;

/** A fluid kind. */
public class Fluid {
    private final String name;
    private final FluidState defaultState = new FluidState(this);

    public Fluid(String name) {
        this.name = name;
    }

    public FluidState defaultFluidState() { return defaultState; }

    @Override
    public String toString() { return name; }
}

// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState, not the real class.
package net.minecraft.world.level.material;

/** The fluid in a block space. */
public class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean m_164512_(Fluid other) { return fluid == other; }

    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
}

// Stand-in for Minecraft's net.minecraft.world.level.material.Fluids, not the real class.
package net.minecraft.world.level.material;

/** The vanilla fluids. */
public final class Fluids {
    public static final Fluid EMPTY = new Fluid("empty");
    public static final Fluid f_76193_ = new Fluid("water");
    public static final Fluid LAVA = new Fluid("lava");

    private Fluids() {}
}

// Stand-in for Forge's net.minecraftforge.api.distmarker.Dist, not the real enum.
package net.minecraftforge.api.distmarker;

/** The side a distribution runs on. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}

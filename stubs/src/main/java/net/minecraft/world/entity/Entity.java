// Stand-in for Minecraft's net.minecraft.world.entity.Entity, not the real class.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** Something in a level with a position; capability providers are attached when it is created. */
public abstract class Entity implements ICapabilityProvider {
    public int f_19797_;
    protected Level level;
    private final EntityType<?> type;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capabilitiesValid = true;
    private double x;
    private double y;
    private double z;
    private int ticksFrozen;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public EntityType<?> m_6095_() { return type; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public int m_146903_() { return (int) Math.floor(x); }

    public int m_146907_() { return (int) Math.floor(z); }

    public BlockPos m_20183_() { return new BlockPos(m_146903_(), (int) Math.floor(y), m_146907_()); }

    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_164512_(Fluids.f_76193_); }

    public int m_146888_() { return ticksFrozen; }

    public void m_146917_(int ticks) { ticksFrozen = ticks; }

    public MinecraftServer m_20194_() { return level instanceof ServerLevel server ? server.m_7654_() : null; }

    /**
     * Builds new sources from the server's registries on every call, so it fails on a level that
     * is not a ServerLevel; Minecraft's Entity takes them from its level.
     */
    public DamageSources m_269291_() { return new DamageSources(m_20194_().registryAccess()); }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** The attached providers by key, for saving and loading them. */
    public Map<ResourceLocation, ICapabilityProvider> capabilityProviders() { return capabilities; }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capabilitiesValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() { capabilitiesValid = false; }

    public void reviveCaps() { capabilitiesValid = true; }

    /** One tick: the count goes up and frozen ticks thaw by 2. */
    public void tick() {
        // Always thaws by 2 here; Minecraft's Entity instead adds a frozen tick while the entity
        // is in powder snow and can freeze.
        f_19797_++;
        ticksFrozen = Math.max(0, ticksFrozen - 2);
    }
}

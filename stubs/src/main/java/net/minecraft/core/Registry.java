// Stand-in for Minecraft's net.minecraft.core.Registry, not the real class (a class here).
package net.minecraft.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

/** Values by id, with the tags bound to them. */
public class Registry<T> implements IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> getRegistryKey() { return key; }

    /**
     * Registering an id a second time replaces the value here, while Minecraft's registry throws
     * on a duplicate key.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) { return byId.get(id); }

    public ResourceLocation getKey(T value) { return ids.get(value); }

    public Collection<T> values() { return byId.values(); }

    public Holder.Reference<T> m_246971_(ResourceKey<T> valueKey) {
        T value = byId.get(valueKey.location());
        if (value == null) throw new IllegalStateException("Missing key in " + key + ": " + valueKey);
        return new Holder.Reference<>(valueKey, value);
    }

    /** Replaces the members of a tag. */
    public void bindTag(TagKey<T> tag, Collection<T> members) {
        tags.put(tag, new HashSet<>(members));
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        Set<T> members = tags.get(tag);
        return members != null && members.contains(value);
    }
}

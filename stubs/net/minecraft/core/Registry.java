// Stand-in for Minecraft's Registry: ids mapped to values, in order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    /** Outside the RegisterEvent the game's registries are frozen: nothing new that registers itself may be made. */
    public static boolean frozen;

    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    /**
     * A repeated id replaces here; Minecraft's registry refuses duplicates.
     */
    public void register(ResourceLocation id, T value) { entries.put(id, value); }

    public T get(ResourceLocation id) { return entries.get(id); }

    public Set<ResourceLocation> keySet() { return entries.keySet(); }

    public Holder<T> getHolderOrThrow(ResourceKey<T> key) {
        T value = entries.get(key.location());
        if (value == null) throw new IllegalStateException("Missing key in registry: " + key.location());
        return () -> value;
    }
}

// Stand-in for Minecraft's CompoundTag: the named values that an entity saves with its chunk.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Long> {
    public void putLong(String key, long value) { put(key, value); }
    public long getLong(String key) { return getOrDefault(key, 0L); }
    public boolean contains(String key) { return containsKey(key); }
}

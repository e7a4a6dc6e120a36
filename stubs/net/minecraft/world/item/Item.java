// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Registry;

public class Item {

    public Item(Properties properties) {
        if (Registry.frozen) throw new IllegalStateException("Registries are frozen: item");
    }

    public static class Properties {
    }
}

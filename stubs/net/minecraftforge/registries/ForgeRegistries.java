// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    /**
     * Aliases vanilla registries, whereas Forge's fields are its own IForgeRegistry wrappers.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPES = BuiltInRegistries.ENTITY_TYPE;
    public static final Registry<Item> ITEMS = BuiltInRegistries.ITEM;
    public static final Registry<PoiType> POI_TYPES = BuiltInRegistries.POINT_OF_INTEREST_TYPE;
    public static final Registry<SoundEvent> SOUND_EVENTS = BuiltInRegistries.SOUND_EVENT;
}

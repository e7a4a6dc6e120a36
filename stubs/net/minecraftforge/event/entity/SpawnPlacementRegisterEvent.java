// Stand-in for Forge's SpawnPlacementRegisterEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacementRegisterEvent {

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementTypes placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> rule, Operation operation) {
        // Keeps only the rule; placement type, heightmap and operation are ignored.
        SpawnPlacements.register(type, rule);
    }

    public enum Operation {
        REPLACE
    }
}

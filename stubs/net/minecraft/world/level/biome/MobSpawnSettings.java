// Stand-in for Minecraft's MobSpawnSettings.
package net.minecraft.world.level.biome;

import java.util.List;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final List<SpawnerData> spawners;

    public MobSpawnSettings(List<SpawnerData> spawners) { this.spawners = spawners; }

    public WeightedRandomList<SpawnerData> getMobs(MobCategory category) {
        return new WeightedRandomList<>(spawners.stream().filter(s -> s.type.category == category).toList());
    }

    public static class SpawnerData {
        public final EntityType<?> type;

        /**
         * Only the type here; Minecraft's also carries a weight and group size bounds.
         */
        public SpawnerData(EntityType<?> type) { this.type = type; }
    }
}

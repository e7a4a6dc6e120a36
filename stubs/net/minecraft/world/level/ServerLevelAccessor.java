// Stand-in for Minecraft's ServerLevelAccessor.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface ServerLevelAccessor {
    Difficulty getDifficulty();

    int getSeaLevel();

    int getHeight(Heightmap.Types type, int x, int z);

    BlockState getBlockState(BlockPos pos);

    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box);
}

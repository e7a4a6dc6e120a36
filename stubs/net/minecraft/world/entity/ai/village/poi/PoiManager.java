// Stand-in for Minecraft's PoiManager: the level's points of interest by position.
package net.minecraft.world.entity.ai.village.poi;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

/**
 * A flat map here; Minecraft keeps points of interest in per-section storage saved with the
 * chunks.
 */
public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> points = new HashMap<>();

    public Optional<Holder<PoiType>> getType(BlockPos pos) { return Optional.ofNullable(points.get(pos)); }

    public void add(BlockPos pos, Holder<PoiType> type) { points.put(pos, type); }

    public void remove(BlockPos pos) { points.remove(pos); }
}

// Stand-in for Minecraft's LandRandomPos: a random ground spot within range, nearer the point than the mob is.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {

    public static Vec3 getPosTowards(Mob mob, int range, int yRange, Vec3 towards) {
        RandomSource random = mob.level().random;
        // Takes the first try that passes; Minecraft keeps the try with the best walk target
        // value.
        for (int i = 0; i < 10; i++) {
            int x = mob.blockPosition().getX() + random.nextInt(2 * range + 1) - range;
            int z = mob.blockPosition().getZ() + random.nextInt(2 * range + 1) - range;
            Vec3 spot = new Vec3(x + 0.5, mob.level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z + 0.5);
            if (Math.abs(spot.y - mob.getY()) <= yRange
                    && spot.distanceToSqr(towards) < mob.position().distanceToSqr(towards)) return spot;
        }
        return null;
    }
}

// Stand-in for Minecraft's Path: a straight line to a point, and whether no solid block stands on it.
package net.minecraft.world.level.pathfinder;

import net.minecraft.world.phys.Vec3;

public record Path(Vec3 target, boolean canReach) {
}

// Stand-in for Minecraft's GroundPathNavigation: a path is a straight line, walked each tick by speed times the mob's MOVEMENT_SPEED; a solid block in the way leaves it standing.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class GroundPathNavigation {
    private final Mob mob;
    private Path path;
    private double speedModifier;

    public GroundPathNavigation(Mob mob) { this.mob = mob; }

    /**
     * These are ignored here; Minecraft's path finder uses them.
     */
    public void setCanOpenDoors(boolean canOpenDoors) {}
    public void setCanPassDoors(boolean canPassDoors) {}
    public void setMaxVisitedNodesMultiplier(float multiplier) {}

    public boolean moveTo(Entity target, double speedModifier) {
        return moveTo(target.getX(), target.getY(), target.getZ(), speedModifier);
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        Vec3 end = new Vec3(x, y, z);
        path = new Path(end, mob.level().isClear(mob.position().add(0, 0.5, 0), end.add(0, 0.5, 0)));
        this.speedModifier = speedModifier;
        // Always true here; Minecraft returns false when no path is found.
        return true;
    }

    public Path getPath() { return path; }

    public boolean isDone() { return path == null; }

    public void stop() { path = null; }

    public void tick() {
        if (path == null) return;
        double dx = path.target().x - mob.getX(), dy = path.target().y - mob.getY(), dz = path.target().z - mob.getZ();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        double part = Math.min(1, step / Math.max(dist, 1e-9));
        if (mob.move(dx * part, dy * part, dz * part) && part == 1) path = null;
    }
}

// Stand-in for Minecraft's OpenDoorGoal: an empty shell; the flat world has no doors.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class OpenDoorGoal extends Goal {
    public OpenDoorGoal(Mob mob, boolean closeDoor) {}
}

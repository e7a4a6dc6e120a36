// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: an empty shell; the mod only constructs it.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(Mob mob, double speedModifier) {}
}

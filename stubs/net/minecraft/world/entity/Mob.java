// Stand-in for Minecraft's Mob: goal and target selectors, navigation, a look control, its target, melee, an ambient sound now and then, and despawning far from players.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward;
    private final GroundPathNavigation navigation = new GroundPathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {}

    public GroundPathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public void setPathfindingMalus(PathType type, float malus) {}

    public boolean doHurtTarget(Entity target) {
        return target instanceof LivingEntity living
                && living.hurt(new DamageSource(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public boolean removeWhenFarAway(double distSq) { return true; }

    protected SoundEvent getAmbientSound() { return null; }

    @Override
    protected void serverAiStep() {
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        customServerAiStep();
        // A flat 1 in 200 chance each tick; in Minecraft the chance grows with the ticks since the
        // last ambient sound.
        if (random.nextInt(200) == 0) playSound(getAmbientSound(), 1F, getVoicePitch());
        Player nearest = level().getNearestPlayer(this, -1);
        // Only the far check; Minecraft can also despawn an idle mob beyond 32 blocks at random,
        // and it keeps persistent mobs.
        if (nearest != null && distanceToSqr(nearest) > 128 * 128 && removeWhenFarAway(distanceToSqr(nearest))) discard();
    }

    protected void customServerAiStep() {}

    /** Spawns stand on a solid block. */
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level,
            MobSpawnType reason, BlockPos pos, RandomSource random) {
        return level.getBlockState(pos.below()).getBlock().solid;
    }
}

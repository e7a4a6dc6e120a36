package com.pelviza;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Pelviza: a horned behemoth that stalks players.
 *
 * Behaviour summary: it roams unaware until a player actually looks at it. Then it
 * freezes and locks eyes for about three seconds with a heartbeat tone, often vanishes
 * in a cloud of smoke and reappears behind the player, and charges with brutal melee.
 * It never ranges or shoots. When stuck for long it teleports near its target; when the
 * target gets too far away it drops it.
 */
public class PelvizaEntity extends Monster {

    /**
     * Serves as both the radius of the nearest-player search and the length of the view ray in
     * isCrosshairOnModel.
     */
    private static final double EYE_CONTACT_RANGE = 100.0;
    private static final double AGGRO_RANGE = 64.0;
    /**
     * 120 squared: a target more than 120 blocks away is dropped. It is compared against
     * distanceToSqr, so it stays squared.
     */
    private static final double LOSE_TRACK_DIST_SQR = 14400.0;

    /**
     * The counters below are in ticks. Each reaches 0 when idle, and the code tests for 0 to mean
     * inactive.
     */
    private int vanishCooldown;
    private int roarCooldown;
    private int eyeContactTicks;
    private int stuckTicks;
    private int detourTicks;
    private int breathTicks;
    private boolean introDone;
    /**
     * Starts at the origin, so the first stuck check compares against that point rather than a
     * real previous position.
     */
    private Vec3 lastPos = Vec3.ZERO;

    /**
     * The block where this mob last placed its POI marker. It is null until the first placement
     * and is saved with the entity.
     */
    private BlockPos poiPos;

    public PelvizaEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 25;
        ((GroundPathNavigation) this.getNavigation()).setCanOpenDoors(true);
        ((GroundPathNavigation) this.getNavigation()).setCanPassDoors(true);
        // A zero malus lets paths run through closed wooden doors and leaves instead of around
        // them. This pairs with the door flags above and with the leaf breaking in aiStep.
        this.setPathfindingMalus(PathType.DOOR_WOOD_CLOSED, 0F);
        this.setPathfindingMalus(PathType.LEAVES, 0F);
        // A larger node budget lets the pathfinder find the long routes around obstacles that
        // detours rely on.
        this.getNavigation().setMaxVisitedNodesMultiplier(8.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 120)
                .add(Attributes.MOVEMENT_SPEED, 0.34)
                .add(Attributes.ATTACK_DAMAGE, 10)
                .add(Attributes.ATTACK_KNOCKBACK, 1.5)
                .add(Attributes.FOLLOW_RANGE, AGGRO_RANGE)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.9)
                .add(Attributes.STEP_HEIGHT, 1.0);
    }

    /* ---------------- spawning ---------------- */

    public static boolean checkPelvizaSpawnRules(EntityType<PelvizaEntity> type, ServerLevelAccessor level,
            MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (level.getDifficulty() == Difficulty.PEACEFUL) return false;
        // surface spawns only: not below sea level and not under cover
        if (pos.getY() < level.getSeaLevel() ||
                pos.getY() < level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ()) - 2) {
            return false;
        }
        // keep spawns sparse: only one Pelviza allowed per large region
        AABB region = new AABB(pos.getX() - 64, pos.getY() - 64, pos.getZ() - 64,
                pos.getX() + 64, pos.getY() + 64, pos.getZ() + 64);
        // Any Pelviza within 64 blocks on each axis blocks the spawn. Natural spawns and
        // trySpawnNearPlayers both pass through this check.
        if (!level.getEntitiesOfClass(PelvizaEntity.class, region).isEmpty()) return false;
        return checkMobSpawnRules(type, level, reason, pos, random);
    }

    /** Every 600 ticks, tries to spawn a Pelviza 40-80 blocks from each player. */
    public static void trySpawnNearPlayers(ServerLevel level) {
        // Runs only on game ticks divisible by 600, so once every 30 seconds.
        if (level.getGameTime() % 600L != 0 || level.getDifficulty() == Difficulty.PEACEFUL) return;
        EntityType<PelvizaEntity> type = PelvizaMod.PELVIZA;
        RandomSource random = level.random;
        for (ServerPlayer player : level.players()) {
            if (player.isSpectator()) continue;
            for (int i = 0; i < 10; i++) {
                double angle = random.nextDouble() * Math.PI * 2;
                // This picks a point on a ring 40 to 80 blocks out. The int cast truncates toward
                // zero, so offsets lean up to one block toward the player.
                double dist = 40 + random.nextDouble() * 40;
                int x = player.blockPosition().getX() + (int) (Math.cos(angle) * dist);
                int z = player.blockPosition().getZ() + (int) (Math.sin(angle) * dist);
                // Y is taken from the same heightmap the surface check uses, so that check only
                // fails here when the point is below sea level.
                BlockPos pos = new BlockPos(x, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
                if (!level.hasChunkAt(pos)) continue;
                if (!checkPelvizaSpawnRules(type, level, MobSpawnType.NATURAL, pos, random)) continue;
                // only in biomes that naturally allow this mob
                if (level.getBiome(pos).value().getMobSettings().getMobs(MobCategory.MONSTER)
                        .unwrap().stream().noneMatch(s -> s.type == type)) continue;
                PelvizaEntity mob = type.create(level);
                if (mob == null) continue;
                mob.moveTo(x + 0.5, pos.getY(), z + 0.5, random.nextFloat() * 360F, 0);
                // The unadded instance is discarded before the next attempt.
                if (!level.noCollision(mob)) { mob.discard(); continue; }
                level.addFreshEntity(mob);
                // At most one spawn per player per pass, out of up to 10 attempts.
                break;
            }
        }
    }

    /* ---------------- goals ---------------- */

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // A lower number means higher priority, so chasing outranks strolling and looking around.
        this.goalSelector.addGoal(2, new ChaseGoal(this, 1.25));
        this.goalSelector.addGoal(3, new OpenDoorGoal(this, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 24F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        // Retaliating against an attacker comes before picking the nearest player. The false flag
        // lets it target players it cannot see.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    /** Melee attack goal that pauses during eye contact and yields to detours. */
    static class ChaseGoal extends MeleeAttackGoal {
        private final PelvizaEntity pelviza;

        ChaseGoal(PelvizaEntity mob, double speed) {
            // true keeps it pathing to the target even when line of sight is broken.
            super(mob, speed, true);
            this.pelviza = mob;
        }

        @Override
        public void tick() {
            // frozen during the stare; a detour pathing cycle takes precedence over melee pathing
            if (pelviza.eyeContactTicks > 0) return;
            // During a detour it follows the detour path but still swings at a target in reach.
            // The detour ends when the counter runs out or navigation finishes.
            if (pelviza.detourTicks > 0) {
                pelviza.detourTicks--;
                if (mob.getNavigation().isDone()) pelviza.detourTicks = 0;
                LivingEntity target = mob.getTarget();
                if (target != null) {
                    mob.getLookControl().setLookAt(target, 30F, 30F);
                    checkAndPerformAttack(target);
                }
                return;
            }
            super.tick();
        }
    }

    /* ---------------- per-tick behaviour ---------------- */

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        if (vanishCooldown > 0) vanishCooldown--;
        if (roarCooldown > 0) roarCooldown--;

        // The stare is updated first so that updateStuckEscape sees the current eyeContactTicks
        // and holds still during a stare.
        updateEyeContact();
        updateStuckEscape();
        updatePoi();

        LivingEntity target = this.getTarget();
        if (target == null) {
            // lost the trail: next time it sees them it puts on a fresh show
            introDone = false;
            return;
        }
        if (distanceToSqr(target) > LOSE_TRACK_DIST_SQR) {
            // too far away: drop the target
            setTarget(null);
            introDone = false;
            return;
        }

        // breathTicks starts at 0, so the first breath plays on the first tick with a target.
        // After that breaths come every 100 to 159 ticks, and roars every 240 to 439.
        if (eyeContactTicks == 0) {
            // ambient breathing while stalking
            if (--breathTicks <= 0) {
                breathTicks = 100 + random.nextInt(60);
                playSound(ModSounds.breathing(), 1.6F, 0.9F + random.nextFloat() * 0.2F);
            }
            if (roarCooldown == 0) {
                playSound(ModSounds.roar(), 2.5F, 0.85F);
                roarCooldown = 240 + random.nextInt(200);
            }
        }
    }

    /** First sighting: lock on for ~3s, then charge, often after vanishing behind the player. */
    private void updateEyeContact() {
        // Once the intro has played, the stare never restarts until the target is lost and
        // introDone is cleared.
        if (introDone) {
            eyeContactTicks = 0;
            return;
        }
        // a player in range with the crosshair on the model pauses it and starts the stare
        Player watcher = level().getNearestPlayer(this, EYE_CONTACT_RANGE);
        // The watcher must be outside creative and spectator, the vanish cooldown must be over,
        // and the watcher must be at least 5 blocks away (25 = 5 squared).
        boolean locked = watcher != null && !watcher.isCreative() && !watcher.isSpectator()
                && vanishCooldown <= 0 && distanceToSqr(watcher) >= 25.0
                && isCrosshairOnModel(watcher);
        if (locked) {
            getNavigation().stop();
            getLookControl().setLookAt(watcher, 30F, 30F);
            if (eyeContactTicks == 0) {
                // the stare tone plays when the stare begins
                level().playSound(null, watcher.blockPosition(), ModSounds.stare(), SoundSource.HOSTILE, 1.6F, 1.0F);
            }
            // Checked before the increment, so an unbroken stare beats at ticks 0, 20, 40 and 60.
            if (eyeContactTicks % 20 == 0) {
                level().playSound(null, blockPosition(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE, 1.2F, 0.5F);
            }
            eyeContactTicks++;
            // After 61 locked ticks, about 3 seconds. Decay can stretch this out.
            if (eyeContactTicks > 60) {
                eyeContactTicks = 0;
                introDone = true;
                // Blocks a fresh stare for 200 ticks once the target is lost and the intro is
                // re-armed.
                vanishCooldown = 200;
                // 65% of encounters open with the vanish and teleport behind the player;
                // the rest it simply charges from where it stands
                if (random.nextFloat() >= 0.35F) teleportNear(watcher, true);
                // Runs even when the teleport failed, so it charges from wherever it stands.
                charge(watcher);
            }
        } else {
            // decay instead of resetting at once, so a tiny glance away doesn't reset the whole show
            eyeContactTicks = Math.max(0, eyeContactTicks - 1);
        }
    }

    private void charge(Player player) {
        setTarget(player);
        // burst speed as it crashes in
        addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 120, 1));
        getNavigation().moveTo(player, 1.4);
    }

    /**
     * Unstick and route out. When blocked or not moving: head toward the target via a
     * random land spot to get around obstacles; after sustained blockage, teleport near
     * the target with the vanish effect.
     */
    private void updateStuckEscape() {
        LivingEntity target = this.getTarget();
        // Within 4 blocks (16 = 4 squared), or mid-stare, it never counts as stuck.
        if (target == null || eyeContactTicks > 0 || distanceToSqr(target) < 16.0) {
            stuckTicks = 0;
            return;
        }
        // Moved less than 0.1 block since the last tick (0.01 = 0.1 squared).
        boolean noProgress = position().distanceToSqr(lastPos) < 0.01;
        lastPos = position();
        Path path = getNavigation().getPath();
        // A finished or unreachable path counts as blocked even while the mob is still moving.
        boolean blocked = getNavigation().isDone()
                || (path != null && !path.canReach());
        if (!blocked && !noProgress) {
            stuckTicks = 0;
            return;
        }
        stuckTicks++;

        // every second: path to a random land spot closer to the target
        if (stuckTicks > 0 && stuckTicks % 20 == 0) {
            Vec3 detour = null;
            // Of 6 samples, it keeps the one closest to the target. Each sample is up to 10 blocks
            // horizontally and 7 vertically.
            for (int i = 0; i < 6; i++) {
                Vec3 c = LandRandomPos.getPosTowards(this, 10, 7, target.position());
                if (c != null && (detour == null || c.distanceToSqr(target.position())
                        < detour.distanceToSqr(target.position()))) detour = c;
            }
            if (detour != null && getNavigation().moveTo(detour.x, detour.y, detour.z, 1.25)) {
                detourTicks = 60; // let the detour run ~3s before vanilla melee takes over again
            } else {
                // With no usable detour, it retries direct pathing to the target.
                getNavigation().moveTo(target, 1.25);
            }
        }

        // 6 seconds of being stuck: teleport near the target
        if (stuckTicks > 120) {
            // Reset, so a further teleport needs another 121 stuck ticks.
            stuckTicks = 0;
            teleportNear(target, false);
        }
    }

    /**
     * Teleport to a random spot 8-16 blocks from the target. With behind the spot is
     * restricted to roughly behind the target, for the vanish-and-reappear-behind opener.
     * Returns whether a teleport succeeded.
     */
    private boolean teleportNear(LivingEntity target, boolean behind) {
        // Captured before teleporting, so the smoke and sound mark the spot it vanished from.
        Vec3 from = position();
        for (int i = 0; i < 16; i++) {
            double angle;
            if (behind) {
                Vec3 view = target.getViewVector(1.0F);
                // Adding pi to the view's ground-plane angle points behind the target. The jitter
                // spans plus or minus 1 radian, about 57 degrees.
                angle = Math.atan2(view.z, view.x) + Math.PI + (random.nextDouble() - 0.5) * 2.0;
            } else {
                angle = random.nextDouble() * Math.PI * 2;
            }
            double dist = 8 + random.nextDouble() * 8;
            double x = target.getX() + Math.cos(angle) * dist;
            double z = target.getZ() + Math.sin(angle) * dist;
            // floor picks the correct column for negative coordinates.
            int y = level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) Math.floor(x), (int) Math.floor(z));
            // If the surface is more than 10 blocks above or below the target, as under overhangs
            // or in caves, it tries at the target's height instead.
            if (Math.abs(y - target.getY()) > 10) y = (int) target.getY();
            // false means no vanilla teleport particles. A failed attempt leaves the mob where it
            // was.
            if (randomTeleport(x, y, z, false)) {
                ((ServerLevel) level()).sendParticles(ParticleTypes.LARGE_SMOKE,
                        from.x, from.y + 1.7, from.z, 24, 0.4, 1.0, 0.4, 0.02);
                level().playSound(null, BlockPos.containing(from), SoundEvents.ENDERMAN_TELEPORT,
                        SoundSource.HOSTILE, 1.5F, 0.4F);
                getNavigation().stop();
                // Clearing the detour lets ChaseGoal resume normal melee pathing from the new
                // spot.
                detourTicks = 0;
                return true;
            }
        }
        // All 16 attempts failed, and the position is unchanged.
        return false;
    }

    /** Keeps a point of interest at its current position. */
    private void updatePoi() {
        // Runs once a second.
        if (tickCount % 20 != 0) return;
        BlockPos pos = blockPosition();
        // equals(null) is false, so the first call always proceeds.
        if (pos.equals(poiPos)) return;
        PoiManager poi = ((ServerLevel) level()).getPoiManager();
        // It never claims a position that already holds a POI. It just tries again next second.
        if (poi.getType(pos).isPresent()) return;
        // The old marker is removed first, so this mob owns at most one marker at a time.
        if (poiPos != null && poi.getType(poiPos).isPresent()) poi.remove(poiPos);
        poi.add(pos, PelvizaMod.PELVIZA_POI);
        poiPos = pos;
    }

    @Override
    public void remove(RemovalReason reason) {
        // Markers are only removed on destroying removals. On unload the marker stays, matching
        // the poiPos that gets saved.
        if (reason.shouldDestroy() && poiPos != null && level() instanceof ServerLevel server
                && server.getPoiManager().getType(poiPos).isPresent()) {
            server.getPoiManager().remove(poiPos);
        }
        super.remove(reason);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (poiPos != null) tag.putLong("PoiPos", poiPos.asLong());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("PoiPos")) poiPos = BlockPos.of(tag.getLong("PoiPos"));
    }

    /* ---------------- despawning ---------------- */

    @Override
    public boolean removeWhenFarAway(double distSq) {
        // despawns only beyond 256 blocks
        return distSq > 256 * 256;
    }

    /* ---------------- interactions ---------------- */

    /** Breaks leaves around it while it has a target. */
    @Override
    public void aiStep() {
        super.aiStep();
        // Leaves are broken only server-side, while alive, with a target, and not mid-stare.
        if (level().isClientSide || !isAlive() || getTarget() == null || eyeContactTicks != 0) return;
        if (!level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) return;
        // The box is one block wider on each horizontal side and one block taller than the body.
        AABB box = getBoundingBox().inflate(1.0, 0, 1.0).expandTowards(0, 1.0, 0);
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            if (level().getBlockState(pos).getBlock() instanceof LeavesBlock) {
                // false means the leaves drop nothing.
                level().destroyBlock(pos, false, this);
            }
        }
    }

    /** Its hide soaks arrows: projectile hits do a fraction of their normal damage. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (source.getDirectEntity() instanceof Projectile) {
            // Projectiles deal 30% damage: 10 becomes 3.
            amount *= 0.3F;
            playSound(SoundEvents.SHIELD_BLOCK, 0.8F, 0.5F);
        }
        boolean hurt = super.hurt(source, amount);
        // Speed is granted only when damage actually landed.
        if (hurt && !level().isClientSide) {
            // pain makes it fast
            addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 160, 1));
        }
        return hurt;
    }

    /** Engaging a new target sets it roaring, unless the roar is on cooldown. */
    @Override
    public void setTarget(LivingEntity target) {
        // The roar fires only on the change from no target to a target, then is silenced for 300
        // ticks.
        if (target != null && getTarget() == null && !level().isClientSide && roarCooldown == 0) {
            playSound(ModSounds.roar(), 2.5F, 0.85F);
            roarCooldown = 300;
        }
        super.setTarget(target);
    }

    /** Raycasts the player's view against this body's slightly inflated bounding box. */
    public boolean isCrosshairOnModel(Player player) {
        Vec3 eye = player.getEyePosition();
        Vec3 view = player.getViewVector(1.0F);
        Vec3 end = eye.add(view.x * EYE_CONTACT_RANGE, view.y * EYE_CONTACT_RANGE, view.z * EYE_CONTACT_RANGE);
        // The 0.3 inflation adds slack around the body. A clip alone passes through walls, so line
        // of sight is also required.
        return getBoundingBox().inflate(0.3).clip(eye, end).isPresent()
                && player.hasLineOfSight(this);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean hit = super.doHurtTarget(target);
        if (hit) playSound(SoundEvents.RAVAGER_ATTACK, 1.2F, 0.7F);
        return hit;
    }

    /* ---------------- sounds (ravager voice, pitched down) ---------------- */

    @Override
    protected SoundEvent getAmbientSound() { return ModSounds.ambient(); }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.RAVAGER_HURT; }

    @Override
    protected SoundEvent getDeathSound() { return SoundEvents.RAVAGER_DEATH; }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.RAVAGER_STEP, 0.4F, 0.8F);
        playSound(SoundEvents.CHAIN_STEP, 0.3F, 0.55F);
    }

    @Override
    public float getVoicePitch() { return 0.6F; }
}

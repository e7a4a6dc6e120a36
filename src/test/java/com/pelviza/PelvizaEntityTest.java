/*
 * Drives the mod's Pelviza in a ticking host level and checks the level's log lines, entity state
 * and point-of-interest manager. Helpers spawn a Pelviza at y 64, run ticks, count matching log
 * lines and measure horizontal distance. Each test builds a new level, so nothing carries over
 * between tests.
 */
package com.pelviza;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.Example;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Pelviza's jobs in a ticking level, with the mod loaded as the example loads it. */
class PelvizaEntityTest {

    @BeforeAll
    static void load() {
        Example.loadMod();
    }

    static PelvizaEntity pelviza(ServerLevel level, double x, double z) {
        PelvizaEntity pelviza = PelvizaMod.PELVIZA.create(level);
        pelviza.moveTo(x, 64, z, 0F, 0F);
        level.addFreshEntity(pelviza);
        return pelviza;
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    static long count(ServerLevel level, String text) {
        // Substring match: 'stare' counts any line holding it, such as the stare sound.
        return level.log.stream().filter(line -> line.contains(text)).count();
    }

    private static void assertDistance(double min, double max, Entity a, Entity b) {
        // Ignores height: (0.5, 20.5) to (0.5, 0.5) is 20.
        double distance = Math.hypot(a.getX() - b.getX(), a.getZ() - b.getZ());
        assertTrue(distance >= min && distance <= max, "distance " + distance);
    }

    private static boolean canSpawn(ServerLevel level, int x, int y, int z) {
        return SpawnPlacements.checkSpawnRules(PelvizaMod.PELVIZA, level, MobSpawnType.NATURAL, new BlockPos(x, y, z), level.random);
    }

    private static List<PelvizaEntity> pelvizas(ServerLevel level) {
        // Covers 200 blocks each way from the origin, enough for the 38 to 82 block spawn ring
        // around a player there.
        return level.getEntitiesOfClass(PelvizaEntity.class, new AABB(-200, 0, -200, 200, 300, 200));
    }

    @Test
    void spawnsOneNearAPlayerAtTheEndOfEvery600thTick() {
        ServerLevel level = new ServerLevel(1);
        ServerPlayer player = Example.addPlayer(level, 0.5, 0.5);
        // Tick 599 still leaves the level empty, so the first spawn comes on tick 600.
        tick(level, 599);
        assertTrue(pelvizas(level).isEmpty());
        tick(level, 1);
        assertEquals(1, pelvizas(level).size());
        PelvizaEntity pelviza = pelvizas(level).get(0);
        assertDistance(38, 82, pelviza, player);
        assertEquals(64, pelviza.getY());
    }

    @Test
    void spawnRuleRefusesPeacefulBelowSeaLevelUnderCoverAndNearAnotherPelviza() {
        ServerLevel level = new ServerLevel(1);
        // Same column: y 64 passes, while y 62 is below sea level and refused.
        assertTrue(canSpawn(level, 10, 64, 10));
        assertFalse(canSpawn(level, 10, 62, 10));
        // Stone six blocks over (20, 64, 20) counts as cover.
        level.setBlock(new BlockPos(20, 70, 20), Blocks.STONE);
        assertFalse(canSpawn(level, 20, 64, 20));
        // (10, 10) passed before; a Pelviza about 50 blocks away now refuses it.
        pelviza(level, 60.5, 10.5);
        assertFalse(canSpawn(level, 10, 64, 10));
        level.difficulty = Difficulty.PEACEFUL;
        // Peaceful refuses even far from the other Pelviza.
        assertFalse(canSpawn(level, 200, 64, 200));

        // The spawner itself: with only a spectator, 600 ticks bring no Pelviza.
        ServerLevel spectated = new ServerLevel(1);
        Example.addPlayer(spectated, 0.5, 0.5).spectator = true;
        tick(spectated, 600);
        assertTrue(pelvizas(spectated).isEmpty());
    }

    @Test
    void eyeContactFreezesItThenItVanishesBehindThePlayerAndCharges() {
        ServerLevel level = new ServerLevel(1);
        PelvizaEntity pelviza = pelviza(level, 0.5, 20.5);
        ServerPlayer player = Example.addPlayer(level, 0.5, 0.5); // looking south, straight at it
        // Sixty ticks of eye contact from 20 blocks: one stare sound at the player's block, three
        // heartbeats, and the Pelviza stands with no target.
        tick(level, 60);
        assertEquals(1, count(level, "sound pelviza:entity.pelviza.stare at BlockPos[x=0, y=64, z=0]"));
        assertEquals(3, count(level, "entity.warden.heartbeat"));
        assertTrue(pelviza.getNavigation().isDone());
        assertNull(pelviza.getTarget());
        // Tick 61 ends the freeze: a target, speed, smoke 1.7 above its old feet (64 to 65.7), the
        // teleport sound at its old block, and a new spot 8 to 16 blocks away with z below the
        // player's, behind someone facing south toward larger z.
        tick(level, 1);
        assertEquals(4, count(level, "entity.warden.heartbeat"));
        assertSame(player, pelviza.getTarget());
        assertNotNull(pelviza.getEffect(MobEffects.MOVEMENT_SPEED));
        assertEquals(1, count(level, "particle large_smoke x24 at (0.5, 65.7, 20.5)"));
        assertEquals(1, count(level, "entity.enderman.teleport at BlockPos[x=0, y=64, z=20]"));
        assertDistance(8, 16, pelviza, player);
        assertTrue(pelviza.getZ() < player.getZ(), "behind the player");
        tick(level, 100);
        assertEquals(1, count(level, "stare"), "the show is not put on again");
    }

    @Test
    void aGlanceAwayLowersTheStareCountInsteadOfResettingIt() {
        ServerLevel level = new ServerLevel(2);
        PelvizaEntity pelviza = pelviza(level, 0.5, 20.5);
        ServerPlayer player = Example.addPlayer(level, 0.5, 0.5);
        // Forty ticks of contact, ten facing north (yaw 180), thirty more; the charge waits for
        // tick 81. Thirty ticks alone are fewer than the sixty the previous test needed, so the
        // glance did not reset the count.
        tick(level, 40);
        player.moveTo(0.5, 64, 0.5, 180F, 0F);
        tick(level, 10);
        player.moveTo(0.5, 64, 0.5, 0F, 0F);
        tick(level, 30);
        assertNull(pelviza.getTarget());
        tick(level, 1);
        assertSame(player, pelviza.getTarget());
        assertEquals(1, count(level, "entity.pelviza.stare"));
    }

    @Test
    void noStareForACreativePlayerOneNearerThanFiveBlocksOrOneLookingAway() {
        for (int setup = 0; setup < 3; setup++) {
            ServerLevel level = new ServerLevel(1);
            // Setup 0: creative; 1: Pelviza only 4 blocks away; 2: player turned east, off the
            // Pelviza.
            PelvizaEntity pelviza = pelviza(level, 0.5, setup == 1 ? 4.5 : 20.5);
            ServerPlayer player = Example.addPlayer(level, 0.5, 0.5);
            player.creative = setup == 0;
            if (setup == 2) player.lookAt(new Vec3(20, 65, 0.5));
            // Eighty ticks pass the 61 at which a watched Pelviza charges.
            tick(level, 80);
            assertEquals(0, count(level, "stare"), "setup " + setup);
            assertNull(pelviza.getTarget());
        }
    }

    @Test
    void chasesItsTargetAndHitsForItsAttackDamage() {
        ServerLevel level = new ServerLevel(1);
        ServerPlayer player = Example.addPlayer(level, 0.5, 0.5);
        PelvizaEntity pelviza = pelviza(level, 6.5, 0.5);
        // Set directly, skipping the stare; the renderer test uses this same setup, whose hit
        // lands on tick 11.
        pelviza.setTarget(player);
        tick(level, 20);
        assertEquals(10, player.getHealth());
        assertEquals(1, count(level, "entity.ravager.attack"));
    }

    @Test
    void walledInItDetoursThenTeleportsNearItsTarget() {
        ServerLevel level = new ServerLevel(1);
        ServerPlayer player = Example.addPlayer(level, 30.5, 0.5);
        PelvizaEntity pelviza = pelviza(level, 0.5, 0.5);
        // Fills only cells with |x| or |z| equal to 2, a hollow ring five high around the Pelviza
        // with no gap.
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++)
                for (int y = 64; y < 69; y++)
                    if (Math.abs(x) == 2 || Math.abs(z) == 2) level.setBlock(new BlockPos(x, y, z), Blocks.STONE);
        pelviza.setTarget(player);
        tick(level, 30);
        // Its path ends short of x 12, not at the player at x 30.5.
        assertTrue(pelviza.getNavigation().getPath().target().x < 12, "a detour, not the target");
        assertEquals(0, count(level, "teleport"));
        tick(level, 120);
        assertEquals(1, count(level, "entity.enderman.teleport"));
        assertDistance(8, 17, pelviza, player);
    }

    @Test
    void dropsATargetBeyond120BlocksAndDespawnsOnlyBeyond256() {
        ServerLevel level = new ServerLevel(1);
        PelvizaEntity pelviza = pelviza(level, 0.5, 0.5);
        ServerPlayer player = Example.addPlayer(level, 0.5, 130.5);
        pelviza.setTarget(player);
        // At 130 blocks one tick drops the target; later the Pelviza stays at 200 blocks and is
        // removed at 300.
        tick(level, 1);
        assertNull(pelviza.getTarget());
        player.moveTo(0.5, 64, 200.5, 0F, 0F);
        tick(level, 1);
        assertFalse(pelviza.isRemoved());
        player.moveTo(0.5, 64, 300.5, 0F, 0F);
        tick(level, 1);
        assertTrue(pelviza.isRemoved());
    }

    @Test
    void roarsOnANewTargetOutsideTheCooldownAndBreathesAndRoarsWhileStalking() {
        ServerLevel level = new ServerLevel(1);
        PelvizaEntity pelviza = pelviza(level, 0.5, 0.5);
        ServerPlayer player = Example.addPlayer(level, 20.5, 0.5);
        // Clearing and retargeting inside the first roar's cooldown brings no second roar.
        pelviza.setTarget(Example.addPlayer(level, 20.5, 5.5));
        pelviza.setTarget(null);
        pelviza.setTarget(player);
        assertEquals(1, count(level, "entity.pelviza.roar"));
        for (int i = 0; i < 500; i++) {
            level.tick();
            // Keeps the player 20 blocks east of the Pelviza, so it stalks for the whole 500
            // ticks.
            player.moveTo(pelviza.getX() + 20, 64, pelviza.getZ(), 0F, 0F);
        }
        assertTrue(count(level, "entity.pelviza.roar") >= 2);
        assertTrue(count(level, "entity.pelviza.breathing") >= 3);
    }

    @Test
    void keepsAPointOfInterestWhereItStandsUntilKilledButNotWhenUnloaded() {
        ServerLevel level = new ServerLevel(1);
        PelvizaEntity killed = pelviza(level, 0.5, 0.5), unloaded = pelviza(level, 40.5, 0.5);
        tick(level, 20);
        assertSame(PelvizaMod.PELVIZA_POI, level.getPoiManager().getType(new BlockPos(0, 64, 0)).orElseThrow());
        // Moving 5 blocks and ticking moves the POI: the old block is cleared and the new one set.
        killed.moveTo(5.5, 64, 0.5, 0F, 0F);
        tick(level, 20);
        assertTrue(level.getPoiManager().getType(new BlockPos(0, 64, 0)).isEmpty());
        assertTrue(level.getPoiManager().getType(new BlockPos(5, 64, 0)).isPresent());
        // The POI goes at once on death, with no tick between.
        killed.hurt(new DamageSource(null), 500);
        assertEquals(1, count(level, "entity.ravager.death"));
        assertTrue(level.getPoiManager().getType(new BlockPos(5, 64, 0)).isEmpty());
        CompoundTag saved = new CompoundTag();
        // Unloading keeps the POI; a new Pelviza reading the save clears it within 20 ticks.
        unloaded.addAdditionalSaveData(saved);
        unloaded.remove(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        assertTrue(level.getPoiManager().getType(new BlockPos(40, 64, 0)).isPresent());
        pelviza(level, 45.5, 0.5).readAdditionalSaveData(saved);
        tick(level, 20);
        assertTrue(level.getPoiManager().getType(new BlockPos(40, 64, 0)).isEmpty());
    }

    @Test
    void breaksLeavesAroundItOnlyWithATargetAndMobGriefingOn() {
        for (int setup = 0; setup < 3; setup++) {
            ServerLevel level = new ServerLevel(1);
            PelvizaEntity pelviza = pelviza(level, 0.5, 0.5);
            ServerPlayer player = Example.addPlayer(level, 20.5, 0.5);
            // Setup 0: target and griefing on; 1: griefing off; 2: no target. Only setup 0 clears
            // the leaves above and beside it in one tick.
            BlockPos leaves = new BlockPos(-1, 66, 0);
            level.setBlock(leaves, Blocks.OAK_LEAVES);
            level.getGameRules().set(GameRules.RULE_MOBGRIEFING, setup != 1);
            if (setup != 2) pelviza.setTarget(player);
            level.tick();
            assertEquals(setup == 0, level.getBlockState(leaves).getBlock() == Blocks.AIR, "setup " + setup);
        }
    }

    @Test
    void projectilesDoThirtyPercentAndAnyHurtMakesItFast() {
        ServerLevel level = new ServerLevel(1);
        PelvizaEntity pelviza = pelviza(level, 0.5, 0.5);
        // An arrow turns 10 damage into 3: health goes from 120 to 117, with a shield sound, a
        // hurt sound at pitch 0.6 and 160 ticks of speed.
        assertTrue(pelviza.hurt(new DamageSource(EntityType.ARROW.create(level)), 10));
        assertEquals(117, pelviza.getHealth(), 1e-4);
        assertEquals(1, count(level, "item.shield.block"));
        assertEquals(1, count(level, "entity.ravager.hurt at BlockPos[x=0, y=64, z=0] pitch 0.6"));
        assertEquals(160, pelviza.getEffect(MobEffects.MOVEMENT_SPEED).getDuration());
        // No entity in the source: the full 10, so 117 to 107.
        pelviza.hurt(new DamageSource(null), 10);
        assertEquals(107, pelviza.getHealth(), 1e-4);
    }
}

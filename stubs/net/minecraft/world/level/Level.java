// Stand-in for Minecraft's Level: a flat world, solid ground up to a surface at y = 64, the blocks the host places, one biome, its entities, and a text log of what a player would see or hear there.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Level {
    public static final int SURFACE = 64;
    /**
     * Always false here, so every level acts as the server side.
     */
    public final boolean isClientSide = false;
    public final RandomSource random;
    public final List<String> log = new ArrayList<>();
    public Difficulty difficulty = Difficulty.NORMAL;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final Biome biome = new Biome();
    private long gameTime;

    public Level(long seed) { random = new RandomSource(seed); }

    public long getGameTime() { return gameTime; }
    public Difficulty getDifficulty() { return difficulty; }
    public int getSeaLevel() { return SURFACE - 1; }
    public GameRules getGameRules() { return gameRules; }

    /**
     * One biome serves every position.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return () -> biome; }

    /** The world has no edge: every chunk is there. */
    public boolean hasChunkAt(BlockPos pos) { return true; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, pos.getY() < SURFACE ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    public void setBlock(BlockPos pos, Block block) { blocks.put(pos, block); }

    /**
     * The drop flag is ignored: nothing drops and, unlike Minecraft, no break sound or particles
     * are made.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
        Block block = getBlockState(pos).getBlock();
        if (block == Blocks.AIR) return false;
        blocks.put(pos, Blocks.AIR);
        log("destroyed " + block + " at " + pos);
        return true;
    }

    /** One above the highest block at x, z that the heightmap type counts: solid blocks but leaves. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int height = SURFACE;
        for (Map.Entry<BlockPos, Block> placed : blocks.entrySet()) {
            BlockPos pos = placed.getKey();
            if (pos.getX() == x && pos.getZ() == z && pos.getY() >= height
                    && placed.getValue().solid && !(placed.getValue() instanceof LeavesBlock)) {
                height = pos.getY() + 1;
            }
        }
        return height;
    }

    /**
     * Treats each solid block as a full cube and checks no entities, unlike Minecraft's
     * shape-based test.
     */
    public boolean noCollision(Entity entity) {
        AABB box = entity.getBoundingBox();
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX - 1e-7, box.maxY - 1e-7, box.maxZ - 1e-7))) {
            if (getBlockState(pos).getBlock().solid) return false;
        }
        return true;
    }

    /** Whether the straight line from a to b passes through no solid block. */
    public boolean isClear(Vec3 a, Vec3 b) {
        int steps = (int) Math.ceil(Math.sqrt(a.distanceToSqr(b)) * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t);
            if (getBlockState(pos).getBlock().solid) return false;
        }
        return true;
    }

    /** The nearest living player within range of the entity; a negative range means any distance. */
    public Player getNearestPlayer(Entity entity, double range) {
        return players().stream().filter(p -> range < 0 || entity.distanceToSqr(p) <= range * range)
                .min(Comparator.comparingDouble(entity::distanceToSqr)).orElse(null);
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && e.isAlive()).map(e -> (ServerPlayer) e).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.isAlive() && box.intersects(e.getBoundingBox()))
                .map(type::cast).toList();
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        log("added " + entity.getType() + " at " + entity.position());
        return true;
    }

    /**
     * Only logs; the excepted player, source and volume are ignored.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log("sound " + sound.getLocation() + " at " + pos + " pitch " + pitch);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    protected void log(String line) { log.add(gameTime + ": " + line); }
}

// Stand-in for Minecraft's Entity: position, rotation, box, straight moves that solid blocks stop, sounds, and removal.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random;
    public int tickCount;
    private double x, y, z, walkDist;
    private float yRot, xRot;
    private RemovalReason removalReason;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random here; in Minecraft each entity creates its own
        // independent random.
        this.random = new RandomSource(level.random.nextLong());
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getXRot() { return xRot; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public Vec3 getEyePosition() { return new Vec3(x, y + type.eyeHeight, z); }

    public AABB getBoundingBox() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Moves by the offset unless that would put it inside a solid block; a step sound every two blocks. */
    public boolean move(double dx, double dy, double dz) {
        // The move is all or nothing here; Minecraft's move clips each axis on its own, so an
        // entity slides along a wall.
        setPos(x + dx, y + dy, z + dz);
        if (!level.noCollision(this)) {
            setPos(x - dx, y - dy, z - dz);
            return false;
        }
        double before = walkDist;
        walkDist += Math.sqrt(dx * dx + dz * dz);
        if ((int) (walkDist / 2) != (int) (before / 2)) {
            playStepSound(blockPosition().below(), level.getBlockState(blockPosition().below()));
        }
        return true;
    }

    /** Turns it so that its eyes look at the point. */
    public void lookAt(Vec3 target) {
        Vec3 eye = getEyePosition();
        double dx = target.x - eye.x, dy = target.y - eye.y, dz = target.z - eye.z;
        yRot = (float) Math.toDegrees(Math.atan2(-dx, dz));
        xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
    }

    /**
     * The partial tick is ignored here; Minecraft interpolates between the previous and the
     * current rotation.
     */
    public Vec3 getViewVector(float partialTick) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Always in the HOSTILE source here; Minecraft uses the entity's own sound source.
        if (sound != null) level.playSound(null, blockPosition(), sound, SoundSource.HOSTILE, volume, pitch);
    }

    protected void playStepSound(BlockPos pos, BlockState state) {}

    public void addAdditionalSaveData(CompoundTag tag) {}

    public void readAdditionalSaveData(CompoundTag tag) {}

    public void tick() { tickCount++; }

    public boolean isAlive() { return removalReason == null; }

    public boolean isRemoved() { return removalReason != null; }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public void remove(RemovalReason reason) { removalReason = reason; }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK;

        public boolean shouldDestroy() { return this != UNLOADED_TO_CHUNK; }
    }
}

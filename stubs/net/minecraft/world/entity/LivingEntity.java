// Stand-in for Minecraft's LivingEntity: health from its type's attributes, hurt and death with their sounds, timed effects, an attack swing and the walk animation.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffects, MobEffectInstance> effects = new EnumMap<>(MobEffects.class);
    private float health;
    private int swingTime;
    public float walkPosition, walkSpeed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public double getAttributeValue(Attributes attribute) { return getType().attributes.getValue(attribute); }

    public float getHealth() { return health; }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0; }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffects effect) { return effects.get(effect); }

    /**
     * Subtracts the raw amount with no armor or invulnerability ticks, and removes the entity at
     * once, with no death animation as in Minecraft.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        health -= amount;
        playSound(health > 0 ? getHurtSound(source) : getDeathSound(), 1F, getVoicePitch());
        if (health <= 0) remove(RemovalReason.KILLED);
        return true;
    }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }

    protected SoundEvent getDeathSound() { return null; }

    public float getVoicePitch() { return 1F; }

    public void swing() { swingTime = 6; }

    /**
     * Ignores partialTick and falls from 1 to 0 after a swing, where Minecraft's rises from 0.
     */
    public float getAttackAnim(float partialTick) { return swingTime / 6F; }

    public boolean hasLineOfSight(Entity other) {
        return level().isClear(getEyePosition(), other.getEyePosition());
    }

    /** Goes to the spot if it fits there. */
    public boolean randomTeleport(double x, double y, double z, boolean particles) {
        Vec3 from = position();
        setPos(x, y, z);
        if (level().noCollision(this)) return true;
        setPos(from.x, from.y, from.z);
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 before = position();
        effects.values().removeIf(effect -> !effect.tick());
        if (swingTime > 0) swingTime--;
        aiStep();
        walkSpeed = (float) Math.min(1, Math.hypot(getX() - before.x, getZ() - before.z) * 4);
        walkPosition += walkSpeed;
    }

    public void aiStep() { if (!level().isClientSide) serverAiStep(); }

    protected void serverAiStep() {}
}

// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    MAX_HEALTH(20), MOVEMENT_SPEED(0.7), ATTACK_DAMAGE(2), ATTACK_KNOCKBACK(0), FOLLOW_RANGE(32),
    KNOCKBACK_RESISTANCE(0), STEP_HEIGHT(0.6);

    public final double defaultValue;

    Attributes(double defaultValue) { this.defaultValue = defaultValue; }
}

// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffects effect;
    private int duration;

    public MobEffectInstance(MobEffects effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffects getEffect() { return effect; }
    public int getDuration() { return duration; }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() { return --duration > 0; }
}

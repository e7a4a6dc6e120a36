// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent WARDEN_HEARTBEAT = vanilla("entity.warden.heartbeat");
    public static final SoundEvent ENDERMAN_TELEPORT = vanilla("entity.enderman.teleport");
    public static final SoundEvent SHIELD_BLOCK = vanilla("item.shield.block");
    public static final SoundEvent RAVAGER_ATTACK = vanilla("entity.ravager.attack");
    public static final SoundEvent RAVAGER_HURT = vanilla("entity.ravager.hurt");
    public static final SoundEvent RAVAGER_DEATH = vanilla("entity.ravager.death");
    public static final SoundEvent RAVAGER_STEP = vanilla("entity.ravager.step");
    public static final SoundEvent CHAIN_STEP = vanilla("block.chain.step");

    /**
     * Creates the event without registering it, unlike Minecraft, where each sound event is
     * registered.
     */
    private static SoundEvent vanilla(String path) {
        return SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", path));
    }
}

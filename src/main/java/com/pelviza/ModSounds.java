/*
 * Creates four sound events in the "pelviza" namespace and queues each on a deferred register, so
 * the objects these static fields return are the same ones Forge registers once the register is
 * attached to the mod event bus.
 */
package com.pelviza;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "pelviza");

    /**
     * Builds the event at once and registers a supplier that returns that same instance. It runs
     * from static initializers, so SOUND_EVENTS must be declared above the fields that call this,
     * or it would still be null.
     */
    private static SoundEvent register(String path) {
        var event = SoundEvent.createVariableRangeEvent(new ResourceLocation("pelviza", path));
        SOUND_EVENTS.register(path, () -> event);
        return event;
    }

    /**
     * Each path is both the registry name and the sound key, e.g. pelviza:entity.pelviza.ambient.
     */
    public static final SoundEvent AMBIENT = register("entity.pelviza.ambient");
    public static final SoundEvent ROAR = register("entity.pelviza.roar");
    public static final SoundEvent STARE = register("entity.pelviza.stare");
    public static final SoundEvent BREATHING = register("entity.pelviza.breathing");

    public static SoundEvent ambient() { return AMBIENT; }
    public static SoundEvent roar() { return ROAR; }
    public static SoundEvent stare() { return STARE; }
    public static SoundEvent breathing() { return BREATHING; }
}

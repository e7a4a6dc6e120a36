// Stand-in for Forge's DeferredRegister: a mod's entries, put into their registry when the mod bus posts the RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String modid;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public void register(String name, Supplier<? extends T> entry) {
        entries.put(name, entry);
    }

    public void register(IEventBus bus) {
        // Runs on any RegisterEvent, not only the one for this registry as in Forge.
        bus.addListener((RegisterEvent event) ->
                entries.forEach((name, entry) -> registry.register(new ResourceLocation(modid, name), entry.get())));
    }
}

// The example host, playing Minecraft and Forge with the stand-in in stubs/: loads the mod, makes a level with
// one player, aims the player at the first Pelviza that spawns, ticks a while and prints the level's log.
package host;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.pelviza.PelvizaEntity;
import com.pelviza.PelvizaMod;
import com.pelviza.client.PelvizaClient;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Example {
    /** Each creative tab's items, as the mod bus built them. */
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> CREATIVE_TABS = new LinkedHashMap<>();
    private static boolean loaded;

    /** Loads the mod once, as Forge would: constructs it, subscribes its client class, posts the mod bus events. */
    public static synchronized void loadMod() {
        // Each test class calls this in @BeforeAll. The flag is set first, so every later call in
        // the JVM returns at once, and the mod is built and its events posted only once.
        if (loaded) return;
        loaded = true;
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        Registry.frozen = true; // as Forge leaves them after the game's bootstrap
        new PelvizaMod();
        // Registering the class subscribes its static handlers, so the two renderer events posted
        // last reach the client code.
        bus.register(PelvizaClient.class);
        // Registries are unfrozen only while RegisterEvent is posted. The constructor above and
        // every later event see them frozen.
        Registry.frozen = false;
        bus.post(new RegisterEvent());
        Registry.frozen = true;
        bus.post(new EntityAttributeCreationEvent());
        bus.post(new SpawnPlacementRegisterEvent());
        bus.post(new FMLCommonSetupEvent());
        // Only these two tabs are built, so CREATIVE_TABS gives null for any other tab.
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.COMBAT, CreativeModeTabs.SPAWN_EGGS)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            bus.post(event);
            CREATIVE_TABS.put(tab, event.getEntries());
        }
        // Renderer factories are only registered here. The test creates a renderer later, and its
        // context bakes the layers registered just above.
        bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /** Adds a survival player standing on the surface at x, z, looking south. */
    public static ServerPlayer addPlayer(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(x, ServerLevel.SURFACE, z, 0F, 0F);
        level.addFreshEntity(player);
        return player;
    }

    public static void main(String[] args) {
        loadMod();
        // The seed comes from the first argument, else 2. A non-numeric argument throws.
        ServerLevel level = new ServerLevel(args.length > 0 ? Long.parseLong(args[0]) : 2L);
        ServerPlayer player = addPlayer(level, 0.5, 0.5);
        PelvizaEntity pelviza = null;
        // 1200 ticks span two of the 600-tick spawn rounds the tests check.
        for (int tick = 0; tick < 1200; tick++) {
            level.tick();
            if (pelviza == null) {
                pelviza = level.getEntitiesOfClass(PelvizaEntity.class, player.getBoundingBox().inflate(100))
                        .stream().findFirst().orElse(null);
            }
            // The player is re-aimed every tick, so eye contact holds while the Pelviza moves.
            if (pelviza != null) player.lookAt(pelviza.getEyePosition());
        }
        level.log.forEach(System.out::println);
    }
}

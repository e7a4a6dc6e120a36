/*
 * Registers the Pelviza entity type, its spawn egg and a point-of-interest type through deferred
 * registers, then hooks mod-bus listeners for attributes, spawn placement, the creative tab and
 * the POI holder lookup, plus a game-bus level tick that drives extra spawning. PELVIZA, SPAWN_EGG
 * and PELVIZA_POI stay null until their suppliers run or common setup finishes.
 */
package com.pelviza;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(PelvizaMod.MODID)
public class PelvizaMod {

    public static final String MODID = "pelviza";

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    public static EntityType<PelvizaEntity> PELVIZA;

    static {
        // The supplier assigns PELVIZA as a side effect, so the field is null until Forge runs
        // entity registration.
        ENTITY_TYPES.register("pelviza", () -> PELVIZA = EntityType.Builder.of(PelvizaEntity::new, MobCategory.MONSTER)
                .sized(1.4F, 3.4F)
                .eyeHeight(3.05F)
                .clientTrackingRange(10)
                .build(MODID));
    }

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static Item SPAWN_EGG;

    static {
        // PELVIZA is read when this supplier runs, not at class load, so it relies on the entity
        // supplier having run first.
        ITEMS.register("pelviza_spawn_egg", () -> SPAWN_EGG =
                new SpawnEggItem(PELVIZA, 0x241D1A, 0xD9D0B8, new Item.Properties()));
    }

    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, MODID);

    /**
     * With an empty block-state set no block matches this type, so positions enter it only through
     * PelvizaEntity.updatePoi; one ticket, search range one.
     */
    public static final PoiType PELVIZA_POI_TYPE = new PoiType(Set.of(), 1, 1);
    /**
     * Filled in commonSetup and passed by PelvizaEntity.updatePoi to PoiManager.add.
     */
    public static Holder<PoiType> PELVIZA_POI;

    static {
        POI_TYPES.register("pelviza", () -> PELVIZA_POI_TYPE);
    }

    /**
     * Deferred registers take effect only once attached to the mod bus; the level tick goes on the
     * global Forge bus because it is a game event.
     */
    public PelvizaMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITY_TYPES.register(bus);
        ITEMS.register(bus);
        POI_TYPES.register(bus);
        ModSounds.SOUND_EVENTS.register(bus);
        bus.addListener(this::commonSetup);
        bus.addListener(this::registerSpawnPlacements);
        bus.addListener(this::createAttributes);
        bus.addListener(this::addCreative);
        MinecraftForge.EVENT_BUS.addListener(this::onLevelTick);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the lookup on the main thread; getHolderOrThrow throws if the "pelviza"
        // POI type was never registered.
        event.enqueueWork(() ->
                PELVIZA_POI = BuiltInRegistries.POINT_OF_INTEREST_TYPE
                        .getHolderOrThrow(ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE,
                                new ResourceLocation(MODID, MODID)))
        );
    }

    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE makes checkPelvizaSpawnRules the placement predicate, checked against the
        // heightmap that ignores leaves.
        event.register(PELVIZA, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                PelvizaEntity::checkPelvizaSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    private void createAttributes(EntityAttributeCreationEvent event) {
        event.put(PELVIZA, PelvizaEntity.createAttributes().build());
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) event.accept(SPAWN_EGG);
    }

    private void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs at END phase for server levels only; trySpawnNearPlayers itself acts only when game
        // time is a multiple of 600.
        if (event.phase == TickEvent.Phase.END
                && event.level instanceof ServerLevel serverLevel) {
            PelvizaEntity.trySpawnNearPlayers(serverLevel);
        }
    }
}

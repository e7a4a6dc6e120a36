/*
 * Checks what loading the mod through the example host leaves behind: registry entries and the POI
 * holder, the registered spawn rule, the spawn-egg and combat tab contents, and the sound and
 * texture resources on the classpath. loadMod runs before all tests and sets a flag on first use,
 * so other test classes that call it in the same run load nothing twice.
 */
package com.pelviza;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.List;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Example;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @BeforeAll
    static void load() {
        Example.loadMod();
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("pelviza", path);
    }

    @Test
    void loadingRegistersAndSetsUpWhatTheModDeclares() {
        // Looked up by id in the pelviza namespace; assertSame fails if another instance or id was
        // registered.
        assertSame(PelvizaMod.PELVIZA, BuiltInRegistries.ENTITY_TYPE.get(id("pelviza")));
        assertSame(PelvizaMod.SPAWN_EGG, BuiltInRegistries.ITEM.get(id("pelviza_spawn_egg")));
        assertSame(PelvizaMod.PELVIZA_POI_TYPE, PelvizaMod.PELVIZA_POI.value());
        ServerLevel level = new ServerLevel(1);
        // the registered rule, not the host's default, decides: below sea level is refused
        assertFalse(SpawnPlacements.checkSpawnRules(PelvizaMod.PELVIZA, level, MobSpawnType.NATURAL, new BlockPos(0, 62, 0), level.random));
        assertEquals(List.of(PelvizaMod.SPAWN_EGG), Example.CREATIVE_TABS.get(CreativeModeTabs.SPAWN_EGGS));
        assertEquals(List.of(), Example.CREATIVE_TABS.get(CreativeModeTabs.COMBAT));
    }

    @Test
    void resourcesGiveEachSoundEventASoundAndShipTheTextures() throws Exception {
        JsonObject sounds = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/assets/pelviza/sounds.json"))).getAsJsonObject();
        // Each pelviza sound id must have a non-empty sounds array in sounds.json; a missing entry
        // makes getAsJsonObject give null and the chain throw.
        long checked = BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(id -> id.namespace().equals("pelviza"))
                .peek(id -> assertTrue(sounds.getAsJsonObject(id.path()).getAsJsonArray("sounds").size() > 0, id.path()))
                .count();
        // Exactly four ids were checked, so an extra or missing registration fails.
        assertEquals(4, checked);
        for (String texture : List.of("pelviza", "pelviza_eyes")) {
            assertEquals(128, ImageIO.read(getClass().getResource("/assets/pelviza/textures/entity/" + texture + ".png")).getWidth());
        }
    }
}

// Stand-in for Minecraft's Biome: the level's one biome, whose monster spawns are what the loaded mods' forge:add_spawns biome modifiers (data/*/forge/biome_modifier/*.json) list.
package net.minecraft.world.level.biome;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Biome {
    private final List<MobSpawnSettings.SpawnerData> spawns = new ArrayList<>();

    public Biome() {
        URL data = Biome.class.getResource("/data");
        if (data == null) return;
        try (Stream<Path> files = Files.walk(Path.of(data.toURI()))) {
            files.filter(file -> file.toString().matches(".*/forge/biome_modifier/[^/]+\\.json")).forEach(this::addSpawns);
        } catch (Exception e) {
            throw new IllegalStateException("Can't read the biome modifiers", e);
        }
    }

    private void addSpawns(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject modifier = JsonParser.parseReader(reader).getAsJsonObject();
            if (!modifier.get("type").getAsString().equals("forge:add_spawns")) return;
            // Reads only one spawner object's type and ignores the biomes field; Forge also takes
            // a list of spawners and uses their weight and counts.
            String type = modifier.getAsJsonObject("spawners").get("type").getAsString();
            spawns.add(new MobSpawnSettings.SpawnerData(BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation(type))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public MobSpawnSettings getMobSettings() { return new MobSpawnSettings(spawns); }
}

// Stand-in for Minecraft's ServerLevel: the server's flat level, with its particles and points of interest.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final PoiManager poiManager = new PoiManager();

    public ServerLevel(long seed) { super(seed); }

    public PoiManager getPoiManager() { return poiManager; }

    /**
     * Only writes a log line; Minecraft sends the particles to players, and the spread and speed
     * are ignored here.
     */
    public void sendParticles(ParticleTypes type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        log("particle " + type.name().toLowerCase() + " x" + count + " at " + new Vec3(x, y, z));
    }
}

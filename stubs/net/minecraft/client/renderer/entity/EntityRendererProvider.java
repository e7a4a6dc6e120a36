// Stand-in for Minecraft's EntityRendererProvider: makes a renderer; its Context bakes the model layers registered on the mod bus.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.client.event.EntityRenderersEvent;

public interface EntityRendererProvider<T extends Mob> {
    MobRenderer<T, ?> create(Context context);

    class Context {
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return EntityRenderersEvent.LAYERS.get(layer).get().bakeRoot();
        }
    }
}

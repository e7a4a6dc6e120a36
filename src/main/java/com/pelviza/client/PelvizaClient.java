/*
 * Registers two client-only handlers on the mod event bus: one supplies the layer geometry from
 * PelvizaModel.createBodyLayer, the other binds a renderer factory to the PELVIZA entity type.
 */
package com.pelviza.client;

import com.pelviza.PelvizaMod;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelviza", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class PelvizaClient {

    /**
     * Code that looks up the baked layer must use this same location and the "main" layer name.
     */
    public static final ModelLayerLocation PELVIZA_LAYER =
            new ModelLayerLocation(new ResourceLocation("pelviza", "pelviza"), "main");

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(PELVIZA_LAYER, PelvizaModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // PelvizaRenderer::new is passed as the factory, so a renderer is built from the context
        // given by the event.
        event.registerEntityRenderer(PelvizaMod.PELVIZA, PelvizaRenderer::new);
    }
}

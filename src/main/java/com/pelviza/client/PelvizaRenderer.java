/*
 * Draws the Pelviza mob with a model baked from the client's registered layer and one fixed skin
 * for every entity, then adds an eyes layer that redraws the model with a second texture through
 * the eyes render type.
 */
package com.pelviza.client;

import com.pelviza.PelvizaEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class PelvizaRenderer extends MobRenderer<PelvizaEntity, PelvizaModel> {
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("pelviza", "textures/entity/pelviza.png");
    private static final RenderType EYES = RenderType.eyes(
        new ResourceLocation("pelviza", "textures/entity/pelviza_eyes.png"));

    public PelvizaRenderer(EntityRendererProvider.Context context) {
        // The final argument is the shadow radius drawn under the mob.
        super(context, new PelvizaModel(context.bakeLayer(PelvizaClient.PELVIZA_LAYER)), 0.9F);
        // The anonymous subclass only supplies the cached eyes render type.
        this.addLayer(new EyesLayer<>(this) {
            @Override
            public RenderType renderType() {
                return EYES;
            }
        });
    }

    @Override
    public ResourceLocation getTextureLocation(PelvizaEntity entity) {
        // The entity argument is ignored.
        return TEXTURE;
    }
}

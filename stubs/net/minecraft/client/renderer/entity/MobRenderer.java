// Stand-in for Minecraft's MobRenderer: keeps its model and layers; render poses the model as the game would and gives the textures it would draw with. Nothing is drawn.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends HierarchicalModel<T>> {
    protected final M model;
    private final List<EyesLayer<T, M>> layers = new ArrayList<>();

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { this.model = model; }

    public M getModel() { return model; }

    public boolean addLayer(EyesLayer<T, M> layer) { return layers.add(layer); }

    public abstract ResourceLocation getTextureLocation(T entity);

    public List<ResourceLocation> render(T entity, float partialTick) {
        model.attackTime = entity.getAttackAnim(partialTick);
        model.setupAnim(entity, entity.walkPosition, entity.walkSpeed, entity.tickCount + partialTick, 0F, entity.getXRot());
        List<ResourceLocation> textures = new ArrayList<>(List.of(getTextureLocation(entity)));
        layers.forEach(layer -> textures.add(layer.renderType().texture()));
        return textures;
    }
}

// Stand-in for Minecraft's EyesLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.world.entity.Mob;

public abstract class EyesLayer<T extends Mob, M extends HierarchicalModel<T>> {

    /**
     * The parent is dropped, unlike Minecraft's layers, which keep it.
     */
    public EyesLayer(MobRenderer<T, M> parent) {}

    public abstract RenderType renderType();
}

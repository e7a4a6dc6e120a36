/*
 * Builds the renderer from the provider the mod registered in the RegisterRenderers event, feeds
 * it a Pelviza that has just hit a player while walking, and compares the posed model with a
 * freshly baked rest pose of the same layer.
 */
package com.pelviza;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.pelviza.client.PelvizaModel;
import com.pelviza.client.PelvizaRenderer;

import host.Example;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.client.event.EntityRenderersEvent;
import org.junit.jupiter.api.Test;

class PelvizaRendererTest {

    private static ModelPart part(ModelPart root, String... path) {
        // Walks named children down from the root; a wrong name throws from getChild.
        for (String name : path) root = root.getChild(name);
        return root;
    }

    @Test
    void registeredRendererPosesAWalkingAttackingPelvizaAndUsesItsTextures() {
        Example.loadMod();
        PelvizaRenderer renderer = (PelvizaRenderer) EntityRenderersEvent.RENDERERS.get(PelvizaMod.PELVIZA)
                .create(new EntityRendererProvider.Context());
        ServerLevel level = new ServerLevel(1);
        PelvizaEntity pelviza = PelvizaEntityTest.pelviza(level, 6.5, 0.5);
        pelviza.setTarget(Example.addPlayer(level, 0.5, 0.5));
        PelvizaEntityTest.tick(level, 12); // it hits at tick 11: mid-swing, still walking

        // Body texture first, then the eyes layer's, in the order render returns them.
        assertEquals(List.of(new ResourceLocation("pelviza", "textures/entity/pelviza.png"),
                new ResourceLocation("pelviza", "textures/entity/pelviza_eyes.png")), renderer.render(pelviza, 0F));
        ModelPart posed = renderer.getModel().root(), rest = PelvizaModel.createBodyLayer().bakeRoot();
        float left = part(posed, "left_leg").xRot - part(rest, "left_leg").xRot;
        float right = part(posed, "right_leg").xRot - part(rest, "right_leg").xRot;
        assertTrue(Math.abs(left) > 0.05F, "legs swing");
        // The legs swing in opposite directions by equal angles.
        assertEquals(-left, right, 1e-5F);
        for (String arm : List.of("left_arm", "right_arm")) {
            // Rest minus posed: a positive value means xRot dropped, which counts as a forward
            // swing if above 0.25 radians.
            float forward = part(rest, "pelvis", "spine1", "chest", arm).xRot - part(posed, "pelvis", "spine1", "chest", arm).xRot;
            assertTrue(forward > 0.25F, arm + " swings forward");
        }
        assertTrue(part(posed, "pelvis", "spine1", "chest", "neck", "head", "jaw").xRot
                > part(rest, "pelvis", "spine1", "chest", "neck", "head", "jaw").xRot + 0.2F, "jaw opens");
    }
}

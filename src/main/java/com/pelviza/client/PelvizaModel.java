/*
 * Defines the geometry and pose of a bipedal model as a tree of parts. createBodyLayer builds the
 * mesh into a LayerDefinition with a 128 x 128 texture. The constructor then receives the baked
 * root and looks up the parts it animates by the names used there, so a renamed or re-parented
 * part must change in both places. setupAnim is called with movement, age and look values and
 * writes rotations to ten of the stored parts. Each rotation is built from a rest constant, or
 * zero, plus sine and cosine offsets, so no pose carries over from one call to the next.
 */
package com.pelviza.client;

import com.pelviza.PelvizaEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Bipedal moose-headed man, built as a tree of named parts: pelvis -> spine1 -> chest
 * (carrying neck -> head with snout, jaw, ears and antlers, plus both arms), with the
 * tail on the pelvis and both legs hanging from the root.
 */
public class PelvizaModel extends HierarchicalModel<PelvizaEntity> {

    // Skeleton rest poses (radians).
    private static final float SPINE1_X = 0.75F, CHEST_X = -0.3F, NECK_X = 0.35F, HEAD_X = -0.65F, JAW_X = 0.3F;
    /**
     * These constants and the ones above serve both as the pose built in createBodyLayer and as
     * the base that setupAnim adds to, so changing one moves the rest pose and the animated pose
     * together; ARM_Z is applied with opposite signs to the two arms.
     */
    private static final float LEG_X = -0.5F, ARM_X = -0.15F, ARM_Z = 0.1F, TAIL_X = 0.6F;

    /**
     * The whole tree as baked from createBodyLayer; root() hands it back for rendering.
     */
    private final ModelPart root, pelvis, spine1, chest, neck, head, jaw;
    /**
     * Only parts that setupAnim rotates, plus pelvis, are kept; the legs are siblings of pelvis
     * under root rather than its children.
     */
    private final ModelPart leftArm, rightArm, leftLeg, rightLeg, tail;

    /**
     * Each getChild name must match a child made in createBodyLayer under the same parent, along
     * the chain pelvis, spine1, chest, neck, head, jaw, or the lookup fails.
     */
    public PelvizaModel(ModelPart root) {
        this.root = root;
        this.pelvis = root.getChild("pelvis");
        this.spine1 = pelvis.getChild("spine1");
        this.chest = spine1.getChild("chest");
        this.neck = chest.getChild("neck");
        this.head = neck.getChild("head");
        this.jaw = head.getChild("jaw");
        this.leftArm = chest.getChild("left_arm");
        this.rightArm = chest.getChild("right_arm");
        this.leftLeg = root.getChild("left_leg");
        this.rightLeg = root.getChild("right_leg");
        this.tail = pelvis.getChild("tail");
    }

    /**
     * Positions are in model pixels with y growing downward. Each PartPose offset is the pivot
     * relative to the parent's pivot, and each addBox corner and size are relative to the part's
     * own pivot. For example, spine1's box starts at y -9 with height 10, so it spans from 9 above
     * its pivot to 1 below.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Pelvis: hip block, stub tail, and the spine chain -- spine1 -> chest.
        PartDefinition pelvis = root.addOrReplaceChild("pelvis", CubeListBuilder.create().texOffs(0, 34)
                .addBox(-4.5F, -3.0F, -3.5F, 9.0F, 7.0F, 8.0F), PartPose.offset(0.0F, 0.0F, 6.0F));
        // The tail pivots 1 down and 3.5 back from the pelvis pivot, just inside the pelvis box's
        // back face at z 4.5, and is pitched by TAIL_X.
        pelvis.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(72, 90)
                .addBox(-1.0F, -0.5F, -0.5F, 2.0F, 2.0F, 5.0F),
                PartPose.offsetAndRotation(0.0F, 1.0F, 3.5F, TAIL_X, 0.0F, 0.0F));
        // spine1 pivots 2 above and 2 behind the pelvis pivot. Its child chest pivots at y -8.5,
        // 0.5 inside the top of spine1's box, so the two boxes overlap at the joint.
        PartDefinition spine1 = pelvis.addOrReplaceChild("spine1", CubeListBuilder.create().texOffs(36, 34)
                .addBox(-4.0F, -9.0F, -4.0F, 8.0F, 10.0F, 8.0F),
                PartPose.offsetAndRotation(0.0F, -2.0F, 2.0F, SPINE1_X, 0.0F, 0.0F));

        // Two bristles sticking backward off the top of spine1.
        final float bristleL = 6, bristleS = 1, bristleW = 2;
        // With bristleX at 0.5, spike1 sits at x 0.5 with roll 0.15 and pitch -6 * 0.175 = -1.05.
        // spike2 reuses bristleX for an offset of -1.2 and a roll of -0.2, so editing these
        // constants moves both spikes.
        final float bristleX = 0.5F;
        spine1.addOrReplaceChild("spike1", CubeListBuilder.create().texOffs(106, 34)
                .addBox(-bristleS / 2, -bristleL, -bristleW / 2, bristleS, bristleL, bristleW),
                PartPose.offsetAndRotation(bristleX, -8.0F, 3.2F, -bristleL * 0.175F, 0.0F, bristleX * 0.3F));
        // spike2's box is one pixel longer than bristleL and spans 7 upward from its pivot.
        spine1.addOrReplaceChild("spike2", CubeListBuilder.create().texOffs(106, 34)
                .addBox(-bristleS / 2, -bristleL - 1, -bristleW / 2, bristleS, bristleL + 1, bristleW),
                PartPose.offsetAndRotation(-bristleX * 2.4F, -4.0F, 3.4F, -0.9F, 0.0F, -bristleX * 0.4F));

        // Chest: torso block with a raised hump on its upper back, carrying more
        // bristles and shoulder shag.
        PartDefinition chest = spine1.addOrReplaceChild("chest", CubeListBuilder.create().texOffs(0, 64)
                .addBox(-6.0F, -12.0F, -5.0F, 12.0F, 13.0F, 9.0F)
                .texOffs(98, 64)
                .addBox(-4.0F, -15.0F, -1.0F, 8.0F, 4.0F, 7.0F),
                PartPose.offsetAndRotation(0.0F, -8.5F, 0.0F, CHEST_X, 0.0F, 0.0F));

        // The chest carries a second box, 4 tall from y -15 to -11, that overlaps the torso's top
        // at -12 and reaches 2 past its back face. The spikes reuse texture offset (106, 34) from
        // spine1's bristles, and the shag uses (114, 34), so these parts sample the same texture
        // pixels.
        chest.addOrReplaceChild("spike3", CubeListBuilder.create().texOffs(106, 34)
                .addBox(-0.5F, -6.0F, -1.0F, 1.0F, 6.0F, 2.0F),
                PartPose.offsetAndRotation(1.0F, -13.5F, 2.0F, -0.8F, 0.0F, 0.2F));
        chest.addOrReplaceChild("spike4", CubeListBuilder.create().texOffs(106, 34)
                .addBox(-0.5F, -5.0F, -1.0F, 1.0F, 5.0F, 2.0F),
                PartPose.offsetAndRotation(-1.5F, -11.0F, 3.0F, -0.65F, 0.0F, -0.15F));
        // The shag pair is mirrored: equal boxes at x 5.5 and -5.5 with rolls 0.9 and -0.9, just
        // inside the chest's side faces at x 6 and -6.
        chest.addOrReplaceChild("left_shag", CubeListBuilder.create().texOffs(114, 34)
                .addBox(-0.5F, -5.0F, -1.5F, 1.0F, 5.0F, 3.0F),
                PartPose.offsetAndRotation(5.5F, -11.5F, -2.0F, -0.3F, 0.0F, 0.9F));
        chest.addOrReplaceChild("right_shag", CubeListBuilder.create().texOffs(114, 34)
                .addBox(-0.5F, -5.0F, -1.5F, 1.0F, 5.0F, 3.0F),
                PartPose.offsetAndRotation(-5.5F, -11.5F, -2.0F, -0.3F, 0.0F, -0.9F));

        // Ruff tufts hanging below the front of the chest.
        final float ruffW = 1, ruffL = 5, ruffS = 3;
        // ruffL sets both size and spacing. Each box hangs 5 down from its pivot, and the pivots
        // sit at ruffL / 2 = 2.5 and ruffL / -2 = -2.5, so lengthening the ruffs also spreads them
        // apart.
        chest.addOrReplaceChild("left_ruff", CubeListBuilder.create().texOffs(114, 34)
                .addBox(-ruffW / 2, 0, -ruffS / 2, ruffW, ruffL, ruffS),
                PartPose.offsetAndRotation(ruffL / 2, .5F, -4.5F, .5F, 0.0F, .25F));
        chest.addOrReplaceChild("right_ruff", CubeListBuilder.create().texOffs(114, 34)
                .addBox(-ruffW / 2, 0, -ruffS / 2, ruffW, ruffL, ruffS),
                PartPose.offsetAndRotation(ruffL / -2, .5F, -4.5F, .5F, 0.0F, -.25F));

        // Neck: carries the dewlap on its front and two mane tufts on its back.
        PartDefinition neck = chest.addOrReplaceChild("neck", CubeListBuilder.create().texOffs(70, 34)
                .addBox(-2.5F, -12.0F, -3.0F, 5.0F, 13.0F, 6.0F),
                PartPose.offsetAndRotation(0.0F, -10.5F, -1.5F, NECK_X, 0.0F, 0.0F));
        // The dewlap hangs 6 down from a pivot 3 up the neck and 2.5 toward its front face at z
        // -3.
        neck.addOrReplaceChild("dewlap", CubeListBuilder.create().texOffs(94, 34)
                .addBox(-1.0F, 0.0F, -2.0F, 2.0F, 6.0F, 2.0F),
                PartPose.offsetAndRotation(0.0F, -3.0F, -2.5F, 0.5F, 0.0F, 0.0F));
        // mane1 and mane2 sit 5 and 10 up the neck near its back face at z 3, with opposite rolls
        // of 0.1 and -0.1.
        neck.addOrReplaceChild("mane1", CubeListBuilder.create().texOffs(106, 34)
                .addBox(-0.5F, -6.0F, -1.0F, 1.0F, 6.0F, 2.0F),
                PartPose.offsetAndRotation(0, -5.0F, 2.8F, -0.35F, 0.0F, 0.1F));
        neck.addOrReplaceChild("mane2", CubeListBuilder.create().texOffs(106, 34)
                .addBox(-0.5F, -5.0F, -1.0F, 1.0F, 5.0F, 2.0F),
                PartPose.offsetAndRotation(0, -10.0F, 2.6F, -0.5F, 0.0F, -0.1F));

        // Head with snout, nose and jaw.
        PartDefinition head = neck.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-3.5F, -5.5F, -7.0F, 7.0F, 7.0F, 8.0F)
                .texOffs(40, 26).addBox(-2.0F, -6.7F, -1.5F, 4.0F, 2.0F, 3.0F)
                .texOffs(108, 16).addBox(-3.7F, -6.1F, -7.5F, 7.0F, 2.0F, 2.0F)
                .texOffs(96, 16).addBox(2.6F, -4.8F, -7.1F, 1.0F, 3.0F, 3.0F)
                .texOffs(96, 16).addBox(-3.6F, -4.8F, -7.1F, 1.0F, 3.0F, 3.0F)
                .texOffs(116, 0).addBox(3.1F, -4.2F, -6.6F, 1.0F, 2.0F, 2.0F)
                .texOffs(116, 0).addBox(-4.1F, -4.2F, -6.6F, 1.0F, 2.0F, 2.0F)
                .texOffs(64, 28).addBox(3.4F, -2.1F, -6.8F, 1.0F, 1.0F, 4.0F)
                .texOffs(64, 28).addBox(-4.4F, -2.1F, -6.8F, 1.0F, 1.0F, 4.0F),
                PartPose.offsetAndRotation(0.0F, -11.5F, 0.0F, HEAD_X, 0.0F, 0.0F));
        // The snout pivots 3.8 up and 6.6 forward on the head, near the head box's front face at z
        // -7. After texOffs(90, 16) the later addBox calls keep that offset, so all six small
        // boxes share one texture patch. They form symmetric pairs spanning x -2.4 to -1.4 and 1.4
        // to 2.4, at z -8.8, -6.1 and -3.4 (2.7 apart), and reach from y 1.7 to 3.7, below the
        // snout block's bottom at 2.
        PartDefinition snout = head.addOrReplaceChild("snout", CubeListBuilder.create().texOffs(32, 0)
                .addBox(-2.5F, -2.0F, -9.5F, 5.0F, 4.0F, 10.0F)
                .texOffs(76, 26).addBox(-1.0F, -2.7F, -7.0F, 2.0F, 1.0F, 5.0F)
                .texOffs(90, 16).addBox(-2.4F, 1.7F, -8.8F, 1.0F, 2.0F, 1.0F)
                .addBox(1.4F, 1.7F, -8.8F, 1.0F, 2.0F, 1.0F)
                .addBox(-2.4F, 1.7F, -6.1F, 1.0F, 2.0F, 1.0F)
                .addBox(1.4F, 1.7F, -6.1F, 1.0F, 2.0F, 1.0F)
                .addBox(-2.4F, 1.7F, -3.4F, 1.0F, 2.0F, 1.0F)
                .addBox(1.4F, 1.7F, -3.4F, 1.0F, 2.0F, 1.0F),
                PartPose.offsetAndRotation(0.0F, -3.8F, -6.6F, 0.1F, 0.0F, 0.0F));
        // As a child of the snout, the nose follows the snout's pose. Its pitch of 0.28 adds to
        // the snout's 0.1, and its pivot at z -9.2 is near the snout's front at -9.5.
        snout.addOrReplaceChild("nose", CubeListBuilder.create().texOffs(64, 0)
                .addBox(-2.0F, -1.6F, -4.6F, 4.0F, 4.0F, 5.0F),
                PartPose.offsetAndRotation(0.0F, -0.2F, -9.2F, 0.28F, 0.0F, 0.0F));
        // The jaw pivots 6 forward of the head pivot, and JAW_X is the rest pitch that setupAnim
        // builds on. The four 1x2x1 boxes share texOffs(90, 16) and rise from y -2 to 0 in pairs
        // at z -8.1 and -5.4, the same 2.7 spacing as the snout's row. The last box uses (106, 34)
        // and hangs from y 1.4 to 4.4.
        head.addOrReplaceChild("jaw", CubeListBuilder.create().texOffs(84, 0)
                .addBox(-2.0F, -0.5F, -8.5F, 4.0F, 2.0F, 9.0F)
                .texOffs(90, 16).addBox(-1.9F, -2.0F, -8.1F, 1.0F, 2.0F, 1.0F)
                .addBox(0.9F, -2.0F, -8.1F, 1.0F, 2.0F, 1.0F)
                .addBox(-1.9F, -2.0F, -5.4F, 1.0F, 2.0F, 1.0F)
                .addBox(0.9F, -2.0F, -5.4F, 1.0F, 2.0F, 1.0F)
                .texOffs(106, 34).addBox(-1.0F, 1.4F, -8.0F, 2.0F, 3.0F, 2.0F),
                PartPose.offsetAndRotation(0.0F, 0.3F, -6.0F, JAW_X, 0.0F, 0.0F));

        // Ears, then a branching antler on each side of the head.
        head.addOrReplaceChild("left_ear", CubeListBuilder.create().texOffs(24, 26)
                .addBox(-0.5F, -3.5F, -1.0F, 1.0F, 4.0F, 2.0F),
                PartPose.offsetAndRotation(3.4F, -5.2F, -1.0F, -0.2F, 0.0F, 0.9F));
        // mirror() flips the texture on this box, and the pose negates the left ear's x offset and
        // roll.
        head.addOrReplaceChild("right_ear", CubeListBuilder.create().texOffs(32, 26).mirror()
                .addBox(-0.5F, -3.5F, -1.0F, 1.0F, 4.0F, 2.0F),
                PartPose.offsetAndRotation(-3.4F, -5.2F, -1.0F, -0.2F, 0.0F, -0.9F));

        // Each call adds one side, with true giving s = 1 and false giving s = -1 inside the
        // helper. The arm and leg helpers create left_arm, right_arm, left_leg and right_leg, the
        // names the constructor looks up.
        antler(head, true);
        antler(head, false);
        arm(chest, true);
        arm(chest, false);
        leg(root, true);
        leg(root, false);

        // Every texOffs above indexes into this 128 x 128 texture size.
        return LayerDefinition.create(mesh, 128, 128);
    }

    /** One antler; the other side uses sign-flipped x offsets and z rotations. */
    private static void antler(PartDefinition head, boolean leftSide) {
        // pitch tilts the main beam, and the upper beam and every tine inherit it because they are
        // its descendants.
        float length = 12, width = 2, pitch = -.35f;
        float s = leftSide ? 1F : -1F;
        String prefix = leftSide ? "left_" : "right_";
        // The main beam rises 12 from a pivot at x s * 2.6 and rolls s * 0.75, which is 0.75 on
        // the left and -0.75 on the right.
        PartDefinition main = head.addOrReplaceChild(prefix + "antler",
                CubeListBuilder.create().texOffs(0, 16)
                .addBox(-width / 2, -length, -width / 2, width, length, width),
                PartPose.offsetAndRotation(s * 2.6F, -5.2F, -2.0F, pitch, 0.0F, s * 0.75F));

        float browLength = 5;
        // Tines are width - 1 = 1 thick, and their corners shift by 0.5 to center the thinner box
        // on the pivot. The brow tine's box also starts 0.5 lower, so it spans from 4.5 above its
        // pivot to 0.5 below.
        main.addOrReplaceChild(prefix + "brow_tine", CubeListBuilder.create().texOffs(24, 16)
                .addBox(-width / 2 + 0.5f, -browLength + 0.5f, -width / 2 + 0.5f, width - 1, browLength, width - 1),
                PartPose.offsetAndRotation(0, -2, 0, 0.95F, 0.0F, s * -0.35F));

        float tine1Length = 5;
        // tine1 starts 7 up the main beam and spans its full length of 5 above its pivot, without
        // the brow tine's 0.5 drop.
        main.addOrReplaceChild(prefix + "tine1", CubeListBuilder.create().texOffs(32, 16)
                .addBox(-width / 2 + 0.5f, -tine1Length, -width / 2 + 0.5f, width - 1, tine1Length, width - 1),
                PartPose.offsetAndRotation(0.0F, -7, 0, 0.35F, 0.0F, s * -0.5F));

        float crown = 10, upperPitch = -0.2F;
        // The upper beam pivots at -length + 0.5 = -11.5, half a pixel below the top of the main
        // beam. Its roll of s * 0.6 adds to the main beam's roll.
        PartDefinition upper = main.addOrReplaceChild(prefix + "antler_upper", CubeListBuilder.create().texOffs(12, 16)
                .addBox(-width / 2, -crown, -width / 2, width, crown, width),
                PartPose.offsetAndRotation(0, -length + 0.5F, 0, upperPitch, 0.0F, s * 0.6F));

        final float tine2Length = 6;
        // tine2 sits at 7 - crown = -3 and tine3 at 4 - crown = -6 up the upper beam, so both move
        // if crown changes. tine4 is fixed at -9.5 and does not follow crown.
        upper.addOrReplaceChild(prefix + "tine2", CubeListBuilder.create().texOffs(40, 16)
                .addBox(-width / 2 + 0.5f, -tine2Length + 0.5f, -width / 2 + 0.5f, width - 1, tine2Length, width - 1),
                PartPose.offsetAndRotation(0, 7 - crown, 0, 0.5F, 0.0F, s * -0.4F));

        final float tine3Length = 6;
        upper.addOrReplaceChild(prefix + "tine3", CubeListBuilder.create().texOffs(48, 16)
                .addBox(-width / 2 + 0.5f, -tine3Length, -width / 2 + 0.5f, width - 1, tine3Length, width - 1),
                PartPose.offsetAndRotation(0, 4 - crown, 0, 0.25F, 0.0F, s * -0.2F));

        final float tine4Length = 5;
        upper.addOrReplaceChild(prefix + "tine4", CubeListBuilder.create().texOffs(56, 16)
                .addBox(-width / 2 + 0.5f, -tine4Length, -width / 2 + 0.5f, width - 1, tine4Length, width - 1),
                PartPose.offsetAndRotation(0, -9.5f, 0, -0.15F, 0.0F, s * 0.25F));

        // Two thin flat plates forming the palm of the upper beam.
        final float palmThickness = width - 1f;
        // Both palm plates are palmThickness = 1 thick on x, with square sides of 5 and 4, placed
        // at -5 and -8.5 along the 10-tall upper beam.
        upper.addOrReplaceChild(prefix + "palm1", CubeListBuilder.create().texOffs(64, 16)
                .addBox(-palmThickness/2, -4.5f, -2.5f, palmThickness, 5, 5),
                PartPose.offsetAndRotation(0,-5,0,.1f,0,s * .15f));

        upper.addOrReplaceChild(prefix + "palm2", CubeListBuilder.create().texOffs(78, 16)
                .addBox(-palmThickness/2, -3.5f, -2, palmThickness, 4, 4),
                PartPose.offsetAndRotation(0,-8.5f,0,.25f,0,s * .35f));
    }

    /** An arm bent at the elbow with a three-fingered hand, mirrored for the other side. */
    private static void arm(PartDefinition chest, boolean leftSide) {
        float s = leftSide ? 1F : -1F;
        String name = leftSide ? "left_arm" : "right_arm";
        // The shoulder pivots at x s * 6.5, just outside the chest's side at 6. Its roll s *
        // -ARM_Z is -0.1 on the left and 0.1 on the right, the same values setupAnim writes when
        // attack is 0.
        PartDefinition arm = chest.addOrReplaceChild(name, CubeListBuilder.create()
                        .texOffs(44, 64)
                        .addBox(-2.0F, -1.0F, -2.5F, 4.0F, 13.0F, 5.0F),
                PartPose.offsetAndRotation(s * 6.5F, -9.5F, -0.5F, ARM_X, 0.0F, s * -ARM_Z));

        // The forearm pivots at 11.5, inside the bottom of the upper arm's box (which spans y -1
        // to 12), and bends by -0.35.
        PartDefinition forearm = arm.addOrReplaceChild(name + "_forearm", CubeListBuilder.create()
                        .texOffs(64, 64)
                        .addBox(-1.5F, -.5f, -2.0F, 3.0F, 12.0F, 4.0F),
                PartPose.offsetAndRotation(0.0F, 11.5F, 0.0F, -.35F, 0.0F, 0.0F));
        forearm.addOrReplaceChild(name + "_elbow_tuft", CubeListBuilder.create()
                        .texOffs(106, 34).addBox(-0.5F, 0.0F, -0.5F, 1.0F, 4.0F, 2.0F),
                PartPose.offsetAndRotation(0.0F, 1.0F, 1.8F, -.5F, 0.0F, s * 0.15F));

        // The hand pivots at 11, 0.5 inside the forearm box's end at 11.5.
        PartDefinition hand = forearm.addOrReplaceChild(name + "_hand",
                CubeListBuilder.create().texOffs(80, 64).addBox(-1.5F, -.5f, -1.0F, 3.0F, 3.0F, 2.0F),
                PartPose.offsetAndRotation(0.0F, 11.0F, 0.0F, 0.15F, 0.0F, 0));
        // Finger offsets and angles are multiples of fingerWidth, so changing it also changes
        // spread and tilt. With width 1 on the left arm, finger1 sits at x -0.9 with roll 0.14 and
        // finger3 at 0.9 with roll -0.14, and s flips both on the right. finger2 sits at z -0.4
        // with pitch 0.18.
        float fingerWidth = 1, fingerLength = 5;
        hand.addOrReplaceChild(name + "_finger1", CubeListBuilder.create().texOffs(92, 64)
                        .addBox(-fingerWidth / 2, 0, -fingerWidth / 2, fingerWidth, fingerLength, fingerWidth),
                PartPose.offsetAndRotation(s * -fingerWidth * 0.9F, 2.2F, 0.0F, fingerWidth * 0.1F, 0.0F, s * fingerWidth * 0.14F));
        hand.addOrReplaceChild(name + "_finger2", CubeListBuilder.create().texOffs(92, 64)
                        .addBox(-fingerWidth / 2, 0, -fingerWidth / 2, fingerWidth, fingerLength, fingerWidth),
                PartPose.offsetAndRotation(0.0F, 2.2F, -0.4F, fingerWidth * 0.18F, 0.0F, 0.0F));
        hand.addOrReplaceChild(name + "_finger3", CubeListBuilder.create().texOffs(92, 64)
                        .addBox(-fingerWidth / 2, 0, -fingerWidth / 2, fingerWidth, fingerLength, fingerWidth),
                PartPose.offsetAndRotation(s * fingerWidth * 0.9F, 2.2F, 0.0F, fingerWidth * 0.1F, 0.0F, s * -fingerWidth * 0.14F));
    }

    /** A leg (thigh, shin, cannon bone and split hoof) hanging from the root. */
    private static void leg(PartDefinition root, boolean leftSide) {
        float s = leftSide ? 1F : -1F;
        String name = leftSide ? "left_leg" : "right_leg";
        // Each thigh hangs from root at x s * 3.6 and z 6, the same z as the pelvis offset. It is
        // placed under the hips without being a child of pelvis, and LEG_X is shared with
        // setupAnim.
        PartDefinition thigh = root.addOrReplaceChild(name, CubeListBuilder.create()
                        .texOffs(0, 90)
                        .addBox(-2.5F, -1.0F, -3.0F, 5.0F, 10.0F, 6.0F),
                PartPose.offsetAndRotation(s * 3.6F, 0.0F, 6.0F, LEG_X, 0.0F, 0.0F));
        // The feather sits 7 down the 10-long thigh, near its back face at z 3, shifted s * 0.5
        // outward.
        thigh.addOrReplaceChild(name + "_feather", CubeListBuilder.create()
                        .texOffs(106, 34).addBox(-0.5F, 0.0F, -1.0F, 1.0F, 5.0F, 2.0F),
                PartPose.offsetAndRotation(s * 0.5F, 7.0F, 2.8F, 0.4F, 0.0F, s * 0.12F));
        // Pitches are relative to the parent: the shin adds 1.05 and the cannon -0.6. At rest the
        // cannon ends up at -0.5 + 1.05 - 0.6 = -0.05, nearly level with root. The split hoof's
        // two blocks span x -2.1 to -0.1 and 0.1 to 2.1, and start at the cannon box's end at 6.5.
        PartDefinition shin = thigh.addOrReplaceChild(name + "_shin", CubeListBuilder.create()
                        .texOffs(24, 90)
                        .addBox(-2.0F, -0.5F, -2.0F, 4.0F, 9.0F, 4.0F),
                PartPose.offsetAndRotation(0.0F, 8.5F, -0.5F, 1.05F, 0.0F, 0.0F));
        // A lean cannon bone, narrower than the shin.
        PartDefinition cannon = shin.addOrReplaceChild(name + "_cannon", CubeListBuilder.create()
                        .texOffs(42, 90)
                        .addBox(-1.5F, -0.5f, -1.5F, 3.0F, 7.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, 8.0f, 1.0f, -.6F, 0.0F, 0.0F));
        // Split hoof (two toe blocks) at the end of the cannon bone.
        cannon.addOrReplaceChild(name + "_hoof", CubeListBuilder.create()
                        .texOffs(56, 90)
                        .addBox(-2.1f, 0, -3.5F, 2.0F, 3.0F, 4.0F)
                        .texOffs(56, 90)
                        .addBox(0.1f, 0, -3.5F, 2.0F, 3.0F, 4.0F),
                PartPose.offset(0.0F, 6.5F, 0.0F));
    }

    /**
     * The pose depends only on this call's arguments and attackTime. walk sets the gait phase, amt
     * scales all walk motion so that amt 0 leaves legs and arms at rest pitch, and idle advances
     * 0.06 radians per tick, so sin(idle) repeats about every 105 ticks.
     */
    @Override
    public void setupAnim(PelvizaEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        float walk = limbSwing * 0.5F;
        float amt = limbSwingAmount;
        float idle = ageInTicks * 0.06F;
        // attackTime is inherited from the model base class. For values from 0 to 1 this sine
        // rises to 1 at 0.5 and falls back to 0, so every attack term below is zero when
        // attackTime is 0.
        float attack = Mth.sin(attackTime * Mth.PI);

        // Walking: the legs swing fore-aft and the arms counter-swing with a smaller
        // amplitude; the attack swings both arms forward.
        leftLeg.xRot = LEG_X + Mth.cos(walk) * amt;
        // cos(walk + PI) equals -cos(walk), so the legs swing in opposite phase: at walk 0 with
        // amt 1 the left leg pitches to -0.5 + 1 = 0.5 and the right to -1.5.
        rightLeg.xRot = LEG_X + Mth.cos(walk + Mth.PI) * amt;
        // Each arm follows the opposite leg's phase at 0.6 of its amplitude: at walk 0 with amt 1,
        // the left arm is -0.15 - 0.6 = -0.75 and the right 0.45. At attack 1, 1.8 is subtracted
        // from both, taking a resting arm to -1.95.
        leftArm.xRot = ARM_X + Mth.cos(walk + Mth.PI) * 0.6F * amt - attack * 1.8F;
        rightArm.xRot = ARM_X + Mth.cos(walk) * 0.6F * amt - attack * 1.8F;
        // Arm roll at rest, changed symmetrically on both sides by the attack.
        leftArm.zRot = -ARM_Z - attack * 0.35F;
        // At attack 1 the rolls reach -0.45 and 0.45, moving each 0.35 further from zero.
        rightArm.zRot = ARM_Z + attack * 0.35F;
        // Idle: a breathing sway on spine and chest, a slow head tilt, and drifting
        // jaw and tail; the attack hunches the spine, lowers the head and opens the jaw.
        spine1.xRot = SPINE1_X + Mth.sin(idle) * 0.02F + attack * 0.15F;
        // spine1 has no rest roll, so its z rotation is pure walk sway of at most 0.05 * amt, in
        // phase with the left leg.
        spine1.zRot = Mth.cos(walk) * 0.05F * amt;
        chest.xRot = CHEST_X + Mth.sin(idle * 1.1F) * 0.02F;
        neck.xRot = NECK_X - attack * 0.25F;
        // Look yaw is split between the neck (0.35) and the head (0.5), and the two compound
        // because the head is the neck's child. A netHeadYaw of 40 degrees gives about 0.24 rad on
        // the neck and 0.35 on the head, roughly 34 degrees in all.
        neck.yRot = netHeadYaw * Mth.DEG_TO_RAD * 0.35F;
        head.yRot = netHeadYaw * Mth.DEG_TO_RAD * 0.5F;
        // The head follows 0.45 of headPitch on top of HEAD_X, and the attack adds 0.35 here
        // alongside the neck's -0.25.
        head.xRot = HEAD_X + headPitch * Mth.DEG_TO_RAD * 0.45F + attack * 0.35F;
        head.zRot = Mth.sin(idle * .7F) * .07F;
        // A full attack moves the jaw from 0.3 to 0.85, while idle drift alone varies it by only
        // 0.05 either way.
        jaw.xRot = JAW_X + Mth.sin(idle * .5F) * .05F + attack * 0.55F;
        tail.xRot = TAIL_X + Mth.sin(idle * .8F) * .05F;
        // Like the spine roll, tail yaw comes only from walk and is zero when amt is 0.
        tail.yRot = Mth.cos(walk) * 0.15F * amt;
    }

    @Override
    public ModelPart root() {
        // This is the part passed to the constructor, so HierarchicalModel renders the whole built
        // tree from it.
        return root;
    }
}

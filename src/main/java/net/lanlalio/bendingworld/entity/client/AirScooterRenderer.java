/*
 * Draws the air scooter entity with a baked AirScooterModel. For each frame, render saves the
 * pose, turns the model to the entity's yaw plus 180 degrees and lowers it 0.3 blocks. It then
 * lets the model animate from the entity's age, draws it with the texture from getTextureLocation,
 * and restores the pose before the base renderer runs.
 */
package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;

public class AirScooterRenderer extends EntityRenderer<AirScooterEntity> {

    /**
     * Baked once in the constructor from the layer registered at LAYER_LOCATION and reused for
     * every scooter drawn.
     */
    private AirScooterModel model;

    public AirScooterRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);

        this.model = new AirScooterModel(pContext.bakeLayer(AirScooterModel.LAYER_LOCATION));
    }

    @Override
    public void render(AirScooterEntity pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {

        pPoseStack.pushPose();

        // The extra 180 degrees turns the model to face the entity's heading. Because the rotation
        // is about Y, the translate that follows still moves straight down.
        pPoseStack.mulPose(Axis.YP.rotationDegrees(pEntity.getYRot() + 180));
        pPoseStack.translate(0.0F, -0.3F, 0.0F);

        // With both flags false, getFoilBufferDirect returns a plain buffer with no enchantment
        // glint.
        VertexConsumer vertexconsumer = ItemRenderer.getFoilBufferDirect(
                pBuffer, this.model.renderType(getTextureLocation(pEntity)), false, false);

        // The entity's age is passed as ageInTicks with no partial tick added, so the animation
        // advances in whole-tick steps.
        this.model.setupAnim(pEntity, 0, 0, pEntity.age, 0f, 0f);
        this.model.renderToBuffer(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.NO_OVERLAY);

        // Restoring the pose before super.render keeps the rotation and offset from affecting
        // whatever the base renderer draws.
        pPoseStack.popPose();
        super.render(pEntity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(AirScooterEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/air_scooter.png");
    }
}

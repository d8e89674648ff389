/*
 * Draws the ice disks source entity with a baked IceDisksSourceModel. render scales the pose by
 * -0.5 on every axis, shifts it, gives the model a fixed animation time of zero and draws it with
 * the ice_disks texture. It then restores the pose before the base renderer runs.
 */
package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;

public class IceDisksSourceRenderer extends EntityRenderer<IceDisksSourceEntity> {

    /**
     * Baked once in the constructor from the layer at IceDisksSourceModel.LAYER_LOCATION and
     * shared by every instance drawn.
     */
    private IceDisksSourceModel model;

    public IceDisksSourceRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);

        this.model = new IceDisksSourceModel(pContext.bakeLayer(IceDisksSourceModel.LAYER_LOCATION));
    }

    @Override
    public void render(IceDisksSourceEntity pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {

        pPoseStack.pushPose();

        // The scale halves the model and flips it through the origin, turning model space, where y
        // points down, upright.
        pPoseStack.scale(-0.5f, -0.5f, -0.5f);
        // The translate is applied in the scaled space, so -1.5 times the -0.5 scale raises the
        // model 0.75 blocks in world space.
        pPoseStack.translate(0f, -1.5f, 0f);

        VertexConsumer vertexconsumer = ItemRenderer.getFoilBufferDirect(
                pBuffer, this.model.renderType(getTextureLocation(pEntity)), false, false);

        // ageInTicks is 0 here, unlike the air scooter, which passes the entity's age, so
        // time-based animation does not advance.
        this.model.setupAnim(pEntity, 0, 0, 0, 0f, 0f);
        this.model.renderToBuffer(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.NO_OVERLAY);

        // Restoring the pose before super.render keeps the flip and offset out of anything the
        // base renderer draws.
        pPoseStack.popPose();
        super.render(pEntity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(IceDisksSourceEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/ice_disks.png");
    }
}

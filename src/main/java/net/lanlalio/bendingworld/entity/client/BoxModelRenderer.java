package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Renders a model directly, as AirScooterRenderer does: no shadow, hurt overlay or limb
 * animation. Each subclass names its model and texture and may turn the model first.
 */
public abstract class BoxModelRenderer<T extends Entity> extends EntityRenderer<T> {

    private final HierarchicalModel<T> model;
    private final ResourceLocation texture;

    /**
     * texture is a bare name: "tornado", for example, becomes
     * bendingworld:textures/entity/tornado.png.
     */
    protected BoxModelRenderer(EntityRendererProvider.Context pContext, HierarchicalModel<T> model, String texture) {
        super(pContext);
        this.model = model;
        this.texture = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/" + texture + ".png");
    }

    /**
     * Turns the model in world space round the entity's feet; nothing by default.
     */
    protected void turn(T pEntity, PoseStack pPoseStack) {
    }

    @Override
    public void render(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {

        pPoseStack.pushPose();
        // Turning before the flip below makes the turn act round the entity's feet in world axes,
        // not round the model's upside-down axes.
        turn(pEntity, pPoseStack);
        // Model space has +Y pointing down from 24 pixels up; flipping it and lowering it 1.5
        // blocks stands the model on the entity's feet, as living-entity renderers do.
        pPoseStack.scale(-1.0F, -1.0F, 1.0F);
        pPoseStack.translate(0.0F, -1.5F, 0.0F);

        // A plain buffer with no enchantment glint.
        VertexConsumer vertexconsumer = ItemRenderer.getFoilBufferDirect(
                pBuffer, this.model.renderType(getTextureLocation(pEntity)), false, false);

        // Only age drives the model; limb swing and head angles are passed as zero.
        this.model.setupAnim(pEntity, 0, 0, pEntity.tickCount + pPartialTick, 0f, 0f);
        // No overlay, so these models never show the red hurt tint.
        this.model.renderToBuffer(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.NO_OVERLAY);

        // Pop before super.render so the name tag is not drawn turned and flipped.
        pPoseStack.popPose();
        super.render(pEntity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return texture;
    }
}

package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;

/**
 * The marker is seen only through the particles it sends, so its renderer draws nothing, not
 * even a name tag.
 */
public class CustomMarkerRenderer extends EntityRenderer<CustomMarkerEntity> {

    public CustomMarkerRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    /**
     * Leaving out super.render is what keeps the name tag away as well; adding that call would
     * bring it back for a named marker.
     */
    @Override
    public void render(CustomMarkerEntity pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
    }

    /**
     * Never bound, since nothing is drawn; the vanilla block atlas stands in.
     */
    @Override
    public ResourceLocation getTextureLocation(CustomMarkerEntity entity) {
        // Any valid location would do, since this renderer draws nothing with it.
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");
    }
}

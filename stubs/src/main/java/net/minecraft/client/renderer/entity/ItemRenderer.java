// Stand-in for Minecraft's ItemRenderer: called members only.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    /** The enchantment glint is not drawn by the stand-in. */
    public static VertexConsumer getFoilBufferDirect(MultiBufferSource buffers, RenderType renderType, boolean noEntity, boolean withGlint) {
        return buffers.getBuffer(renderType);
    }
}

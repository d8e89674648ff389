package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.lanlalio.bendingworld.entity.custom.earthbending.EarthTrapEntity;

/**
 * Draws the earth trap; its model plays the rise and break animations itself.
 */
public class EarthTrapRenderer extends BoxModelRenderer<EarthTrapEntity> {

    public EarthTrapRenderer(EntityRendererProvider.Context pContext) {
        // With no turn override, the trap always faces the same world direction.
        super(pContext, new EarthTrapEntityModel<>(pContext.bakeLayer(EarthTrapEntityModel.LAYER_LOCATION)), "earth_trap");
    }
}

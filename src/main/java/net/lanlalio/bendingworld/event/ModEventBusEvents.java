/*
 * Handles mod-bus setup events: it binds eleven model layer locations to their mesh factories,
 * gives two mob types their attribute sets, and registers ground spawn rules for those same two
 * mobs. Each handler only passes static factories and registry entries to the event.
 */
package net.lanlalio.bendingworld.event;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.lanlalio.bendingworld.entity.ModEntities;
import net.lanlalio.bendingworld.entity.client.AirScooterModel;
import net.lanlalio.bendingworld.entity.client.BoomerangEntityModel;
import net.lanlalio.bendingworld.entity.client.CustomFireballModel;
import net.lanlalio.bendingworld.entity.client.EarthTrapEntityModel;
import net.lanlalio.bendingworld.entity.client.IceDiskModel;
import net.lanlalio.bendingworld.entity.client.IceDisksSourceModel;
import net.lanlalio.bendingworld.entity.client.LaunchRockModel;
import net.lanlalio.bendingworld.entity.client.PlatypusBearModel;
import net.lanlalio.bendingworld.entity.client.SkyBisonModel;
import net.lanlalio.bendingworld.entity.client.TornadoModel;
import net.lanlalio.bendingworld.entity.client.WaterStreamEntityModel;
import net.lanlalio.bendingworld.entity.custom.mobs.PlatypusBearEntity;
import net.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;

@Mod.EventBusSubscriber(modid = "bendingworld", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {
    /**
     * Each layer location is paired with the factory the game calls to build that model's mesh, so
     * renderers can fetch a baked model by location.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CustomFireballModel.LAYER_LOCATION, CustomFireballModel::createBodyLayer);
        event.registerLayerDefinition(TornadoModel.LAYER_LOCATION, TornadoModel::createBodyLayer);
        event.registerLayerDefinition(WaterStreamEntityModel.LAYER_LOCATION, WaterStreamEntityModel::createBodyLayer);
        event.registerLayerDefinition(BoomerangEntityModel.LAYER_LOCATION, BoomerangEntityModel::createBodyLayer);
        event.registerLayerDefinition(EarthTrapEntityModel.LAYER_LOCATION, EarthTrapEntityModel::createBodyLayer);
        event.registerLayerDefinition(SkyBisonModel.LAYER_LOCATION, SkyBisonModel::createBodyLayer);
        event.registerLayerDefinition(AirScooterModel.LAYER_LOCATION, AirScooterModel::createBodyLayer);
        event.registerLayerDefinition(LaunchRockModel.LAYER_LOCATION, LaunchRockModel::createBodyLayer);
        event.registerLayerDefinition(PlatypusBearModel.LAYER_LOCATION, PlatypusBearModel::createBodyLayer);
        event.registerLayerDefinition(IceDisksSourceModel.LAYER_LOCATION, IceDisksSourceModel::createBodyLayer);
        event.registerLayerDefinition(IceDiskModel.LAYER_LOCATION, IceDiskModel::createBodyLayer);
    }

    /**
     * Living entity types need an attribute set; each builder from createAttributes is built once
     * here.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event)
    {
        event.put(ModEntities.SKY_BISON.get(), SkyBisonEntity.createAttributes().build());
        event.put(ModEntities.PLATYPUS_BEAR.get(), PlatypusBearEntity.createAttributes().build());
    }

    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event)
    {
        // Spawns on top of the highest motion-blocking block that is not leaves, under the vanilla
        // animal spawn check; REPLACE overrides any placement already registered for the type.
        event.register(ModEntities.SKY_BISON.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
        // Same placement rules as the sky bison.
        event.register(ModEntities.PLATYPUS_BEAR.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}

/*
 * Declares the mod's custom entity types through one deferred register in the "bendingworld"
 * namespace. Each field holds a RegistryObject whose supplier builds the EntityType lazily. The
 * supplier runs only after register has attached ENTITY_TYPES to the mod event bus and Forge fires
 * its registry events, so calling get() on these fields before then fails. The values given to
 * sized are hitbox width and height in blocks. MISC is the vanilla category for non-mob entities,
 * and CREATURE is the passive-creature category, which has its own spawn cap.
 */
package net.lanlalio.bendingworld.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanlalio.bendingworld.entity.custom.BoomerangEntity;
import net.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;
import net.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;
import net.lanlalio.bendingworld.entity.custom.airbending.TornadoEntity;
import net.lanlalio.bendingworld.entity.custom.earthbending.EarthTrapEntity;
import net.lanlalio.bendingworld.entity.custom.earthbending.LaunchRockEntity;
import net.lanlalio.bendingworld.entity.custom.firebending.FireBallProjectile;
import net.lanlalio.bendingworld.entity.custom.mobs.PlatypusBearEntity;
import net.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDiskEntity;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;
import net.lanlalio.bendingworld.entity.custom.waterbending.WaterStreamEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "bendingworld");

    /**
     * Small 0.3 by 0.3 hitbox. The string given to build repeats the registry name, and every
     * entry here follows that same pattern.
     */
    public static final RegistryObject<EntityType<FireBallProjectile>> CUSTOM_FIREBALL = ENTITY_TYPES.register("custom_fireball",
            () -> EntityType.Builder.<FireBallProjectile>of(FireBallProjectile::new, MobCategory.MISC)
                    .sized(0.3f, 0.3f)
                    .build("custom_fireball"));


    /**
     * The hitbox is taller than it is wide: 1 block across and 1.5 blocks high.
     */
    public static final RegistryObject<EntityType<TornadoEntity>> TORNADO = ENTITY_TYPES.register("tornado",
            () -> EntityType.Builder.<TornadoEntity>of(TornadoEntity::new, MobCategory.MISC)
                    .sized(1f, 1.5f)
                    .build("tornado"));

    public static final RegistryObject<EntityType<WaterStreamEntity>> WATER_STREAM = ENTITY_TYPES.register("water_stream",
            () -> EntityType.Builder.<WaterStreamEntity>of(WaterStreamEntity::new, MobCategory.MISC)
                    .sized(1f, 1f)
                    .build("water_stream"));

    /**
     * A flat hitbox, 1 block wide and only 0.2 high.
     */
    public static final RegistryObject<EntityType<BoomerangEntity>> BOOMERANG = ENTITY_TYPES.register("boomerang",
            () -> EntityType.Builder.<BoomerangEntity>of(BoomerangEntity::new, MobCategory.MISC)
                    .sized(1f, 0.2f)
                    .build("boomerang"));

    public static final RegistryObject<EntityType<EarthTrapEntity>> EARTH_TRAP = ENTITY_TYPES.register("earth_trap",
            () -> EntityType.Builder.<EarthTrapEntity>of(EarthTrapEntity::new, MobCategory.MISC)
                    .sized(1.3f, 1.4f)
                    .build("earth_trap"));

    /**
     * The largest hitbox in this class, 3 blocks wide and 2 high, in the creature category.
     */
    public static final RegistryObject<EntityType<SkyBisonEntity>> SKY_BISON = ENTITY_TYPES.register("sky_bison",
            () -> EntityType.Builder.<SkyBisonEntity>of(SkyBisonEntity::new, MobCategory.CREATURE)
                    .sized(3f, 2f)
                    .build("sky_bison"));

    /**
     * There is no sized call, so the builder's default dimensions of 0.6 by 1.8 apply.
     */
    public static final RegistryObject<EntityType<CustomMarkerEntity>> CUSTOM_MARKER = ENTITY_TYPES.register("custom_marker",
            () -> EntityType.Builder.<CustomMarkerEntity>of(CustomMarkerEntity::new, MobCategory.MISC)
                    .build("custom_marker"));

    public static final RegistryObject<EntityType<AirScooterEntity>> AIR_SCOOTER = ENTITY_TYPES.register("air_scooter",
            () -> EntityType.Builder.<AirScooterEntity>of(AirScooterEntity::new, MobCategory.MISC)
                    .sized(1f, 1f)
                    .build("air_scooter"));

    /**
     * The hitbox is 1 block wide and 0.7 high.
     */
    public static final RegistryObject<EntityType<LaunchRockEntity>> LAUNCH_ROCK = ENTITY_TYPES.register("launch_rock",
            () -> EntityType.Builder.<LaunchRockEntity>of(LaunchRockEntity::new, MobCategory.MISC)
                    .sized(1f, 0.7f)
                    .build("launch_rock"));

    /**
     * The second creature-category type, with a hitbox 1.5 wide and 2.5 high.
     */
    public static final RegistryObject<EntityType<PlatypusBearEntity>> PLATYPUS_BEAR = ENTITY_TYPES.register("platypus_bear",
            () -> EntityType.Builder.<PlatypusBearEntity>of(PlatypusBearEntity::new, MobCategory.CREATURE)
                    .sized(1.5f, 2.5f)
                    .build("platypus_bear"));

    /**
     * The hitbox is a half-block cube.
     */
    public static final RegistryObject<EntityType<IceDisksSourceEntity>> ICE_DISKS_SOURCE = ENTITY_TYPES.register("ice_disks_source",
            () -> EntityType.Builder.<IceDisksSourceEntity>of(IceDisksSourceEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f)
                    .build("ice_disks_source"));

    /**
     * A thin hitbox, 0.5 wide and 0.15 high.
     */
    public static final RegistryObject<EntityType<IceDiskEntity>> ICE_DISK = ENTITY_TYPES.register("ice_disk",
            () -> EntityType.Builder.<IceDiskEntity>of(IceDiskEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.15f)
                    .build("ice_disk"));

    /**
     * Must run with the mod event bus before the registry events fire. Otherwise none of the
     * RegistryObject fields above can resolve.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}

/*
 * Connects the mod to Forge's loading steps. The constructor hands the mod event bus to each
 * deferred register. Common setup then calls PacketHandler.register after registration is done.
 * The client-only nested class, subscribed only on a physical client, registers the two key
 * mappings and one renderer for each of the twelve entity types. Every handler is static and is
 * found through the EventBusSubscriber annotations, so nothing here needs an instance beyond the
 * one Forge builds.
 */
package net.lanlalio.bendingworld;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.lanlalio.bendingworld.block.ModBlocks;
import net.lanlalio.bendingworld.client.KeyBindings;
import net.lanlalio.bendingworld.effect.ModEffects;
import net.lanlalio.bendingworld.enchantment.ModEnchantmentEffects;
import net.lanlalio.bendingworld.entity.ModEntities;
import net.lanlalio.bendingworld.entity.client.AirScooterRenderer;
import net.lanlalio.bendingworld.entity.client.BoomerangRenderer;
import net.lanlalio.bendingworld.entity.client.CustomMarkerRenderer;
import net.lanlalio.bendingworld.entity.client.EarthTrapRenderer;
import net.lanlalio.bendingworld.entity.client.FireBallRenderer;
import net.lanlalio.bendingworld.entity.client.IceDiskRenderer;
import net.lanlalio.bendingworld.entity.client.IceDisksSourceRenderer;
import net.lanlalio.bendingworld.entity.client.LaunchRockRenderer;
import net.lanlalio.bendingworld.entity.client.PlatypusBearRenderer;
import net.lanlalio.bendingworld.entity.client.SkyBisonRenderer;
import net.lanlalio.bendingworld.entity.client.TornadoRenderer;
import net.lanlalio.bendingworld.entity.client.WaterStreamRenderer;
import net.lanlalio.bendingworld.item.ModCreativeModTabs;
import net.lanlalio.bendingworld.item.ModItems;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.potion.ModPotions;
import net.lanlalio.bendingworld.sound.ModSounds;

/**
 * The mod's start: every deferred register goes on the mod bus here, before the registries fire.
 */
@Mod("bendingworld")
@Mod.EventBusSubscriber(modid = "bendingworld", bus = Mod.EventBusSubscriber.Bus.MOD)
public class BendingWorld {

    /**
     * Forge builds the mod through this constructor and passes its loading context, which carries
     * the mod-specific event bus that registry events are posted on.
     */
    public BendingWorld(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // Each register only hooks its entries onto the bus here; the objects themselves are
        // created later, when the registry events fire. ModBlocks also adds its block items to
        // ModItems.ITEMS as its class loads, which still happens before those events, so the items
        // join the same register.
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeModTabs.register(modEventBus);
        ModEffects.register(modEventBus);
        ModPotions.register(modEventBus);
        ModEnchantmentEffects.register(modEventBus);
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // Runs on the common setup event, which comes after every register has been filled.
        PacketHandler.register();
    }

    /**
     * Client-only mod bus handlers: the key mappings only receive presses once registered, and
     * every entity type needs a renderer or drawing it fails.
     */
    @Mod.EventBusSubscriber(modid = "bendingworld", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            // Keys must be registered in this event to be bound and listed in the controls screen.
            event.register(KeyBindings.INSTANCE.changeAbilitiesKey);
            event.register(KeyBindings.INSTANCE.skillTreeKey);
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Calling get() on the entity types is fine here, as entity types are registered
            // before this client event fires; each constructor reference is the factory Forge
            // calls with the renderer context.
            event.registerEntityRenderer(ModEntities.CUSTOM_FIREBALL.get(), FireBallRenderer::new);
            event.registerEntityRenderer(ModEntities.TORNADO.get(), TornadoRenderer::new);
            event.registerEntityRenderer(ModEntities.WATER_STREAM.get(), WaterStreamRenderer::new);
            event.registerEntityRenderer(ModEntities.BOOMERANG.get(), BoomerangRenderer::new);
            event.registerEntityRenderer(ModEntities.EARTH_TRAP.get(), EarthTrapRenderer::new);
            event.registerEntityRenderer(ModEntities.SKY_BISON.get(), SkyBisonRenderer::new);
            event.registerEntityRenderer(ModEntities.CUSTOM_MARKER.get(), CustomMarkerRenderer::new);
            event.registerEntityRenderer(ModEntities.AIR_SCOOTER.get(), AirScooterRenderer::new);
            event.registerEntityRenderer(ModEntities.LAUNCH_ROCK.get(), LaunchRockRenderer::new);
            event.registerEntityRenderer(ModEntities.PLATYPUS_BEAR.get(), PlatypusBearRenderer::new);
            event.registerEntityRenderer(ModEntities.ICE_DISKS_SOURCE.get(), IceDisksSourceRenderer::new);
            event.registerEntityRenderer(ModEntities.ICE_DISK.get(), IceDiskRenderer::new);
        }
    }
}

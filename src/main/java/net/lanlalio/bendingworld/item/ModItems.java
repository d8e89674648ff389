/*
 * Declares the mod's items through one deferred register: sword-type weapons, a throwable
 * boomerang, spawn eggs, crafting materials, an egg and a food. Each entry is a supplier, so no
 * Item object is built until register attaches the register to the event bus. Other code reads the
 * items only through get(). Sword stats combine ModToolTiers with per-item attribute modifiers,
 * and the omelet takes its food values from ModFoodProperties.
 */
package net.lanlalio.bendingworld.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanlalio.bendingworld.entity.ModEntities;
import net.lanlalio.bendingworld.item.custom.BoomerangItem;
import net.lanlalio.bendingworld.item.custom.ModToolTiers;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "bendingworld");


    //Swords

    public static final RegistryObject<Item> KYOSHI_WARRIOR_FAN = ITEMS.register("kyoshi_warrior_fan",
            () -> new SwordItem(ModToolTiers.KYOSHI, new Item.Properties().attributes(SwordItem.createAttributes(ModToolTiers.KYOSHI, 3, -2.4f))));

    /**
     * Durability 250 and a stack size of 1. BoomerangItem passes the stack's damage value into the
     * thrown entity.
     */
    public static final RegistryObject<Item> BOOMERANG = ITEMS.register("boomerang",
            () -> new BoomerangItem(new Item.Properties().durability(250).stacksTo(1)));

    /**
     * The 3 is added to the tier's attack bonus of 3 and the base 1, giving 7 damage. The speed
     * modifier -0.5 is added to the base 4, giving 3.5 attacks per second, compared with 1.6 for
     * the -2.4 used by the other swords.
     */
    public static final RegistryObject<Item> ICE_SPIKE_SWORD = ITEMS.register("ice_spike_sword",
            () -> new SwordItem(ModToolTiers.ICE, new Item.Properties().attributes(SwordItem.createAttributes(ModToolTiers.ICE, 3, -0.5f))));

    //Spawn eggs

    public static final RegistryObject<Item> SKY_BISON_SPAWN_EGG = ITEMS.register("sky_bison_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SKY_BISON, 0xEEEEEE, 0x633522, new Item.Properties()));

    /**
     * The two hex ints are the egg's base and spot colours. The entity type is passed as a
     * RegistryObject, so it is looked up lazily when the egg is used.
     */
    public static final RegistryObject<Item> PLATYPUS_BEAR_SPAWN_EGG = ITEMS.register("platypus_bear_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.PLATYPUS_BEAR, 0x8C6700, 0xA9A393, new Item.Properties()));

    //Misc
    public static final RegistryObject<Item> SPACE_METAL_INGOT = ITEMS.register("space_metal_ingot",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SPACE_METAL_NUGGET = ITEMS.register("space_metal_nugget",
            () -> new Item(new Item.Properties()));

    /**
     * Damage works out to 1 base + 4 + the tier's 3 = 8.
     */
    public static final RegistryObject<Item> SPACE_SWORD = ITEMS.register("space_sword",
            () -> new SwordItem(ModToolTiers.SPACE_METAL, new Item.Properties().attributes(SwordItem.createAttributes(ModToolTiers.SPACE_METAL, 4, -2.4f))));
    public static final RegistryObject<Item> PLATYPUS_BEAR_EGG = ITEMS.register("platypus_bear_egg",
            () -> new Item(new Item.Properties()));
    /**
     * ModFoodProperties.OMELET is built eagerly when that class loads, unlike the lazily created
     * item.
     */
    public static final RegistryObject<Item> OMELET = ITEMS.register("omelet",
            () -> new Item(new Item.Properties().food(ModFoodProperties.OMELET)));

    /**
     * Must be called with the mod event bus. Otherwise every get() on these fields fails.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

}

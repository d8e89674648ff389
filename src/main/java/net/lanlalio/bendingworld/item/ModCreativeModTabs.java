/*
 * Registers two creative-mode inventory tabs in the "bendingworld" namespace, one listing the
 * mod's items and one listing its blocks. Both tabs sit in one deferred register, so the builder
 * suppliers and their displayItems lambdas run only after register hooks the register to the event
 * bus. By then the ModItems and ModBlocks entries they call get() on can resolve. The blocks tab
 * is placed after the items tab.
 */
package net.lanlalio.bendingworld.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.lanlalio.bendingworld.block.ModBlocks;

public class ModCreativeModTabs {
    /**
     * No tab object exists until register(IEventBus) attaches this register to a bus; until then
     * the RegistryObject fields below only hold their IDs.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MOD_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "bendingworld");

    /**
     * The icon is a supplier, so BOOMERANG.get() is resolved when the icon is first drawn, not
     * when this class loads. The accept calls below fill the tab in the order they are written.
     */
    public static final RegistryObject<CreativeModeTab> AVATAR_ITEMS_TAB = CREATIVE_MOD_TABS.register("avatar_items_tab",
            () -> CreativeModeTab.builder().icon(() ->  new ItemStack(ModItems.BOOMERANG.get()))
                    .title(Component.translatable("creativetab.bendingworld.avatar_items"))
                    .displayItems((pParameters, pOutput) -> {
                        //Items
                        pOutput.accept(ModItems.KYOSHI_WARRIOR_FAN.get());
                        pOutput.accept(ModItems.BOOMERANG.get());
                        pOutput.accept(ModItems.ICE_SPIKE_SWORD.get());
                        pOutput.accept(ModItems.SKY_BISON_SPAWN_EGG.get());
                        pOutput.accept(ModItems.SPACE_METAL_INGOT.get());
                        pOutput.accept(ModItems.SPACE_METAL_NUGGET.get());
                        pOutput.accept(ModItems.SPACE_SWORD.get());
                        pOutput.accept(ModItems.PLATYPUS_BEAR_EGG.get());
                        pOutput.accept(ModItems.OMELET.get());
                        pOutput.accept(ModItems.PLATYPUS_BEAR_SPAWN_EGG.get());
                    })
                    .build());

    /**
     * withTabsBefore needs only AVATAR_ITEMS_TAB's ID, which is set when that field is
     * initialised. Static fields initialise in declaration order, so the items tab must stay
     * declared above this one.
     */
    public static final RegistryObject<CreativeModeTab> AVATAR_BLOCKS_TAB = CREATIVE_MOD_TABS.register("avatar_blocks_tab",
            () -> CreativeModeTab.builder().icon(() ->  new ItemStack(ModBlocks.METEORITE_BLOCK.get()))
                    .withTabsBefore(AVATAR_ITEMS_TAB.getId())
                    .title(Component.translatable("creativetab.bendingworld.avatar_blocks"))
                    .displayItems((pParameters, pOutput) -> {
                        //Blocks
                        pOutput.accept(ModBlocks.METEORITE_BLOCK.get());
                        pOutput.accept(ModBlocks.SPACE_METAL_BLOCK.get());
                    })
                    .build());

    /**
     * Must receive the mod event bus during mod setup. If this is skipped, neither tab is
     * registered and every get() on the two tab fields fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MOD_TABS.register(eventBus);
    }

}

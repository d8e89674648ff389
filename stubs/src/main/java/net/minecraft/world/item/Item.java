// Stand-in for Minecraft's Item: properties, use (eats food), names.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Log;

public class Item implements ItemLike {
    public final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    @Override
    public Item asItem() { return this; }

    public ItemAttributeModifiers getDefaultAttributeModifiers() { return properties.attributes; }

    /** Food is eaten at once: its effects on the server, one taken from the stack on each side. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Unlike the game, which starts a timed use and eats when it ends, this eats at once, adds
        // no nutrition or saturation to the player, and shrinks the stack even for creative
        // players.
        ItemStack stack = player.getItemInHand(hand);
        FoodProperties food = properties.food;
        if (food == null) return InteractionResultHolder.pass(stack);
        if (!level.isClientSide()) {
            for (FoodProperties.PossibleEffect e : food.effects())
                if (Math.random() < e.probability()) player.addEffect(new MobEffectInstance(e.effect()));
            Log.out("eat " + this + " nutrition " + food.nutrition());
        }
        stack.shrink(1);
        return InteractionResultHolder.consume(stack);
    }

    public boolean isEnchantable(ItemStack stack) { return properties.maxDamage > 0; }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        public int maxStackSize = 64, maxDamage;
        public FoodProperties food;
        public ItemAttributeModifiers attributes = ItemAttributeModifiers.EMPTY;

        public Properties stacksTo(int n) { maxStackSize = n; return this; }
        public Properties durability(int n) { maxDamage = n; maxStackSize = 1; return this; }
        public Properties food(FoodProperties f) { food = f; return this; }
        public Properties attributes(ItemAttributeModifiers a) { attributes = a; return this; }
    }
}

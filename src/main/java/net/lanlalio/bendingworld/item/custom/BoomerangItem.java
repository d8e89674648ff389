/*
 * Makes the boomerang a throwable item. Using it on the server spawns a BoomerangEntity aimed
 * along the player's view that carries the stack's damage. On both sides the stack is removed from
 * the inventory, and enchanting is switched off.
 */
package net.lanlalio.bendingworld.item.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.lanlalio.bendingworld.entity.custom.BoomerangEntity;

public class BoomerangItem extends Item {
    public BoomerangItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack boomerangStack = pPlayer.getItemInHand(pUsedHand);
        // Only the server creates the entity, which it then syncs to clients. Spawning it on the
        // client as well would give a second, local-only copy.
        if(!pLevel.isClientSide()) {
            //If it's server side spawn a entity
            BoomerangEntity boomerang = new BoomerangEntity(pPlayer, pLevel, boomerangStack.getDamageValue());
            // Pitch and yaw come from the player, with speed 1.5, zero inaccuracy and no extra
            // pitch offset.
            boomerang.shootFromRotation(pPlayer, pPlayer.getXRot(), pPlayer.getYRot(), 0.0f, 1.5F, 0.0f);
            pLevel.addFreshEntity(boomerang);
        }
        // Runs on both sides, so the client inventory updates at once while the server's removal
        // is the one that persists.
        pPlayer.getInventory().removeItem(boomerangStack);
        return InteractionResultHolder.success(boomerangStack);
    }

    /**
     * Both overrides return false, which blocks the enchanting table and enchanted books.
     */
    @Override
    public boolean isEnchantable(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }
}

// Stand-in for Minecraft's Inventory: 36 slots, the first 9 the hotbar, and the selected one; slot 40 is the offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    public final List<ItemStack> items = new ArrayList<>();
    public final List<ItemStack> offhand = new ArrayList<>(List.of(ItemStack.EMPTY));
    public int selected;

    public Inventory(Player player) {
        for (int i = 0; i < 36; i++) items.add(ItemStack.EMPTY);
    }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
    public int getContainerSize() { return items.size(); }
    /**
     * Slots 36 to 39 give empty here; in vanilla they hold the armour.
     */
    public ItemStack getItem(int slot) { return slot == SLOT_OFFHAND ? offhand.get(0) : slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }

    public void setItem(int slot, ItemStack stack) {
        if (slot == SLOT_OFFHAND) offhand.set(0, stack);
        else if (slot < items.size()) items.set(slot, stack);
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    private static boolean same(ItemStack a, ItemStack b) { return !a.isEmpty() && a.getItem() == b.getItem(); }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) if (same(items.get(i), stack) && items.get(i).getDamageValue() == stack.getDamageValue()) return i;
        return -1;
    }

    /**
     * Only the item type is compared; vanilla also compares components and checks the armour.
     */
    public boolean contains(ItemStack stack) {
        for (ItemStack s : items) if (same(s, stack)) return true;
        return same(offhand.get(0), stack);
    }

    /** Puts the stack into matching stacks, then the first free slot; the stack given shrinks by what went in. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (ItemStack s : items) {
            // Vanilla tries the selected and offhand stacks first, and matches by components
            // rather than by item and damage.
            if (same(s, stack) && s.getDamageValue() == 0 && stack.getDamageValue() == 0 && s.getCount() < s.getMaxStackSize()) {
                int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.setCount(s.getCount() + n);
                stack.setCount(stack.getCount() - n);
                if (stack.isEmpty()) return true;
            }
        }
        int free = getFreeSlot();
        if (free < 0) return false;
        items.set(free, stack.copy());
        stack.setCount(0);
        return true;
    }

    public void removeItem(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) if (items.get(i) == stack) { items.set(i, ItemStack.EMPTY); return; }
    }
}

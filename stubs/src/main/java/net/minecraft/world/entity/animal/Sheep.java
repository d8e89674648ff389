// Stand-in for Minecraft's Sheep: the vanilla animal, fed wheat.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); }

    @Override public boolean isFood(ItemStack stack) { return stack.is(Items.WHEAT); }

    /**
     * The lamb takes no wool colour from its parents, unlike vanilla.
     */
    @Override public Sheep getBreedOffspring(ServerLevel level, AgeableMob otherParent) { return EntityType.SHEEP.create(level); }
}

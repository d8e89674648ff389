// Stand-in for Minecraft's BreedGoal: an animal in love finds a partner in love nearby and they make a baby.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BreedGoal extends Goal {
    private final Animal animal;

    public BreedGoal(Animal animal, double speedModifier) { this.animal = animal; }

    @Override public boolean canUse() { return animal.isInLove() && !animal.level().isClientSide(); }

    @Override
    public void tick() {
        Vec3 p = animal.position();
        // Breeds at once, unlike Minecraft, which first walks to the partner.
        for (Animal other : animal.level().getEntitiesOfClass(Animal.class, new AABB(p.add(-8, -4, -8), p.add(8, 4, 8)))) {
            if (animal.canMate(other)) { animal.spawnChildFromBreeding((ServerLevel) animal.level(), other); return; }
        }
    }
}

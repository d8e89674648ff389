// Stand-in for Forge's SpawnPlacementRegisterEvent: where and when mod mobs may spawn naturally.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { AND, OR, REPLACE }

    /** The rule of each entity type; the predicate's argument types are those of the method given. */
    public interface SpawnPredicate<E, L, R, P, X> {
        boolean test(E type, L level, R reason, P pos, X random);
    }

    /**
     * Does nothing here; Forge's records the placement and predicate.
     */
    public <E, L, R, P, X> void register(EntityType<?> entityType, SpawnPlacementType type, Heightmap.Types heightmap,
            SpawnPredicate<E, L, R, P, X> predicate, Operation operation) {}
}

// Stand-in host: the running game's two sides, as the stand-in for Minecraft and Forge keeps them.
package standin;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class Game {
    public static ServerLevel serverLevel;
    public static ServerPlayer serverPlayer;
    /** The attribute sets of the mod's living entity types, from EntityAttributeCreationEvent. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> ATTRIBUTES = new HashMap<>();
}

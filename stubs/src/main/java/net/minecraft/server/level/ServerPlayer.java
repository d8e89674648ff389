// Stand-in for Minecraft's ServerPlayer: the player on the server, moved by the client's sync.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID id) {
        super(level);
        setUUID(id);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /** Its position comes from the client; on the server it only picks up what it touches. */
    @Override public void aiStep() { touchEntities(); }
}

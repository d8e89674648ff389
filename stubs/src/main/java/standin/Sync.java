// Stand-in host: what the network would carry between the local player and the server player each tick.
package standin;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class Sync {
    /** Per server player: the position and delta movement the last sync wrote. */
    private static final Map<ServerPlayer, Vec3[]> WRITTEN = new WeakHashMap<>();

    private static boolean same(Vec3 a, Vec3 b) { return a.x == b.x && a.y == b.y && a.z == b.z; }

    /** Client to server: position, rotation, pose, input, selected slot; a position or delta movement server code set goes back to the client. */
    public static void clientToServer(LocalPlayer local, ServerPlayer server) {
        Vec3[] last = WRITTEN.get(server);
        if (last != null && !same(last[1], server.getDeltaMovement())) local.setDeltaMovement(server.getDeltaMovement());
        if (server.isPassenger()) {
            if (local.sneakPressed) server.stopRiding();
            local.setPos(server.position());
            local.setDeltaMovement(Vec3.ZERO);
        } else if (last != null && !same(last[0], server.position())) {
            local.setPos(server.position());
        } else {
            server.setPos(local.position());
        }
        server.setDeltaMovement(local.getDeltaMovement());
        server.setXRot(local.getXRot());
        server.setYRot(local.getYRot());
        server.setYHeadRot(local.getYRot());
        server.setYBodyRot(local.getYRot());
        server.setPose(local.getPose());
        server.setShiftKeyDown(local.isShiftKeyDown());
        server.setOnGround(local.onGround());
        server.zza = local.zza;
        server.getInventory().selected = local.getInventory().selected;
        WRITTEN.put(server, new Vec3[]{server.position(), server.getDeltaMovement()});
    }

    /** Server to client after the server tick: inventory and health. */
    public static void serverToClient(ServerPlayer server, LocalPlayer local) {
        for (int i = 0; i < server.getInventory().items.size(); i++) local.getInventory().items.set(i, server.getInventory().items.get(i).copy());
        local.getInventory().offhand.set(0, server.getInventory().offhand.get(0).copy());
        local.setHealth(server.getHealth());
    }
}

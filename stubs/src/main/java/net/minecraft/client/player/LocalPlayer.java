// Stand-in for Minecraft's LocalPlayer: the client's player, moved by the host's input each tick.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    public int forwardTicks;
    public boolean jumpPressed, sneakPressed;

    public LocalPlayer(ClientLevel level, UUID id) {
        super(level);
        setUUID(id);
        level.setPlayer(this);
    }

    @Override public boolean isLocalPlayer() { return true; }

    /** Movement is moveByInput's, called by the host. */
    @Override public void aiStep() {}

    /** One tick of input: walk forward while forwardTicks lasts, jump when pressed on the ground, sneak, gravity, collision. */
    public void moveByInput() {
        zza = forwardTicks > 0 ? 1 : 0;
        if (forwardTicks > 0) forwardTicks--;
        setShiftKeyDown(sneakPressed);
        setPose(sneakPressed ? Pose.CROUCHING : Pose.STANDING);
        if (sneakPressed) zza *= 0.3f;
        if (jumpPressed && onGround()) {
            jumpFromGround();
            jumpPressed = false;
        }
        setSpeed((float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED));
        travel(new Vec3(0, 0, zza));
    }
}

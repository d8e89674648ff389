// Stand-in for Minecraft's SoundType: the break sound of a kind of block.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone"), SAND = new SoundType("sand"),
            GRAVEL = new SoundType("gravel"), GRASS = new SoundType("grass"), GLASS = new SoundType("glass"),
            SNOW = new SoundType("snow");

    /**
     * Only the break sound is kept. Minecraft's SoundType also holds step, place, hit and fall
     * sounds.
     */
    private final SoundEvent breakSound;

    public SoundType(String name) {
        breakSound = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "block." + name + ".break"));
    }

    public SoundEvent getBreakSound() { return breakSound; }
}

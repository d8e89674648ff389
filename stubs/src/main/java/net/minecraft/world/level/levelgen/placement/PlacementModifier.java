// Stand-in for Minecraft's PlacementModifier: one placement rule; type() is its id in JSON.
package net.minecraft.world.level.levelgen.placement;

import standin.DataGen;

public interface PlacementModifier extends DataGen.Typed {
}

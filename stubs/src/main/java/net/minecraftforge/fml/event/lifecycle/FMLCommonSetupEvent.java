// Stand-in for Forge's FMLCommonSetupEvent: the mod bus's common setup step.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}

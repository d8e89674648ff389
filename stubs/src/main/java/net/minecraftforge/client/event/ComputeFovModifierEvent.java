// Stand-in for Forge's ComputeFovModifierEvent: the mod's listener reads nothing from it.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ComputeFovModifierEvent extends Event {
}

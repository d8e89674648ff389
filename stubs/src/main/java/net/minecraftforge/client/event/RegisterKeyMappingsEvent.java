// Stand-in for Forge's RegisterKeyMappingsEvent: a registered mapping receives its key's presses.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;
import standin.Gui;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) { Gui.KEYS.add(key); }
}

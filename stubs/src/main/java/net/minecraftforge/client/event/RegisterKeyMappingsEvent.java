// Stand-in for Forge's net.minecraftforge.client.event.RegisterKeyMappingsEvent: only what the dorbeno mod calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Mod bus; registered mappings receive the host's key presses (Minecraft.key). */
public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public static final List<KeyMapping> KEYS = new ArrayList<>();

    public RegisterKeyMappingsEvent() {}

    public void register(KeyMapping key) {
        if (!KEYS.contains(key)) KEYS.add(key);
    }
}

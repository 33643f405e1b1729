// Stand-in for Forge's net.minecraftforge.client.event.RegisterGuiOverlaysEvent: only what the dorbeno mod calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Mod bus; overlays drawn by Minecraft.renderFrame in registration order (above all = last). */
public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    public static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    public RegisterGuiOverlaysEvent() {}

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        OVERLAYS.remove(id);
        OVERLAYS.put(id, overlay);
    }
}

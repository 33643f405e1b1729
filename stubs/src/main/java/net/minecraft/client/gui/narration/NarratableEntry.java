// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarratableEntry: only what the dorbeno mod calls.
package net.minecraft.client.gui.narration;

/** Marker: part of the bound of Screen.addRenderableWidget (narration itself is not rebuilt). */
public interface NarratableEntry {
}

// Stand-in for Minecraft's net.minecraft.client.gui.components.Renderable: only what the dorbeno mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick);
}

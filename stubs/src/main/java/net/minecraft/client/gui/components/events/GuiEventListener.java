// Stand-in for Minecraft's net.minecraft.client.gui.components.events.GuiEventListener: only what the dorbeno mod calls.
package net.minecraft.client.gui.components.events;

/** Mouse and keyboard input; every method does nothing by default. */
public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
    default boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean m_5534_(char c, int modifiers) { return false; }
    default boolean m_5953_(double mouseX, double mouseY) { return false; }
    default void m_93692_(boolean focused) {}
    default boolean m_93696_() { return false; }
}

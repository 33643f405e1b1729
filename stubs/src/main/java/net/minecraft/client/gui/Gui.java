// Stand-in for Minecraft's net.minecraft.client.gui.Gui: only what the dorbeno mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import standin.Host;

/** The HUD: the chat and the action-bar (overlay) message, shown for 60 ticks. */
public class Gui {
    protected final Minecraft f_92986_;
    private final ChatComponent chat = new ChatComponent();
    public Component overlayMessage;
    public int overlayTime;

    public Gui(Minecraft mc) {
        this.f_92986_ = mc;
    }

    public ChatComponent m_93076_() { return chat; }

    public void m_93063_(Component c, boolean animate) {
        overlayMessage = c;
        overlayTime = 60;
        Host.out("[action bar] " + c.getString());
    }

    public void tick() {
        if (overlayTime > 0 && --overlayTime == 0) overlayMessage = null;
    }

    /** Draws the action-bar message, as the vanilla HUD does under the registered overlays. */
    public void render(GuiGraphics g, int width, int height) {
        if (overlayMessage != null) g.m_280137_(f_92986_.f_91062_, overlayMessage.getString(), width / 2, height - 68, 0xFFFFFF);
    }
}

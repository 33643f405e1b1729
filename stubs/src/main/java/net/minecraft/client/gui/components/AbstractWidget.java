// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: only what the dorbeno mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

/** A rectangle with a message; a left click inside calls onClick. */
public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    protected int x, y, width, height;
    protected Component message;
    public boolean active = true, visible = true;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component c) { message = c; }

    @Override
    public boolean m_5953_(double mx, double my) {
        return visible && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // No click sound is played here, unlike Minecraft, which plays the button press sound
        // before calling onClick.
        if (!active || button != 0 || !m_5953_(mx, my)) return false;
        onClick(mx, my);
        return true;
    }

    public void onClick(double mx, double my) {}

    @Override
    public void m_93692_(boolean f) { focused = f; }

    @Override
    public boolean m_93696_() { return focused; }

    /** One line the host prints for this widget. */
    public String describe() {
        return getClass().getSimpleName() + " \"" + message.getString() + "\" at " + x + "," + y + " " + width + "x" + height;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        if (visible) g.drawn.add("widget " + describe());
    }
}

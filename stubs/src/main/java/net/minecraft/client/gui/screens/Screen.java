// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: only what the dorbeno mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

/** A screen: its widgets get the input the host gives (click, type, key, scroll); Esc (256) closes it. */
public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() { return f_96539_; }

    /** Called by Minecraft.setScreen (and on resize): sets the size, clears the widgets, runs init(). */
    public void m_6575_(Minecraft mc, int width, int height) {
        f_96541_ = mc;
        f_96547_ = mc.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {}

    public void m_86600_() {}

    public void m_7861_() {}

    public List<GuiEventListener> m_6702_() { return children; }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T w) {
        children.add(w);
        renderables.add(w);
        return w;
    }

    protected void m_264313_(GuiEventListener l) { setFocusedChild(l); }

    private void setFocusedChild(GuiEventListener l) {
        if (focused != null && focused != l) focused.m_93692_(false);
        focused = l;
        if (l != null) l.m_93692_(true);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        for (Renderable r : renderables) r.m_88315_(g, mx, my, pt);
    }

    public void m_280273_(GuiGraphics g) {
        if (f_96541_ != null && f_96541_.f_91073_ != null) g.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
        else g.drawn.add("dirt background");
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        for (GuiEventListener c : children) {
            // No dragging state is set here, unlike Minecraft, which also marks the screen as
            // dragging on a left click.
            if (c.m_6375_(mx, my, button)) {
                setFocusedChild(c);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Every hovered child is tried in turn until one takes the scroll, unlike Minecraft, which
        // asks only the first child under the mouse.
        for (GuiEventListener c : children) if (c.m_5953_(mx, my) && c.m_6050_(mx, my, delta)) return true;
        return false;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Esc closes without consulting m_7043_, and Tab and arrow focus moves are absent;
        // Minecraft checks shouldCloseOnEsc first and moves focus on those keys.
        if (key == 256) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(key, scan, mods);
    }

    @Override
    public boolean m_5534_(char c, int mods) {
        return focused != null && focused.m_5534_(c, mods);
    }

    public boolean m_7043_() { return true; }

    public void m_7379_() {
        if (f_96541_ != null) f_96541_.m_91152_(null);
    }
}

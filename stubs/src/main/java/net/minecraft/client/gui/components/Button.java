// Stand-in for Minecraft's net.minecraft.client.gui.components.Button: only what the dorbeno mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    protected final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component message, OnPress onPress) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void m_5691_() { onPress.m_93750_(this); }

    @Override
    public void onClick(double mx, double my) { m_5691_(); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        if (!visible) return;
        super.m_88315_(g, mx, my, pt);
        // The label colour depends only on active, unlike Minecraft, which also blends the
        // widget's alpha into the colour's top byte.
        g.m_280137_(Minecraft.m_91087_().f_91062_, message.getString(), x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }

    @FunctionalInterface
    public interface OnPress {
        void m_93750_(Button b);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, w = 150, h = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            return this;
        }

        public Button m_253136_() { return new Button(x, y, w, h, message, onPress); }
    }
}

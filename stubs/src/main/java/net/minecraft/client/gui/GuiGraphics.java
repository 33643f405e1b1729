// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: only what the dorbeno mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Records what a frame draws (not rasterised): every call in drawn, and the text alone in texts. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    /**
     * The UV and texture-size arguments are ignored here; Minecraft uses them to choose the
     * texture region, while this stub records only the location, position and size.
     */
    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) {
        RenderSystem.setShaderTexture(0, tex);
        drawn.add("blit " + tex + " at " + x + "," + y + " " + w + "x" + h);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        drawn.add("fill " + x1 + "," + y1 + "-" + x2 + "," + y2 + " #" + Integer.toHexString(argb));
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int argbTop, int argbBottom) {
        drawn.add("gradient " + x1 + "," + y1 + "-" + x2 + "," + y2 + " #" + Integer.toHexString(argbTop) + "->#" + Integer.toHexString(argbBottom));
    }

    public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) {
        if (s == null) return 0;
        String t = Font.plain(s);
        texts.add(t);
        drawn.add("text \"" + t + "\" at " + x + "," + y + " #" + Integer.toHexString(color & 0xFFFFFF) + (shadow ? " shadow" : ""));
        return x + font.m_92895_(s) + (shadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component c, int x, int y, int color, boolean shadow) {
        return m_280056_(font, c.getString(), x, y, color, shadow);
    }

    public int m_280649_(Font font, FormattedCharSequence s, int x, int y, int color, boolean shadow) {
        return m_280056_(font, Font.text(s), x, y, color, shadow);
    }

    public void m_280137_(Font font, String s, int cx, int y, int color) {
        m_280056_(font, s, cx - font.m_92895_(s) / 2, y, color, true);
    }

    public void m_280666_(Font font, List<Component> lines, int mx, int my) {
        List<String> l = new ArrayList<>();
        for (Component c : lines) l.add(c.getString());
        texts.add("[tooltip] " + String.join(" | ", l));
        // The tooltip stays at the mouse offset even near a screen edge, unlike Minecraft's
        // default tooltip positioner, which shifts it back on screen.
        drawn.add("tooltip at " + (mx + 12) + "," + (my - 12) + ": " + String.join(" | ", l));
    }
}

/*
 * Shows the names in muertos as stretched sprite rows and lets the player pick one to revive or
 * close the screen. m_7856_ computes a uniform scale s and a centred origin (left, top). Every
 * draw and hit test maps coordinates of the 641×601 layout through X, Y and S, so drawing and
 * clicking agree. A left click on a row sends SelectRevivePacket with fogataEntityId and the
 * chosen name, then closes. The mouse wheel moves a window of ten rows over the list, while alma
 * and itemKind only pick the right-panel icons and status text.
 */
package com.dorbeno.client.screen;

import com.dorbeno.network.FogataNetwork;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

/**
 * GUI escalable: imágenes PNG (proporción 641×601) escaladas por factor
 * uniforme (como mucho al 75% del tamaño original) según la pantalla, con todo
 * posicionado relativo a la textura.
 */
public class FogataMenuScreen extends Screen {

    // ── Texturas ──
    private static ResourceLocation tex(String n) {
        // For example, tex("marco") gives dorbeno:textures/gui/fogata/marco.png.
        return new ResourceLocation("dorbeno",
                "textures/gui/fogata/" + n + ".png");
    }
    private static final ResourceLocation MARCO = tex("marco");
    private static final ResourceLocation BOTON = tex("boton");
    private static final ResourceLocation BOTON_HOVER = tex("boton_hover");
    private static final ResourceLocation JUGADOR = tex("jugador");
    private static final ResourceLocation JUGADOR_SEL = tex("jugador_sel");

    private static final ResourceLocation ICONO_CUCHARA = tex("icono_cuchara");
    private static final ResourceLocation ICONO_TENEDOR = tex("icono_tenedor");
    private static final ResourceLocation ALMA_ON = tex("alma_activa");
    private static final ResourceLocation ALMA_OFF = tex("alma_inactiva");

    // ── Disposición base (coordenadas relativas al PNG 641×601) ──
    private static final int TW = 641, TH = 601;

    // Pila de botones de jugador (relativos a la imagen)
    private static final int LIST_X = 80, LIST_Y = 72;
    /**
     * Row i starts at LIST_Y + i·42 in texture units, leaving a 10-unit gap between 32-unit rows;
     * row 9 starts at 72 + 378 = 450.
     */
    private static final int ROW_W = 252, ROW_H = 32, ROW_STEP = 42, VISIBLE = 10;
    // Zona del botón "Cerrar" (inferior-derecha del PNG de fondo)
    private static final int BTN_X = 402, BTN_Y = 420, BTN_W = 126, BTN_H = 50;

    private final int fogataEntityId;
    private final List<String> muertos;
    private final boolean alma;
    private final int itemKind;
    /**
     * Index in muertos of the first visible row; changed only in m_6050_.
     */
    private int scroll = 0;

    // Sistema de factor de escala
    private float s;
    /**
     * s, left and top are valid only after m_7856_ has run, and every coordinate helper depends on
     * them.
     */
    private int left, top;

    public FogataMenuScreen(int fogataEntityId, List<String> muertos, boolean alma, int itemKind) {
        super(Component.m_237113_("Fogata de Resurrecci\u00f3n"));
        this.fogataEntityId = fogataEntityId;
        this.muertos = muertos;
        this.alma = alma;
        this.itemKind = itemKind;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Escala del PNG: como mucho al 75%, reducida si no cabe en la pantalla
        s = Math.min(0.75f, Math.min((this.f_96544_ - 10) / (float) TH, (this.f_96543_ - 10) / (float) TW));
        // On a 427×240 screen, s = min(0.75, 230/601 ≈ 0.383, 417/641 ≈ 0.651) ≈ 0.383, so the
        // image is about 245×230, with left = 90 and top = 5.
        left = (int) ((this.f_96543_ - TW * s) / 2);
        top = (int) ((this.f_96544_ - TH * s) / 2);
    }

    // Helpers de escala
    private int X(float tx) { return left + Math.round(tx * s); }
    private int Y(float ty) { return top + Math.round(ty * s); }
    /**
     * Clamped to at least 1 so a small scale never collapses a size to zero; X, Y and S round
     * separately, so X(tx)+S(tw) can differ by a pixel from X(tx+tw).
     */
    private int S(float v)  { return Math.max(1, Math.round(v * s)); }

    private boolean inside(double mx, double my, int tx, int ty, int tw, int th) {
        // A half-open test, so the right and bottom edges belong to the next area.
        return mx >= X(tx) && mx < X(tx) + S(tw) && my >= Y(ty) && my < Y(ty) + S(th);
    }

    /**
     * Checks only rows that hold a name and returns the absolute index into muertos, or -1 when no
     * row is under the cursor.
     */
    private int rowAt(double mx, double my) {
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scroll + i;
            if (idx >= muertos.size()) break;
            if (inside(mx, my, LIST_X, LIST_Y + i * ROW_STEP, ROW_W, ROW_H)) return idx;
        }
        return -1;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        // The background goes first and super.m_88315_ runs last, so inherited widgets draw on
        // top.
        m_280273_(g);
        RenderSystem.enableBlend();

        // 0) MARCO PNG como capa base
        g.m_280411_(MARCO, X(0), Y(0), S(TW), S(TH), 0, 0, TW, TH, TW, TH);

        // 1) Mensaje si no hay muertos
        if (muertos.isEmpty()) {
            // The message wraps to the scaled row width.
            drawCenteredWrapped(g, "\u00a77No hay jugadores en espectador",
                    X(206), Y(250), S(ROW_W));
        }

        // 2) PILA DE JUGADORES — fila entera = 1 sprite; nombre a la izquierda
        int hover = rowAt(mx, my);
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scroll + i;
            if (idx >= muertos.size()) break;
            int ry = LIST_Y + i * ROW_STEP;
            boolean selected = (idx == hover);
            // The full 794×101 sprite is stretched to the scaled row size.
            g.m_280411_(selected ? JUGADOR_SEL : JUGADOR,
                    X(LIST_X), Y(ry), S(ROW_W), S(ROW_H),
                    0, 0, 794, 101, 794, 101);
            // Nombre centrado verticalmente en la fila
            int textY = Y(ry) + (S(ROW_H) - this.f_96547_.f_92710_) / 2 + 1;
            // The vertical offset above centres f_92710_ within the scaled row height; S(ROW_H) =
            // 16 with f_92710_ = 9 gives (16−9)/2+1 = 4.
            g.m_280056_(this.f_96547_, muertos.get(idx),
                    X(LIST_X + 40), textY,
                    0xFFF2D0, true);
        }

        // Scroll
        if (muertos.size() > VISIBLE) {
            // With 25 names and scroll 10 this draws "11-20/25".
            g.m_280056_(this.f_96547_,
                    (scroll + 1) + "-" + Math.min(muertos.size(), scroll + VISIBLE) + "/" + muertos.size(),
                    X(LIST_X + 4), Y(486), 0xDDBB88, true);
        }

        // 3) PANEL DERECHO: títulos, estado de alma, ícono de ítem y textos de estado
        drawCenteredWrapped(g, "\u00a76\u00a7lFogata de Resurrecci\u00f3n", X(465), Y(78), S(190));
        drawCenteredWrapped(g, "\u00a7eElige a qui\u00e9n revivir", X(465), Y(118), S(190));

        int ai = S(44f);
        g.m_280411_(alma ? ALMA_ON : ALMA_OFF, X(465) - ai / 2, Y(150), ai, ai, 0, 0, 64, 64, 64, 64);

        // Ícono del ítem disponible
        if (itemKind != 0) {
            // itemKind 1 shows the spoon icon, and any other nonzero value shows the fork icon.
            g.m_280411_(itemKind == 1 ? ICONO_CUCHARA : ICONO_TENEDOR,
                    X(424), Y(199), S(77f), S(77f), 0, 0, 64, 64, 64, 64);
        }

        // Centrar estados de texto
        String itemTxt = itemKind == 0 ? "\u00a7cSin \u00edtem" : itemKind == 1 ? "\u00a7fCuchara" : "\u00a7fTenedor/Cuchillo";
        String almaTxt = alma ? "\u00a7aAlma: lista" : "\u00a77Alma: usada";
        int cx = X(465);
        g.m_280137_(this.f_96547_, itemTxt, cx, Y(325), 0xFFFFFF);
        g.m_280137_(this.f_96547_, almaTxt, cx, Y(325) + this.f_96547_.f_92710_ + 3, 0xFFFFFF);

        // 4) BOTÓN CERRAR (posicionado a la inferior derecha del PNG)
        boolean overBtn = inside(mx, my, BTN_X, BTN_Y, BTN_W, BTN_H);
        // The full 452×178 sprite is stretched to the scaled button.
        g.m_280411_(overBtn ? BOTON_HOVER : BOTON, X(BTN_X), Y(BTN_Y), S(BTN_W), S(BTN_H), 0, 0, 452, 178, 452, 178);
        // X(465) and Y(445) are the button's centre, since 402+126/2 = 465 and 420+50/2 = 445.
        g.m_280137_(this.f_96547_, "Cerrar", X(465), Y(445) - this.f_96547_.f_92710_ / 2, 0xFFFFFF);

        super.m_88315_(g, mx, my, partial);
    }

    private void drawCenteredWrapped(GuiGraphics g, String text, int cx, int y, int maxW) {
        // The wrap width is never below 20, even at tiny scales.
        List<FormattedCharSequence> lines = f_96547_.m_92923_(FormattedText.m_130775_(text), Math.max(20, maxW));
        for (FormattedCharSequence line : lines) {
            // Each line is centred on cx by subtracting half its measured width, and lines step
            // down by f_92710_ + 1.
            g.m_280649_(f_96547_, line, cx - f_96547_.m_92724_(line) / 2, y, 0xFFFFFF, true);
            y += this.f_96547_.f_92710_ + 1;
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Only button 0 is handled here; other buttons go to super.
        if (button == 0) {
            int idx = rowAt(mx, my);
            if (idx >= 0) {
                // A row hit takes precedence over the close button, and the screen closes right
                // after sending.
                FogataNetwork.CHANNEL.sendToServer(
                        new FogataNetwork.SelectRevivePacket(fogataEntityId, muertos.get(idx)));
                m_7379_();
                return true;
            }
            if (inside(mx, my, BTN_X, BTN_Y, BTN_W, BTN_H)) {
                m_7379_();
                return true;
            }
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Highest start index: 25 names give 15, and 10 or fewer give 0.
        int max = Math.max(0, muertos.size() - VISIBLE);
        // Each wheel event moves one row whatever the size of delta, and a positive delta lowers
        // scroll; Mth.m_14045_ receives bounds 0 and max.
        scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, max);
        return true;
    }

    @Override
    public boolean m_7043_() { return false; }
}

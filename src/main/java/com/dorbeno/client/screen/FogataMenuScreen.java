/*
 * Shows a client menu listing the entries the server sent for one campfire entity and lets the
 * user pick one to revive. All layout is written in units of the 641x601 frame texture and mapped
 * to the screen through one scale and offset computed at init, which drawing, hit testing and row
 * lookup all share. Rendering draws the frame, the slice of the list starting at scroll, a right
 * panel with the soul and item state, the close button and a hover tooltip. A left click on a row
 * sends a SelectRevivePacket with that entry's name and closes; the wheel moves the list one row
 * at a time.
 */
package com.dorbeno.client.screen;

import com.dorbeno.network.FogataNetwork;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

/**
 * Menú de la Fogata: lista de jugadores en espectador para elegir a quién revivir.
 */
public class FogataMenuScreen extends Screen {

    /**
     * For example, tex("marco") resolves to dorbeno:textures/gui/fogata/marco.png.
     */
    private static ResourceLocation tex(String n) {
        return new ResourceLocation("dorbeno", "textures/gui/fogata/" + n + ".png");
    }

    private static final ResourceLocation MARCO       = tex("marco");
    private static final ResourceLocation BOTON       = tex("boton");
    private static final ResourceLocation BOTON_HOVER = tex("boton_hover");
    private static final ResourceLocation JUGADOR     = tex("jugador");
    private static final ResourceLocation JUGADOR_SEL = tex("jugador_sel");
    private static final ResourceLocation ICONO_CUCHARA = tex("icono_cuchara");
    private static final ResourceLocation ICONO_TENEDOR = tex("icono_tenedor");
    private static final ResourceLocation ALMA_ON     = tex("alma_activa");
    private static final ResourceLocation ALMA_OFF    = tex("alma_inactiva");

    // ── Layout (coords en el marco de 641x601) ──────────────────────────────
    private static final int TW = 641, TH = 601;
    private static final int LIST_X = 80;
    private static final int LIST_Y = 72;
    /**
     * ROW_STEP exceeds ROW_H by 10, leaving a 10-unit gap between rows where no row is hit.
     */
    private static final int ROW_W = 252, ROW_H = 32, ROW_STEP = 42;
    private static final int VISIBLE = 10;              // filas visibles a la vez
    private static final int BTN_X = 402, BTN_Y = 420;  // botón Cerrar
    private static final int BTN_W = 126, BTN_H = 50;

    /**
     * Sent back unchanged in the revive packet so the selection is tied to this campfire.
     */
    private final int fogataEntityId;
    /**
     * Indexed as scroll plus visible row in render, rowAt and the click handler.
     */
    private final List<FogataNetwork.Entrada> muertos;
    private final boolean alma;
    /**
     * Read as 0 none, 1 spoon, 2 fork/knife, 3 ladle; any value other than 0 and 1 draws the fork
     * icon, and values outside 1..3 show the no-item text.
     */
    private final int itemKind;
    /**
     * Index of the first visible entry; the wheel handler keeps it within 0..max(0, size -
     * VISIBLE).
     */
    private int scroll = 0;

    /** Factor de escala del marco en pantalla. Todo se dibuja con esto. */
    private float s;
    /**
     * Screen position of the frame's top-left corner, set in init together with s.
     */
    private int left, top;

    public FogataMenuScreen(int fogataEntityId, List<FogataNetwork.Entrada> muertos,
                            boolean alma, int itemKind) {
        super(Component.m_237113_("Fogata de Resurrección"));
        this.fogataEntityId = fogataEntityId;
        this.muertos = muertos;
        this.alma = alma;
        this.itemKind = itemKind;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Escala que cabe en la pantalla con margen mínimo, limitada a 0.75.
        s = Math.min(0.75f, Math.min((this.f_96544_ - 10) / (float) TH, (this.f_96543_ - 10) / (float) TW));
        // Example: a 427x240 GUI gives min(0.75, 230/601, 417/641) ≈ 0.383, so left = (427 -
        // 245.3) / 2 → 90 and top = (240 - 230) / 2 = 5; on large screens s caps at 0.75, about
        // 481x451 pixels.
        left = (int) ((this.f_96543_ - TW * s) / 2f);
        top  = (int) ((this.f_96544_ - TH * s) / 2f);
    }

    // ── Helpers de transformación (coords del marco -> pantalla) ────────────
    private int X(float tx) { return left + Math.round(tx * s); }
    private int Y(float ty) { return top  + Math.round(ty * s); }
    /**
     * Clamped to at least 1 so a small scale never turns a size into zero pixels; X and Y only
     * round the offset.
     */
    private int S(float v)  { return Math.max(1, Math.round(v * s)); }

    /**
     * Uses the same mapping as drawing, so the clickable area matches the drawn texture; right and
     * bottom edges are exclusive.
     */
    private boolean inside(double mx, double my, int tx, int ty, int tw, int th) {
        return mx >= X(tx) && mx < X(tx) + S(tw) && my >= Y(ty) && my < Y(ty) + S(th);
    }

    /**
     * Returns the list index under the cursor or -1, checking only the visible rows from scroll
     * and stopping at the list's end, so with 3 entries only indices 0..2 can match.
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
        this.m_280273_(g);
        RenderSystem.enableBlend();

        // 1) Marco completo
        g.m_280411_(MARCO, X(0), Y(0), S(TW), S(TH), 0, 0, TW, TH, TW, TH);

        // 2) Lista de jugadores en espectador
        if (muertos.isEmpty()) {
            // The row loop below draws nothing for an empty list, so this message fills the space.
            drawCenteredWrapped(g, "§7No hay jugadores en espectador", X(206), Y(250), S(252));
        }
        // Computed once and reused for the row highlight and the tooltip at the end.
        int hover = rowAt(mx, my);
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scroll + i;
            if (idx >= muertos.size()) break;
            int ry = LIST_Y + i * ROW_STEP;
            g.m_280411_(idx == hover ? JUGADOR_SEL : JUGADOR,
                    X(LIST_X), Y(ry), S(ROW_W), S(ROW_H), 0, 0, 794, 101, 794, 101);
            // Centres the font line in the scaled row height, plus 1 pixel down.
            int textY = Y(ry) + (S(ROW_H) - this.f_96547_.f_92710_) / 2 + 1;
            FogataNetwork.Entrada e = muertos.get(idx);
            // alma (sin prefijo de nombre: el nombre va limpio justo detrás)
            int aIcon = S(22);
            // 64x64 soul texture shrunk to 22 units and centred vertically in the row.
            g.m_280411_(e.alma() ? ALMA_ON : ALMA_OFF,
                    X(114), Y(ry) + (S(ROW_H) - aIcon) / 2, aIcon, aIcon, 0, 0, 64, 64, 64, 64);
            // Connected names use a warm colour; offline ones are drawn italic and gray.
            if (e.conectado()) {
                g.m_280056_(this.f_96547_, e.nombre(), X(142), textY, 0xFFF2D0, true);
            } else {
                g.m_280614_(this.f_96547_,
                        Component.m_237113_(e.nombre())
                                .m_130944_(ChatFormatting.ITALIC, ChatFormatting.GRAY),
                        X(142), textY, 0xAAAAAA, true);
            }
        }
        if (muertos.size() > VISIBLE) {
            // Shown only past 10 entries; e.g. 15 entries with scroll 5 reads 6-15/15.
            g.m_280056_(this.f_96547_, (scroll + 1) + "-" + Math.min(muertos.size(), scroll + VISIBLE) + "/" + muertos.size(),
                    X(84), Y(486), 0xDDBB88, true);
        }

        // 3) Panel derecho
        drawCenteredWrapped(g, "§6§lFogata de Resurrección", X(465), Y(78), S(190));
        drawCenteredWrapped(g, "§eElige a quién revivir", X(465), Y(118), S(190));
        // Icono de alma centrado en X=465, 44px
        int aboxPx = S(44);
        // The panel icon reflects this screen's own alma flag, not any row's.
        g.m_280411_(alma ? ALMA_ON : ALMA_OFF,
                X(465) - aboxPx / 2, Y(150), aboxPx, aboxPx, 0, 0, 64, 64, 64, 64);

        // Estado del ítem (texto en español) y su icono.
        if (itemKind != 0) {   // cuchara si itemKind == 1, si no tenedor/cuchillo
            int itemPx = S(77);
            g.m_280411_(itemKind == 1 ? ICONO_CUCHARA : ICONO_TENEDOR,
                    X(424), Y(199), itemPx, itemPx, 0, 0, 64, 64, 64, 64);
        }
        String itemTxt = switch (itemKind) {
            case 1 -> "§fCuchara §7(gasta tu alma)";
            case 2 -> "§fTenedor/Cuchillo";
            case 3 -> "§fCucharón §b(revive a todos)";
            default -> "§cSin ítem";
        };
        String almaTxt = alma ? "§aAlma: lista" : "§7Alma: gastada";
        // Wrap + centrado manual: evita que drawCenteredString se salga por los costados.
        int cx = X(465), ly = Y(322);
        for (FormattedCharSequence ln
                : this.f_96547_.m_92923_(FormattedText.m_130775_(itemTxt),
                        Math.max(20, S(150)))) {
            g.m_280649_(this.f_96547_, ln, cx - this.f_96547_.m_92724_(ln) / 2, ly, 0xFFFFFF, true);
            ly += this.f_96547_.f_92710_ + 1;
        }
        // ly has advanced one font line plus 1 per wrapped item line, so the soul text sits 2
        // pixels below the last one.
        g.m_280137_(this.f_96547_, almaTxt, cx, ly + 2, 0xFFFFFF);

        // 4) Botón
        boolean overBtn = inside(mx, my, BTN_X, BTN_Y, BTN_W, BTN_H);
        // Same hit area as the click handler, so the hover look matches what a click closes.
        g.m_280411_(overBtn ? BOTON_HOVER : BOTON,
                X(BTN_X), Y(BTN_Y), S(BTN_W), S(BTN_H), 0, 0, 452, 178, 452, 178);
        // texto en una sola línea (el botón es ancho); sin wrap que lo separe.
        g.m_280137_(this.f_96547_, "Cerrar", X(465), Y(445) - this.f_96547_.f_92710_ / 2, 0xFFFFFF);

        // 5) Tooltip
        if (hover >= 0) {
            FogataNetwork.Entrada e = muertos.get(hover);
            List<Component> tip = new ArrayList<>();
            tip.add(Component.m_237113_(e.nombre()));
            tip.add(Component.m_237113_(e.alma() ? "Alma: lista" : "Alma: gastada")
                    .m_130940_(e.alma() ? ChatFormatting.AQUA : ChatFormatting.GRAY));
            if (!e.conectado()) {
                tip.add(Component.m_237113_("Desconectado: lo revive cuando entre").m_130940_(ChatFormatting.YELLOW));
            }
            if (itemKind == 3) tip.add(Component.m_237113_("El Cucharón revive a todos").m_130940_(ChatFormatting.GREEN));
            // Extra lines tell the user an offline target is revived when it joins and that the
            // ladle revives everyone.
            g.m_280666_(this.f_96547_, tip, mx, my);
        }
        super.m_88315_(g, mx, my, partial);
    }

    // Texto multilínea centrado en (cx, y): envuelve al ancho indicado.
    private void drawCenteredWrapped(GuiGraphics g, String text, int cx, int y, int maxW) {
        // Wrap width is at least 20; each line is centred by half its own width and y moves one
        // font line plus 1 down.
        List<FormattedCharSequence> lines =
                this.f_96547_.m_92923_(FormattedText.m_130775_(text),
                        Math.max(20, maxW));
        for (FormattedCharSequence ln : lines) {
            g.m_280649_(this.f_96547_, ln, cx - this.f_96547_.m_92724_(ln) / 2, y, 0xFFFFFF, true);
            y += this.f_96547_.f_92710_ + 1;
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Only the left button selects or closes; other buttons fall through to the default
        // handling.
        if (button == 0) {
            int idx = rowAt(mx, my);
            // Rows (x 80..332) and the close button (x 402..528) do not overlap, so the row check
            // order is harmless.
            if (idx >= 0) {
                // The server receives the entry's name, not its index, so the choice does not
                // depend on this list's order.
                FogataNetwork.CHANNEL.sendToServer(
                        new FogataNetwork.SelectRevivePacket(fogataEntityId, muertos.get(idx).nombre()));
                this.m_7379_();
                return true;
            }
            if (inside(mx, my, BTN_X, BTN_Y, BTN_W, BTN_H)) { this.m_7379_(); return true; }
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // E.g. 15 entries give max 5; 10 or fewer give 0, so the list cannot scroll.
        int max = Math.max(0, muertos.size() - VISIBLE);
        // signum makes each wheel event move exactly one row whatever its size; a positive delta
        // lowers scroll.
        scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, max);
        return true;
    }

    @Override
    public boolean m_7043_() { return false; } // no pausa el juego
}

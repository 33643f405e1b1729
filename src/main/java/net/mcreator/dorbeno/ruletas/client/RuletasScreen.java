package net.mcreator.dorbeno.ruletas.client;

import net.mcreator.dorbeno.ruletas.RuletaType;
import net.mcreator.dorbeno.ruletas.RuletasNet;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

/**
 * MENÚ. Una pantalla con las ruletas como botones, campos para título, mensaje y jugador, y
 * botones para elegir el color y el lugar del aviso. Al pulsar una ruleta se cierra y se manda
 * GIRAR al servidor.
 */
public class RuletasScreen extends Screen {

	private static final int COLS = 3;

	private EditBox titleBox;
	private EditBox messageBox;
	private EditBox targetBox;
	private Button colorBtn;
	private Button placeBtn;
	private int colorIdx = -1; // -1 = igual que la ruleta elegida
	private static int placeIdx = 0; // el último lugar elegido se recuerda entre aperturas

	private static final String[] PLACES = {"Aviso (esquina)", "Title (centro, grande)", "Subtitle (pequeño)",
			"Scoreboard (derecha)"};

	public RuletasScreen() {
		super(Component.m_237113_("Ruletas"));
	}

	/**
	 * ¿El paquete trae este asset? Si NO, el botón va SIN el glifo del icono.
	 */
	private static boolean hasAsset(String path) {
		return Minecraft.m_91087_().m_91098_().m_213713_(new ResourceLocation("dorbeno", path)).isPresent();
	}

	/** Icono (glifo de la fuente, solo si el paquete lo trae) + nombre en SU color. */
	private static Component buttonLabel(RuletaType t) {
		MutableComponent label = Component.m_237119_();
		// The glyph is added only when both the font JSON and its PNG exist; if either is absent,
		// only the coloured name is shown.
		if (hasAsset("font/ruleta_" + t.iconName() + ".json") && hasAsset("textures/font/ruleta_" + t.iconName() + ".png")) {
			label.m_7220_(Component.m_237113_("\ue000 ").m_130948_(Style.f_131099_.m_178520_(0xFFFFFF)
					.m_131150_(new ResourceLocation("dorbeno", "ruleta_" + t.iconName()))));
		}
		return label.m_7220_(Component.m_237113_(t.nombre)
				.m_130948_(Style.f_131099_.m_178520_(t.rgb).m_131136_(true)));
	}

	@Override
	protected void m_7856_() {
		RuletaType[] v = RuletaType.values();
		int bw = 120;
		int bh = 20;
		int gap = 6;
		// The grid is 3 × 120 + 2 × 6 = 372 px wide, centred on the screen.
		int totalW = COLS * bw + (COLS - 1) * gap;
		int startX = this.f_96543_ / 2 - totalW / 2;
		int top = 36; // bajo el título
		// Ceiling division, e.g. 7 types give 3 rows, so the fields start below a partly filled
		// last row.
		int rows = (v.length + COLS - 1) / COLS;
		for (int i = 0; i < v.length; i++) {
			// Each button captures its own index for spin.
			final int idx = i;
			int row = i / COLS;
			int col = i % COLS;
			this.m_142416_(Button.m_253074_(buttonLabel(v[i]), b -> spin(idx))
					.m_252987_(startX + col * (bw + gap), top + row * (bh + gap), bw, bh).m_253136_());
		}
		// Campos del aviso: título, mensaje y jugador.
		int y = top + rows * (bh + gap) + 10;
		this.titleBox = new EditBox(this.f_96547_, startX, y, totalW, 18, Component.m_237113_("Titulo"));
		this.titleBox.m_94199_(40);
		this.titleBox.m_257771_(Component.m_237113_("Titulo (vacio = el de la ruleta)"));
		this.m_142416_(this.titleBox);
		y += 24;
		this.messageBox = new EditBox(this.f_96547_, startX, y, totalW, 18, Component.m_237113_("Mensaje"));
		this.messageBox.m_94199_(200);
		this.messageBox.m_257771_(Component.m_237113_("Mensaje que sale al terminar"));
		this.m_142416_(this.messageBox);
		y += 24;
		// Half width minus 3 leaves a 6 px gap to the colour button on the same row.
		this.targetBox = new EditBox(this.f_96547_, startX, y, totalW / 2 - 3, 18, Component.m_237113_("Jugador"));
		// 16 characters, the length limit of a player name.
		this.targetBox.m_94199_(16);
		this.targetBox.m_257771_(Component.m_237113_("Jugador (vacio = todos)"));
		this.m_142416_(this.targetBox);
		this.colorBtn = Button.m_253074_(colorLabel(), b -> {
			// Cycles -1, 0 … n-1, then back to -1, meaning the same colour as the wheel.
			colorIdx++;
			if (colorIdx >= RuletaType.values().length)
				colorIdx = -1;
			colorBtn.m_93666_(colorLabel());
		}).m_252987_(startX + totalW / 2 + 3, y - 1, totalW / 2 - 3, 20).m_253136_();
		this.m_142416_(this.colorBtn);
		y += 24;
		this.placeBtn = Button.m_253074_(placeLabel(), b -> {
			// Wraps around the four places; the value is static, so it survives reopening the
			// menu.
			placeIdx = (placeIdx + 1) % PLACES.length;
			placeBtn.m_93666_(placeLabel());
		}).m_252987_(startX, y - 1, totalW, 20).m_253136_();
		this.m_142416_(this.placeBtn);
		this.m_264313_(this.messageBox);
	}

	private Component placeLabel() {
		return Component.m_237113_("Lugar del mensaje: " + PLACES[placeIdx]);
	}

	private Component colorLabel() {
		if (colorIdx < 0)
			return Component.m_237113_("Color: igual que la ruleta");
		RuletaType t = RuletaType.byIndex(colorIdx);
		return Component.m_237113_("Color: ")
				.m_7220_(Component.m_237113_(t.nombre).m_130948_(Style.f_131099_.m_178520_(t.rgb)));
	}

	private void spin(int ruleta) {
		// The message always carries a concrete colour index, never -1.
		int color = colorIdx < 0 ? ruleta : colorIdx;
		RuletasNet.CHANNEL
				.sendToServer(new RuletasNet.StartMsg(ruleta, color, titleBox.m_94155_(), messageBox.m_94155_(), targetBox.m_94155_(), placeIdx));
		this.m_7379_(); // cierra el menú
	}

	@Override
	public boolean m_7043_() {
		return false; // no pausa el juego
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(g); // oscurece el mundo de atrás
		g.m_280137_(this.f_96547_, "Ruletas: elige una para girarla", this.f_96543_ / 2, 18,
				0xFFFFFF);
		// Background first, widgets last, so buttons and fields are drawn on top.
		super.m_88315_(g, mouseX, mouseY, partialTick);
	}
}

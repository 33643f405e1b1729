package net.mcreator.dorbeno.procedures;

import net.mcreator.dorbeno.ruletas.RuletaType;
import net.mcreator.dorbeno.ruletas.RuletasNet;
import net.minecraftforge.network.PacketDistributor;

/** Animacion principal de la ruleta Roja (textures/screens/ruletas/roja) en todos los clientes. */
public class ActivarRuletaRojaProcedure {
	public static void execute() {
		// Sent to every client. ROJO's 416 frames give 280 ticks, so this sends 14 seconds.
		RuletasNet.CHANNEL.send(PacketDistributor.ALL.noArg(),
				new RuletasNet.AnimMsg("ruletas/roja", RuletaType.ROJO.mainTicks() / 20, ""));
	}
}

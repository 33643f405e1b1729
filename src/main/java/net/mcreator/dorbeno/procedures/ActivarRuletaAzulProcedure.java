package net.mcreator.dorbeno.procedures;

import net.mcreator.dorbeno.ruletas.RuletaType;
import net.mcreator.dorbeno.ruletas.RuletasNet;
import net.minecraftforge.network.PacketDistributor;

/** Animacion principal de la ruleta Azul (textures/screens/ruletas/azul) en todos los clientes. */
public class ActivarRuletaAzulProcedure {
	public static void execute() {
		// Sent to every client. With no frames, mainTicks() is 210, and 210 / 20 truncates to 10
		// seconds.
		RuletasNet.CHANNEL.send(PacketDistributor.ALL.noArg(),
				new RuletasNet.AnimMsg("ruletas/azul", RuletaType.AZUL.mainTicks() / 20, ""));
	}
}

/*
 * Broadcasts a yellow chat line that names a player and a totem to everyone on the server.
 */
package net.mcreator.dedsafioimitationmod.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class TotemChatUtil {

	/**
	 * Envía un mensaje global en el chat cuando un jugador consume un totem.
	 */
	public static void announce(Entity entity, String nombreTotem) {
		// Non-player entities, and players with no server, produce no message. With nombreTotem
		// set to X, the line reads "<name> ha consumido el X."
		if (entity instanceof ServerPlayer _player) {
			if (_player.getServer() == null) {
				return;
			}
			Component mensaje = Component.literal(
					_player.getGameProfile().getName() + " ha consumido el " + nombreTotem + ".")
					.withStyle(ChatFormatting.YELLOW);
			_player.getServer().getPlayerList().broadcastSystemMessage(mensaje, false);
		}
	}
}

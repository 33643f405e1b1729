// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities: only what the dorbeno mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.GameType;

public class Abilities {
    public boolean invulnerable, flying;
    /** instabuild: creative (blocks break at once, items are not used up). */
    public boolean f_35937_;

    /** Sets the abilities a game mode gives. */
    public void update(GameType mode) {
        boolean creative = mode == GameType.CREATIVE, spectator = mode == GameType.SPECTATOR;
        f_35937_ = creative;
        invulnerable = creative || spectator;
        flying = spectator || creative && flying;
    }
}

// Stand-in for Minecraft's net.minecraft.advancements.critereon.UsedTotemTrigger: fired when a player uses a totem (recorded; no advancements here).
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class UsedTotemTrigger {
    public record Use(ServerPlayer player, ItemStack item) {}

    /** Every trigger, in order. */
    public final List<Use> uses = new ArrayList<>();

    /** trigger */
    public void m_74431_(ServerPlayer player, ItemStack item) { uses.add(new Use(player, item)); }
}

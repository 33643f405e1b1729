/*
 * Checks item procedures in a Game world. The golem totem raises the value of m_21233_ from 20 to
 * 24 while it is in either hand, and drops it back within a tick of leaving. The two foods are
 * checked for one bite used and a 2400-tick effect each. TotemChatUtil.announce is checked for
 * sending its message to the global chat and to each other player.
 */
package net.mcreator.dedsafioimitationmod.procedures;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.dedsafioimitationmod.init.DedsafioimitationmodModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import standin.Game;

/** The golem totem's extra health, the foods' effects and the totem announcement. */
class TotemAndFoodTest {

    @Test
    void golemTotemInEitherHandGivesFourHealth() {
        Game g = new Game();
        g.run("give dorbeno:totem_de_golem");
        g.run("tick 1");
        // The health bonus is applied on a tick, not when the item is given, so each check waits a
        // tick first.
        assertEquals(24f, g.player().m_21233_());
        g.run("give minecraft:diamond");
        g.run("tick 1");
        assertEquals(20f, g.player().m_21233_());
        g.player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(DedsafioimitationmodModItems.TOTEM_DE_GOLEM.get()));
        // From the off hand the totem gives the same 4 extra health.
        g.run("tick 2");
        assertEquals(24f, g.player().m_21233_());
        g.player().setItemInHand(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        g.run("tick 1");
        assertEquals(20f, g.player().m_21233_());
    }

    @Test
    void foodsGiveTheirEffectsAndTotemsAreAnnounced() {
        Game g = new Game();
        g.run("give dorbeno:arandano_nocturno 2");
        g.run("useitem");
        assertEquals(1, g.player().getMainHandItem().m_41613_());
        // 2400 ticks is two minutes of night vision.
        assertEquals(2400, g.player().getEffect(MobEffects.NIGHT_VISION).getDuration());
        g.run("give dorbeno:manzana_de_ambar");
        g.run("useitem");
        assertEquals(2400, g.player().getEffect(MobEffects.ABSORPTION).getDuration());
        g.run("join Bob");
        // Only log entries written after this point are checked, so earlier output cannot match.
        int from = standin.Host.log.size();
        TotemChatUtil.announce(g.player(), "Totem de Golem");
        String back = standin.Host.log.subList(from, standin.Host.log.size()).toString();
        assertTrue(back.contains("[chat] Dev ha consumido el Totem de Golem.") && back.contains("[to Bob] Dev ha consumido el Totem de Golem."), back);
    }
}

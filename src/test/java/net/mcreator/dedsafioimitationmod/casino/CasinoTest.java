/*
 * Checks the casino block through a Game world: a deditanaranja starts a spin that plays a random
 * animation, and when the spin ends it drops that animation's reward in front of the block. The
 * first test follows one spin from start to finish, covering the nearby-player sound, the item
 * cost, the cooldown and the drop. The second calls CasinoRewards.give directly for each animation
 * name, checking items, counts and enchantment rules, and repeats the random rewards 30 times.
 */
package net.mcreator.dedsafioimitationmod.casino;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import standin.Game;

/** The casino spins on a deditanaranja and drops the reward of the animation it played. */
class CasinoTest {
    /**
     * This is the block position the casino is placed at by "place 2 64 0".
     */
    private static final BlockPos POS = new BlockPos(2, 64, 0);

    private static List<ItemEntity> drops(Game g) {
        return g.level().entityList().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    @Test
    void casinoSpinsAndDropsItsReward() {
        Game g = new Game();
        assertTrue(g.run("tab dorbeno:dedsafio_4_im").contains("1 dorbeno:casino"));
        g.run("join Far");
        g.run("as Far");
        g.run("tp 100 64 100");
        g.run("as Dev");
        // Far is moved 100 blocks away before Near joins, so the check that follows shows the spin
        // sound reaches only nearby players.
        for (String l : List.of("join Near", "give dorbeno:casino", "place 2 64 0", "give dorbeno:deditanaranja 3")) g.run(l);
        String out = g.run("use 2 64 0").toString();
        assertTrue(out.contains("[sound] dorbeno:casino_spin") && out.contains("[packet to Near] RuletasNet$SoundMsg") && !out.contains("Far"), out);
        // One of the three deditanaranjas is used up by the spin.
        assertEquals(2, g.player().getMainHandItem().m_41613_());
        // A second use right away is refused with the cooldown message but still returns CONSUME.
        assertEquals("[[action bar] Espera 10 s para volver a usar el Casino., use: CONSUME]", g.run("use 2 64 0").toString());
        String anim = ((CasinoBlockEntity) g.level().getBlockEntity(POS)).getAnim();
        assertTrue(CasinoAnimations.all().contains(anim), anim);
        g.run("tick 1");
        assertTrue(g.run("look").toString().contains("animation main=" + anim), anim);
        // After 1 + 158 ticks the spin is still running, and the drop appears on the next tick.
        g.run("tick 158");
        assertTrue(drops(g).isEmpty());
        g.run("tick 1");
        Direction f = g.level().getBlockState(POS).m_61143_(CasinoBlock.FACING);
        assertEquals(Direction.NORTH, f); // faces the player looking south
        ItemEntity drop = drops(g).get(0);
        // The casino faces north, so the reward lands 0.8 blocks north of the block's centre, at z
        // 0.5 − 0.8 = −0.3.
        assertEquals(POS.getZ() + 0.5 - 0.8, drop.getZ(), 1e-6);
        // The cooldown is 10 s, or 200 ticks, and 160 have passed, so 40 ticks, which is 2 s, are
        // left.
        assertTrue(g.run("use 2 64 0").toString().contains("Espera 2 s"));
        g.run("tick 40");
        g.run("give minecraft:diamond");
        // Once the cooldown is over, holding any item other than a deditanaranja makes the use
        // pass.
        assertEquals("[use: PASS]", g.run("use 2 64 0").toString());
        g.run("gamemode creative");
        g.run("give dorbeno:deditanaranja");
        assertTrue(g.run("use 2 64 0").toString().contains("casino_spin"));
        // In creative mode the spin does not consume the deditanaranja.
        assertEquals(1, g.player().getMainHandItem().m_41613_());
    }

    private static ItemStack give(Game g, String name) {
        int before = drops(g).size();
        CasinoRewards.give(g.level(), POS, "animation.casino." + name, Direction.EAST);
        List<ItemEntity> d = drops(g);
        // Returns the newest drop, or the empty stack if the call spawned nothing, so an unknown
        // animation name reads as empty.
        return d.size() == before ? ItemStack.f_41583_ : d.get(d.size() - 1).getItem();
    }

    @Test
    void rewardTableGivesTheItemsOfEachAnimation() {
        Game g = new Game();
        assertTrue(give(g, "r999").m_41619_());
        assertEquals("10 minecraft:diamond", give(g, "r217").toString());
        assertEquals("32 minecraft:cooked_porkchop", give(g, "r289").toString());
        assertEquals("15 minecraft:iron_ingot", give(g, "r348").toString());
        assertEquals("1 dorbeno:nutritotem", give(g, "r256").toString());
        assertTrue(EnchantmentHelper.m_44831_(give(g, "r146")).isEmpty());
        // These rewards are random, so 30 rounds make it likely that each branch is checked.
        for (int i = 0; i < 30; i++) {
            String five = give(g, "r092").toString();
            assertTrue(five.equals("5 minecraft:diamond") || five.equals("5 dorbeno:deditanaranja"), five);
            assertTrue(give(g, "r362").toString().startsWith("1 minecraft:diamond_"));
            ItemStack book = give(g, "r434");
            assertTrue(book.m_150930_(Items.f_42690_));
            assertEquals(1, EnchantedBookItem.getEnchantments(book).size());
            assertTrue(EnchantedBookItem.getEnchantments(book).m_128728_(0).m_128451_("lvl") >= 2, book.getTag().toString());
            Map<Enchantment, Integer> best = EnchantmentHelper.m_44831_(give(g, "r366"));
            assertTrue(best.size() >= 1 && best.size() <= 2, best.toString());
            // A level must be at least the smaller of the maximum and max(2, ⌈2/3 of the
            // maximum⌉), and at most the maximum. For a maximum of 5 that allows 4 or 5; for a
            // maximum of 1 it allows only 1.
            best.forEach((e, l) -> assertTrue(!e.m_6589_() && l >= Math.min(e.m_6586_(), Math.max(2, Math.ceil(e.m_6586_() * 2 / 3.0))) && l <= e.m_6586_()));
            EnchantmentHelper.m_44831_(give(g, "r238")).forEach((e, l) -> assertTrue(l <= 2));
            Map<Enchantment, Integer> high = EnchantmentHelper.m_44831_(give(g, "r127"));
            assertEquals(1, high.size());
            // The r127 enchantment must be at least level 2, or its maximum level when that is
            // lower.
            high.forEach((e, l) -> assertTrue(l >= Math.min(2, e.m_6586_())));
        }
    }
}

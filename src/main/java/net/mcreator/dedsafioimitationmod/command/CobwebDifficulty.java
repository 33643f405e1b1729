/*
 * Spawns a cave spider where a cobweb is broken, with a per-world chance read from DedsafioRules
 * on every break, so a change made by the command applies to the very next break.
 */
package net.mcreator.dedsafioimitationmod.command;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cuando la dificultad de telaraña está activada, al romper una telaraña existe
 * una probabilidad de spawnear una araña de cueva en su posición.
 */
@Mod.EventBusSubscriber(modid = "dorbeno")
public class CobwebDifficulty {

    @SubscribeEvent
    public static void onBreakCobweb(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (event.getState().m_60734_() != Blocks.f_50033_) return; // solo telaraña
        int chance = DedsafioRules.get(event.getPlayer().m_20194_()).getCobwebChance();
        if (chance <= 0) return;

        // A roll in 0–99 below the chance succeeds chance percent of the time: with 25, rolls 0 to
        // 24 spawn a spider, and with 100 every roll does.
        if (event.getLevel().m_213780_().m_188503_(100) < chance) {
            ServerLevel serverLevel = (ServerLevel) event.getLevel();
            BlockPos pos = event.getPos();
            CaveSpider spider = EntityType.f_20554_.m_20615_(serverLevel);
            if (spider != null) {
                // The spider is centred on the block in X and Z at the cobweb's own height, facing
                // a random yaw between 0 and 360 degrees.
                spider.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                        serverLevel.m_213780_().m_188501_() * 360f, 0f);
                serverLevel.m_7967_(spider);
            }
        }
    }
}

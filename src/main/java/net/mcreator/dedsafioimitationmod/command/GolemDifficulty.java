package net.mcreator.dedsafioimitationmod.command;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cuando la dificultad de golems está activada, se impide COMPLETAR la
 * construcción de un golem: se cancela el click derecho con una calabaza
 * tallada o una calabaza de Halloween (Items.f_42047_ / Items.f_42055_) si al
 * colocarla quedaría encima de un golem de hierro o de nieve armado.
 *
 * Se cancela en el RIGHT_CLICK_BLOCK evaluado sobre el lado del servidor
 * (la regla vive en SavedData del servidor y el cliente no la conoce).
 */
@Mod.EventBusSubscriber(modid = "dorbeno")
public class GolemDifficulty {

    @SubscribeEvent
    public static void onPlacePumpkin(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        if (level.m_5776_()) return;
        ItemStack stack = event.getItemStack();
        // Only these two head items are checked, and the blocks below are only read when one of
        // them is in hand.
        if (!stack.m_150930_(Items.f_42047_) && !stack.m_150930_(Items.f_42055_)) return;
        if (!DedsafioRules.get(level.m_7654_()).isGolemsLocked()) return;

        // donde quedaria la calabaza: en el bloque clickeado si es reemplazable,
        // si no en el bloque vecino por la cara clickeada
        BlockPos clicked = event.getPos();
        BlockState state = level.m_8055_(clicked);
        // For example, clicking the top face of an iron block at y=64 that is not replaceable
        // gives a target at y=65.
        BlockPos target = state.m_247087_() ? clicked : clicked.m_121945_(event.getFace());

        // Either shape cancels the click. Only the right click is cancelled; the item stays in
        // hand.
        if (completesIronGolem(level, target) || completesSnowGolem(level, target)) {
            event.setCanceled(true);
        }
    }

    /** Snow golem: dos bloques de nieve apilados debajo de la posicion. */
    private static boolean completesSnowGolem(Level level, BlockPos pos) {
        return level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50127_)
                && level.m_8055_(pos.m_6625_(2)).m_60713_(Blocks.f_50127_);
    }

    /** Iron golem: columna de 2 bloques de hierro debajo + brazos de hierro a ambos lados en X o en Z. */
    private static boolean completesIronGolem(Level level, BlockPos pos) {
        // The arms are checked only beside the upper body block. With a target at y=66, the body
        // is at 65, the base at 64, and the arms at y=65.
        BlockPos body = pos.m_7495_();
        if (!level.m_8055_(body).m_60713_(Blocks.f_50075_)) return false;
        if (!level.m_8055_(pos.m_6625_(2)).m_60713_(Blocks.f_50075_)) return false;
        // A matching pair on either axis is enough. The blocks around the shape are not inspected.
        boolean armsX = level.m_8055_(body.m_122029_()).m_60713_(Blocks.f_50075_)
                && level.m_8055_(body.m_122024_()).m_60713_(Blocks.f_50075_);
        boolean armsZ = level.m_8055_(body.m_122012_()).m_60713_(Blocks.f_50075_)
                && level.m_8055_(body.m_122019_()).m_60713_(Blocks.f_50075_);
        return armsX || armsZ;
    }
}

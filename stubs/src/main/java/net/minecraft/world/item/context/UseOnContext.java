// Stand-in for Minecraft's net.minecraft.world.item.context.UseOnContext: only what the dorbeno mod calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A right-click with an item on a block face. */
public class UseOnContext {
    private static final Direction[] BY_YAW = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};
    private final Level level;
    @Nullable private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockPos clickedPos;
    private final Direction face;

    /**
     * Takes a position and face where Minecraft's takes a BlockHitResult, so the exact click point
     * and inside flag are not kept.
     */
    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockPos clickedPos, Direction face) {
        this.level = level; this.player = player; this.hand = hand; this.stack = stack; this.clickedPos = clickedPos; this.face = face;
    }
    protected UseOnContext(UseOnContext o) { this(o.level, o.player, o.hand, o.stack, o.clickedPos, o.face); }

    /** getLevel */
    public Level m_43725_() { return level; }
    /** getPlayer */
    @Nullable public Player m_43723_() { return player; }
    /** getItemInHand */
    public ItemStack m_43722_() { return stack; }
    /** getClickedPos */
    public BlockPos m_8083_() { return clickedPos; }
    /** getClickedFace */
    public Direction m_43719_() { return face; }
    /** getHorizontalDirection: where the player looks (north without a player). */
    public Direction m_8125_() {
        if (player == null) return Direction.NORTH;
        return BY_YAW[Math.floorMod((int) Math.floor(player.getYRot() / 90.0 + 0.5), 4)];
    }
}

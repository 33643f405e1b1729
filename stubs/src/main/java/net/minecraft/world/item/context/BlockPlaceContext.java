// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext: only what the dorbeno mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Where a block item would place: the clicked block if it can be replaced, else the one next to the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx);
        // Minecraft passes the context here, so the held item counts; this stub ignores it.
        replaceClicked = ctx.m_43725_().m_8055_(ctx.m_8083_()).m_247087_();
        pos = replaceClicked ? ctx.m_8083_() : ctx.m_8083_().m_121945_(ctx.m_43719_());
    }

    @Override public BlockPos m_8083_() { return pos; }
    public boolean canPlace() { return replaceClicked || m_43725_().m_8055_(pos).m_247087_(); }
}

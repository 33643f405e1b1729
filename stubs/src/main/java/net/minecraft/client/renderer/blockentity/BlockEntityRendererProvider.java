// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider: only what the dorbeno mod calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /** create(context) */
    BlockEntityRenderer<T> create(Context context);

    /** What the host hands the renderers it builds (nothing the mod reads). */
    class Context {
        public Context() {}
    }
}

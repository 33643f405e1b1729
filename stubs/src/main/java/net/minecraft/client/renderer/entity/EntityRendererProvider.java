// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider: only what the dorbeno mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create(context) */
    EntityRenderer<T> create(Context context);

    /** What the host hands the renderers it builds (nothing the mod reads). */
    class Context {
        public Context() {}
    }
}

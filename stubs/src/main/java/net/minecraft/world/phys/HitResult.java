// Stand-in for Minecraft's net.minecraft.world.phys.HitResult: only what the dorbeno mod calls.
package net.minecraft.world.phys;

/** Where a ray (a click) hit. */
public abstract class HitResult {
    protected HitResult(Vec3 location) {}
}

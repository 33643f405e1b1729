// Stand-in for Minecraft's net.minecraft.world.phys.HitResult: only what the dorbeno mod calls.
package net.minecraft.world.phys;

/** Where a ray (a click) hit. */
public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    protected final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }
    public Vec3 m_82450_() { return location; }
    public Vec3 getLocation() { return location; }
    public abstract Type m_6662_();
    public Type getType() { return m_6662_(); }
}

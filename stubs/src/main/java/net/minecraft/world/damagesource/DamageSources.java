// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: the usual sources (Entity.damageSources()).
package net.minecraft.world.damagesource;

/**
 * Each call gives a new source, while Minecraft returns cached ones.
 */
public class DamageSources {
    public DamageSource generic() { return new DamageSource("generic"); }
    public DamageSource genericKill() { return new DamageSource("genericKill"); }
    public DamageSource fellOutOfWorld() { return new DamageSource("outOfWorld"); }
    public DamageSource onFire() { return new DamageSource("onFire"); }
}

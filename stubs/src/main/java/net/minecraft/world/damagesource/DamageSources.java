// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: the usual sources (Entity.damageSources()).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource generic() { return new DamageSource("generic"); }
    public DamageSource genericKill() { return new DamageSource("genericKill"); }
    public DamageSource fall() { return new DamageSource("fall"); }
    public DamageSource fellOutOfWorld() { return new DamageSource("outOfWorld"); }
    public DamageSource inFire() { return new DamageSource("inFire"); }
    public DamageSource onFire() { return new DamageSource("onFire"); }
    public DamageSource magic() { return new DamageSource("magic"); }
    public DamageSource playerAttack(Player p) { return new DamageSource("player", p); }
    public DamageSource mobAttack(LivingEntity e) { return new DamageSource("mob", e); }
}

// Stand-in for Minecraft's net.minecraft.world.damagesource.CombatTracker: only what the dorbeno mod calls.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/** Remembers the recent damage an entity took, to tell how it died. */
public class CombatTracker {
    private final LivingEntity mob;
    private final List<DamageSource> entries = new ArrayList<>();
    private int lastDamageTime;

    public CombatTracker(LivingEntity mob) { this.mob = mob; }

    public void recordDamage(DamageSource source, float damage) {
        entries.add(source);
        lastDamageTime = mob.f_19797_;
    }

    /** getDeathMessage */
    public Component m_19293_() {
        if (entries.isEmpty()) return Component.literal(mob.getName().getString() + " died");
        return entries.get(entries.size() - 1).getLocalizedDeathMessage(mob);
    }

    /** Forgets the damage once 100 ticks pass without any (or when the mob is dead and gone). */
    public void recheckStatus() {
        if (!entries.isEmpty() && mob.f_19797_ - lastDamageTime > 100) entries.clear();
    }
}

// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDeathEvent: posted when an entity dies; cancelling it keeps it alive.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingDeathEvent extends LivingEvent {
    /** source: the killing damage (not read by the mod). */
    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        super(entity);
    }
}

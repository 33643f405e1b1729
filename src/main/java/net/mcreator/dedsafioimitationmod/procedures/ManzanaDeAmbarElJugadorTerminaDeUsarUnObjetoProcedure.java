/*
 * On the server only, gives a living entity Absorption III (amplifier 2) for 2400 ticks, two
 * minutes, non-ambient and without particles; null or non-living entities are ignored.
 */
package net.mcreator.dedsafioimitationmod.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ManzanaDeAmbarElJugadorTerminaDeUsarUnObjetoProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (entity instanceof LivingEntity _livEnt1){
			if (!_livEnt1.level().isClientSide())
				_livEnt1.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 2400, 2, false, false));
		}
	}
}

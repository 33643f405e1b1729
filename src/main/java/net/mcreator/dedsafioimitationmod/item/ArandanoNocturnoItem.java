/*
 * A food item that, once eaten, runs the ArandanoNocturno procedure on the eater.
 */
package net.mcreator.dedsafioimitationmod.item;

import net.mcreator.dedsafioimitationmod.procedures.ArandanoNocturnoElJugadorTerminaDeUsarUnObjetoProcedure;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArandanoNocturnoItem extends Item {
	public ArandanoNocturnoItem() {
		// Restores 4 hunger with a 0.3 saturation modifier. alwaysEat allows eating it on a full
		// hunger bar.
		super(new Item.Properties().food((new FoodProperties.Builder()).nutrition(4).saturationMod(0.3f).alwaysEat().build()));
	}

	@Override
	public ItemStack finishUsingItem(ItemStack itemstack, Level world, LivingEntity entity) {
		// super applies the food and shrinks the stack first, and the procedure runs afterward.
		ItemStack retval = super.finishUsingItem(itemstack, world, entity);
		ArandanoNocturnoElJugadorTerminaDeUsarUnObjetoProcedure.execute(entity);
		return retval;
	}
}

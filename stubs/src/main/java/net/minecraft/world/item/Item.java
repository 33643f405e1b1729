// Stand-in for Minecraft's net.minecraft.world.item.Item: only what the dorbeno mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of item. Subclasses override use / finishUsingItem / useOn (Mojang names; the host calls those). */
public class Item implements ItemLike {
    /** The item of each block that has one (filled by BlockItem). */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize, maxDamage;
    @Nullable private final FoodProperties foodProperties;

    public Item(Properties p) {
        maxStackSize = p.maxStackSize;
        maxDamage = p.maxDamage;
        foodProperties = p.foodProperties;
    }

    public int getMaxStackSize() { return maxStackSize; }
    public boolean canBeDepleted() { return maxDamage > 0; }
    public boolean isEdible() { return foodProperties != null; }

    /** Right-click in the air: food starts being eaten (if the player may eat), other items pass. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!isEdible()) return InteractionResultHolder.pass(stack);
        if (player.getFoodLevel() < 20 || foodProperties.canAlwaysEat() || player.isCreative()) return InteractionResultHolder.consume(stack);
        return InteractionResultHolder.fail(stack);
    }

    /** Done using (food eaten): nutrition to a player, one item used up unless in creative. Returns what stays in hand. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!isEdible()) return stack;
        if (entity instanceof Player p) {
            p.eat(foodProperties.getNutrition());
            if (p.m_150110_().f_35937_) return stack;
        }
        stack.m_41774_(1);
        return stack;
    }

    /** Right-click on a block. */
    public InteractionResult useOn(UseOnContext ctx) { return InteractionResult.PASS; }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id != null ? id.toString() : getClass().getSimpleName();
    }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        FoodProperties foodProperties;

        public Properties stacksTo(int n) { maxStackSize = n; return this; }
        public Properties durability(int d) { maxDamage = d; maxStackSize = 1; return this; }
        public Properties food(FoodProperties f) { foodProperties = f; return this; }
    }
}

// Stand-in for Minecraft's net.minecraft.world.item.enchantment.EnchantmentHelper: only what the dorbeno mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    /** getEnchantments: read from the stack's NBT (a book's stored ones). */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        ListTag list = stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.getEnchantments(stack) : stack.getEnchantmentTags();
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(t.m_128461_("id")));
            // The level is kept as stored; the game clamps it to 0..255.
            if (e != null) map.put(e, t.m_128451_("lvl"));
        }
        return map;
    }
}

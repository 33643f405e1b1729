// Stand-in for Minecraft's net.minecraft.world.item.EnchantedBookItem: only what the dorbeno mod calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/** A book whose enchantments are stored (not active) in its "StoredEnchantments" NBT list. */
public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties p) { super(p); }

    public static ListTag getEnchantments(ItemStack stack) {
        CompoundTag t = stack.getTag();
        return t == null ? new ListTag() : t.m_128437_("StoredEnchantments", 10);
    }

    /** addEnchantment: a new entry, or the existing one raised to the higher level. */
    public static void m_41153_(ItemStack stack, EnchantmentInstance inst) {
        CompoundTag t = stack.getOrCreateTag();
        if (!t.m_128441_("StoredEnchantments")) t.m_128365_("StoredEnchantments", new ListTag());
        ListTag list = t.m_128437_("StoredEnchantments", 10);
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(inst.enchantment);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            if (new ResourceLocation(e.m_128461_("id")).equals(id)) {
                if (e.m_128451_("lvl") < inst.level) e.m_128405_("lvl", inst.level);
                return;
            }
        }
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", String.valueOf(id));
        e.m_128405_("lvl", inst.level);
        list.add(e);
    }
}

// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment: only what the dorbeno mod calls.
package net.minecraft.world.item.enchantment;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** An enchantment: max level, the items it fits, curse or not; those of one exclusive group do not combine. */
public class Enchantment {
    private final int maxLevel;
    private final EnchantmentCategory category;
    private final boolean curse;
    @Nullable private final String exclusiveGroup;

    public Enchantment(int maxLevel, EnchantmentCategory category, boolean curse, @Nullable String exclusiveGroup) {
        this.maxLevel = maxLevel; this.category = category; this.curse = curse; this.exclusiveGroup = exclusiveGroup;
    }

    /** getMaxLevel */
    public int m_6586_() { return maxLevel; }
    /** isCurse */
    public boolean m_6589_() { return curse; }
    /** canEnchant: books take any enchantment. */
    public boolean m_6081_(ItemStack stack) { return stack.m_150930_(Items.f_42690_) || category.canEnchant(stack.m_41720_()); }
    /** isCompatibleWith: never with itself nor with one of its exclusive group. */
    public final boolean m_44695_(Enchantment other) {
        return this != other && (exclusiveGroup == null || !exclusiveGroup.equals(other.exclusiveGroup));
    }
}

// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: only what the dorbeno mod calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/** A player's 41 slots: 0-35 main (0-8 hotbar), 36-39 armour, 40 off hand. */
public class Inventory {
    public static final int OFFHAND_SLOT = 40;
    public final Player player;
    private final ItemStack[] slots = new ItemStack[41];
    public int selected;

    public Inventory(Player player) { this.player = player; Arrays.fill(slots, ItemStack.f_41583_); }

    /** getContainerSize */
    public int m_6643_() { return slots.length; }
    /** getItem: the live stack in that slot. */
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < slots.length ? slots[slot] : ItemStack.f_41583_; }
    /** setItem */
    public void m_6836_(int slot, ItemStack stack) { slots[slot] = stack; }
    public ItemStack getSelected() { return slots[selected]; }
    public boolean contains(ItemStack stack) {
        for (ItemStack s : slots) if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
        return false;
    }

    /** Puts the stack into matching stacks, then free main slots; the stack shrinks by what went in. True if all of it did. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack s = slots[i];
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) {
                int n = Math.min(stack.m_41613_(), s.getMaxStackSize() - s.m_41613_());
                if (n > 0) { s.grow(n); stack.m_41774_(n); }
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (slots[i].m_41619_()) { slots[i] = stack.m_41777_(); stack.setCount(0); }
        }
        return stack.m_41619_();
    }

    /** dropAll: every stack is thrown around the player as an item entity. */
    public void m_36071_() {
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].m_41619_()) { player.drop(slots[i], true, false); slots[i] = ItemStack.f_41583_; }
        }
    }
    public void clearContent() { Arrays.fill(slots, ItemStack.f_41583_); }

    public void replaceWith(Inventory other) {
        for (int i = 0; i < slots.length; i++) slots[i] = other.slots[i];
        selected = other.selected;
    }

    public ListTag save(ListTag list) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].m_41619_()) continue;
            CompoundTag t = slots[i].save(new CompoundTag());
            t.m_128405_("Slot", i);
            list.add(t);
        }
        return list;
    }
    public void load(ListTag list) {
        clearContent();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            int slot = t.m_128451_("Slot");
            if (slot >= 0 && slot < slots.length) slots[slot] = ItemStack.of(t);
        }
    }
}

// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: only what the dorbeno mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped stack: after its pickup delay a player touching it takes it; it despawns after 5 minutes. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay, age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setYRot(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        item = stack;
    }

    @Override protected void m_8097_() {}

    public ItemStack getItem() { return item; }
    /** setDefaultPickUpDelay */
    public void m_32060_() { pickupDelay = 10; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (isRemoved()) return;
        if (item.m_41619_() || ++age >= 6000) { discard(); return; }
        if (pickupDelay > 0) { pickupDelay--; return; }
        for (Player p : m_9236_().m_45976_(Player.class, m_20191_().m_82377_(1.0, 0.5, 1.0))) {
            if (p.isSpectator() || !p.m_6084_()) continue;
            p.m_150109_().add(item);
            if (item.m_41619_()) { discard(); return; }
        }
    }

    /**
     * Only Age is saved, so a reload loses the stack and the pickup delay, unlike Minecraft, which
     * also writes Item, PickupDelay and Health.
     */
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Age", age); }
    @Override protected void m_7378_(CompoundTag tag) { age = tag.m_128451_("Age"); }
}

// Stand-in for Minecraft's net.minecraft.world.entity.animal.Cow: only what the dorbeno mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** A cow: right-clicked with a bucket it gives milk. */
public class Cow extends Mob {
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return m_21552_().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.f_22279_, 0.2);
    }

    @Override protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // Unlike Minecraft, there is no baby check and no milking sound here, so any cow gives
        // milk.
        if (!held.m_150930_(Items.f_42446_)) return super.m_6071_(player, hand);
        ItemStack milk = new ItemStack(Items.f_42455_);
        if (!player.m_150110_().f_35937_) {
            held.m_41774_(1);
            if (held.m_41619_()) player.setItemInHand(hand, milk);
            else if (!player.m_150109_().add(milk)) player.drop(milk, false, false);
        } else if (!player.m_150109_().contains(milk)) player.m_150109_().add(milk);
        return InteractionResult.m_19078_(m_9236_().isClientSide());
    }
}

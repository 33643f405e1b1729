// Stand-in for Minecraft's net.minecraft.world.entity.monster.CaveSpider: only what the dorbeno mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * This stub makes CaveSpider a direct Mob subclass, unlike Minecraft, where CaveSpider extends
 * Spider and so is also a Monster.
 */
public class CaveSpider extends Mob {
    public CaveSpider(EntityType<? extends CaveSpider> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return m_21552_().add(Attributes.MAX_HEALTH, 12.0).add(Attributes.f_22279_, 0.3).add(Attributes.ATTACK_DAMAGE, 2.0);
    }
}

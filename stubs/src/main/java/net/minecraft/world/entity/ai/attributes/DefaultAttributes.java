// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes: the attribute set of each living entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

/** Vanilla types are listed here; mod types come from what EntityAttributeCreationEvent received. */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = Map.of(
        EntityType.PLAYER, Player.createAttributes().m_22265_(),
        EntityType.COW, Cow.createAttributes().m_22265_(),
        EntityType.f_20554_, CaveSpider.createAttributes().m_22265_());

    /** The type's attributes; a type nobody registered gets the plain living-entity set. */
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) s = EntityAttributeCreationEvent.ATTRIBUTES.get(type);
        return s != null ? s : LivingEntity.createLivingAttributes().m_22265_();
    }
}

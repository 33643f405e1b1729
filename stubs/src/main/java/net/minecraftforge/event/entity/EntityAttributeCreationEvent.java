// Stand-in for Forge's net.minecraftforge.event.entity.EntityAttributeCreationEvent: default attributes per entity type.
package net.minecraftforge.event.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new LinkedHashMap<>();
    /** What mods put, per entity type: living entities of that type start with these attributes. */
    public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = Collections.unmodifiableMap(SUPPLIERS);

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        if (SUPPLIERS.containsKey(entity)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        SUPPLIERS.put(entity, map);
    }
}

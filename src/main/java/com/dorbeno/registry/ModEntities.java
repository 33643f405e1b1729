/*
 * Registers two entity types in the dorbeno namespace through a deferred register: the fogata and
 * its player-sized clone. Each entry is a supplier, so the builders run only when the register
 * fires. Each builder is given the same name it is registered under.
 */
package com.dorbeno.registry;

import com.dorbeno.entity.FogataClonEntity;
import com.dorbeno.entity.FogataEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * Namespace for both registry names, so the types become dorbeno:fogata and
     * dorbeno:fogata_clon.
     */
    public static final String MODID = "dorbeno";

    /**
     * Declared before the fields that call ENTITIES.register, because static initialisers run from
     * top to bottom and the register must already exist when they run.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    // ── Fogata ─────────────────────────────────────────────────────────
    public static final RegistryObject<EntityType<FogataEntity>> FOGATA =
            ENTITIES.register("fogata", () -> EntityType.Builder
                    .<FogataEntity>m_20704_(FogataEntity::new, MobCategory.MISC)
                    .m_20699_(3.0F, 2.4F)
                    .m_20702_(10)
                    .m_20717_(Integer.MAX_VALUE)
                    .m_20719_()  // fireImmune
                    .m_20712_("fogata")
            );

    // ── FogataClon ─────────────────────────────────────────────────────
    public static final RegistryObject<EntityType<FogataClonEntity>> FOGATA_CLON =
            ENTITIES.register("fogata_clon", () -> EntityType.Builder
                    .<FogataClonEntity>m_20704_(FogataClonEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)   // tamaño normal (un jugador)
                    .m_20702_(10)
                    .m_20717_(Integer.MAX_VALUE)
                    .m_20719_()
                    .m_20716_()
                    .m_20698_()
                    .m_20712_("fogata_clon")
            );
}

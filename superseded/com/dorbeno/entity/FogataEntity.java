/*
 * Implements a campfire mob that stays fixed in place, cannot be damaged, opens a menu when
 * right-clicked, and tracks in synced data whether it is occupied. When a ServerPlayer interacts,
 * the server opens the menu through FogataMenuHandler; the client only returns an interaction
 * result. Callers change and read the occupied flag through setOcupada and isOcupada. The flag is
 * written to the save tag, but it is forced back to false whenever the entity is loaded. The hooks
 * for contact with other entities and for x/y/z motion are empty, so neither moves it.
 */
package com.dorbeno.entity;

import com.dorbeno.menu.FogataMenuHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FogataEntity extends Mob implements GeoEntity {

    /**
     * This holds the GeckoLib animation state for this instance; getAnimatableInstanceCache
     * returns it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * This is the key under which the occupied flag is written to the save tag.
     */
    public static final String TAG_OCUPADA = "fogata_ocupada";
    private static final EntityDataAccessor<Boolean> OCUPADA =
            SynchedEntityData.m_135353_(FogataEntity.class, EntityDataSerializers.f_135035_);

    @Override
    protected void m_8097_() {
        // The super call must come first so the Mob's own synced fields are defined before OCUPADA
        // is added to the same data.
        super.m_8097_();
        // The flag defaults to false, so a freshly spawned campfire is free.
        this.f_19804_.m_135372_(OCUPADA, false);
    }

    public FogataEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.m_21557_(true);
        this.m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Mob base attribute set and overrides three entries with the values
        // 1000.0, 0.0 and 1.0.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1000.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage is refused for any source and amount, and the next override reports every source
        // as one the campfire is immune to.
        return false;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return true;
    }

    @Override
    public boolean m_5829_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entity) {}

    @Override
    public void m_5997_(double x, double y, double z) {}

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The menu opens only on the server and only for a ServerPlayer, because
        // FogataMenuHandler.openMenu takes a ServerPlayer.
        if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
            FogataMenuHandler.openMenu(serverPlayer, this);
        }
        // The result depends only on the same side flag as the check above, so it is the same
        // whether or not a menu was opened.
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AABB m_6921_() {
        // Works like the clone's box but is smaller: it grows by 5 on x and z and by 5 along y.
        return this.m_20191_().m_82377_(5, 0, 5).m_82363_(0, 5, 0);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_(TAG_OCUPADA, isOcupada());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // El estado ocupada no se restaura al cargar: siempre empieza libre.
        setOcupada(false);
    }

    public void setOcupada(boolean ocupada) {
        // Setting the synced value sends it to clients, so a client calling isOcupada sees the
        // server's state.
        this.f_19804_.m_135381_(OCUPADA, ocupada);
    }

    public boolean isOcupada() {
        return this.f_19804_.m_135370_(OCUPADA);
    }
}

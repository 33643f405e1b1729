/*
 * Defines a short-lived marker entity that cannot be damaged, plays one GeckoLib revive animation
 * and carries an optional player UUID for its skin. The UUID lives in synced entity data, so a
 * value set on the server through setSkinUuid reaches clients and is read back with getSkinUuid.
 * The server discards the clone once its age passes VIDA_MAXIMA_TICKS. Clients only render it,
 * using a widened box and the Forge spawning packet.
 */
package com.dorbeno.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FogataClonEntity extends Entity implements GeoEntity {

    // Marcador visual transitorio: muestra la animación de revivir y se
    // elimina solo en el servidor tras ~23s.

    /** Ticks de vida antes de que el clon se elimine. */
    public static final int VIDA_MAXIMA_TICKS = 400 + 60;
    public static final double DESPLAZAMIENTO_BLOQUES = 4.0;

    /**
     * The UUID is wrapped in an Optional so "no skin" can be synced; a null passed to setSkinUuid
     * becomes Optional.empty().
     */
    private static final EntityDataAccessor<Optional<UUID>> SKIN =
            SynchedEntityData.m_135353_(FogataClonEntity.class, EntityDataSerializers.f_135041_);

    /**
     * thenPlayAndHold plays the animation once and keeps its last frame, so the clone stays in the
     * final pose until it is removed.
     */
    private static final RawAnimation REVIVE = RawAnimation.begin()
            .thenPlayAndHold("animation.fogata_revive");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public FogataClonEntity(EntityType<? extends FogataClonEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {
        // SKIN is registered with an empty default, so a clone whose skin was never set reports
        // null from getSkinUuid.
        this.f_19804_.m_135372_(SKIN, Optional.empty());
    }

    public void setSkinUuid(UUID uuid) {
        this.f_19804_.m_135381_(SKIN, Optional.ofNullable(uuid));
    }

    public UUID getSkinUuid() {
        // The empty Optional is mapped back to null, so callers must check for null.
        return this.f_19804_.m_135370_(SKIN).orElse(null);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The age must exceed the limit, not just reach it: with 460 the clone is discarded on the
        // update where the age is 461. Clients skip this branch and wait for the server's removal.
        if (!this.m_9236_().f_46443_ && this.f_19797_ > VIDA_MAXIMA_TICKS) {
            this.m_146870_();
        }
    }

    public AABB m_6921_() {
        // Starts from the current box, widens it by 6 on x and z, then extends it by 24 along y,
        // so the result covers far more than the entity itself.
        return this.m_20191_().m_82377_(6, 0, 6).m_82363_(0, 24, 0);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Every damage source and amount is refused, so the clone cannot be hurt before its timed
        // removal.
        return false;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6097_() {
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {}

    @Override
    protected void m_7380_(CompoundTag tag) {}

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The Forge spawning packet lets the client create this modded entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 starts the animation with no blending. The handler returns
        // setAndContinue(REVIVE) on every frame, so the controller never stops.
        controllers.add(new AnimationController<>(this, "revive", 0, state ->
                state.setAndContinue(REVIVE)
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}

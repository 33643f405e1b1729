package net.mcreator.dedsafioimitationmod.casino;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Guarda qué animación del casino se está reproduciendo y cuánto falta para entregar el
 * premio. Al terminar, el servidor reparte la recompensa (ver {@link CasinoRewards}).
 */
public class CasinoBlockEntity extends BlockEntity implements GeoBlockEntity {

    /** Duración del temporizador de la animación (8 s a 20 ticks/s). */
    public static final int ANIM_TICKS = 160;

    /**
     * Holds the GeckoLib animation state for this block entity.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** Animación actual ("animation.casino.xxx"), o null si está libre. */
    private String anim    = null;
    /**
     * Counts down from ANIM_TICKS only while anim is non-null. It is 0 when idle.
     */
    private int    ticksLeft = 0;
    /** Momento (tick del nivel) hasta el que el casino está bloqueado. */
    private long   cooldownUntil = 0L;

    public CasinoBlockEntity(BlockPos pos, BlockState state) {
        super(CasinoRegistry.BE_TYPE, pos, state);
    }

    public boolean isBusy() { return anim != null; }
    public String getAnim() { return anim; }
    /** Hasta qué tick (del nivel) sigue bloqueada la máquina. */
    public long getCooldownUntil() { return cooldownUntil; }

    /** Arranca la animación; el bloqueo dura hasta {@code cooldownEnd}. */
    public void start(String animation, long cooldownEnd) {
        this.anim = animation;
        this.ticksLeft = ANIM_TICKS;
        this.cooldownUntil = cooldownEnd;
        // Every state change goes through sync so the client predicate sees the new anim.
        sync();
    }

    private void sync() {
        m_6596_();
        // f_58857_ can be null before the entity has a level. Then only the block update is
        // skipped, and m_6596_ still runs.
        if (this.f_58857_ != null)
            this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, CasinoBlockEntity be) {
        if (be.anim == null) return;
        // With ANIM_TICKS = 160, the reward fires on the 160th server tick after start.
        if (--be.ticksLeft <= 0 && level instanceof ServerLevel sl) {
            // Al acabar la animación, libera la máquina y entrega la recompensa.
            String done = be.anim;
            // anim is cleared and synced before give, so the machine stops being busy here.
            // cooldownUntil alone keeps it locked from now on.
            be.anim = null;
            be.ticksLeft = 0;
            be.sync();
            CasinoRewards.give(sl, pos, done, state.m_61143_(CasinoBlock.FACING));
        }
    }

    // --- NBT -------------------------------------------------------------------

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // A null anim writes no key, and loading maps a missing key back to null, so an idle
        // machine stays idle after reload.
        if (anim != null) tag.m_128359_("Anim", anim);
        tag.m_128405_("Ticks", ticksLeft);
        tag.m_128356_("CooldownUntil", cooldownUntil);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        anim = tag.m_128441_("Anim") ? tag.m_128461_("Anim") : null;
        // ticksLeft is restored so a running spin resumes where it was. cooldownUntil is an
        // absolute level tick, so it stays valid across reloads.
        ticksLeft = tag.m_128451_("Ticks");
        cooldownUntil = tag.m_128454_("CooldownUntil");
    }

    @Override
    public CompoundTag m_5995_() { return m_187482_(); }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // --- GeckoLib ---------------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 0, this::predicate));
    }

    // Sin animación activa no se reproduce nada; si no, se reproduce la animación sorteada.
    private PlayState predicate(AnimationState<CasinoBlockEntity> state) {
        // Nothing plays when idle. Otherwise the drawn anim name is played and kept.
        if (anim == null) return PlayState.STOP;
        return state.setAndContinue(RawAnimation.begin().thenPlay(anim));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}

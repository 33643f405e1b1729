// Stand-in for Minecraft's net.minecraft.world.entity.Mob: only what the dorbeno mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A living entity that could have AI (none is run here) and may be persistent. */
public abstract class Mob extends LivingEntity {
    private static final EntityDataAccessor<Boolean> DATA_NO_AI = SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135035_);
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    @Override protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_NO_AI, false); }

    /** setNoAi */
    public void m_21557_(boolean noAi) { f_19804_.m_135381_(DATA_NO_AI, noAi); }
    /** isNoAi */
    public boolean m_21525_() { return f_19804_.m_135370_(DATA_NO_AI); }
    /** setPersistenceRequired */
    public void m_21530_() { persistenceRequired = true; }
    /** canBeLeashed */
    public boolean m_6573_(Player player) { return true; }
    /** mobInteract: what the mob does when right-clicked. */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Unlike Minecraft, this stub skips leash handling and the name-tag and spawn-egg checks, so a
     * living mob goes straight to mobInteract.
     */
    @Override public InteractionResult interact(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NoAI", m_21525_());
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_21557_(tag.m_128471_("NoAI"));
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}

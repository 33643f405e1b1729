// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: only what the dorbeno mod calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/** An entity with health, attributes, effects, hands; it can be hurt and die. */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeSupplier attributeSupplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final CombatTracker combatTracker = new CombatTracker(this);
    protected final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float absorptionAmount;
    protected boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributeSupplier = DefaultAttributes.getSupplier(type);
        m_21153_(m_21233_());
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.ARMOR);
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F); }

    // attributes and health
    @Nullable public AttributeInstance getAttribute(Attribute a) {
        return attributes.computeIfAbsent(a, attributeSupplier::createInstance);
    }
    public double getAttributeValue(Attribute a) { AttributeInstance i = getAttribute(a); return i == null ? a.getDefaultValue() : i.getValue(); }
    /** getHealth */
    public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH_ID); }
    public float getHealth() { return m_21223_(); }
    /** setHealth */
    public void m_21153_(float health) { f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0, Math.min(m_21233_(), health))); }
    /** getMaxHealth */
    public final float m_21233_() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    /**
     * This stub posts no Forge LivingHealEvent, so no listener can change or cancel a heal, unlike
     * Forge.
     */
    public void heal(float amount) { if (m_21223_() > 0) m_21153_(m_21223_() + amount); }
    public float getAbsorptionAmount() { return absorptionAmount; }
    public void setAbsorptionAmount(float v) { absorptionAmount = Math.max(0, v); }
    /** isDeadOrDying */
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    public boolean isDeadOrDying() { return m_21224_(); }
    @Override public boolean m_6084_() { return !isRemoved() && m_21223_() > 0.0F; }
    public CombatTracker m_21231_() { return combatTracker; }

    // effects
    public boolean m_7292_(MobEffectInstance e) { return addEffect(e); }
    /**
     * Unlike Minecraft, no canBeAffected check or Forge MobEffectEvent runs before an effect is
     * added or merged.
     */
    public boolean addEffect(MobEffectInstance e) {
        MobEffectInstance old = activeEffects.get(e.getEffect());
        if (old == null) {
            activeEffects.put(e.getEffect(), e);
            e.getEffect().addAttributeModifiers(this, e.getAmplifier());
            return true;
        }
        int oldAmp = old.getAmplifier();
        if (!old.update(e)) return false;
        old.getEffect().removeAttributeModifiers(this, oldAmp);
        old.getEffect().addAttributeModifiers(this, old.getAmplifier());
        return true;
    }
    public boolean hasEffect(MobEffect e) { return activeEffects.containsKey(e); }
    @Nullable public MobEffectInstance getEffect(MobEffect e) { return activeEffects.get(e); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    public boolean removeEffect(MobEffect e) {
        MobEffectInstance i = activeEffects.remove(e);
        if (i != null) e.removeAttributeModifiers(this, i.getAmplifier());
        return i != null;
    }
    /** removeAllEffects */
    public boolean m_21219_() {
        boolean any = !activeEffects.isEmpty();
        for (MobEffect e : activeEffects.keySet().toArray(new MobEffect[0])) removeEffect(e);
        return any;
    }
    protected void tickEffects() {
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance i = it.next();
            if (!i.tick(this)) { it.remove(); i.getEffect().removeAttributeModifiers(this, i.getAmplifier()); }
        }
    }

    // hands
    public ItemStack m_21120_(InteractionHand hand) { return getItemInHand(hand); }
    public ItemStack getItemInHand(InteractionHand hand) { return handItems[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { handItems[hand.ordinal()] = stack; }
    public ItemStack m_21205_() { return getMainHandItem(); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    // damage and death
    @Override public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || source.isFire() && hasEffect(MobEffects.FIRE_RESISTANCE);
    }
    /** hurt: absorption first, then health; at 0 health the entity dies. */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft's hurt, this stub applies no armour or effect reduction and no
        // invulnerability ticks after a hit. It also posts none of Forge's LivingAttackEvent,
        // LivingHurtEvent or LivingDamageEvent, so the whole amount goes to absorption and then to
        // health.
        if (m_6673_(source) || dead || m_21224_()) return false;
        float rest = Math.max(0, amount - absorptionAmount);
        setAbsorptionAmount(absorptionAmount - amount);
        combatTracker.recordDamage(source, amount);
        hurtMarked = true;
        if (rest > 0) m_21153_(m_21223_() - rest);
        if (m_21224_()) die(source);
        return true;
    }
    /** die: posts LivingDeathEvent; if it is cancelled the entity lives on. */
    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        dropAllDeathLoot(source);
        onDied();
    }
    /**
     * The body is empty here, so a death drops nothing, unlike Minecraft, which drops loot and
     * experience.
     */
    protected void dropAllDeathLoot(DamageSource source) {}
    /** What happens to the body: mobs are removed, players wait for respawn. */
    protected void onDied() { remove(RemovalReason.KILLED); }
    @Override public void kill() { m_6469_(damageSources().genericKill(), Float.MAX_VALUE); }
    @Override protected void onBelowWorld() { m_6469_(damageSources().fellOutOfWorld(), 4.0F); }
    public boolean isDead() { return dead; }

    // pushing
    /** doPush: this entity pushes one it touches. */
    protected void m_7324_(Entity entity) { entity.push(this); }
    @Override public boolean m_6094_() { return m_6084_() && !isSpectator(); }
    protected void pushEntities() {
        for (Entity e : m_9236_().m_45976_(Entity.class, m_20191_()))
            if (e != this && e.m_6094_() && !e.isRemoved()) m_7324_(e);
    }

    /**
     * Minecraft's tick also runs aiStep with movement and travel. This one only ticks effects,
     * clamps health, rechecks combat status and pushes.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        if (isRemoved()) return;
        tickEffects();
        if (m_21223_() > m_21233_()) m_21153_(m_21233_());
        combatTracker.recheckStatus();
        if (!dead) pushEntities();
    }

    // NBT
    @Override public void m_7380_(CompoundTag tag) {
        tag.m_128347_("Health", m_21223_());
        tag.m_128347_("AbsorptionAmount", absorptionAmount);
    }
    @Override public void m_7378_(CompoundTag tag) {
        m_21153_((float) tag.m_128459_("Health"));
        absorptionAmount = (float) tag.m_128459_("AbsorptionAmount");
    }
}

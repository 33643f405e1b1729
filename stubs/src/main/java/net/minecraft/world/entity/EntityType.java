// Stand-in for Minecraft's net.minecraft.world.entity.EntityType: only what the dorbeno mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of entity: its factory, size and flags. Vanilla types enter ForgeRegistries.ENTITY_TYPES. */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20716_().m_20698_());
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Cow> COW = register("cow", Builder.m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F));
    /** CAVE_SPIDER */
    public static final EntityType<CaveSpider> f_20554_ = register("cave_spider", Builder.m_20704_(CaveSpider::new, MobCategory.MONSTER).m_20699_(0.7F, 0.5F));

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> b) {
        EntityType<T> t = b.m_20712_(id);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), t);
        return t;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final float width, height;
    private final boolean fireImmune;
    private final String name;

    /**
     * Only factory, size, fire immunity and name are kept; Minecraft also keeps the category, save
     * and summon flags, tracking range and update interval.
     */
    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune,
                      boolean serialize, boolean summon, int clientTrackingRange, int updateInterval, String name) {
        this.factory = factory; this.width = width; this.height = height; this.fireImmune = fireImmune;
        this.name = name;
    }

    /** create: a new entity of this type in the level (not added yet); null for types without a factory. */
    @Nullable public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
    @Nullable public T create(Level level) { return m_20615_(level); }

    /** Creates the entity on top of the block position and adds it to the level. */
    @Nullable public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T e = m_20615_(level);
        if (e == null) return null;
        // Minecraft also runs a mob's finalizeSpawn before adding it; nothing like that happens
        // here.
        e.moveTo(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        level.m_7967_(e);
        return e;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean fireImmune() { return fireImmune; }

    /** The name shown for entities of this type: "cave_spider" -> "Cave Spider". */
    public Component getDescription() {
        // Fixed text from the registry path (or the build name when unregistered); Minecraft
        // returns a translatable component keyed entity.<namespace>.<path>.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        String path = id != null ? id.m_135815_() : name;
        StringBuilder sb = new StringBuilder();
        for (String w : path.split("_")) if (!w.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return Component.literal(sb.toString());
    }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id != null ? id.toString() : name;
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune, serialize = true, summon = true;
        private int clientTrackingRange = 5, updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        /** createNothing: a type that cannot be created by its factory (players). */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>(null, category); }
        /** sized */
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /** clientTrackingRange */
        public Builder<T> m_20702_(int chunks) { clientTrackingRange = chunks; return this; }
        /** updateInterval */
        public Builder<T> m_20717_(int ticks) { updateInterval = ticks; return this; }
        /** fireImmune */
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        /** noSave */
        public Builder<T> m_20716_() { serialize = false; return this; }
        /** noSummon */
        public Builder<T> m_20698_() { summon = false; return this; }
        /** build */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, width, height, fireImmune, serialize, summon, clientTrackingRange, updateInterval, id);
        }
    }
}

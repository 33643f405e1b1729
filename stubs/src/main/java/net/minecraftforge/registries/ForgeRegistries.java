// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries: the registries, found by field or by registry name.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    private static final Map<ResourceLocation, ForgeRegistry<?>> BY_NAME = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = get(Keys.BLOCKS);
    public static final IForgeRegistry<Item> ITEMS = get(Keys.ITEMS);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = get(Keys.ENTITY_TYPES);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = get(Keys.BLOCK_ENTITY_TYPES);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = get(Keys.PARTICLE_TYPES);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = get(Keys.ENCHANTMENTS);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = get(Keys.MOB_EFFECTS);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = get(Keys.SOUND_EVENTS);

    public static class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = key("block");
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = key("block_entity_type");
        public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = key("particle_type");
        public static final ResourceKey<Registry<Enchantment>> ENCHANTMENTS = key("enchantment");
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = key("mob_effect");
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = key("sound_event");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.createRegistryKey(new ResourceLocation(name));
        }
    }

    /** The registry with this key's name, made on first use (e.g. minecraft:creative_mode_tab). */
    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> get(ResourceKey<? extends Registry<V>> key) {
        // Forge's ForgeRegistries has no such lookup. Here any key, known or not, gets an empty
        // registry made and kept, so an unknown name yields a new registry rather than an error.
        return (IForgeRegistry<V>) BY_NAME.computeIfAbsent(key.location(), n -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    /** Every registry, in the order made. */
    public static synchronized List<IForgeRegistry<?>> all() {
        // Not part of Forge's class: this gives a copy of every registry made so far.
        return new ArrayList<>(BY_NAME.values());
    }
}

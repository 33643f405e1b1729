// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage: only what the dorbeno mod calls.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** The SavedData of a world: loaded from the world save on first use, one instance per name, written back by save(). */
public class DimensionDataStorage {
    private final Map<String, CompoundTag> worldSave;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    /** worldSave: name -> tag, kept by the server across restarts of the same world. */
    public DimensionDataStorage(Map<String, CompoundTag> worldSave) { this.worldSave = worldSave; }

    /** computeIfAbsent: the cached data, else loaded from the save, else made new (and dirty, so it gets saved). */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        SavedData d = cache.get(name);
        // New data is marked dirty here; Minecraft's computeIfAbsent stores it unmarked.
        if (d == null) {
            CompoundTag saved = worldSave.get(name);
            if (saved != null) d = loader.apply(saved);
            else { d = factory.get(); d.m_77762_(); }
            cache.put(name, d);
        }
        return (T) d;
    }
    /** save: every dirty data is written into the world save. */
    public void m_78151_() {
        cache.forEach((name, d) -> {
            if (d.m_77764_()) {
                worldSave.put(name, d.m_7176_(new CompoundTag()));
                d.m_77760_(false);
            }
        });
    }
}

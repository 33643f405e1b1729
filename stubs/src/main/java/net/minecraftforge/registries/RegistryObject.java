// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: a value a DeferredRegister registers later.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<? super T> registry;
    private T value;

    RegistryObject(ResourceLocation id, IForgeRegistry<? super T> registry) {
        this.id = id;
        this.registry = registry;
    }

    void bind(T value) {
        this.value = value;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public T get() {
        // Forge's get only checks that a value is bound; this also throws if the registry maps id
        // elsewhere.
        if (value == null || registry.getValue(id) != value) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}

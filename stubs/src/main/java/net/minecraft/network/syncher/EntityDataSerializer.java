// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: how one kind of synced entity value is written and read.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    void write(FriendlyByteBuf buf, T value);

    T read(FriendlyByteBuf buf);
}

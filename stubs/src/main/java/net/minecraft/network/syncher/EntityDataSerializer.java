// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: how one kind of synced entity value is written and read.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}

// Stand-in for Minecraft's net.minecraft.world.entity.MobSpawnType: why an entity was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, SPAWNER, SPAWN_EGG, COMMAND, EVENT, MOB_SUMMONED }

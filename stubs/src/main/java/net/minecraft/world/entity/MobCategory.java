// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory: only what the dorbeno mod calls.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }

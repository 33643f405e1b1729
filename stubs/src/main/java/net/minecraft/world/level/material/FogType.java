// Stand-in for Minecraft's net.minecraft.world.level.material.FogType: only what the dorbeno mod calls.
package net.minecraft.world.level.material;

/** What the camera is in, for fog. */
public enum FogType { NONE }

// Stand-in for Minecraft's net.minecraft.world.level.block.RenderShape: only what the dorbeno mod calls.
package net.minecraft.world.level.block;

/** How a block is drawn: by its block entity renderer, or as a baked model. */
public enum RenderShape { ENTITYBLOCK_ANIMATED, MODEL }

// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: only what the dorbeno mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod and the host use; each enters ForgeRegistries.BLOCKS as "minecraft:<name>". */
public final class Blocks {
    public static final Block f_50016_ = reg("air", new Block(Properties.of().noCollission().replaceable().air()));
    public static final Block f_50069_ = reg("stone", new Block(Properties.of().strength(1.5F, 6.0F)));
    public static final Block f_50033_ = reg("cobweb", new Block(Properties.of().noCollission().strength(4.0F)));
    public static final Block f_50075_ = reg("iron_block", new Block(Properties.of().strength(5.0F, 6.0F)));
    public static final Block f_50127_ = reg("snow_block", new Block(Properties.of().strength(0.2F)));
    /**
     * A plain facing block here; the game's carved pumpkin builds a snow or iron golem from blocks
     * under it.
     */
    public static final Block f_50143_ = reg("carved_pumpkin", new HorizontalDirectionalBlock(Properties.of().strength(1.0F)));
    public static final Block f_50144_ = reg("jack_o_lantern", new HorizontalDirectionalBlock(Properties.of().strength(1.0F)));

    private static Block reg(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}

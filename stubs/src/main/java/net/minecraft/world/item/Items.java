// Stand-in for Minecraft's net.minecraft.world.item.Items: only what the dorbeno mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod uses, registered in ForgeRegistries.ITEMS under minecraft:<id>. */
public class Items {
    /** AIR: the item of an empty stack */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /**
     * Swords, tools and armour in this stub carry only durability, whereas Minecraft's also carry
     * a tier with attack damage and speed, or armour points.
     */
    public static final Item f_42383_ = register("iron_sword", new SwordItem(new Item.Properties().durability(250)));
    /**
     * Plain DiggerItem in this stub, not Minecraft's ShovelItem, PickaxeItem, AxeItem or HoeItem,
     * so right-clicking a block passes instead of flattening, stripping or tilling.
     */
    public static final Item f_42384_ = register("iron_shovel", new DiggerItem(new Item.Properties().durability(250)));
    public static final Item f_42385_ = register("iron_pickaxe", new DiggerItem(new Item.Properties().durability(250)));
    public static final Item f_42386_ = register("iron_axe", new DiggerItem(new Item.Properties().durability(250)));
    public static final Item f_42387_ = register("iron_hoe", new DiggerItem(new Item.Properties().durability(250)));
    public static final Item f_42388_ = register("diamond_sword", new SwordItem(new Item.Properties().durability(1561)));
    public static final Item f_42389_ = register("diamond_shovel", new DiggerItem(new Item.Properties().durability(1561)));
    public static final Item f_42390_ = register("diamond_pickaxe", new DiggerItem(new Item.Properties().durability(1561)));
    public static final Item f_42391_ = register("diamond_axe", new DiggerItem(new Item.Properties().durability(1561)));
    public static final Item f_42392_ = register("diamond_hoe", new DiggerItem(new Item.Properties().durability(1561)));
    public static final Item f_42468_ = register("iron_helmet", new ArmorItem(ArmorItem.Type.HELMET, new Item.Properties().durability(165)));
    public static final Item f_42469_ = register("iron_chestplate", new ArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(240)));
    public static final Item f_42470_ = register("iron_leggings", new ArmorItem(ArmorItem.Type.LEGGINGS, new Item.Properties().durability(225)));
    public static final Item f_42471_ = register("iron_boots", new ArmorItem(ArmorItem.Type.BOOTS, new Item.Properties().durability(195)));
    public static final Item f_42472_ = register("diamond_helmet", new ArmorItem(ArmorItem.Type.HELMET, new Item.Properties().durability(363)));
    public static final Item f_42473_ = register("diamond_chestplate", new ArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(528)));
    public static final Item f_42474_ = register("diamond_leggings", new ArmorItem(ArmorItem.Type.LEGGINGS, new Item.Properties().durability(495)));
    public static final Item f_42475_ = register("diamond_boots", new ArmorItem(ArmorItem.Type.BOOTS, new Item.Properties().durability(429)));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42486_ = register("cooked_porkchop", new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(8).saturationMod(0.8F).build())));
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().stacksTo(1)));
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    /** MILK_BUCKET */
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item f_42047_ = register("carved_pumpkin", new BlockItem(Blocks.f_50143_, new Item.Properties()));
    public static final Item f_42055_ = register("jack_o_lantern", new BlockItem(Blocks.f_50144_, new Item.Properties()));
    public static final Item f_42747_ = register("totem_of_undying", new Item(new Item.Properties().stacksTo(1)));

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}

/*
 * Declares the mod's items on a deferred register that DedsafioimitationmodMod binds to the mod
 * bus. Each RegistryObject resolves only after registration, and the creative tab reads them
 * through get() when it builds its contents. Eight entries are bare Items; two are food items with
 * their own classes.
 */
package net.mcreator.dedsafioimitationmod.init;

import net.mcreator.dedsafioimitationmod.DedsafioimitationmodMod;
import net.mcreator.dedsafioimitationmod.item.ArandanoNocturnoItem;
import net.mcreator.dedsafioimitationmod.item.ManzanaDeAmbarItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DedsafioimitationmodModItems {
	/**
	 * Entries land under the dorbeno namespace, so "deditanaranja" becomes dorbeno:deditanaranja.
	 * Registry names must stay lowercase.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, DedsafioimitationmodMod.MODID);
	/**
	 * Plain Items with default properties and no behaviour of their own in this file.
	 */
	public static final RegistryObject<Item> DEDITANARANJA = REGISTRY.register("deditanaranja", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> NUTRITOTEM = REGISTRY.register("nutritotem", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> TOTEM_DE_GOLEM = REGISTRY.register("totem_de_golem", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> CUCHARA_DE_RESURRECCION = REGISTRY.register("cuchara_de_resurreccion", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> CUCHADOR_DE_LA_RESURRECCION = REGISTRY.register("cuchador_de_la_resurreccion", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> TENEDOR_DE_LA_RESURRECCION = REGISTRY.register("tenedor_de_la_resurreccion", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> TENEDOR_DE_LA_RESURRECION_PERMANENTE = REGISTRY.register("tenedor_de_la_resurrecion_permanente", () -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> CUCHILLO_DE_LA_RESURRECCION = REGISTRY.register("cuchillo_de_la_resurreccion", () -> new Item(new Item.Properties()));
	/**
	 * The supplier runs during registration and builds one shared item instance.
	 */
	public static final RegistryObject<Item> ARANDANO_NOCTURNO = REGISTRY.register("arandano_nocturno", () -> new ArandanoNocturnoItem());
	public static final RegistryObject<Item> MANZANA_DE_AMBAR = REGISTRY.register("manzana_de_ambar", () -> new ManzanaDeAmbarItem());
}

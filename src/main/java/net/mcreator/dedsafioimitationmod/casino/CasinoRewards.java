package net.mcreator.dedsafioimitationmod.casino;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.dedsafioimitationmod.DedsafioimitationmodMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Entrega el premio correspondiente a la animacion del casino y lo suelta
 * frente a la maquina.
 */
public final class CasinoRewards {

	private CasinoRewards() {
	}

	/**
	 * These are the first six entries of TOOLS, in the same order.
	 */
	private static final Item[] PICK_SWORD_AXE = {
			Items.f_42385_, Items.f_42390_, Items.f_42383_, Items.f_42388_,
			Items.f_42386_, Items.f_42391_
	};
	private static final Item[] TOOLS = {
			Items.f_42385_, Items.f_42390_, Items.f_42383_, Items.f_42388_,
			Items.f_42386_, Items.f_42391_, Items.f_42384_, Items.f_42389_,
			Items.f_42387_, Items.f_42392_
	};
	private static final Item[] ARMOR = {
			Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_,
			Items.f_42472_, Items.f_42473_, Items.f_42474_, Items.f_42475_
	};
	/**
	 * These are the last four entries of ARMOR.
	 */
	private static final Item[] DIAMOND_ARMOR = {
			Items.f_42472_, Items.f_42473_, Items.f_42474_, Items.f_42475_
	};

	// modos para elegir el nivel de los encantamientos
	private static final int ANY = 0, HIGH = 1, DECENT = 2, GOOD = 3;

	/**
	 * Only hits are stored. A missing item is looked up again, scanning the whole item registry
	 * and logging the warning on every call.
	 */
	private static final Map<String, Item> MOD_ITEMS = new ConcurrentHashMap<>();

	/** Resuelve un item del mod por su nombre sin guiones bajos (con cache). */
	public static Item modItem(String normalized) {
		if (MOD_ITEMS.containsKey(normalized)) return MOD_ITEMS.get(normalized);
		Item found = null;
		for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
			// Matches only the "dorbeno" namespace with underscores removed from the path, so
			// "totem_de_golem" matches "totemdegolem". If two paths normalize alike, the first one
			// iterated wins.
			if (id.m_135827_().equals("dorbeno")
					&& id.m_135815_().replace("_", "").equals(normalized)) {
				found = ForgeRegistries.ITEMS.getValue(id);
				break;
			}
		}
		if (found == null)
			DedsafioimitationmodMod.LOGGER.warn("[Casino] No encuentro el item '{}' en el mod.", normalized);
		else
			MOD_ITEMS.put(normalized, found);
		return found;
	}

	public static boolean isDedita(ItemStack stack) {
		Item d = modItem("deditanaranja");
		// Returns false whenever the item cannot be found, so the machine then rejects every item.
		return d != null && stack.m_150930_(d);
	}

	/** Arma el item premio y lo suelta en el suelo junto a la caja. */
	public static void give(ServerLevel level, BlockPos pos, String prizeAnim, Direction facing) {
		RandomSource r = level.f_46441_;
		// Unknown short names yield an empty stack, and nothing is dropped.
		ItemStack stack = switch (CasinoAnimations.shortName(prizeAnim)) {
		case "r007" -> book(r, ANY);
		case "r066", "r076", "r077", "r079", "r256" -> mod("nutritotem", 1, null);
		case "r082" -> enchanted(pick(PICK_SWORD_AXE, r), r, ANY, 1);
		// A 50/50 choice between 5 of f_42415_ and 5 deditanaranja. If the mod item is missing,
		// the second branch also gives f_42415_.
		case "r092" -> r.m_188499_() ? new ItemStack(Items.f_42415_, 5)
				: mod("deditanaranja", 5, Items.f_42415_);
		case "r114", "r434", "r435" -> book(r, GOOD);
		case "r127" -> enchanted(pick(PICK_SWORD_AXE, r), r, HIGH, 1);
		case "r146" -> new ItemStack(pick(TOOLS, r));
		case "r171" -> enchanted(pick(TOOLS, r), r, ANY, 1);
		case "r217", "r224" -> new ItemStack(Items.f_42415_, 10);
		case "r238" -> enchanted(pick(ARMOR, r), r, DECENT, 1);
		case "r284", "r289" -> new ItemStack(Items.f_42486_, 32);
		case "r348" -> new ItemStack(Items.f_42416_, 15);
		case "r362" -> new ItemStack(pick(DIAMOND_ARMOR, r));
		// The prize gets 1 or 2 enchantment picks.
		case "r366" -> enchanted(pick(DIAMOND_ARMOR, r), r, GOOD, 1 + r.m_188503_(2));
		default -> ItemStack.f_41583_;
		};
		if (!stack.m_41619_()) {
			// 0.5 + 0.8 puts the item 0.3 blocks past the block edge along facing. Facing is only
			// used for x and z.
			double x = pos.m_123341_() + 0.5 + facing.m_122429_() * 0.8;
			double y = pos.m_123342_() + 0.5;
			double z = pos.m_123343_() + 0.5 + facing.m_122431_() * 0.8;
			ItemEntity e = new ItemEntity(level, x, y, z, stack);
			e.m_20334_(facing.m_122429_() * 0.25, 0.2, facing.m_122431_() * 0.25);
			e.m_32060_();
			level.m_7967_(e);
		}
	}

	private static Item pick(Item[] items, RandomSource r) {
		// items must not be empty.
		return items[r.m_188503_(items.length)];
	}

	private static ItemStack mod(String normalized, int count, Item fallback) {
		Item item = modItem(normalized);
		if (item == null) item = fallback;
		return item == null ? ItemStack.f_41583_ : new ItemStack(item, count);
	}

	/**
	 * Item con {@code picks} encantamientos al azar, sin curses, aplicables al item
	 * y compatibles con los que ya tiene. En modo GOOD se prefieren los de nivel
	 * maximo 2 o mas.
	 */
	private static ItemStack enchanted(Item item, RandomSource r, int mode, int picks) {
		ItemStack stack = new ItemStack(item);
		for (int i = 0; i < picks; i++) {
			List<Enchantment> options = new ArrayList<>();
			// This is re-read every pick, so the second pick must be compatible with the first.
			Map<Enchantment, Integer> have = EnchantmentHelper.m_44831_(stack);
			for (Enchantment e : ForgeRegistries.ENCHANTMENTS) {
				if (e.m_6589_() || !e.m_6081_(stack)) continue;
				boolean ok = true;
				for (Enchantment h : have.keySet())
					if (!e.m_44695_(h)) { ok = false; break; }
				if (ok) options.add(e);
			}
			if (mode == GOOD) {
				List<Enchantment> strong = options.stream()
						.filter(e -> e.m_6586_() >= 2).toList();
				// Options are narrowed to max level ≥ 2 only when some qualify. Otherwise every
				// option is kept.
				if (!strong.isEmpty()) options = new ArrayList<>(strong);
			}
			// Stops early, so the result can carry fewer than picks enchantments, or none at all.
			if (options.isEmpty()) break;
			Enchantment e = options.get(r.m_188503_(options.size()));
			stack.m_41663_(e, level(e, r, mode));
		}
		return stack;
	}

	/**
	 * Libro encantado con un encantamiento al azar (sin curses). En modo GOOD se
	 * prefieren los de nivel maximo 2 o mas.
	 */
	private static ItemStack book(RandomSource r, int mode) {
		// Unlike enchanted, no applicability or compatibility check applies here. Any enchantment
		// passing m_6589_ can be drawn.
		List<Enchantment> options = new ArrayList<>();
		for (Enchantment e : ForgeRegistries.ENCHANTMENTS) {
			if (e.m_6589_()) continue; // sin curses
			options.add(e);
		}

		if (mode == GOOD) {
			List<Enchantment> strong = options.stream()
					.filter(e -> e.m_6586_() >= 2).toList();
			if (!strong.isEmpty()) options = new ArrayList<>(strong);
		}
		Enchantment e = options.get(r.m_188503_(options.size()));
		ItemStack book = new ItemStack(Items.f_42690_);
		EnchantedBookItem.m_41153_(book, new EnchantmentInstance(e, level(e, r, mode)));
		return book;
	}

	/**
	 * Nivel al azar entre un minimo y un maximo segun el modo:
	 * - ANY:    de 1 al maximo.
	 * - HIGH:   desde 2 o 3 hasta el maximo.
	 * - DECENT: de 1 a 2 como mucho.
	 * - GOOD:   desde 2/3 del maximo (al menos 2) hasta el maximo.
	 */
	private static int level(Enchantment e, RandomSource r, int mode) {
		int max = e.m_6586_();
		int lo, hi = max;
		switch (mode) {
		// lo is 2 or 3 with equal odds.
		case HIGH -> lo = 2 + r.m_188503_(2);
		case DECENT -> { lo = 1; hi = Math.min(2, max); }
		case GOOD -> {
			// For max 5, ceil(3.33) = 4, giving 4..5. For max 3, lo is 2, giving 2..3. For max 1,
			// lo of 2 is clamped below to 1.
			lo = Math.max(2, (int) Math.ceil(max * 2 / 3.0));
		}
		default -> lo = 1;
		}
		// This keeps 1 ≤ lo ≤ hi. HIGH on a max-1 enchantment always gives 1. DECENT on max 5
		// gives 1..2.
		lo = Math.max(1, Math.min(lo, hi));
		// Uniform over lo..hi, inclusive.
		return lo + r.m_188503_(hi - lo + 1);
	}
}

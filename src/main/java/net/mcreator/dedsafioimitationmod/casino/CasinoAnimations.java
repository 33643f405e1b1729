package net.mcreator.dedsafioimitationmod.casino;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.mcreator.dedsafioimitationmod.DedsafioimitationmodMod;
import net.minecraft.util.RandomSource;

/**
 * Analiza {@code assets/dorbeno/animations/casino.animation.json} con
 * Gson y obtiene el nombre de cada animación (las claves de "animations"). Así el
 * sorteo escoge entre todas las animaciones del JSON, y añadir una nueva
 * es tan simple como pegarla al JSON (sin tocar código).
 *
 * El nombre que devolvemos es el nombre completo (p.ej.
 * {@code animation.casino.xxx}) porque así se la pedimos a GeckoLib.
 */
public final class CasinoAnimations {

    public static final String NAME = "casino";
    private static final String FILE = "/assets/dorbeno/animations/casino.animation.json";

    private static List<String> cache = null;

    private CasinoAnimations() {}

    /** Nombres completos de todas las animaciones (cacheado si se encontró alguna). */
    public static synchronized List<String> all() {
        // Once cached, every caller gets this same mutable list, so any change a caller makes
        // alters what random() picks afterwards.
        if (cache != null) return cache;
        List<String> out = new ArrayList<>();
        try (InputStream in = CasinoAnimations.class.getResourceAsStream(FILE)) {
            if (in == null) {
                DedsafioimitationmodMod.LOGGER.error("[Casino] No encuentro {} dentro del mod.", FILE);
            } else {
                JsonObject root = JsonParser.parseReader(
                        new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // A missing "animations" key or a root that is not an object ends in the catch
                // below, so the result is an empty list.
                JsonObject anims = root.getAsJsonObject("animations");
                out.addAll(anims.keySet()); // claves = nombres completos de las animaciones
                DedsafioimitationmodMod.LOGGER.info("[Casino] {} animaciones cargadas.", out.size());
            }
        } catch (Exception e) {
            DedsafioimitationmodMod.LOGGER.error("[Casino] Error leyendo las animaciones", e);
        }
        // An empty result is not cached, so each later call reads the file again and logs the
        // error again until at least one name is found.
        if (!out.isEmpty()) cache = out;
        return out;
    }

    public static String random(RandomSource rng) {
        List<String> list = all();
        // Returns null when no animation loaded; callers must handle that.
        return list.isEmpty() ? null : list.get(rng.m_188503_(list.size()));
    }

    /** Parte corta del nombre para mostrar ("animation.casino.xxx" -> "xxx"). */
    public static String shortName(String full) {
        // With no dot the whole name is kept, lowercased; "animation.casino.Jackpot" gives
        // "jackpot".
        return full.substring(full.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }
}

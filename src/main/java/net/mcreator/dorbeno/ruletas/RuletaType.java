/*
 * Lists the roulette kinds, each with display text, colour and timing data, and derives from that
 * data its animation lengths in ticks, its extra-clip path and its icon name. Timing comes from
 * one of three sources: a seconds count when ownFolder is set, a frame count converted at
 * FRAMES_PER_SECOND, or the fixed RULETA_SEGUNDOS length.
 */
package net.mcreator.dorbeno.ruletas;

import java.util.Locale;

public enum RuletaType {
    MORADO("morado", "Morado", "Penalización", 0xAA55FF, 10, 0, null, 0, null, "ruleta", "Morada", "Morado"),
    ROJO("rojo", "Rojo", "Momento Reviil", 0xFF5555, 10, 416, "reviil", 5, null, "ruleta", "Roja", "Rojo"),
    AMARILLO("amarillo", "Amarillo", "Nuevo mob", 0xFFD83A, 10, 0, null, 0, null, "ruleta", "Amarilla", "Amarillo"),
    ROSA("rosa", "Rosa", "Momento Nutria", 0xFF7FD0, 10, 0, null, 0, null, "ruleta", "Rosa"),
    CELESTE("celeste", "Celeste", "Misiones", 0x55E6FF, 10, 0, null, 0, null, "ruleta", "Celeste"),
    AZUL("azul", "Azul", "Cucharas", 0x4C7DFF, 10, 0, null, 0, null, "ruleta", "Azul"),
    VERDE("verde", "Verde", "Notificación", 0x55FF6B, 10, 0, null, 0, null, "ruleta", "Verde"),
    MUERTE("muerte", "Muerte", "Muerte", 0xCC2222, 6, 0, null, 0, "muerte", "muerte"),
    NARANJA("naranja", "Naranja", "Cambio De Dificultad", 0xFF9F2E, 10, 0, null, 0, null, "ruleta", "Naranja");

    public static final int PAUSE_TICKS = 0;
    /**
     * That is 208 frames per 7 seconds, about 29.7 frames a second.
     */
    public static final float FRAMES_PER_SECOND = 208f / 7f;
    public static final float RULETA_SEGUNDOS = 10.5f;

    public final String id, nombre, tituloDefault;
    public final int rgb, seconds;
    public final int frames;
    public final String extraFolder;
    public final int extraSeconds;
    public final String ownFolder;
    public final String startSound;
    public final String[] procedureNames;

    RuletaType(String id, String nombre, String tituloDefault, int rgb, int seconds, int frames, String extraFolder, int extraSeconds, String ownFolder, String startSound, String... procedureNames) {
        this.id = id;
        this.nombre = nombre;
        this.tituloDefault = tituloDefault;
        this.rgb = rgb;
        this.seconds = seconds;
        this.frames = frames;
        this.extraFolder = extraFolder;
        this.extraSeconds = extraSeconds;
        this.ownFolder = ownFolder;
        this.startSound = startSound;
        this.procedureNames = procedureNames;
    }

    public boolean hasExtra() { return extraFolder != null; }

    public boolean usesFrames() { return frames > 0; }

    /** Ticks aproximados de la animación principal del resource pack. */
    public int mainTicks() {
        // MUERTE has ownFolder set and 6 seconds, which gives 120 ticks.
        if (ownFolder != null) return seconds * 20;
        // ROJO gives 416 * 20 / (208/7) = 280 ticks; every other kind falls through to 10.5 * 20 =
        // 210.
        if (usesFrames()) return Math.round(frames * 20f / FRAMES_PER_SECOND);
        return Math.round(RULETA_SEGUNDOS * 20f);
    }

    public String extraPath() {
        // The folder is the first procedure name in lower case, so ROJO yields
        // ruletas/roja/reviil; an empty procedure list, as in MUERTE, falls back to the id.
        String carpeta = procedureNames.length > 0 ? procedureNames[0].toLowerCase(Locale.ROOT) : id;
        return "ruletas/" + carpeta + "/" + extraFolder;
    }

    public int extraStartTicks() {
        if (usesFrames() && hasExtra()) return mainTicks() + PAUSE_TICKS;
        return mainTicks() + PAUSE_TICKS;
    }

    public int totalTicks() {
        // ROJO gives 280 + 5 * 20 = 380 ticks. Kinds without an extra clip use mainTicks alone,
        // and the result is never below 1.
        return Math.max(1, hasExtra() ? extraStartTicks() + extraSeconds * 20 : mainTicks());
    }

    public boolean notifySound() {
        return this == VERDE;
    }

    public String iconName() {
        return switch (id) {
            case "morado" -> "morada";
            case "rojo" -> "roja";
            case "amarillo" -> "amarilla";
            case "rosa" -> "rosada";
            case "celeste" -> "cyan";
            case "muerte" -> "blanca";
            default -> id;
        };
    }

    public static RuletaType byIndex(int i) {
        RuletaType[] v = values();
        // floorMod wraps any index into range, so -1 gives NARANJA and 9 gives MORADO.
        return v[Math.floorMod(i, v.length)];
    }
}

/*
 * Turns one Bedrock particle JSON into a single definition object. parse walks the components
 * object and compiles each Molang string once, through expr, vec, asignaciones and color. The
 * results go into package-private fields that BedrockParticle and BedrockEmitter read on every
 * tick. Any component that is absent leaves its field default. So a file with no components still
 * gives a particle that lives 1 second, is 0.1 by 0.1 and opaque white, emitted as a single burst
 * of 10 from a point over a 10-second active time. Most fields are expressions evaluated later
 * against a shared variable array; accel and drag are the exception, as plain numbers fixed at
 * load.
 */
package com.dorbeno.client.particle.bedrock;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;

/**
 * Definicion de un efecto de particulas Bedrock ({@code particles_bedrock_ref/<id>.particle.json},
 * {@code particle_effect.{description, components}}), con cada Molang compilado una vez.
 * Lo que lee la particula: vida, velocidad, giro, movimiento, tamano, color y orientacion.
 * Lo que lee el emisor: vida del emisor, ritmo de emision y forma.
 */
public final class BedrockEffect {

    /**
     * INSTANT asks for cantidad particles once. STEADY asks for cantidad per second, capped by
     * maximo live particles, as BedrockEmitter applies them.
     */
    enum Ritmo { INSTANT, STEADY }
    /**
     * Declaration order matters: parse tries the shapes in this order and keeps the first one
     * present.
     */
    enum Forma { POINT, SPHERE, DISC }

    /** Asignacion Molang {@code variable.x = expr} ya resuelta a slot. */
    static final class Asig {
        /**
         * slot indexes the variable array shared with the emitter. e is evaluated against that
         * same array, so a later assignment can read a value set by an earlier one.
         */
        final int slot; final Molang.Expr e;
        Asig(int slot, Molang.Expr e) { this.slot = slot; this.e = e; }
    }

    final String id;
    // ── particula (lo lee BedrockParticle) ──
    ResourceLocation texture;
    /**
     * life is in seconds and defaults to 1. speed, spinRot, spinRate and posRot stay null when
     * their component is missing.
     */
    Molang.Expr life = Molang.constant(1), speed, spinRot, spinRate, posRot;
    /**
     * pos stays null unless particle_motion_parametric supplies relative_position.
     */
    Molang.Expr[] pos;
    /**
     * Plain numbers rather than expressions, because parse evaluates them once at load.
     */
    double[] accel = {0, 0, 0};
    double drag;
    /**
     * Billboard width and height, replaced together when particle_appearance_billboard gives a
     * size.
     */
    Molang.Expr w = Molang.constant(0.1), h = Molang.constant(0.1);
    /**
     * r, g, b, a in 0..1, one expression per channel.
     */
    Molang.Expr[] color = {Molang.constant(1), Molang.constant(1), Molang.constant(1), Molang.constant(1)};
    boolean flat;
    // ── emisor (lo lee BedrockEmitter) ──
    Asig[] porParticula = {};
    /**
     * active_time in seconds, which the emitter compares against its own age.
     */
    Molang.Expr activo = Molang.constant(10);
    Ritmo ritmo = Ritmo.INSTANT;
    /**
     * maximo is only read from emitter_rate_steady, so an instant emitter keeps 50.
     */
    Molang.Expr cantidad = Molang.constant(10), maximo = Molang.constant(50);
    Forma forma = Forma.POINT;
    Molang.Expr[] offset = {Molang.constant(0), Molang.constant(0), Molang.constant(0)};
    Molang.Expr radio = Molang.constant(1);
    /**
     * Plane normal for DISC, +Y unless plane_normal is given.
     */
    Molang.Expr[] normal = {Molang.constant(0), Molang.constant(1), Molang.constant(0)};
    boolean superficie;
    int sentido = 1;            // 1 hacia afuera, -1 hacia adentro, 0 vector propio
    Molang.Expr[] direccion;    // con sentido 0

    /**
     * Only parse builds instances.
     */
    private BedrockEffect(String id) { this.id = id; }

    /**
     * Only particle_effect must exist in root. description, basic_render_parameters and components
     * may be missing and are treated as empty objects.
     */
    public static BedrockEffect parse(String id, JsonObject root) {
        BedrockEffect fx = new BedrockEffect(id);
        JsonObject pe = root.getAsJsonObject("particle_effect");
        JsonObject desc = pe.has("description") ? pe.getAsJsonObject("description") : new JsonObject();
        JsonObject brp = desc.has("basic_render_parameters") ? desc.getAsJsonObject("basic_render_parameters") : new JsonObject();
        // With no texture the path falls back to textures/particle/<id>. A namespace before ':' is
        // kept, otherwise dorbeno is used, and .png is always appended: "textures/particle/spark"
        // becomes dorbeno:textures/particle/spark.png, and "mymod:fx/a" becomes mymod:fx/a.png.
        String tex = brp.has("texture") ? brp.get("texture").getAsString() : "textures/particle/" + id;
        int dp = tex.indexOf(':');
        fx.texture = dp < 0 ? new ResourceLocation("dorbeno", tex + ".png")
                : new ResourceLocation(tex.substring(0, dp), tex.substring(dp + 1) + ".png");

        JsonObject comp = pe.has("components") ? pe.getAsJsonObject("components") : new JsonObject();
        JsonObject c;
        // per_update_expression becomes the assignment list that BedrockEmitter.bind runs before
        // each particle's expressions.
        if ((c = obj(comp, "particle_initialization")) != null) fx.porParticula = asignaciones(c.get("per_update_expression"));

        if ((c = obj(comp, "emitter_lifetime_once")) != null) fx.activo = expr(c.get("active_time"), 10);

        // Instant is checked first, so when both rate components exist the steady one is ignored.
        // Steady defaults to 1 particle per second.
        if ((c = obj(comp, "emitter_rate_instant")) != null) {
            fx.ritmo = Ritmo.INSTANT; fx.cantidad = expr(c.get("num_particles"), 10);
        } else if ((c = obj(comp, "emitter_rate_steady")) != null) {
            fx.ritmo = Ritmo.STEADY; fx.cantidad = expr(c.get("spawn_rate"), 1); fx.maximo = expr(c.get("max_particles"), 50);
        }

        for (Forma f : Forma.values()) {
            if ((c = obj(comp, "emitter_shape_" + f.name().toLowerCase(Locale.ROOT))) == null) continue;
            fx.forma = f;
            // offset and plane_normal keep their defaults unless present. radius and surface_only
            // are always reset from whichever shape is found.
            if (c.has("offset")) fx.offset = vec(c.get("offset"), 3);
            fx.radio = expr(c.get("radius"), 1);
            if (c.has("plane_normal")) fx.normal = vec(c.get("plane_normal"), 3);
            fx.superficie = c.has("surface_only") && c.get("surface_only").getAsBoolean();
            JsonElement d = c.get("direction");
            // An array direction becomes a custom vector (sentido 0), and "inwards" sets -1.
            // Otherwise a sphere or disc keeps the outward default. A point has no radial offset
            // to follow, so it takes vec(d) as a custom vector, which is all zeros when d is
            // absent.
            if (d != null && d.isJsonArray()) { fx.sentido = 0; fx.direccion = vec(d, 3); }
            else if (d != null && d.getAsString().equals("inwards")) fx.sentido = -1;
            else if (f == Forma.POINT) { fx.sentido = 0; fx.direccion = vec(d, 3); }
            break;
        }

        if ((c = obj(comp, "particle_lifetime_expression")) != null) fx.life = expr(c.get("max_lifetime"), 1);
        // Initial speed is a bare value rather than an object, so it is read directly with the
        // minecraft: prefix written out.
        JsonElement sp = comp.get("minecraft:particle_initial_speed");
        if (sp != null) fx.speed = expr(sp, 0);
        if ((c = obj(comp, "particle_initial_spin")) != null) {
            fx.spinRot = expr(c.get("rotation"), 0); fx.spinRate = expr(c.get("rotation_rate"), 0);
        }
        if ((c = obj(comp, "particle_motion_dynamic")) != null) {
            // Linear terms are evaluated once against a zeroed variable array, so any variable
            // reference reads 0 and the result is stored as a constant.
            double[] cero = new double[Molang.SIZE];
            if (c.has("linear_acceleration")) {
                Molang.Expr[] a = vec(c.get("linear_acceleration"), 3);
                for (int i = 0; i < 3; i++) fx.accel[i] = a[i].eval(cero);
            }
            fx.drag = expr(c.get("linear_drag_coefficient"), 0).eval(cero);
        }
        if ((c = obj(comp, "particle_motion_parametric")) != null) {
            if (c.has("relative_position")) fx.pos = vec(c.get("relative_position"), 3);
            if (c.has("rotation")) fx.posRot = expr(c.get("rotation"), 0);
        }
        if ((c = obj(comp, "particle_appearance_billboard")) != null) {
            // size may be a two-element array or a single value that vec copies to both width and
            // height.
            Molang.Expr[] s = vec(c.get("size"), 2);
            fx.w = s[0]; fx.h = s[1];
            // flat is set only for facing_camera_mode "emitter_transform_xz"; any other mode
            // leaves it false.
            fx.flat = c.has("facing_camera_mode") && c.get("facing_camera_mode").getAsString().equals("emitter_transform_xz");
        }
        if ((c = obj(comp, "particle_appearance_tinting")) != null) fx.color = color(c.get("color"));
        return fx;
    }

    // ─────────────────────────────── ayudas de lectura ───────────────────────────────

    private static JsonObject obj(JsonObject comp, String name) {
        // Component names are looked up with the minecraft: prefix. A value that is not an object
        // counts as absent.
        JsonElement e = comp.get("minecraft:" + name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Numero o booleano -> constante; texto -> Molang compilado; ausente -> el valor por defecto. */
    static Molang.Expr expr(JsonElement e, double def) {
        // The order of checks is null, then boolean (true gives 1, false gives 0), then number.
        // Any other primitive is compiled as Molang text.
        if (e == null || e.isJsonNull()) return Molang.constant(def);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return Molang.constant(e.getAsBoolean() ? 1 : 0);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return Molang.constant(e.getAsDouble());
        return Molang.compile(e.getAsString());
    }

    private static Molang.Expr[] vec(JsonElement e, int n) {
        Molang.Expr[] out = new Molang.Expr[n];
        JsonArray a = e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        // Example with n = 3: [1,2] gives 1, 2, 0. A single value such as "v.x" is compiled into
        // every component. null gives 0, 0, 0.
        for (int i = 0; i < n; i++) out[i] = a != null && i < a.size() ? expr(a.get(i), 0) : (a == null && e != null ? expr(e, 0) : Molang.constant(0));
        return out;
    }

    /** "variable.x" / "v.x" -> slot("x"); "temp.x" / "t.x" -> slot("temp_x"), como en Molang. */
    private static int slotDe(String name) {
        // Keeps the text after the first dot. "t.speed" gives corto "speed" and
        // slot("temp_speed"); "variable.size" gives slot("size").
        String n = name.trim().toLowerCase();
        String corto = n.substring(n.indexOf('.') + 1);
        return Molang.slot(n.startsWith("temp.") || n.startsWith("t.") ? "temp_" + corto : corto);
    }

    /**
     * Group 1 is the variable name and group 2 the right-hand side. (?!=) rejects "==", so a
     * comparison is never taken as an assignment, and DOTALL lets the right side span line breaks.
     */
    private static final Pattern ASIG = Pattern.compile("^\\s*((?:variable|v|temp|t)\\.[A-Za-z0-9_]+)\\s*=(?!=)(.*)$", Pattern.DOTALL);

    /** Divide por ';' y compila cada {@code variable.x = expr}; las expresiones sueltas se ignoran. */
    private static Asig[] asignaciones(JsonElement e) {
        // A missing or non-primitive value gives an empty list. The split is a plain one on ';',
        // so "v.a = 1; v.b = v.a * 2" yields two assignments, kept and later run in written order.
        if (e == null || !e.isJsonPrimitive()) return new Asig[0];
        List<Asig> out = new ArrayList<>();
        for (String st : e.getAsString().split(";")) {
            Matcher m = ASIG.matcher(st);
            if (m.matches()) out.add(new Asig(slotDe(m.group(1)), Molang.compile(m.group(2).trim())));
        }
        return out.toArray(new Asig[0]);
    }

    /** Color: [r,g,b(,a)], "#AARRGGBB"/"#RRGGBB" o {"gradient": {...}|[...], "interpolant": "..."}. */
    private static Molang.Expr[] color(JsonElement e) {
        if (e == null) return new Molang.Expr[]{Molang.constant(1), Molang.constant(1), Molang.constant(1), Molang.constant(1)};
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            Molang.Expr t = expr(o.get("interpolant"), 0);
            List<double[]> cols = new ArrayList<>();
            List<Double> pos = new ArrayList<>();
            JsonElement g = o.get("gradient");
            if (g.isJsonArray()) {
                JsonArray a = g.getAsJsonArray();
                // An array gradient spaces its stops evenly: 3 colours sit at 0, 0.5 and 1, and a
                // single colour sits at 0.
                for (int i = 0; i < a.size(); i++) { pos.add(a.size() == 1 ? 0.0 : i / (double) (a.size() - 1)); cols.add(fijo(a.get(i))); }
            } else {
                // Object keys are parsed as stop positions. The lookup scans stops in listed
                // order, so the keys must ascend.
                for (Map.Entry<String, JsonElement> en : g.getAsJsonObject().entrySet()) { pos.add(Double.parseDouble(en.getKey())); cols.add(fijo(en.getValue())); }
            }
            Molang.Expr[] out = new Molang.Expr[4];
            for (int k = 0; k < 4; k++) {
                final int ch = k;
                // Each channel is its own closure over the same interpolant. Below the first stop
                // it returns the first colour and past the last stop the last colour. Between
                // stops at 0 and 0.5, x = 0.25 gives f = 0.5, halfway between the two colours.
                // Math.max(1e-9) keeps two stops at the same position from dividing by zero.
                out[k] = v -> {
                    double x = t.eval(v);
                    if (x <= pos.get(0)) return cols.get(0)[ch];
                    for (int i = 1; i < pos.size(); i++)
                        if (x <= pos.get(i)) {
                            double f = (x - pos.get(i - 1)) / Math.max(1e-9, pos.get(i) - pos.get(i - 1));
                            return cols.get(i - 1)[ch] + (cols.get(i)[ch] - cols.get(i - 1)[ch]) * f;
                        }
                    return cols.get(cols.size() - 1)[ch];
                };
            }
            return out;
        }
        if (e.isJsonArray()) {
            Molang.Expr[] out = vec(e, 4);
            // An array with three entries gets alpha 1 rather than the 0 that vec pads with.
            if (e.getAsJsonArray().size() < 4) out[3] = Molang.constant(1);
            return out;
        }
        double[] c = fijo(e);
        return new Molang.Expr[]{Molang.constant(c[0]), Molang.constant(c[1]), Molang.constant(c[2]), Molang.constant(c[3])};
    }

    /** Color constante (hex o arreglo de numeros) en r,g,b,a de 0..1. */
    private static double[] fijo(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            return new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble(), a.get(2).getAsDouble(), a.size() > 3 ? a.get(3).getAsDouble() : 1};
        }
        String s = e.getAsString().replace("#", "");
        // The hex text is read as a long, and more than 6 digits takes alpha from the top byte.
        // "#80FF0000" gives a = 128/255 ≈ 0.50, r = 1 and g = b = 0; six digits give alpha 1.
        long x = Long.parseLong(s, 16);
        double a = s.length() > 6 ? ((x >> 24) & 255) / 255.0 : 1;
        return new double[]{((x >> 16) & 255) / 255.0, ((x >> 8) & 255) / 255.0, (x & 255) / 255.0, a};
    }
}

/*
 * Turns Molang source text into a tree of Expr lambdas with a recursive-descent Parser, resolving
 * every variable name to an integer slot in one registry shared by all callers. Precedence rises
 * from the ternary through ||, &&, equality, comparison, addition, multiplication and unary
 * operators to primary terms, and each binary level folds left to right. Syntax errors surface
 * from compile as IllegalArgumentException, while evaluation never looks up names: each node reads
 * slots or calls its children.
 */
package com.dorbeno.client.particle.bedrock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parser/evaluador de las expresiones Molang que usan las particulas Bedrock.
 *
 * Diseno: compilar una sola vez a un arbol de lambdas ({@link Expr}) y evaluar por frame
 * con un array de doubles indexado por slot. Las variables se resuelven a "slot" en tiempo
 * de parseo: evaluar es O(nodos) sin strings ni mapas.
 *
 * Convencion de slots fijos; cualquier otra variable que use el archivo se asigna a un slot nuevo:
 *   0 particle_age          6 emitter_age
 *   1 particle_lifetime     7 emitter_lifetime
 *   2..5 particle_random_1..4  8+ variables definidas por el propio archivo (compartido)
 */
public final class Molang {

    /**
     * Upper bound on distinct slot names; an array passed to eval needs at least this many entries
     * to hold any slot.
     */
    public static final int SIZE = 256;

    // ── registro de slots (compartido entre emisores; el parseo puede ser multitarea) ──
    private static final Map<String, Integer> SLOTS = new HashMap<>();

    /**
     * Hands out dense indices in first-seen order, so a repeated name returns its existing slot;
     * the 257th distinct name throws.
     */
    public static synchronized int slot(String name) {
        Integer i = SLOTS.get(name);
        if (i == null) {
            i = SLOTS.size();
            if (i >= SIZE) throw new IllegalStateException("Demasiadas variables Molang");
            SLOTS.put(name, i);
        }
        return i;
    }

    /**
     * These must follow SLOTS in the source because static fields initialise in textual order; as
     * the first calls to slot, they receive 0 through 7.
     */
    public static final int AGE = slot("particle_age");
    public static final int LIFE = slot("particle_lifetime");
    public static final int R1 = slot("particle_random_1");
    public static final int R2 = slot("particle_random_2");
    public static final int R3 = slot("particle_random_3");
    public static final int R4 = slot("particle_random_4");
    public static final int EAGE = slot("emitter_age");
    public static final int ELIFE = slot("emitter_lifetime");

    @FunctionalInterface
    public interface Expr { double eval(double[] v); }

    public static Expr constant(double d) { return v -> d; }

    public static Expr compile(String src) { return new Parser(src).parse(); }

    // ─────────────────────────────── Parser descendente recursivo ───────────────────────────────
    private static final class Parser {
        final String s;
        int i = 0;

        Parser(String s) { this.s = s; }

        RuntimeException err(String m) {
            return new IllegalArgumentException("Molang: " + m + " en pos " + i + " de: " + s);
        }

        Expr parse() {
            Expr e = ternary();
            ws();
            // Anything left after the top expression is rejected; e.g. "1e3" reads 1 and then
            // fails on "e3", since exponents are not scanned.
            if (i < s.length()) throw err("texto sobrante");
            return e;
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        /**
         * Whitespace is skipped first, so any token may be preceded by spaces, and the match is a
         * plain literal prefix test.
         */
        boolean eat(String t) {
            ws();
            if (s.startsWith(t, i)) { i += t.length(); return true; }
            return false;
        }

        boolean peekNot(String t, String notFollowedBy) {
            ws();
            return s.startsWith(t, i) && !s.startsWith(notFollowedBy, i);
        }

        /**
         * Both branches recurse into ternary, making it right-associative: "a ? b : c ? d : e"
         * groups as a ? b : (c ? d : e), and only the selected branch is evaluated.
         */
        Expr ternary() {
            Expr c = or();
            if (eat("?")) {
                Expr a = ternary();
                if (!eat(":")) throw err("falta ':'");
                Expr b = ternary();
                return v -> c.eval(v) != 0 ? a.eval(v) : b.eval(v);
            }
            return c;
        }

        Expr or() {
            Expr l = and();
            // Logical results are always 1 or 0, and the right operand is skipped once the left
            // one decides the result.
            while (eat("||")) {
                Expr a = l, b = and();
                l = v -> (a.eval(v) != 0 || b.eval(v) != 0) ? 1 : 0;
            }
            return l;
        }

        Expr and() {
            Expr l = eq();
            while (eat("&&")) {
                Expr a = l, b = eq();
                l = v -> (a.eval(v) != 0 && b.eval(v) != 0) ? 1 : 0;
            }
            return l;
        }

        Expr eq() {
            Expr l = rel();
            while (true) {
                // Equality tolerates differences below 1e-9, so 0.1 + 0.2 == 0.3 yields 1.
                if (eat("==")) { Expr a = l, b = rel(); l = v -> Math.abs(a.eval(v) - b.eval(v)) < 1e-9 ? 1 : 0; }
                else if (eat("!=")) { Expr a = l, b = rel(); l = v -> Math.abs(a.eval(v) - b.eval(v)) < 1e-9 ? 0 : 1; }
                else return l;
            }
        }

        Expr rel() {
            Expr l = add();
            while (true) {
                // Two-character operators are tried first; otherwise "<=" would be consumed as "<"
                // and the "=" would then fail in primary.
                if (eat("<=")) { Expr a = l, b = add(); l = v -> a.eval(v) <= b.eval(v) ? 1 : 0; }
                else if (eat(">=")) { Expr a = l, b = add(); l = v -> a.eval(v) >= b.eval(v) ? 1 : 0; }
                else if (eat("<")) { Expr a = l, b = add(); l = v -> a.eval(v) < b.eval(v) ? 1 : 0; }
                else if (eat(">")) { Expr a = l, b = add(); l = v -> a.eval(v) > b.eval(v) ? 1 : 0; }
                else return l;
            }
        }

        Expr add() {
            Expr l = mul();
            while (true) {
                if (eat("+")) { Expr a = l, b = mul(); l = v -> a.eval(v) + b.eval(v); }
                else if (eat("-")) { Expr a = l, b = mul(); l = v -> a.eval(v) - b.eval(v); }
                else return l;
            }
        }

        Expr mul() {
            Expr l = unary();
            while (true) {
                // Division by zero yields 0 without evaluating the numerator; e.g. 5 / 0 is 0.
                if (eat("*")) { Expr a = l, b = unary(); l = v -> a.eval(v) * b.eval(v); }
                else if (eat("/")) { Expr a = l, b = unary(); l = v -> { double d = b.eval(v); return d == 0 ? 0 : a.eval(v) / d; }; }
                else return l;
            }
        }

        Expr unary() {
            if (eat("-")) { Expr a = unary(); return v -> -a.eval(v); }
            if (peekNot("!", "!=")) { eat("!"); Expr a = unary(); return v -> a.eval(v) == 0 ? 1 : 0; }
            if (eat("+")) return unary();
            return primary();
        }

        Expr primary() {
            ws();
            if (i >= s.length()) throw err("expresion incompleta");
            char c = s.charAt(i);
            if (c == '(') {
                i++;
                Expr e = ternary();
                if (!eat(")")) throw err("falta ')'");
                return e;
            }
            // Digits and dots are scanned together and handed to parseDouble, so "1.2.3" or a lone
            // "." fails with NumberFormatException.
            if (Character.isDigit(c) || c == '.') {
                int st = i;
                while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
                double d = Double.parseDouble(s.substring(st, i));
                return v -> d;
            }
            // Identifiers may contain dots and are lower-cased, so "Variable.Foo" and "v.foo" read
            // the same slot, and "v.particle_age" reads slot AGE.
            if (Character.isLetter(c) || c == '_') {
                int st = i;
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '.')) i++;
                String id = s.substring(st, i).toLowerCase();
                if (id.startsWith("math.")) return call(id.substring(5));
                if (id.startsWith("variable.") || id.startsWith("v.")) {
                    int sl = slot(id.substring(id.indexOf('.') + 1));
                    return v -> v[sl];
                }
                // Temp names get a "temp_" prefix, which keeps t.x in a different slot from v.x.
                if (id.startsWith("temp.") || id.startsWith("t.")) {
                    int sl = slot("temp_" + id.substring(id.indexOf('.') + 1));
                    return v -> v[sl];
                }
                if (id.equals("true")) return v -> 1;
                if (id.equals("false")) return v -> 0;
                // query.* y cualquier otro namespace no soportado: constante 0
                return v -> 0;
            }
            throw err("caracter inesperado '" + c + "'");
        }

        Expr call(String fn) {
            // Arguments are parsed before the name is checked, so an unknown function fails only
            // after its closing parenthesis.
            if (!eat("(")) throw err("falta '(' en math." + fn);
            List<Expr> a = new ArrayList<>();
            if (!eat(")")) {
                do { a.add(ternary()); } while (eat(","));
                if (!eat(")")) throw err("falta ')' en math." + fn);
            }
            // Missing arguments default to 0 and extra ones are ignored; e.g. math.max(3) compares
            // 3 against 0 and returns 3.
            Expr x = a.size() > 0 ? a.get(0) : constant(0);
            Expr y = a.size() > 1 ? a.get(1) : constant(0);
            Expr z = a.size() > 2 ? a.get(2) : constant(0);
            switch (fn) {
                // Trigonometric arguments are in degrees, so math.sin(90) is 1.
                case "sin": return v -> Math.sin(Math.toRadians(x.eval(v)));
                case "cos": return v -> Math.cos(Math.toRadians(x.eval(v)));
                case "abs": return v -> Math.abs(x.eval(v));
                case "sqrt": return v -> Math.sqrt(Math.max(0, x.eval(v)));
                case "floor": return v -> Math.floor(x.eval(v));
                case "ceil": return v -> Math.ceil(x.eval(v));
                // Rounds half away from zero: 2.5 gives 3 and -2.5 gives -3.
                case "round": return v -> { double d = x.eval(v); return d < 0 ? -Math.round(-d) : Math.round(d); };
                case "trunc": return v -> { double d = x.eval(v); return d < 0 ? Math.ceil(d) : Math.floor(d); };
                case "min": return v -> Math.min(x.eval(v), y.eval(v));
                case "max": return v -> Math.max(x.eval(v), y.eval(v));
                case "pow": return v -> Math.pow(x.eval(v), y.eval(v));
                // Java % keeps the dividend's sign, so math.mod(-7, 3) is -1; a zero divisor
                // yields 0.
                case "mod": return v -> { double d = y.eval(v); return d == 0 ? 0 : x.eval(v) % d; };
                // Arguments are value, low and high in that order; when low exceeds high the
                // result is low.
                case "clamp": return v -> Math.max(y.eval(v), Math.min(z.eval(v), x.eval(v)));
                // t is not clamped, so values outside 0..1 extrapolate; e.g. math.lerp(0, 10, 1.5)
                // is 15.
                case "lerp": return v -> { double t = z.eval(v); return x.eval(v) + (y.eval(v) - x.eval(v)) * t; };
                default: throw err("funcion desconocida math." + fn);
            }
        }
    }
}

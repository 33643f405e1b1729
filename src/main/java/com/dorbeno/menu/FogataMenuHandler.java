package com.dorbeno.menu;

import com.dorbeno.data.FogataData;
import com.dorbeno.entity.FogataEntity;
import com.dorbeno.network.FogataNetwork;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/** Menú de la fogata y revivir por nombre (botones).
 *  - El cucharón de la resurrección revive a TODOS a la vez.
 *  - La cuchara gasta el alma del activador y exige tenerla (tag "alma").
 *  - El tenedor permanente nunca se consume.
 *  - Si el jugador no está conectado, la resurrección queda pagada como pendiente
 *    y la fogata lo revive cuando entre.
 */
public class FogataMenuHandler {

    private static final int RADIO_FOGATA = 16;

    public static void openMenu(ServerPlayer player, FogataEntity fogata) {
        if (fogata.isOcupada()) {
            player.m_213846_(Component.m_237113_("§eLa fogata ya está realizando una ceremonia de revivir."));
            return;
        }
        // Uses the same getMuertos as revivirPorNombre. The menu therefore never lists the viewer,
        // players being revived, or players already pending.
        List<FogataNetwork.Entrada> lista = getMuertos(player.m_20194_(), player.m_20148_()).stream()
            .map(m -> new FogataNetwork.Entrada(m.nombre(), m.alma(), m.conectado()))
            .collect(Collectors.toList());
        // Qué tipo de ítem de resurrección llevas:
        // 0 = ninguno (no puedes revivir), 1 = cuchara, 2 = tenedor/cuchillo, 3 = cucharón.
        ItemStack arma = buscarItemResurreccion(player);
        // Numeric code read by the menu: 0 none, 1 cuchara, 2 tenedor/cuchillo, 3 cucharón. A new
        // Tipo needs a case here for the switch to compile.
        int tipo = switch (tipo(arma)) { case NINGUNO -> 0; case CUCHARA -> 1; case TENEDOR -> 2; case CUCHARON -> 3; };
        FogataNetwork.openMenu(player, fogata, lista, player.m_19880_().contains("alma"), tipo);
    }

    public static void revivirPorNombre(ServerPlayer activador, FogataEntity fogata, String targetName) {
        if (fogata == null || !fogata.m_6084_()) { activador.m_213846_(Component.m_237113_("§cLa fogata ya no existe.")); return; }
        if (fogata.isOcupada()) { activador.m_213846_(Component.m_237113_("§eLa fogata ya está ocupada.")); return; }
        // Checked here because intentarRevivir also reaches this method with whichever fogata it
        // found.
        if (activador.m_20270_(fogata) > RADIO_FOGATA) {
            activador.m_213846_(Component.m_237113_("§cEstás demasiado lejos de la fogata.")); return;
        }
        MinecraftServer server = activador.m_20194_();
        if (server == null) return;

        ItemStack itemUsado = buscarItemResurreccion(activador);
        Tipo tipo = tipo(itemUsado);
        if (tipo == Tipo.NINGUNO) {
            activador.m_213846_(Component.m_237113_("§cNecesitas una Cuchara, Tenedor, Cuchillo o Cucharón de Resurrección.")); return;
        }
        // La Cuchara gasta un alma propia y por tanto exige tener alma (tag "alma"); el resto va libre.
        if (tipo == Tipo.CUCHARA && !activador.m_19880_().contains("alma")) {
            activador.m_213846_(Component.m_237113_("§cNo tienes alma: la Cuchara gasta tu alma. Usa un Tenedor, Cuchillo o Cucharón, o pide a un admin que te la devuelva."));
            return;
        }

        // Elegir el/los objetivo(s):
        // - Cucharón: TODOS los muertos de la lista (desconectados = pendiente, conectados = ceremonia).
        // - Cuchara/Tenedor/Cuchillo: solo el elegido; si ya no está en la lista no se consume nada.
        List<Muerto> toRevive = new ArrayList<>();
        if (tipo == Tipo.CUCHARON) {
            toRevive.addAll(getMuertos(server, activador.m_20148_()));
            if (toRevive.isEmpty()) {
                activador.m_213846_(Component.m_237113_("§eNo hay nadie que revivir."));
                return;
            }
        } else {
            Muerto elegido = null;
            for (Muerto m : getMuertos(server, activador.m_20148_())) {
                // Exact, case-sensitive name match; the first match wins.
                if (m.nombre().equals(targetName)) { elegido = m; break; }
            }
            if (elegido == null) {
                // Explica por qué el objetivo ya no está en la lista; el ítem queda intacto.
                String motivo = "";
                // This scan only chooses the message. Nothing is consumed on this path.
                for (ServerPlayer op : server.m_6846_().m_11314_()) {
                    if (op.m_7755_().getString().equals(targetName) && FogataCeremonia.reviviendo(op.m_20148_()))
                        motivo = "ya está siendo revivido";
                }
                if (motivo.isEmpty() && FogataData.get(server).pendientes().values().stream()
                        .anyMatch(p -> p.nombre.equals(targetName)))
                    motivo = "ya tiene su revivir pagado: la fogata lo revivirá cuando entre";
                activador.m_213846_(Component.m_237113_("§e" + targetName
                    + (motivo.isEmpty() ? " ya no está en espectador." : " " + motivo + ".")));
                return;
            }
            toRevive.add(elegido);
        }

        // El tenedor permanente no se gasta; si no se pudo consumir el ítem, no se revive a nadie.
        if (!esItemTenedorPermanente(itemUsado) && !consumirItem(activador, itemUsado)) {
            activador.m_213846_(Component.m_237113_("§cNo se pudo consumir el ítem.")); return;
        }
        // La cuchara gasta el alma del activador.
        if (tipo == Tipo.CUCHARA) {
            // Swaps the tag, so later checks for "alma" fail until it is given back.
            activador.m_20137_("alma");
            activador.m_20049_("alma_usada");
        }

        FogataData d = FogataData.get(server);
        List<ServerPlayer> aRevivir = new ArrayList<>();
        for (Muerto m : toRevive) {
            if (m.conectado()) {
                aRevivir.add(m.jugador());
            } else {
                // Pendiente: queda registrado y la fogata lo revive cuando entre.
                d.ponerPendiente(m.id(), new FogataData.Pendiente(m.nombre(), fogata.m_20148_(),
                    fogata.m_9236_().m_46472_().m_135782_().toString(),
                    fogata.m_20185_(), fogata.m_20186_(), fogata.m_20189_(), activador.m_7755_().getString()));
                activador.m_213846_(Component.m_237113_("§e" + m.nombre() + " no está conectado: la fogata lo revivirá cuando entre."));
            }
        }
        if (!aRevivir.isEmpty()) {
            // All connected targets share a single ceremony.
            FogataCeremonia.iniciar(fogata, aRevivir, activador.m_7755_().getString());
        }
    }

    /** Revive por número de la lista, usando la fogata más cercana. */
    public static void intentarRevivir(ServerPlayer activador, int numero) {
        List<Muerto> jugadoresSinVida = getMuertos(activador.m_20194_(), activador.m_20148_());
        // numero is 1-based. The list is rebuilt on each call, so it can differ from what the
        // player saw earlier.
        if (numero < 1 || numero > jugadoresSinVida.size()) {
            activador.m_213846_(Component.m_237113_("§cNúmero inválido.")); return;
        }
        ServerLevel level = activador.m_284548_();
        List<FogataEntity> fogatas = level.m_45976_(FogataEntity.class,
            new AABB(activador.m_20182_().m_82520_(-RADIO_FOGATA, -RADIO_FOGATA, -RADIO_FOGATA),
                     activador.m_20182_().m_82520_(RADIO_FOGATA, RADIO_FOGATA, RADIO_FOGATA)));
        if (fogatas.isEmpty()) {
            activador.m_213846_(Component.m_237113_("§cNo hay ninguna fogata cerca. Haz clic derecho primero.")); return;
        }
        revivirPorNombre(activador, fogatas.stream().min(Comparator.comparingDouble(activador::m_20270_)).get(), jugadoresSinVida.get(numero - 1).nombre());
    }

    // Un muerto puede estar conectado (en espectador) o desconectado (registrado en FogataData).
    private record Muerto(UUID id, String nombre, boolean alma, ServerPlayer jugador) {
        boolean conectado() { return jugador != null; }
    }

    private static List<Muerto> getMuertos(MinecraftServer server, UUID yo) {
        FogataData d = FogataData.get(server);
        List<Muerto> lista = new ArrayList<>();
        List<UUID> conectados = new ArrayList<>();
        for (ServerPlayer op : server.m_6846_().m_11314_()) {
            conectados.add(op.m_20148_());
            // Either the "muertos" tag or spectator mode counts as dead.
            boolean muerto = op.m_19880_().contains("muertos") || op.f_8941_.m_9290_() == GameType.SPECTATOR;
            // Con tag "muertos" o en espectador, sin contarse a uno mismo.
            if (muerto && !op.m_20148_().equals(yo)
                    && !FogataCeremonia.reviviendo(op.m_20148_())      // ya lo están reviviendo: fuera del menú
                    && !d.hayPendiente(op.m_20148_())) {               // ya tiene su revivir pagado
                lista.add(new Muerto(op.m_20148_(), op.m_7755_().getString(), op.m_19880_().contains("alma"), op));
            }
        }
        // Registrados pero NO conectados.
        for (Map.Entry<UUID, FogataData.Muerto> e : d.muertos().entrySet()) {
            // Si ya tiene revivir pendiente no entra al menú: revivirlo sería cobro doble.
            if (!conectados.contains(e.getKey()) && !e.getKey().equals(yo)
                    && !d.hayPendiente(e.getKey())) {
                lista.add(new Muerto(e.getKey(), e.getValue().nombre, e.getValue().alma, null));
            }
        }
        // Case-insensitive sort by name. The numbers used by intentarRevivir depend on this order.
        lista.sort(Comparator.comparing(m -> m.nombre().toLowerCase()));
        return lista;
    }

    // ===== Resolución del ítem de resurrección =====
    private enum Tipo { NINGUNO, CUCHARA, TENEDOR, CUCHARON }

    // Qué ítem usar cuando tienes VARIOS:
    //  - La held manda si es usable (cualquier arma que no sea cuchara, o la cuchara con alma).
    //  - En el inventario gana el primer arma que no sea cuchara; si no hay, la cuchara (solo con alma).
    //  - Si nada es usable, se devuelve el primer arma encontrada (empezando por la held).
    private static ItemStack buscarItemResurreccion(ServerPlayer player) {
        boolean tieneAlma = player.m_19880_().contains("alma");
        ItemStack held = player.m_21205_();
        // && binds tighter than ||. Held wins if it is any non-cuchara resurrection item, or any
        // resurrection item when the player has a soul.
        if (esItemResurreccion(held) && tipo(held) != Tipo.CUCHARA || (esItemResurreccion(held) && tieneAlma)) {
            return held;
        }
        Inventory inv = player.m_150109_();
        ItemStack cuchara = ItemStack.f_41583_; // solo válida si tieneAlma
        ItemStack cualquiera = (!held.m_41619_() && esItemResurreccion(held)) ? held : ItemStack.f_41583_;
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            if (!esItemResurreccion(s)) continue;
            if (cualquiera.m_41619_()) cualquiera = s;
            // Slots are scanned in index order, and the first non-cuchara item ends the search.
            if (tipo(s) != Tipo.CUCHARA) return s;
            if (cuchara.m_41619_()) cuchara = s;
        }
        if (tieneAlma && !cuchara.m_41619_()) return cuchara;
        // This may return a cuchara without a soul, or EMPTY. Callers must still check tipo and
        // the "alma" tag.
        return cualquiera;
    }

    private static String nombreItem(ItemStack stack) {
        ResourceLocation rl = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Path only, lowercased. Returns "" when the item has no registry key, which matches no
        // resurrection id.
        return rl == null ? "" : rl.m_135815_().toLowerCase();
    }

    // Clasifica por id de registro.
    private static Tipo tipo(ItemStack stack) {
        if (stack.m_41619_() || !esItemResurreccion(stack)) return Tipo.NINGUNO;
        String id = nombreItem(stack);
        // Cucharón is tested first because "cucharon" contains "cuchara" and would otherwise
        // classify as CUCHARA.
        if (esCucharon(id)) return Tipo.CUCHARON;
        if (id.contains("cuchara")) return Tipo.CUCHARA;
        return Tipo.TENEDOR;                              // tenedor/cuchillo
    }

    // Cucharón de la resurrección en todas sus variantes de id.
    private static boolean esCucharon(String id) {
        return id.contains("cucharon") || id.contains("cucharador") || id.contains("cuchador");
    }

    private static boolean esItemResurreccion(ItemStack stack) {
        if (stack.m_41619_()) return false;
        String id = nombreItem(stack);
        return id.equals("cuchara_de_resurreccion")
            || id.equals("cuchador_de_la_resurreccion")
            || id.equals("tenedor_de_la_resurreccion")
            || id.equals("tenedor_de_la_resurrecion_permanente") // typo del id en el mod
            || id.equals("cuchillo_de_la_resurreccion")
            // Variantes del cucharón y fragmentos sueltos.
            || id.equals("cuchara")
            || id.contains("cucharon") || id.contains("cucharador")
            || id.contains("resurreccion") || id.contains("resurrecion");
    }

    private static boolean esItemTenedorPermanente(ItemStack stack) {
        String id = nombreItem(stack);
        // Detected by substrings, so any id with both "tenedor" and "permanente" is never
        // consumed.
        return id.contains("tenedor") && id.contains("permanente");
    }

    private static boolean consumirItem(ServerPlayer player, ItemStack stack) {
        // With more than one item, the stack is shrunk in place and the slot is left alone.
        if (stack.m_41613_() > 1) { stack.m_41774_(1); return true; }
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            // Identity comparison: only the very stack found in the inventory is cleared, never an
            // equal copy.
            if (inv.m_8020_(i) == stack) {
                inv.m_6836_(i, ItemStack.f_41583_);
                return true;
            }
        }
        return false;
    }
}

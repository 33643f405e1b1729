/*
 * Server-side handling of the campfire revival menu. openMenu checks that the fogata is free and
 * sends the client a sorted list of dead players' names, plus flags describing the player's
 * resurrection item. revivirPorNombre validates a chosen name, charges the item cost and starts a
 * FogataCeremonia. intentarRevivir is a numbered alternative: it turns an index into a name, finds
 * the nearest fogata and passes both to revivirPorNombre, so every path goes through the same
 * checks. No state is kept here; busy flags are read from the fogata and from FogataCeremonia.
 */
package com.dorbeno.menu;

import com.dorbeno.entity.FogataEntity;
import com.dorbeno.network.FogataNetwork;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class FogataMenuHandler {

    /**
     * Reach in blocks. revivirPorNombre refuses activators whose m_20270_ value to the fogata
     * exceeds it, and intentarRevivir searches a box extending 16 blocks along each axis from the
     * player.
     */
    private static final int RADIO_FOGATA = 16;
    private static final int DURACION_CEREMONIA_TICKS = 20 * 35;

    /**
     * The menu is refused while the fogata is busy. kind tells the client which item would be
     * used: 0 when no resurrection item is found, 1 for a spoon-type item and 2 for any other
     * match, so a held tenedor gives 2. The alma flag reports whether the player carries the alma
     * tag, which the spoon requires.
     */
    public static void openMenu(ServerPlayer player, FogataEntity fogata) {
        if (fogata.isOcupada()) {
            player.m_213846_(Component.m_237113_("§eLa fogata ya está realizando una ceremonia de revivir."));
            return;
        }
        List<String> muertos = getMuertos(player).stream().map(p -> p.m_7755_().getString()).collect(Collectors.toList());
        ItemStack item = buscarItemResurreccion(player);
        int kind = item.m_41619_() ? 0 : (esItemCuchara(item) ? 1 : 2);
        FogataNetwork.openMenu(player, fogata, muertos, player.m_19880_().contains("alma"), kind);
    }

    /**
     * Every refusal happens before consumirItem, so a refused request never takes an item. The
     * fogata is checked again here because it may have been removed or become busy since the menu
     * opened.
     */
    public static void revivirPorNombre(ServerPlayer activador, FogataEntity fogata, String targetName) {
        if (fogata == null || !fogata.m_6084_()) {
            activador.m_213846_(Component.m_237113_("§cLa fogata ya no existe."));
            return;
        }
        if (fogata.isOcupada()) {
            activador.m_213846_(Component.m_237113_("§eLa fogata ya está ocupada."));
            return;
        }
        if (activador.m_20270_(fogata) > RADIO_FOGATA) {
            activador.m_213846_(Component.m_237113_("§cEstás demasiado lejos de la fogata."));
            return;
        }
        ServerPlayer muerto = null;
        // The name match is exact and case-sensitive, although getMuertos sorts ignoring case. A
        // player who has left or been revived since the menu was built is not found, which gives
        // the message below.
        for (ServerPlayer p : getMuertos(activador)) {
            if (p.m_7755_().getString().equals(targetName)) { muerto = p; break; }
        }
        if (muerto == null) {
            activador.m_213846_(Component.m_237113_("§c" + targetName + " ya no está en espectador."));
            return;
        }
        if (FogataCeremonia.reviviendo(muerto.m_20148_())) {
            activador.m_213846_(Component.m_237113_("§e" + targetName + " ya está siendo revivido."));
            return;
        }
        ItemStack itemUsado = buscarItemResurreccion(activador);
        if (itemUsado.m_41619_()) {
            activador.m_213846_(Component.m_237113_("§cNecesitas una Cuchara, Tenedor o Cuchillo de Resurrección."));
            return;
        }
        boolean esCuchara = esItemCuchara(itemUsado);
        boolean esTenedorPermanente = esItemTenedorPermanente(itemUsado);
        if (esCuchara && !activador.m_19880_().contains("alma")) {
            activador.m_213846_(Component.m_237113_("§cNecesitas el tag §ealma§c para usar la Cuchara."));
            return;
        }
        // The permanent fork is never consumed; any other item loses one from its stack. For the
        // spoon, the alma tag is swapped for alma_usada only after the item is paid, so one alma
        // tag allows one spoon use.
        if (!esTenedorPermanente && !consumirItem(activador, itemUsado)) {
            activador.m_213846_(Component.m_237113_("§cNo se pudo consumir el ítem."));
            return;
        }
        if (esCuchara) {
            activador.m_20137_("alma");
            activador.m_20049_("alma_usada");
        }
        iniciarCeremonia(fogata, muerto, activador);
    }

    /**
     * numero is 1-based into the list getMuertos returns, so 2 with [Ana, bob, Carl] targets bob.
     * The fogata is the closest one found inside the box; the reach check in revivirPorNombre
     * still applies to it.
     */
    public static void intentarRevivir(ServerPlayer activador, int numero) {
        List<ServerPlayer> muertos = getMuertos(activador);
        if (numero < 1 || numero > muertos.size()) { activador.m_213846_(Component.m_237113_("§cNúmero inválido.")); return; }
        ServerLevel level = activador.m_284548_();
        List<FogataEntity> cercanas = level.m_45976_(FogataEntity.class, new AABB(activador.m_20182_().m_82520_(-RADIO_FOGATA,-RADIO_FOGATA,-RADIO_FOGATA), activador.m_20182_().m_82520_(RADIO_FOGATA,RADIO_FOGATA,RADIO_FOGATA)));
        if (cercanas.isEmpty()) { activador.m_213846_(Component.m_237113_("§cNo hay ninguna fogata cerca. Haz clic derecho primero.")); return; }
        revivirPorNombre(activador, cercanas.stream().min(Comparator.comparingDouble(activador::m_20270_)).get(), muertos.get(numero - 1).m_7755_().getString());
    }

    /**
     * A player counts as dead with the muertos tag or in spectator mode. Sorting by name while
     * ignoring case gives the menu and intentarRevivir the same order, so a list index means the
     * same player in both.
     */
    private static List<ServerPlayer> getMuertos(ServerPlayer player) {
        return player.m_20194_().m_6846_().m_11314_().stream().filter(p -> p.m_19880_().contains("muertos") || p.f_8941_.m_9290_() == GameType.SPECTATOR).sorted((a,b)->a.m_7755_().getString().compareToIgnoreCase(b.m_7755_().getString())).collect(Collectors.toList());
    }

    /**
     * The main hand is checked before the inventory; after that, the first matching slot in index
     * order wins. The returned stack is the slot's own object, which consumirItem needs in order
     * to find it by reference. The empty stack is returned when nothing matches.
     */
    private static ItemStack buscarItemResurreccion(ServerPlayer player) {
        ItemStack held = player.m_21205_();
        if (esItemResurreccion(held)) return held;
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) { ItemStack s = inv.m_8020_(i); if (esItemResurreccion(s)) return s; }
        return ItemStack.f_41583_;
    }

    /**
     * Besides the exact names listed, any registry path containing resurreccion or resurrecion
     * matches. Empty stacks never match.
     */
    private static boolean esItemResurreccion(ItemStack stack) {
        if (stack.m_41619_()) return false;
        String name = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_().toLowerCase();
        return name.equals("cuchara_de_resurreccion") || name.equals("cuchador_de_la_resurreccion") || name.equals("tenedor_de_la_resurreccion") || name.equals("tenedor_de_la_resurrecion_permanente") || name.equals("cuchillo_de_la_resurreccion") || name.equals("cuchara") || name.contains("resurreccion") || name.contains("resurrecion");
    }
    /**
     * The spoon kind covers registry paths containing cuchara or cuchador.
     */
    private static boolean esItemCuchara(ItemStack stack) { String name = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_().toLowerCase(); return name.contains("cuchara") || name.contains("cuchador"); }
    private static boolean esItemTenedorPermanente(ItemStack stack) { String name = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_().toLowerCase(); return name.contains("tenedor") && name.contains("permanente"); }
    /**
     * A stack of two or more just shrinks by one. A single item is looked up by reference among
     * the inventory slots and replaced with the empty stack. If no slot holds that exact object,
     * false is returned and the revival is refused.
     */
    private static boolean consumirItem(ServerPlayer player, ItemStack stack) { if (stack.m_41613_() > 1) { stack.m_41774_(1); return true; } Inventory inv = player.m_150109_(); for (int i = 0; i < inv.m_6643_(); i++) { if (inv.m_8020_(i) == stack) { inv.m_6836_(i, ItemStack.f_41583_); return true; } } return false; }
    private static void iniciarCeremonia(FogataEntity fogata, ServerPlayer muerto, ServerPlayer activador) { FogataCeremonia.iniciar(fogata, muerto, activador); }
}

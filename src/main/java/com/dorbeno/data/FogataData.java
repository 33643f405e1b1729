/*
 * Keeps server-wide records in two UUID-keyed maps. muertos holds a name and an alma flag per
 * player, and each entry in pendientes links a player to a fogata UUID, a dimension, a position
 * and an activator name. get fetches the single instance from the m_129783_ level's data storage
 * under NAME, supplying load and the constructor. The mutators call m_77762_ when they change
 * content, and m_7176_ and load write and read both maps as two tag lists with matching keys.
 */
package com.dorbeno.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class FogataData extends SavedData {

    private static final String NAME = "dorbeno_fogata";

    /** Nombre + modo alma de cada jugador que murió. */
    public static class Muerto {
        public String nombre;
        public boolean alma;

        public Muerto(String nombre, boolean alma) {
            this.nombre = nombre; this.alma = alma;
        }
    }

    /** Alma/revivir pendiente asociado a una fogata. */
    public static class Pendiente {
        public String nombre;
        public UUID fogata;
        public String dimension;
        public double x, y, z;
        /** Jugador que la activó. */
        public String activador;

        public Pendiente(String nombre, UUID fogata, String dimension, double x, double y, double z, String activador) {
            this.nombre = nombre; this.fogata = fogata; this.dimension = dimension; this.x = x; this.y = y; this.z = z; this.activador = activador;
        }
    }

    /**
     * LinkedHashMap keeps first-insertion order, so the saved lists and a reloaded map follow that
     * order; putting an existing key again keeps its place.
     */
    private final Map<UUID, Muerto> muertos = new LinkedHashMap<>();
    private final Map<UUID, Pendiente> pendientes = new LinkedHashMap<>();

    public static FogataData get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
            .m_164861_(FogataData::load, FogataData::new, NAME);
    }

    /**
     * Returns the live map, so edits made through it skip m_77762_.
     */
    public Map<UUID, Muerto> muertos() { return muertos; }

    /**
     * Calls m_77762_ only on a real change, meaning a new id or a differing name or alma;
     * repeating the stored values does nothing.
     */
    public void ponerMuerto(UUID id, String nombre, boolean alma) {
        Muerto m = muertos.get(id);
        if (m == null) { muertos.put(id, new Muerto(nombre, alma)); m_77762_(); }
        else if (m.alma != alma || !m.nombre.equals(nombre)) {
            m.alma = alma; m.nombre = nombre; m_77762_();
        }
    }

    public void quitarMuerto(UUID id) {
        // m_77762_ runs only when an entry was actually present.
        if (muertos.remove(id) != null) m_77762_();
    }

    public Map<UUID, Pendiente> pendientes() { return pendientes; }

    public boolean hayPendiente(UUID id) { return pendientes.containsKey(id); }

    /**
     * Replaces any earlier entry for id and calls m_77762_ even when nothing changed.
     */
    public void ponerPendiente(UUID id, Pendiente p) { pendientes.put(id, p); m_77762_(); }

    public void quitarPendiente(UUID id) {
        if (pendientes.remove(id) != null) m_77762_();
    }

    public static FogataData load(CompoundTag tag) {
        FogataData d = new FogataData();
        ListTag lm = tag.m_128437_("muertos", 10);
        for (int i = 0; i < lm.size(); i++) {
            CompoundTag c = lm.m_128728_(i);
            // Entries without an id are skipped; the pendientes below also need a fogata UUID.
            if (c.m_128403_("id")) {
                d.muertos.put(c.m_128342_("id"), new Muerto(c.m_128461_("nombre"), c.m_128471_("alma")));
            }
        }
        ListTag lp = tag.m_128437_("pendientes", 10);
        for (int i = 0; i < lp.size(); i++) {
            CompoundTag c = lp.m_128728_(i);
            if (c.m_128403_("id") && c.m_128403_("fogata")) {
                d.pendientes.put(c.m_128342_("id"), new Pendiente(
                    c.m_128461_("nombre"), c.m_128342_("fogata"), c.m_128461_("dim"),
                    c.m_128459_("x"), c.m_128459_("y"), c.m_128459_("z"), c.m_128461_("activador")));
            }
        }
        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag lm = new ListTag();
        for (var e : new ArrayList<>(muertos.entrySet())) {
            CompoundTag c = new CompoundTag();
            // Key names must match load: id, nombre and alma here, and id, fogata, nombre, dim, x,
            // y, z and activador below.
            c.m_128362_("id", e.getKey());
            c.m_128359_("nombre", e.getValue().nombre);
            c.m_128379_("alma", e.getValue().alma);
            lm.add(c);
        }
        tag.m_128365_("muertos", lm);
        ListTag lp = new ListTag();
        for (var e : new ArrayList<>(pendientes.entrySet())) {
            Pendiente p = e.getValue();
            CompoundTag c = new CompoundTag();
            c.m_128362_("id", e.getKey());
            c.m_128362_("fogata", p.fogata);
            c.m_128359_("nombre", p.nombre);
            c.m_128359_("dim", p.dimension);
            c.m_128347_("x", p.x); c.m_128347_("y", p.y); c.m_128347_("z", p.z);
            c.m_128359_("activador", p.activador);
            lp.add(c);
        }
        tag.m_128365_("pendientes", lp);
        // Returns the same tag it was given, now holding both lists.
        return tag;
    }
}

package com.dorbeno.client;

import com.dorbeno.client.screen.FogataMenuScreen;

import java.util.List;

import net.minecraft.client.Minecraft;

/** Apertura del menú de la fogata desde el cliente. */
public class FogataClientHooks {
    /**
     * Builds a new screen on every call; the list is stored as given, not copied.
     */
    public static void abrirMenu(int fogataId, List<String> muertos, boolean alma, int itemKind) {
        Minecraft.m_91087_().m_91152_(new FogataMenuScreen(fogataId, muertos, alma, itemKind));
    }
}

package com.dorbeno.client;

import com.dorbeno.client.screen.FogataMenuScreen;
import com.dorbeno.network.FogataNetwork;

import java.util.List;

import net.minecraft.client.Minecraft;

/* Abre el menu de la fogata. Separado del paquete: la clase de la Screen
   solo se carga al invocar este metodo, que solo corre en cliente. */
public class FogataClientHooks {

    /**
     * Keep every reference to FogataMenuScreen inside this method, so code shared with the server
     * never names the screen class.
     */
    public static void abrirMenu(int fogataId,
                                 List<FogataNetwork.Entrada> muertos,
                                 boolean alma, int itemKind) {
        Minecraft.m_91087_().m_91152_(
                new FogataMenuScreen(fogataId, muertos, alma, itemKind));
    }
}

package com.dorbeno.client;

import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.util.Mth;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/* Niebla esferica centrada en la fogata que oscurece el entorno hacia negro.
   Temporizador propio con autoapagado, sin depender de entity data. */
@Mod.EventBusSubscriber(modid = "dorbeno",
        value = Dist.CLIENT)
public final class FogataNoche {

    private static boolean on = false;
    private static double cx, cy, cz;
    private static float radius = 15f;
    private static float fade = 0f;     // 0 sin niebla -> 1 noche plena
    private static int ticksLeft = 0;   // autoapagado

    private FogataNoche() {
    }

    public static void set(boolean activa, double x, double y, double z, float r) {
        on = activa;
        cx = x;
        cy = y;
        cz = z;
        radius = r;
        // 900 ticks at 20 per second is 45 s; if no later set call arrives, onTick turns the fog
        // off by itself.
        ticksLeft = activa ? 900 : 0;   // ~45s de red de seguridad
    }

    /**
     * Unlike set(false), this drops the fade to zero at once instead of fading out.
     */
    public static void clear() {
        on = false;
        fade = 0f;
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        // The timer counts down only while on. Fade rises 1/30 per tick (0 to 1 in 30 ticks) and
        // falls 0.025 (1 to 0 in 40 ticks).
        if (on && --ticksLeft <= 0) on = false;
        /* ~1.5s para entrar, ~2s para salir. */
        fade = Mth.m_14036_(fade + (on ? 0.033333335F : -0.025f), 0f, 1f);
    }

    private static float amount(Vec3 cam) {
        if (fade <= 0f) return 0f;
        /* a mas de 140 bloques del centro no se aplica */
        if (cam.m_82554_(new Vec3(cx, cy, cz)) > 140.0) return 0f;
        // Fade 0.5 gives 0.5, fade 0.25 gives about 0.156.
        return fade * fade * (3f - 2f * fade);   /* smoothstep */
    }

    /* Niebla esferica: distancia recta camara-centro +- radio, mezclada
       suavemente con los valores vanilla. */
    @SubscribeEvent
    public static void onFog(ViewportEvent.RenderFog e) {
        if (e.getType() != FogType.NONE) return;   /* agua/lava: no las pisamos */
        Vec3 cam = e.getCamera().m_90583_();
        float f = amount(cam);
        if (f <= 0f) return;
        /* distancia RECTA al centro (no horizontal) */
        double d = cam.m_82554_(new Vec3(cx, cy, cz));
        // Camera 20 blocks from the centre with radius 15 gives near 5 and far 35; inside the
        // sphere near stays at 0.
        float far = (float) (d + radius);
        float near = (float) Math.max(0.0, d - radius);
        // Blending by f moves the planes gradually from the vanilla values to the sphere.
        e.setNearPlaneDistance(Mth.m_14179_(f, e.getNearPlaneDistance(), near));
        e.setFarPlaneDistance(Mth.m_14179_(f, e.getFarPlaneDistance(), far));
        e.setFogShape(FogShape.SPHERE);
        // Forge applies the changed fog planes only when the event is cancelled.
        e.setCanceled(true);
    }

    /* Tine el color de la niebla hacia negro segun la intensidad. */
    @SubscribeEvent
    public static void onColor(ViewportEvent.ComputeFogColor e) {
        float f = amount(e.getCamera().m_90583_());
        if (f <= 0f) return;
        e.setRed(Mth.m_14179_(f, e.getRed(), 0f));
        e.setGreen(Mth.m_14179_(f, e.getGreen(), 0f));
        e.setBlue(Mth.m_14179_(f, e.getBlue(), 0f));
    }
}

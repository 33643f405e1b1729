// Stand-in for Forge's net.minecraftforge.fml.DistExecutor: only what the dorbeno mod calls.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** The physical side of this JVM: the host is a client with an integrated server. */
    public static final Dist DIST = Dist.CLIENT;

    /**
     * Compares with the fixed CLIENT; Forge checks the running side.
     */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == DIST) toRun.get().run();
    }
}

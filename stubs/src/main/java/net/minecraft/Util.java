// Stand-in for Minecraft's net.minecraft.Util: only what the dorbeno mod calls.
package net.minecraft;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Unlike Minecraft, getMillis returns the settable millis field rather than reading the system
 * timer.
 */
public class Util {
    /** Background work runs at once on the calling thread, so the host stays deterministic. */
    private static final ExecutorService BACKGROUND = new AbstractExecutorService() {
        @Override public void execute(Runnable command) { command.run(); }
        @Override public void shutdown() {}
        @Override public List<Runnable> shutdownNow() { return List.of(); }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return false; }
    };

    /** The host's clock in milliseconds: each render frame (one per tick) moves it 50 ms on. */
    public static long millis;

    /** getMillis: a monotonic clock in milliseconds. */
    public static long m_137550_() { return millis; }

    /** backgroundExecutor */
    public static ExecutorService m_183991_() { return BACKGROUND; }
}

// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: work enqueued during the event runs after it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private record Work(Runnable task, CompletableFuture<Void> done) {}

    private final List<Work> work = new ArrayList<>();

    public synchronized CompletableFuture<Void> enqueueWork(Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        work.add(new Work(task, done));
        return done;
    }

    /** The loader calls this once the event has been posted: runs the enqueued work in order, on the caller's thread. */
    public void runEnqueuedWork() {
        List<Work> todo;
        synchronized (this) {
            todo = new ArrayList<>(work);
            work.clear();
        }
        for (Work w : todo) {
            try {
                w.task().run();
                w.done().complete(null);
            } catch (RuntimeException | Error e) {
                w.done().completeExceptionally(e);
                throw e;
            }
        }
    }
}

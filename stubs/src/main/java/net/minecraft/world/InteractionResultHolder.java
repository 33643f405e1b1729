// Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder: what Item.use returns.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;

    /**
     * Drops the object, unlike Minecraft, which keeps it for getObject.
     */
    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; }
    public InteractionResult getResult() { return result; }
    public static <T> InteractionResultHolder<T> consume(T o) { return new InteractionResultHolder<>(InteractionResult.CONSUME, o); }
    public static <T> InteractionResultHolder<T> pass(T o) { return new InteractionResultHolder<>(InteractionResult.PASS, o); }
    public static <T> InteractionResultHolder<T> fail(T o) { return new InteractionResultHolder<>(InteractionResult.FAIL, o); }
}

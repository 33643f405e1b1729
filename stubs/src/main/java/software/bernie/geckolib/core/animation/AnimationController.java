// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationController: only what the dorbeno mod calls.
package software.bernie.geckolib.core.animation;

import java.util.function.Function;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/** Runs its state handler each frame and works out which stage of its RawAnimation plays at that tick. */
public class AnimationController<T extends GeoAnimatable> {
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    private RawAnimation current;
    private double startTick = -1;
    private String playing;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.stateHandler = handler;
    }

    public String getName() { return name; }

    /** The animation playing after the last process(), "NAME (missing)" if the file lacks it, or null (stopped/finished). */
    public String getCurrentAnimationName() { return playing; }

    /** Sets the animation; a different one restarts the clock, the same one keeps playing. */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            current = null;
        } else if (!animation.equals(current)) {
            current = animation;
            startTick = -1;
        }
    }

    /**
     * One frame: asks the state handler, then finds the stage playing at {@code tick}.
     * {@code lengths} gives an animation's length in seconds from the animation file, or null if it has none.
     */
    public void process(AnimationState<T> state, double tick, Function<String, Double> lengths) {
        if (stateHandler.handle(state.withController(this)) == PlayState.STOP || current == null) {
            current = null;
            playing = null;
            return;
        }
        if (startTick < 0) startTick = tick;
        double elapsed = (tick - startTick) / 20.0;
        for (RawAnimation.Stage s : current.getAnimationStages()) {
            Double len = lengths.apply(s.animationName());
            if (len == null) {
                playing = s.animationName() + " (missing)";
                return;
            }
            if (s.loopType() != RawAnimation.LoopType.PLAY_ONCE || elapsed < len) {
                playing = s.animationName();
                return;
            }
            elapsed -= len;
        }
        playing = null;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}

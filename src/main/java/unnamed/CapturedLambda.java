/*
 * Forwards a tapped recommendation to onMark with its id, its media type and the seed row's title,
 * so each mark records the title it came from.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Variant 6: a recommendation tapped in the panel, passed on as onMark(id, mediaType, seed title). */
public final class CapturedLambda implements Function1 {
    private final Function3 onMark;
    private final SeedRow seed;

    public CapturedLambda(int variant, Function3 onMark, SeedRow seed) {
        this.onMark = onMark;
        this.seed = seed;
    }

    @Override
    public Object invoke(Object item) {
        MediaItem recommendation = (MediaItem) item;
        return onMark.invoke(recommendation.id, recommendation.mediaType, seed.seedTitle);
    }
}

/*
 * Composable lambda that renders the reviews list. It passes reviewData, the host fragment's
 * current items and refresh flag, and a remembered refresh callback to host.bindReviews. Kind 0
 * also passes host.showEmpty and a callback of kind 1. Every other kind passes false for the empty
 * state, a callback of kind 2 and changed flags 48. Host fields are read at each recomposition, so
 * bindReviews gets whatever the fragment holds at that moment.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.diystoreiq.app.network.models.reviewRating.ReviewRatingData;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ReviewsComposable implements Function2 {
    public final int kind;
    public final ReviewsFragment host;
    /**
     * Captured at construction, so showing different review data takes a new ReviewsComposable.
     */
    public final ReviewRatingData reviewData;

    public ReviewsComposable(ReviewsFragment activityFragment, ReviewRatingData reviewRatingData, int i) {
        this.kind = i;
        this.host = activityFragment;
        this.reviewData = reviewRatingData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the low two bits of changed are 2 and the composer is skipping, the
                // previous output is kept and bindReviews is not called.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(832750738, changed, -1, "com.diystoreiq.app.ui.fragments.ReviewsFragmentNew.onViewCreated.<anonymous>.<anonymous> (ReviewsFragmentNew.kt:187)");
                    }
                    boolean showEmptyState = this.host.showEmpty;
                    List reviews = this.host.items;
                    boolean refreshing = this.host.isRefreshing;
                    // The replaceable group with its fixed key wraps the remember logic, so the
                    // remembered slot is found in the same place on each recomposition. The start
                    // and end calls must stay paired.
                    composer.startReplaceableGroup(229899993);
                    // True when the host differs from the one recorded in the previous
                    // composition, which forces a new callback bound to the current host.
                    boolean changedInstance = composer.changedInstance(this.host);
                    Object remembered = composer.rememberedValue();
                    // The refresh lambda is rebuilt only when the host instance changes or
                    // nothing is remembered yet. Otherwise the same instance is reused across
                    // recompositions.
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ReviewsCallbackLambda(this.host, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onRefresh = (Function0) remembered;
                    composer.endReplaceableGroup();
                    this.host.bindReviews(this.reviewData, showEmptyState, reviews, refreshing, onRefresh, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Covers every kind except 0.
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1913383751, changed2, -1, "com.diystoreiq.app.ui.fragments.ReviewsFragmentNew.onViewCreated.<anonymous>.<anonymous>.<anonymous> (ReviewsFragmentNew.kt:211)");
                    }
                    List reviews2 = this.host.items;
                    boolean refreshing2 = this.host.isRefreshing;
                    // Follows the same remember pattern as kind 0 under a different group key,
                    // building a callback of kind 2.
                    composer2.startReplaceableGroup(-1707177632);
                    boolean changedInstance2 = composer2.changedInstance(this.host);
                    Object remembered2 = composer2.rememberedValue();
                    if (changedInstance2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new ReviewsCallbackLambda(this.host, 2);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function0 onRefresh2 = (Function0) remembered2;
                    composer2.endReplaceableGroup();
                    this.host.bindReviews(this.reviewData, false, reviews2, refreshing2, onRefresh2, composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

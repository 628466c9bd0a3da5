/*
 * Calls the reviews fragment's ItemContent again with the index, weight and count captured at
 * construction. It uses the stored changed bits rather than the changed argument passed to invoke.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewItemRestartLambda implements Function2 {
    public final ReviewsFragment owner;
    public final int index;
    public final float weight;
    public final int count;
    public final int changedBits;

    public ReviewItemRestartLambda(ReviewsFragment owner, int index, float weight, int count, int changedBits) {
        this.owner = owner;
        this.index = index;
        this.weight = weight;
        this.count = count;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        // Bit 0 is set on the stored bits before updateChangedFlags; for example, stored 4 becomes
        // 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        this.owner.ItemContent(this.index, this.weight, this.count, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

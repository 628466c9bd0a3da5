/*
 * Calls the composable content of one of several fragment types again, using the changed bits
 * captured when this object was created. mode picks both the class the target is cast to and which
 * content method is called. The changed argument given to invoke is ignored in favour of the
 * stored changedBits; only the Composer argument is passed on.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.database.BaseBindingFragment;

public final class RecomposeUpdater implements Function2 {
    public final int mode;
    public final BaseBindingFragment target;
    /**
     * Changed flags from the original call; they are reused unchanged on every invoke.
     */
    public final int changedBits;

    public RecomposeUpdater(BaseBindingFragment target, int changedBits, int mode) {
        this.mode = mode;
        this.target = target;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;

        int updatedFlags;
        // Modes 0 to 6 map in order to EditProfileScreen, DashboardRepository, NewReviewFragment,
        // ProductReviewsFragment, ProductCategoryFragment, BaseProfileFragment and
        // ShippingMethodFragment, and any other mode maps to SearchResultsFragment. A target of
        // another class throws ClassCastException.
        switch(this.mode) {
            case 0: {
                // Each branch sets bit 0 of the stored bits before updateChangedFlags. For
                // example, stored 6 becomes 7, and stored 1 stays 1.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((EditProfileScreen)this.target).Content(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((DashboardRepository)this.target).MainContent(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((NewReviewFragment)this.target).Content(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((ProductReviewsFragment)this.target).Content(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((ProductCategoryFragment)this.target).Content(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((BaseProfileFragment)this.target).ScreenContent(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((ShippingMethodFragment)this.target).Content(composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((SearchResultsFragment)this.target).Content(composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

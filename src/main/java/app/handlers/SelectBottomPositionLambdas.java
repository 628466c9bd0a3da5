/*
 * Function0 that, on invoke, reads the int held in its BottomPosition, passes it to the activity's
 * selectBottomPosition, and returns Unit.INSTANCE.
 */
package app.handlers;

import com.diystoreiq.app.ui.activities.HomeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SelectBottomPositionLambdas implements Function0 {

    public final int caseIndex;
    public final HomeActivity activity;
    public final BottomPosition position;

    public SelectBottomPositionLambdas(HomeActivity activity, BottomPosition position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        // Both branches make the same call, so any caseIndex gives the same result.
        switch (caseIndex) {
            case 0: {
                // A null position is only detected here, as a NullPointerException on invoke. The
                // field is final, so the int passed is the one the wrapper was built with.
                activity.selectBottomPosition(position.position);
                return unit;
            }

            default: {
                activity.selectBottomPosition(position.position);
                return unit;
            }
        }
    }
}

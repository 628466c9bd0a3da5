/*
 * Function0 that, when invoked, passes its captured view to the activity's handleViewClick and
 * returns Unit.INSTANCE. Every caseIndex takes that same path, including values outside 0 to 3,
 * which fall to default.
 */
package app.handlers;

import android.view.View;

import com.diystoreiq.app.ui.activities.HomeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class HomeViewClickLambdas implements Function0 {

    public final int caseIndex;
    public final HomeActivity activity;
    public final View view;

    public HomeViewClickLambdas(HomeActivity activity, View view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        // caseIndex only picks a branch. All branches are identical, so its value never changes
        // the outcome.
        switch (caseIndex) {
            case 0: {
                // The view passed is the one held since construction and is not looked up again
                // here.
                activity.handleViewClick(view);
                return unit;
            }

            case 1: {
                activity.handleViewClick(view);
                return unit;
            }

            case 2: {
                activity.handleViewClick(view);
                return unit;
            }

            case 3: {
                activity.handleViewClick(view);
                return unit;
            }

            default: {
                activity.handleViewClick(view);
                return unit;
            }
        }
    }
}

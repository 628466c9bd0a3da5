package app.handlers;

import com.diystoreiq.app.network.models.defaultData.BottomMenuItems;
import com.diystoreiq.app.ui.activities.HomeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Function0 bound to one bottom menu entry. It holds the item and its position so the
 * click can be reported later without a lookup. Every caseIndex takes the same path.
 */
public final class BottomMenuItemClickLambdas implements Function0 {

    public final int caseIndex;
    public final HomeActivity activity;
    public final BottomMenuItems item;
    public final int position;

    public BottomMenuItemClickLambdas(HomeActivity activity, BottomMenuItems item, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        switch (caseIndex) {
            case 0: {
                // item and position are passed as captured at construction. A menu list that
                // changed since then is not re-read here.
                activity.onBottomMenuItemClick(item, position);
                return unit;
            }

            case 1: {
                activity.onBottomMenuItemClick(item, position);
                return unit;
            }

            case 2: {
                activity.onBottomMenuItemClick(item, position);
                return unit;
            }

            case 3: {
                activity.onBottomMenuItemClick(item, position);
                return unit;
            }

            default: {
                activity.onBottomMenuItemClick(item, position);
                return unit;
            }
        }
    }
}

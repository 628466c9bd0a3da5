/*
 * Wraps a click on a custom pro menu as a Kotlin Function0, so it can be passed wherever a
 * no-argument lambda is expected. The activity and menu are captured at construction and used only
 * when invoke runs.
 */
package app.handlers;

import com.diystoreiq.app.network.models.defaultData.CustomProMenus;
import com.diystoreiq.app.ui.activities.HomeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Function0 bound to one CustomProMenus value. Whatever caseIndex holds, invoke calls
 * onProMenuClick with that value.
 */
public final class ProMenuClickLambdas implements Function0 {

    public final int caseIndex;
    public final HomeActivity activity;
    public final CustomProMenus menu;

    public ProMenuClickLambdas(HomeActivity activity, CustomProMenus menu, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        // Function0 must return an object, so Unit.INSTANCE is returned to give Kotlin callers an
        // ordinary () -> Unit result.
        Unit unit = Unit.INSTANCE;

        switch (caseIndex) {
            case 0: {
                // Every branch passes true as the second argument, including the default.
                activity.onProMenuClick(menu, true);
                return unit;
            }

            case 1: {
                activity.onProMenuClick(menu, true);
                return unit;
            }

            case 2: {
                activity.onProMenuClick(menu, true);
                return unit;
            }

            case 3: {
                activity.onProMenuClick(menu, true);
                return unit;
            }

            default: {
                activity.onProMenuClick(menu, true);
                return unit;
            }
        }
    }
}

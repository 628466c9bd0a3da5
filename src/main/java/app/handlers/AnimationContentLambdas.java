package app.handlers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.diystoreiq.app.ui.activities.AnimationActivity;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * One Function2 class backs several composable content lambdas. caseIndex is fixed at construction
 * and picks the body run on every invoke. Any index outside 0 to 8 falls to the default branch.
 */
public final class AnimationContentLambdas implements Function2 {

    public final int caseIndex;
    public final AnimationActivity activity;

    public AnimationContentLambdas(AnimationActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;

        switch (caseIndex) {
            case 0: {
                Composer composer1 = (Composer) composer;
                int changed1 = ((Number) changed).intValue();
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // the composer allows skipping. A forced recomposition therefore still runs the
                // content.
                if ((changed1 & 3) != 2 || !composer1.getSkipping()) {
                    // Trace start and end are each guarded by isTraceInProgress. The end call
                    // below must stay paired with this start, or the trace would hold an unclosed
                    // section.
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and label identify this group in composition traces. Keep each
                        // pair together and distinct from the other branches when editing.
                        ComposerKt.traceEventStart(246966504, changed1, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.CreateView.startDownload.<anonymous>.<anonymous> (AnimationActivity.kt:235)");
                    }

                    int stability = AnimationActivity.stability;
                    // Passes 0 as the callee's changed flags rather than forwarding changed1.
                    activity.DownloadProgressView(composer1, 0);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the composer must still move past this group's contents, or
                    // later groups would read the wrong slots.
                    composer1.skipToGroupEnd();
                }

                return unit;
            }

            case 1: {
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) changed).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1969601676, changed2, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:88)");
                    }

                    int stability = AnimationActivity.stability;
                    // Cases 1, 4 to 8 and the default all call AnimationView with false. They
                    // differ only in trace key and label, so their visible output is the same.
                    activity.AnimationView(false, composer2, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }

                return unit;
            }

            case 2: {
                Composer composer3 = (Composer) composer;
                int changed3 = ((Number) changed).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2138388748, changed3, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:104)");
                    }

                    // Case 2 is the only branch that renders PlaceholderView instead of
                    // AnimationView.
                    activity.PlaceholderView(composer3, 0);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }

                return unit;
            }

            case 3: {
                Composer composer4 = (Composer) composer;
                int changed4 = ((Number) changed).intValue();
                if ((changed4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1543834525, changed4, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:134)");
                    }

                    int stability = AnimationActivity.stability;
                    // This is the only branch that passes true to AnimationView.
                    activity.AnimationView(true, composer4, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }

                return unit;
            }

            case 4: {
                Composer composer5 = (Composer) composer;
                int changed5 = ((Number) changed).intValue();
                if ((changed5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(340674860, changed5, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:141)");
                    }

                    int stability = AnimationActivity.stability;
                    activity.AnimationView(false, composer5, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }

                return unit;
            }

            case 5: {
                Composer composer6 = (Composer) composer;
                int changed6 = ((Number) changed).intValue();
                if ((changed6 & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-430558542, changed6, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous> (AnimationActivity.kt:155)");
                    }

                    int stability = AnimationActivity.stability;
                    activity.AnimationView(false, composer6, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }

                return unit;
            }

            case 6: {
                Composer composer7 = (Composer) composer;
                int changed7 = ((Number) changed).intValue();
                if ((changed7 & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(831129918, changed7, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:170)");
                    }

                    int stability = AnimationActivity.stability;
                    activity.AnimationView(false, composer7, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }

                return unit;
            }

            case 7: {
                Composer composer8 = (Composer) composer;
                int changed8 = ((Number) changed).intValue();
                if ((changed8 & 3) != 2 || !composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(885265607, changed8, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:176)");
                    }

                    int stability = AnimationActivity.stability;
                    activity.AnimationView(false, composer8, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }

                return unit;
            }

            case 8: {
                Composer composer9 = (Composer) composer;
                int changed9 = ((Number) changed).intValue();
                if ((changed9 & 3) != 2 || !composer9.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1134763888, changed9, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:189)");
                    }

                    int stability = AnimationActivity.stability;
                    activity.AnimationView(false, composer9, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }

                return unit;
            }

            default: {
                Composer composer10 = (Composer) composer;
                int changed10 = ((Number) changed).intValue();
                if ((changed10 & 3) != 2 || !composer10.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1865436708, changed10, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onNetworkReconnected.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:609)");
                    }

                    int stability = AnimationActivity.stability;
                    activity.AnimationView(false, composer10, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }

                return unit;
            }
        }
    }
}

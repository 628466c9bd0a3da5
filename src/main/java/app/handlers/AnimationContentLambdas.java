/*
 * Chooses one composable body by caseIndex and runs it inside the calling composition. Each branch
 * reads the composer and changed flags from the two arguments, then either skips its group or
 * calls one composable method of the captured activity between a guarded trace start and end. Both
 * fields are final, so one instance always runs the same branch. Callers must pass a Composer
 * first and a Number second.
 */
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

    /**
     * Read on every invoke. Because it is final, an instance never switches bodies, so each
     * content lambda needs its own instance.
     */
    public final int caseIndex;
    /**
     * Every branch calls a method on this activity without a null check, so a null activity throws
     * NullPointerException the first time a body runs rather than when it is built.
     */
    public final AnimationActivity activity;

    /**
     * Stores both values unchecked. Any int is accepted, and the switch sends any unknown value to
     * the default body.
     */
    public AnimationContentLambdas(AnimationActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * Casts both arguments before any other work. A non-Composer first argument or non-Number
     * second argument throws ClassCastException, and a null second argument throws
     * NullPointerException at intValue.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch returns this shared value on both the run and skip paths, so a caller never
        // sees null.
        Unit unit = Unit.INSTANCE;

        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Worked example: changed 6 gives 6 & 3 = 2, so a skipping composer skips the
                // body. Changed 1 gives 1, so the body runs even when skipping is allowed.
                int changed = ((Number) changedArg).intValue();
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // the composer allows skipping. A forced recomposition therefore still runs the
                // content.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are each guarded by isTraceInProgress. The end call
                    // below must stay paired with this start, or the trace would hold an unclosed
                    // section.
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and label identify this group in composition traces. Keep each
                        // pair together and distinct from the other branches when editing.
                        ComposerKt.traceEventStart(246966504, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.CreateView.startDownload.<anonymous>.<anonymous> (AnimationActivity.kt:235)");
                    }

                    // Passes 0 as the callee's changed flags rather than forwarding changed.
                    activity.DownloadProgressView(composer, 0);

                    // Tested separately from the start guard. If tracing were switched on between
                    // the two checks, an end could be emitted without its start.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the composer must still move past this group's contents, or
                    // later groups would read the wrong slots.
                    composer.skipToGroupEnd();
                }

                // Reached after either the content call or the group skip, so the composer has
                // handled this group on both paths.
                return unit;
            }

            // Reads its arguments exactly as case 0 does. Only the trace pair and the called
            // composable differ between branches.
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1969601676, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:88)");
                    }

                    // Cases 1, 4 to 8 and the default all call AnimationView with false. They
                    // differ only in trace key and label, so their visible output is the same.
                    activity.AnimationView(false, composer, 6);

                    // Ends the section opened by the matching start in this branch. Keep the two
                    // guards symmetric when editing.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            // Reads arguments and decides on skipping exactly like the branches around it.
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2138388748, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:104)");
                    }

                    // Case 2 is the only branch that renders PlaceholderView instead of
                    // AnimationView.
                    activity.PlaceholderView(composer, 0);

                    // Closes the trace section for the PlaceholderView call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            // Uses the same skip test as the other branches. The only differences are the trace
            // pair and the true flag it passes.
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1543834525, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:134)");
                    }

                    // This is the only branch that passes true to AnimationView.
                    activity.AnimationView(true, composer, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            // This body and those of cases 5 to 8 render the same content, so swapping their
            // indices changes only which trace label appears.
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(340674860, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:141)");
                    }

                    // The changed value 6 is the same in every AnimationView call. The 0 goes only
                    // to DownloadProgressView and PlaceholderView.
                    activity.AnimationView(false, composer, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Moves past this group without calling AnimationView, leaving earlier output
                    // for the group in place.
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            // Same content as case 4 under its own trace key.
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-430558542, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous> (AnimationActivity.kt:155)");
                    }

                    activity.AnimationView(false, composer, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            // Same content as case 4 under its own trace key.
            case 6: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(831129918, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:170)");
                    }

                    activity.AnimationView(false, composer, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            // Same content as case 4 under its own trace key.
            case 7: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(885265607, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:176)");
                    }

                    activity.AnimationView(false, composer, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            // Same content as case 4 under its own trace key. This is the highest explicit index
            // before the default.
            case 8: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1134763888, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:189)");
                    }

                    activity.AnimationView(false, composer, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }

            // Catches every other index, including negative ones and those above 8. A mistyped
            // index therefore still renders AnimationView(false) instead of failing.
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Uses the same skip test as the numbered cases, so out-of-range indices still
                // take part in skipping.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1865436708, changed, -1, "com.diystoreiq.app.ui.activities.AnimationActivity.onNetworkReconnected.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:609)");
                    }

                    activity.AnimationView(false, composer, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                // The final return. Every path through the switch returns, so no code follows it.
                return unit;
            }
        }
    }
}

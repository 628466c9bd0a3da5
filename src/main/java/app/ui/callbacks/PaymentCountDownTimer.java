/*
 * Countdown timer for the payments screen whose length and behaviour depend on kind, ticking once
 * a second. Kind 0 publishes a minutes:seconds countdown to TimerState.remainingTime and clears
 * the fragment's timer flag when done. Kind 1 calls handleTimeout when done. Other kinds write a
 * redirect countdown into the binding's tvRedirection.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;
import android.text.Html;

import com.diystoreiq.app.databinding.FragmentPaymentsBinding;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import state.TimerState;

public final class PaymentCountDownTimer extends CountDownTimer {
    public final int kind;
    public final PaymentsFragment fragment;

    public PaymentCountDownTimer(PaymentsFragment paymentsFragment, int i) {
        // super must be the first statement, so the duration comes from a static helper given the
        // constructor argument, not from the field, which is still unset at this point.
        super(durationFor(i), 1000L);
        this.kind = i;
        this.fragment = paymentsFragment;
    }

    // Kind 1 runs for 10 s, kind 2 for 5 s, any other kind for 5 min.
    private static long durationFor(int kind) {
        switch (kind) {
            case 1:
                return 10000L;
            case 2:
                return 5000L;
            default:
                return 300000L;
        }
    }

    private final void ignoreFinish() {}

    private final void ignoreTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                // Only kind 0 clears the fragment's timer flag, and only kind 1 triggers the
                // timeout. Other kinds do nothing on finish.
                this.fragment.setTimerActive(false);
                return;
            case 1:
                this.fragment.handleTimeout();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTick(long l) {
        switch (this.kind) {
            case 0:
                {
                    // Formats the time as minutes:seconds, the seconds as two digits. For example,
                    // 125000 ms gives "2:05".
                    Object[] os = new Object[2];
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    os[0] = unit.toMinutes(l);
                    // Both conversions truncate instead of rounding. For example, 59999 ms gives 0
                    // minutes and 59 - 0 = 59 seconds, shown as "0:59".
                    os[1] = unit.toSeconds(l) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(l));
                    String s = String.format("%d:%02d", Arrays.copyOf(os, 2));
                    // The text goes to shared TimerState rather than to the fragment, so whatever
                    // observes remainingTime sees each tick.
                    TimerState.remainingTime.setValue(s);
                    return;
                }
            case 1:
                break;
            default:
                {
                    // Shows only the seconds within the current minute, as two digits: 4000 ms
                    // gives "04" and 65000 ms gives "05".
                    Object[] os = new Object[1];
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    os[0] = unit.toSeconds(l) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(l));
                    String s = String.format("%02d", Arrays.copyOf(os, 1));
                    ((FragmentPaymentsBinding) this.fragment.getBinding()).tvRedirection
                            .setText(Html.fromHtml("Redirecting in " + s + " seconds", 0));
                    break;
                }
        }
    }
}

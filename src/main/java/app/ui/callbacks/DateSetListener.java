/*
 * Turns a date picked in a DatePickerDialog into a day/month/year string and passes it to the
 * callback. Both mode branches build the same string.
 */
package app.ui.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.functions.Function1;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final Function1 callback;

    public DateSetListener(Function1 function, int mode) {
        this.mode = mode;
        this.callback = function;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        switch (mode) {
            case 0: {
                // DatePicker months count from 0, hence month + 1. For example, day 7 and month 11
                // give "7/ 12/ " followed by the year.
                String formattedDate = day + "/ " + (month + 1) + "/ " + year;
                callback.invoke(formattedDate);
                break;
            }
            default: {
                String formattedDate = day + "/ " + (month + 1) + "/ " + year;
                callback.invoke(formattedDate);
                break;
            }
        }
    }
}

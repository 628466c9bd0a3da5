package app.ui.callbacks

import android.app.DatePickerDialog
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

/** Opens the picker of a focused checkout field; the picked text goes to [onResult]. */
class FocusRunnable(
    private val editText: TextInputEditText,
    private val onResult: (String) -> Unit,
    private val kind: Int
) : Runnable {
    override fun run() {
        val today = Calendar.getInstance()
        DatePickerDialog(editText.context, DateSetListener(onResult, kind), today.get(Calendar.YEAR),
            today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }
}

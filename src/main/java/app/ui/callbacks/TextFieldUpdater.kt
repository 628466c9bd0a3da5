/*
 * Writes a received address into a TextInputEditText and then passes the same string to a
 * StringCallback; both type branches do exactly this.
 */
package app.ui.callbacks

import com.google.android.material.textfield.TextInputEditText

class TextFieldUpdater(private val textField: TextInputEditText, private val callback: StringCallback,val type: Int) : (String) -> Unit {
    override fun invoke(address: String) {
        when(this.type){
            0->{
                textField.setText(address)
                callback(address)
            }
            else->{
                textField.setText(address)
                callback(address)
            }

        }


    }
}

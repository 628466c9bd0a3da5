/*
 * Converts a click on an adapter list item into a string. The string is taken from the clicked
 * item's toString() and passed to the stored callback.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Function1 callback;

    public /* synthetic */ ItemSelectListener(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                // A null item at the clicked position would throw on toString() before the
                // callback runs.
                String obj = adapterView.getItemAtPosition(i).toString();
                ((StringCallback) this.callback).invoke(obj);
                return;
            default:
                // Kind 0 casts the callback to StringCallback first, so it fails with
                // ClassCastException for other types. All other kinds call it as a plain
                // Function1.
                String obj2 = adapterView.getItemAtPosition(i).toString();
                this.callback.invoke(obj2);
                return;
        }
    }
}

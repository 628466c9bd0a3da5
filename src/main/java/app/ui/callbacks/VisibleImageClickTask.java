/*
 * Coroutine body that clicks an ImageView if it is visible and otherwise disables a
 * RelativeLayout. create copies the image and layout into a fresh instance for a new continuation;
 * invoke builds one and runs invokeSuspend directly with Unit, so the work happens synchronously
 * and invoke returns Unit.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class VisibleImageClickTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelativeLayout layout;
    public final ImageView view;

    public VisibleImageClickTask(ImageView imageView, RelativeLayout relativeLayout, Continuation continuation) {
        super(2, continuation);
        this.view = imageView;
        this.layout = relativeLayout;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VisibleImageClickTask(this.view, this.layout, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        VisibleImageClickTask visibleImageClickTask = (VisibleImageClickTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        visibleImageClickTask.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the passed result is a failure; invoke always passes Unit, so a call through
        // invoke never throws here.
        ResultKt.throwOnFailure(obj);
        ImageView imageView = this.view;
        // An invisible or gone image disables the layout instead of being clicked.
        if (imageView.getVisibility() == View.VISIBLE) {
            // performClick runs the image's click listener, if one is set, within this same call.
            imageView.performClick();
        } else {
            this.layout.setEnabled(false);
        }
        return Unit.INSTANCE;
    }
}

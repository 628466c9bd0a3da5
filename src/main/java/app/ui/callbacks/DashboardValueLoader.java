/*
 * Coroutine body that asks a DashboardRepository to load data for one Value, handing it a callback
 * built over an ImageView and a RelativeLayout. create copies the captured fields into a fresh
 * instance bound to a new continuation, and invoke builds one and runs its body at once.
 */
package app.ui.callbacks;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.diystoreiq.app.network.models.asyncDashboard.Value;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class DashboardValueLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelativeLayout layout;
    public final DashboardRepository helper;
    public final Value value;
    public final ImageView view;

    public DashboardValueLoader(DashboardRepository dashboardRepository, Value value, ImageView imageView, RelativeLayout relativeLayout, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.helper = dashboardRepository;
        this.value = value;
        this.view = imageView;
        this.layout = relativeLayout;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DashboardValueLoader(this.helper, this.value, this.view, this.layout, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DashboardValueLoader dashboardValueLoader = (DashboardValueLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // invokeSuspend is called directly with Unit rather than resumed, so the load call runs
        // synchronously inside invoke and invoke always returns Unit.
        dashboardValueLoader.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // String.valueOf turns the id into text, so an id of 42 is sent as "42"; the callback
        // receives the image, the layout and the fixed argument 1.
        this.helper.load(String.valueOf(this.value.getId()), new ViewHolderCallback(this.view, this.layout, 1));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that creates a LoginDialogFragment and hands it to the owning
 * DashboardRepository's openFragment. create binds a new copy to the given continuation, and
 * invoke builds that copy and runs invokeSuspend directly with Unit. Because nothing in the body
 * suspends, the dialog fragment has been passed on by the time invoke returns.
 */
package app.ui.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OpenLoginDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardRepository owner;

    public OpenLoginDialogCoroutine(DashboardRepository owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OpenLoginDialogCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        OpenLoginDialogCoroutine coroutine = (OpenLoginDialogCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result, so the dialog is not opened after an error.
        ResultKt.throwOnFailure(result);
        LoginDialogFragment fragment = new LoginDialogFragment();
        this.owner.openFragment(fragment);
        return Unit.INSTANCE;
    }
}

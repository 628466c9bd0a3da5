/*
 * Coroutine body that asks the given LazyPagingItems to refresh and then finishes with Unit.
 * create builds a fresh instance bound to the same paging items for each launch. invoke runs
 * invokeSuspend at once, since the body never suspends.
 */
package app.ui.callbacks;

import androidx.paging.compose.LazyPagingItems;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class RefreshPagingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LazyPagingItems pagingItems;

    public RefreshPagingCoroutine(LazyPagingItems lazyPagingItems, Continuation continuation) {
        super(2, continuation);
        this.pagingItems = lazyPagingItems;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshPagingCoroutine(this.pagingItems, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        RefreshPagingCoroutine coroutine = (RefreshPagingCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is not used, and invoke returns Unit itself.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the resume result is rethrown here, before refresh is attempted.
        ResultKt.throwOnFailure(result);
        this.pagingItems.refresh();
        return Unit.INSTANCE;
    }
}

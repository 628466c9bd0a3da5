/*
 * Wraps a one-argument callback in a coroutine body that calls it with false once it starts, and
 * then finishes. create makes a fresh copy bound to a new continuation. invoke builds that copy
 * and runs its body straight away. Because the body never suspends, invoke returns only after the
 * callback has run.
 */
package app.ui.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BooleanCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 callback;

        public BooleanCallbackCoroutine(Function1 function, Continuation continuation) {
            super(2, continuation);
            this.callback = function;
        }

        // Create a new coroutine continuation with the callback
        @Override
        public final Continuation create(Object value, Continuation continuation) {
            return new BooleanCallbackCoroutine(this.callback, continuation);
        }

        // Invoke the coroutine with CoroutineScope
        @Override
        public final Object invoke(Object scope, Object continuation) {
            BooleanCallbackCoroutine coroutine = (BooleanCallbackCoroutine) this.create((CoroutineScope)scope, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        // Execute the coroutine and invoke the callback with 'false'
        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows when the resumed result carries a failure, so the callback is not reached
            // after an error.
            ResultKt.throwOnFailure(result);
            this.callback.invoke(Boolean.FALSE);  // Calling the callback with 'false'
            return Unit.INSTANCE;
        }
    }

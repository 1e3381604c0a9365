// Temporary: stands in for src/main/java/unnamed/CoroutineRunner2.kt (issue 9) while it is still left
// out of the build, so that CoroutineTask compiles; removed when that file compiles.
package unnamed

import kotlin.coroutines.Continuation

class CoroutineRunner2(target: Any?, completion: Continuation<*>?, kind: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun invokeSuspend(result: Any?): Any? = throw UnsupportedOperationException("issue 9")

    override fun invoke(value: Any?, completion: Any?): Any? = throw UnsupportedOperationException("issue 9")
}

package app.injection

/** Provides an instance of [T]. */
fun interface InstanceProvider<T> {
    fun get(): T
}

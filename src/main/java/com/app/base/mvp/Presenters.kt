/*
 * The lazy has no locking, so bind and use the presenter on one thread.
 */
package com.app.base.mvp

import kotlin.reflect.KClass

/**
 * Names the presenter class of a view; bindPresenter makes it, with the view.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CreatePresenter(val value: KClass<*>)

/**
 * The presenter that the view's CreatePresenter names, made on first use with the view as its one
 * constructor argument.
 */
fun <P> bindPresenter(view: Any): Lazy<P> = lazy(LazyThreadSafetyMode.NONE) {
    /**
     * Throws if the view's class lacks CreatePresenter or the named class has no public
     * one-argument constructor.
     */
    val type = view.javaClass.getAnnotation(CreatePresenter::class.java).value.java
    @Suppress("UNCHECKED_CAST")
    type.constructors.first { it.parameterTypes.size == 1 }.newInstance(view) as P
}

package lib.common.basic.contract

/**
 * A screen that shows the state of its data: loading, content or an error.
 */
interface StatusView {

    val self: Any

    fun showLoading(params: Any?)

    fun showContent(params: Any?)

    fun showError(throwable: Throwable?, params: Any?)
}

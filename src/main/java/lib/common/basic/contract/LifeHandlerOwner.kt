package lib.common.basic.contract

import com.lanlatra.basic.util.LifeHandler

/**
 * Something whose posts to the main thread run only while it lives.
 */
interface LifeHandlerOwner {

    val lifeHandler: LifeHandler

    fun postRunnable(runnable: Runnable): Boolean

    fun postDelayedRunnable(runnable: Runnable, delayedTime: Long): Boolean
}

/*
 * Provides two coroutine channel helpers. The first chooses a buffered or conflated channel
 * implementation from a capacity and an overflow policy. The second suspends a producer until its
 * channel closes and then runs cleanup. The file-level suppression lets the code name the
 * library's internal channel classes directly.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package c3

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CHANNEL_DEFAULT_CAPACITY
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

abstract class j_2 {
    companion object {
        @JvmField
        val a = i()

        /**
         * Creates a channel for the given [capacity]; [onBufferOverflow] decides what happens
         * when its buffer is full.
         *
         * @throws IllegalArgumentException when a conflated channel is asked for with a non-default [onBufferOverflow].
         */
        @JvmStatic
        public fun <E> a(
            capacity: Int,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        ): BufferedChannel<E> =
            when (capacity) {
                // The special capacity constants are matched first. A rendezvous or
                // default-buffered request with a dropping policy becomes a one-slot buffer that
                // drops; for example, RENDEZVOUS with DROP_LATEST gives capacity 1.
                RENDEZVOUS ->
                    if (onBufferOverflow == BufferOverflow.SUSPEND)
                        BufferedChannel(RENDEZVOUS)
                    else
                        ConflatedBufferedChannel(1, onBufferOverflow)
                CONFLATED ->
                    if (onBufferOverflow == BufferOverflow.SUSPEND)
                        // Conflated means a single slot whose old value gets replaced, which is
                        // why DROP_OLDEST is used here.
                        ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
                    else
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                UNLIMITED -> BufferedChannel(UNLIMITED)
                BUFFERED ->
                    if (onBufferOverflow == BufferOverflow.SUSPEND)
                        BufferedChannel(CHANNEL_DEFAULT_CAPACITY)
                    else
                        ConflatedBufferedChannel(1, onBufferOverflow)
                else ->
                    if (onBufferOverflow == BufferOverflow.SUSPEND)
                        // Any other capacity is passed through as given. For example, 5 with
                        // DROP_OLDEST keeps the 5 newest elements.
                        BufferedChannel(capacity)
                    else
                        ConflatedBufferedChannel(capacity, onBufferOverflow)
            }

        /**
         * Suspends until this producer is closed, then runs [block]; [block] also runs when the wait
         * ends with an exception.
         *
         * @throws IllegalStateException when called outside the producer's own coroutine.
         */
        @JvmStatic
        public suspend fun ProducerScope<*>.b(block: () -> Unit) {
            // This check requires the caller's Job to be this producer itself, so a call made from
            // a child coroutine fails.
            if (coroutineContext[Job] !== this) error("awaitClose() can only be invoked from the producer context")
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    invokeOnClose {
                        cont.resume(Unit)
                    }
                }
            } finally {
                // Cancellation of the producer while it waits also lands here, so block runs
                // before the CancellationException propagates.
                block()
            }
        }
    }
}

/*
 * Checks channels made by j_2.a and the block given to j_2.b inside produce. kept offers 0 until
 * count with trySend, which never suspends, then closes and drains, so each list shows what a
 * capacity and policy let through. runBlocking runs all coroutines on one thread, so the yields
 * below decide the order of events.
 */
package c3

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ChannelFactoryTest {
    /** What the channel holds after 0 until count are offered without waiting. */
    private fun kept(capacity: Int, policy: BufferOverflow, count: Int = 100): List<Int> = runBlocking {
        val channel: Channel<Int> = j_2.a(capacity, policy)
        repeat(count) { channel.trySend(it) }
        channel.close()
        channel.toList()
    }

    @Test
    fun factoryGivesAWorkingChannelAndRefusesConflatedWithAPolicy() {
        val channel: Channel<String> = j_2.a(1)
        runBlocking {
            launch { channel.send("a"); channel.send("b") }
            assertEquals("a", channel.receive())
            assertEquals("b", channel.receive())
        }
        // The test expects a conflated capacity combined with a dropping policy to be rejected
        // rather than ignored.
        assertThrows(IllegalArgumentException::class.java) { j_2.a<Int>(Channel.CONFLATED, BufferOverflow.DROP_LATEST) }
    }

    @Test
    fun eachCapacityWithAndWithoutADroppingPolicy() {
        val suspend = BufferOverflow.SUSPEND
        assertEquals(emptyList<Int>(), kept(Channel.RENDEZVOUS, suspend))
        // With DROP_LATEST, a rendezvous capacity is expected to act as a one-slot buffer: 0 fills
        // it and 1 to 99 are dropped, while under SUSPEND with no receiver every offer is refused.
        assertEquals(listOf(0), kept(Channel.RENDEZVOUS, BufferOverflow.DROP_LATEST))
        assertEquals(listOf(99), kept(Channel.CONFLATED, suspend))
        assertEquals((0 until 100).toList(), kept(Channel.UNLIMITED, suspend))
        assertEquals((0 until 64).toList(), kept(Channel.BUFFERED, suspend))
        assertEquals(listOf(99), kept(Channel.BUFFERED, BufferOverflow.DROP_OLDEST))
        assertEquals(listOf(0, 1), kept(2, suspend))
        // Each new value evicts the oldest, so after 0 to 99 the two slots hold 98 and 99.
        assertEquals(listOf(98, 99), kept(2, BufferOverflow.DROP_OLDEST))
    }

    @Test
    fun awaitCloseRunsItsBlockOnceTheProducerCloses() = runBlocking {
        val events = mutableListOf<String>()
        coroutineScope {
            val channel = produce<Int> {
                // The child yields before closing, so the producer is already waiting in j_2.b
                // when close runs, and "block" is recorded after "closing".
                launch { yield(); events += "closing"; channel.close() }
                with(j_2) { b { events += "block" } }
            }
            assertEquals(emptyList<Int>(), channel.toList())
        }
        assertEquals(listOf("closing", "block"), events)
    }

    @Test
    fun awaitCloseRunsOnCancelAndRefusesAForeignCoroutine() = runBlocking {
        var ran = false
        lateinit var producer: ProducerScope<Int>
        val channel = produce<Int> {
            producer = this
            send(0)
            with(j_2) { b { ran = true } }
        }
        channel.receive()
        // Called from runBlocking's coroutine rather than the producer's, j_2.b is expected to
        // fail with IllegalStateException.
        assertTrue(runCatching { with(j_2) { producer.b {} } }.exceptionOrNull() is IllegalStateException)
        yield()
        channel.cancel()
        // This yield lets the cancelled producer run its block before ran is checked.
        yield()
        assertTrue(ran)
    }
}

/*
 * Runs one step of a card-transaction flow as a node in a chain of nested steps, each with a
 * listener that is started, resumed and finished, plus per-step data built lazily from a
 * component. Calls on the actions, request and kernel-flow interfaces are forwarded to three
 * collaborators that every child step receives from its parent through start(). A child launches
 * at once; when its listener finishes, begin() resumes the parent, which either finishes in turn
 * or asks its own listener to continue. Background work goes through execute(), whose error path
 * invokes Throwable methods reflectively, with names built by decode(), before choosing between a
 * retry, a caller-supplied handler or an error status on the reader UI.
 */
package com.gardatia.runner

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.discover.mpos.sdk.cardreader.config.ReaderConfiguration
import com.discover.mpos.sdk.transaction.TransactionData
import com.discover.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.discover.mpos.sdk.transaction.outcome.UiRequest
import com.discover.mpos.sdk.transaction.processing.ProcessingData
import com.gardatia.async.DelayedTask
import com.gardatia.async.TerminalController
import com.gardatia.cardreader.CardReaderException
import com.s.cipher.DecodeState
import com.gardatia.errors.StripeAbortException
import com.gardatia.kernel.QRRequest
import com.gardatia.kernel.StripeFlow
import com.s.reflect.MethodLookup as MethodCache
import com.gardatia.step.StepListener
import com.gardatia.util.LazyValues
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.Lazy

/**
 * The primary constructor is private, so a root step comes from the secondary constructor and each
 * nested step from start(). Members are also overridden explicitly to forward calls; cancel(),
 * clear() and the getters go to the kernel rather than to the actions.
 */
class TransactionStep<Data> private constructor(
    private val component: ComponentRef<Data>,
    private val listener: StepListener<in TransactionStep<Data>>,
    private val parent: TransactionStep<*>?,
    private val Kernel: StripeFlow,
    private val invoker: TerminalController,
    private val request: QRRequest,
    private val actions: StripeActions
) : StripeActions by actions, QRRequest by request, StripeFlow by Kernel {

    /**
     * The component's create call waits until data() first reads the value, and receives this step
     * so it can reach the shared flow while building.
     */
    private val lazyData: Lazy<Data> = LazyValues.create { this.component.create(this) }

    /**
     * Builds a root step with no parent, so begin() on it only notifies its listener; the
     * DefaultStripeActions made here from the same flow and request is then passed to every
     * descendant.
     */
    constructor(component: ComponentRef<Data>, actions: StepListener<in TransactionStep<Data>>, flow: StripeFlow, invoker: TerminalController, request: QRRequest) : this(component, actions, null, flow, invoker, request, DefaultStripeActions(flow, request))

    /**
     * The child keeps this step as its parent, so the child's begin() later resumes this step;
     * launch() does nothing if the kernel already reports stopped.
     */
    fun <T> start(component: ComponentRef<T>, action: StepListener<in TransactionStep<T>>) {
        TransactionStep(component, action, this, this.Kernel, this.invoker, this.request, this.actions).launch()
    }

    override fun updateUi(result: ReaderStatus?, messageIdentifier: UiRequest.MessageIdentifier?, online: Boolean) {
        this.actions.updateUi(result, messageIdentifier, online)
    }

    /**
     * Starts a child step whose component is a new FlowComponentRef and whose listener is the
     * given handler.
     */
    override fun startStep(handler: StepHandler<StripeFlow>) {
        start(FlowComponentRef(), handler)
    }

    /**
     * Hands inner and inspect to the invoker's worker with the trailing lambda as the failure
     * callback; onError is used only inside that callback.
     */
    fun <R> execute(inner: () -> R, inspect: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        this.invoker.worker().submit(inner, inspect) { th: Throwable ->
            if (th is StripeAbortException) {
                try {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    // Each group of five values here is derived from platform calls and passed to
                    // decode() together; only the resulting method name in name[0] is used
                    // afterwards.
                    val seed = -61 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    val mask = ((KeyEvent.getMaxKeyCode() shr 16) + 41).toByte()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val shift = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toShort()
                    val salt = -1687128338 - KeyEvent.normalizeMetaState(0)
                    val offset = AndroidCharacter.getMirror('0').code - 497105450
                    val name = arrayOfNulls<Any>(1)
                    decode(seed, mask, shift, salt, offset, name)
                    Throwable::class.java.getMethod(name[0] as String).invoke(th)
                } catch (e: Throwable) {
                    // Method.invoke wraps the invoked method's exception in
                    // InvocationTargetException, so rethrowing the cause surfaces the original
                    // exception; failures without a cause are rethrown as they are.
                    throw e.cause ?: e
                }
            } else {
                // One decoded no-argument method is invoked on th, and a second one is then
                // invoked on that result; its return value must be an array, whose elements are
                // joined with newlines as the value of this branch.
                val elements = try {
                    val seed = (ViewConfiguration.getPressedStateDuration() shr 16) - 62
                    val mask = (TextUtils.indexOf("", '0', 0, 0) + 19).toByte()
                    val shift = (-1 - TextUtils.indexOf("", '0', 0)).toShort()
                    val salt = -1687128338 - (android.os.Process.myTid() shr 22)
                    val offset = -497105392 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val name = arrayOfNulls<Any>(1)
                    decode(seed, mask, shift, salt, offset, name)
                    val first = Throwable::class.java.getMethod(name[0] as String).invoke(th)
                    // When the first reflective call returns null, th itself receives the second
                    // call.
                    val target = first ?: th
                    val nextSeed = -62 - TextUtils.indexOf("", "", 0)
                    val nextMask = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 77).toByte()
                    val nextShift = ExpandableListView.getPackedPositionGroup(0L).toShort()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val nextSalt = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1687128339
                    val nextOffset = -497105384 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                    val nextName = arrayOfNulls<Any>(1)
                    decode(nextSeed, nextMask, nextShift, nextSalt, nextOffset, nextName)
                    Throwable::class.java.getMethod(nextName[0] as String).invoke(target) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                elements.joinToString("\n")
            }
            // Any failure that is not a CardReaderException goes to onError when one was given,
            // and otherwise triggers a REGULAR retry.
            if (th !is CardReaderException) {
                val handler = onError
                if (handler == null) {
                    this@TransactionStep.tryAgain(TryAgainOutcomeType.REGULAR)
                } else {
                    handler.invoke(th)
                }
            } else {
                // For a reader exception, a decoded method is invoked on th; only when its result
                // is not a CancellationException does the reader UI switch to ERROR, so a
                // cancelled reader operation leaves the UI unchanged.
                val wrapped = try {
                    val seed = TextUtils.getOffsetAfter("", 0) - 62
                    val mask = (17 - ExpandableListView.getPackedPositionChild(0L)).toByte()
                    val shift = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toShort()
                    val salt = ExpandableListView.getPackedPositionChild(0L) - 1687128337
                    val offset = (ViewConfiguration.getScrollBarSize() shr 8) - 497105392
                    val name = arrayOfNulls<Any>(1)
                    decode(seed, mask, shift, salt, offset, name)
                    Throwable::class.java.getMethod(name[0] as String).invoke(th)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                if (wrapped !is CancellationException) {
                    this@TransactionStep.updateUi(ReaderStatus.ERROR)
                }
            }
        }
    }

    override fun tryAgain(outcome: TryAgainOutcomeType) {
        this.actions.tryAgain(outcome)
    }

    /**
     * Subscribes with an empty first callback and runs action from the second; the task is
     * returned so the caller can keep hold of it.
     */
    fun schedule(delay: Long, action: () -> Unit): DelayedTask<Unit> {
        val task = this.invoker.delayed(delay)
        task.subscribe({ }, { action() })
        return task
    }

    /**
     * Once the kernel reports stopped, no new step reaches its listener's onStart.
     */
    fun launch() {
        if (this.Kernel.isStopped()) {
            return
        }
        this.listener.onStart(this)
    }

    /**
     * Finishing cascades upward: the parent's resume() calls begin() again if its listener is
     * already complete, so every completed ancestor finishes in turn until one needs to continue
     * or the root is reached.
     */
    fun begin() {
        this.listener.onFinish()
        val component = this.parent ?: return
        component.resume()
    }

    fun data(): Data {
        return this.lazyData.value
    }

    /**
     * A stopped kernel halts the chain here as well, so neither onResume nor begin runs on any
     * ancestor.
     */
    fun resume() {
        if (this.Kernel.isStopped()) {
            return
        } else if (this.listener.isComplete()) {
            begin()
        } else {
            this.listener.onResume(this)
        }
    }

    override fun cancel() {
        this.Kernel.cancel()
    }

    override fun approve() {
        this.actions.approve()
    }

    override fun clear() {
        this.Kernel.clear()
    }

    override fun decline() {
        this.actions.decline()
    }

    override fun requestOnline() {
        this.actions.requestOnline()
    }

    override fun connected() {
        this.actions.connected()
    }

    override fun endApplication() {
        this.actions.endApplication()
    }

    override fun enable() {
        this.actions.enable()
    }

    override fun selectNext() {
        this.actions.selectNext()
    }

    override fun getConfig(): ReaderConfiguration {
        return this.Kernel.getConfig()
    }

    override fun getExecutionTime(): Long {
        return this.Kernel.getExecutionTime()
    }

    override fun getProcessingData(): ProcessingData {
        return this.Kernel.getProcessingData()
    }

    override fun getReaderTime(): Long {
        return this.Kernel.getReaderTime()
    }

    override fun getTransactionData(): TransactionData {
        return this.Kernel.getTransactionData()
    }

    /**
     * These keys and tables are read only by decode(); each key is XORed with the same long
     * constant before use as an index or length adjustment.
     */
    private companion object {
        private val offsetKey = 1232661617
        private val lengthKey = 1423562166
        private val builderKey = 810966258
        private val encodedShorts: ShortArray? = null
        private val encodedBytes: ByteArray? = byteArrayOf(70, 92, -92, 76, -94, -84, -70, 123, -83, 92, 64, 107, 103, -115, -121, 86,
            -106, 103, 91, -60, -60, 41, -40, 47, -50, -60, 43, -25, 25, -55, 56)

        // Decodes a string from the encoded tables into out[0].
        private fun decode(seed: Int, mask: Byte, shift: Short, salt: Int, offset: Int, out: Array<Any?>) {
            // state carries the read position, the running count and the previous and current
            // characters between the first reflective call and the loop below.
            val state = DecodeState()
            val builder = StringBuilder()
            val key = lengthKey
            // MethodCache.find returns a cached method for the id, and resolve builds one
            // otherwise; the static call receives seed and lengthKey, and a result of -1 means the
            // length must be read from the table instead.
            var length = try {
                val method = MethodCache.find(-190877882) ?: MethodCache.resolve(
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 23771,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 23,
                    1200209681, false, "l", arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                )
                (method as Method).invoke(null, seed, key) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // missing is 1 only on the table path and is added to the starting index below.
            val missing = if (length == -1) 1 else 0
            if (missing != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    // Each byte goes through a reflective single-argument call; the mapped array
                    // only decides, by being non-null, which table supplies the length.
                    val mapped = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        val value = bytes[index]
                        mapped[index] = try {
                            val method = MethodCache.find(-1219799828) ?: MethodCache.resolve(
                                26980 - ExpandableListView.getPackedPositionGroup(0L),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                                27 - (ViewConfiguration.getEdgeSlop() shr 16),
                                73237691, false, "r", arrayOf<Class<*>>(Integer.TYPE)
                            )
                            (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    bytes = mapped
                }
                // On the byte path, the length is read from encodedBytes at an index returned by a
                // reflective call on offset and offsetKey, XORed with the constant and adjusted by
                // the decoded lengthKey.
                length = if (bytes != null) {
                    val encoded = encodedBytes
                    val startKey = offsetKey
                    val index = try {
                        val method = MethodCache.find(-190877882) ?: MethodCache.resolve(
                            23770 - ExpandableListView.getPackedPositionChild(0L),
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            Color.argb(0, 0, 0, 0) + 23,
                            1200209681, false, "l", arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                        )
                        (method as Method).invoke(null, offset, startKey) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((encoded!![index].toLong() xor 0x364243a854d9d58bL).toInt().toByte()
                            + (lengthKey.toLong() xor 0x364243a854d9d58bL).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![offset + (offsetKey.toLong() xor 0x364243a854d9d58bL).toInt()].toLong()
                            xor 0x364243a854d9d58bL).toInt().toShort()
                            + (lengthKey.toLong() xor 0x364243a854d9d58bL).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips all decoding, so out[0] receives an empty string.
            if (length > 0) {
                // The read position starts at the far end of this entry and moves backward one
                // element per character in the loop.
                state.index = offset + length - 2 + (offsetKey.toLong() xor 0x364243a854d9d58bL).toInt() + missing
                val appendKey = builderKey
                // The reflective call receives state, salt, builderKey and builder and returns the
                // builder, to which state.current is appended as the first character.
                val result = try {
                    val method = MethodCache.find(1569407525) ?: run {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        MethodCache.resolve(
                            Color.argb(0, 0, 0, 0) + 47104,
                            (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                            25 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            -291663246, false, "q",
                            arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, salt, appendKey, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val mapped = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        mapped[index] = (bytes[index].toLong() xor 0x364243a854d9d58bL).toInt().toByte()
                    }
                    bytes = mapped
                }
                val useBytes = if (bytes != null) 1 else 0
                state.count = 1
                // Each further character is the previous character's code plus ((table value +
                // shift) truncated, XOR mask); for example, a previous 'A' (65) and a term of 1
                // give 'B'. Exactly length characters are produced, counting the first.
                while (state.count < length) {
                    if (useBytes != 0) {
                        val value = (encodedBytes!![state.index--].toLong() xor 0x364243a854d9d58bL).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor 0x364243a854d9d58bL).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // out[0] is written on every path that does not throw, including the empty result.
            out[0] = builder.toString()
        }
    }
}

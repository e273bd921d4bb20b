/*
 * Bundles many unrelated helpers behind one class whose three untyped slots, first, second and
 * third, are filled differently by each constructor and read back through casts by the methods
 * that go with that layout. The download path uses an OkHttpClient in first and a Logger in second
 * to fetch files with HTTP range resumes, retries with growing delays and throttled progress
 * reports. Drive reads retry on IO failures and map HTTP codes to messages. Other groups cover
 * connectivity tracking, emoji span matching with a cached glyph check, font result caching under
 * a lock, per-thread current values, a tree cursor stack, pointer hit paths, fling forwarding, job
 * building, view model lookup and result launches. A method only works on an instance whose slots
 * hold the types it casts to, so pairing a constructor with the wrong methods fails at the first
 * cast.
 */
package app.download

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Q_2
import androidx.lifecycle.U_2
import androidx.lifecycle.W_2
import androidx.lifecycle.X_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import logging.LogLevel
import logging.Logger
import arrays.ArrayFills
import cache.ArrayMapTable
import cache.EmptyArrays
import cache.LookupTable
import callbacks.Action
import com.oblanex.launcher.OblaNexLauncherApp
import com.oblanex.launcher.network.DriveRequestJob
import com.oblanex.launcher.network.HttpStatusException
import connectivity.OnlineObserver
import drawing.DrawState
import emoji.GlyphChecker
import emoji.GlyphMetadata
import emoji.GlyphNode
import emoji.SpanSink
import extras.ExtrasBundle
import extras.MutableExtrasBundle
import fonts.CachedResult
import fonts.FontCacheKey
import fonts.FontLoader
import fonts.FontSpec
import fonts.ObservedState
import graphics.DrawCanvas
import graphicslayer.GraphicsLayerRef
import okhttp3.OkHttpClient
import okhttp3.Request
import imaging.LoaderCallbacks
import app.core.ApkInstaller
import keys.ModelKeys
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import layoutnodes.NodeCoordinates
import layoutnodes.NodeUtils
import layoutnodes.TreeNode
import listeners.ListenerRegistry
import modifiers.ModifierNode
import nestedscroll.ScrollNode
import netcallbacks.NetworkCallbackRelay
import pointer.HitNode
import pointer.HitPathRoot
import primitives.GroupConstants
import primitives.LongObjectMap
import primitives.ObjectList
import primitives.PointerChangeMap
import progress.ProgressWatch
import results.ResultRegistry
import runtime.MainThreadId
import shared.JobSpec
import shared.MetadataRepo
import shared.PointerEventBatch
import sync.MonitorLock
import androidx.core.graphics.PaintCompat
import threading.ThreadIdMap
import threading.ThreadMaps
import transfer.DownloadAttempt
import transfer.DownloadCancelledException
import transfer.ServerUnreachableException
import units.FlingVelocity
import units.LayoutOrientation
import units.ScreenDensity
import viewmodels.ModelStore
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.pow
import kotlin.reflect.KClass

/**
 * Implements OnlineObserver through the connectivity layout: isOnline and shutdown cast first to
 * ConnectivityManager and third to the registered callback relay.
 */
class DownloadHub : OnlineObserver {
    /**
     * Slot meanings depend on the constructor used; methods cast the slots without checking, so
     * calling a method on an instance built for another layout fails at the cast.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Leaves all three slots null, so they must be assigned before any method that casts a slot to
     * a non-null type.
     */
    constructor()

    /**
     * Stores arbitrary slot values; the download methods expect an OkHttpClient in first and a
     * Logger in second, and the draw accessors expect a DrawState in third, layouts no other
     * constructor here builds.
     */
    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Layout for getViewModel: the store holding models by key, the factory that creates missing
     * ones, and the extras copied into each creation call.
     */
    constructor(store: ModelStore, factory: Z_2, extras: ExtrasBundle) {
        first = store
        second = factory
        third = extras
    }

    /**
     * Job builder layout: a fresh UUID, a JobSpec keyed by that UUID's string with the worker
     * class name, and a tag set seeded with the same name; build reads all three and then replaces
     * first and second.
     */
    constructor(workerClass: Class<*>) {
        first = UUID.randomUUID()
        val idString = (first as UUID).toString()
        second = JobSpec(idString, workerClassName = workerClass.name)
        third = linkedSetOf(workerClass.name)
    }

    /**
     * Registers the relay for networks with internet capability as soon as the object exists, so
     * shutdown must be called to unregister it.
     */
    constructor(manager: ConnectivityManager, callbacks: LoaderCallbacks) {
        first = manager
        second = callbacks
        val callback = NetworkCallbackRelay(1, this)
        third = callback
        manager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback,
        )
    }

    /**
     * Snapshots state.value into third; hasChanged compares the live value against this snapshot
     * by identity and then asks the parent chain.
     */
    constructor(state: ObservedState, parent: DownloadHub?) {
        first = state
        second = parent
        third = state.value
    }

    /**
     * Tree cursor layout: first is the fixed root, second a stack of earlier cursor positions and
     * third the current node, which starts at the root.
     */
    constructor(root: TreeNode) {
        first = root
        second = ArrayList<Any?>()
        third = root
    }

    // The variant selects which set of helper objects this instance holds.
    constructor(variant: Int) {
        when (variant) {
            2 -> third = MonitorLock(4)
            3 -> {
                // Serves currentValue and setCurrentValue: non-main writers lock on the plain
                // object in second and publish new maps through this reference, while readers only
                // read the reference.
                first = AtomicReference(ThreadMaps.EMPTY)
                second = Any()
            }
            5 -> {
                first = WeakHashMap<Any?, Any?>()
                second = WeakHashMap<Any?, Any?>()
                third = WeakHashMap<Any?, Any?>()
            }
            16 -> second = Action(19, this)
            else -> {
                // Serves runCached and storeResult: first caches non-null results, the table in
                // second caches null results, and the MonitorLock in third guards both tables.
                first = LookupTable()
                val table = ArrayMapTable()
                table.hashes = EmptyArrays.INTS
                table.keysAndValues = EmptyArrays.OBJECTS
                table.size = 0
                second = table
                third = MonitorLock(4)
            }
        }
    }

    /**
     * Lets the tree's owner finish a batch of applied changes; with no owner nothing happens.
     */
    fun onEndChanges() {
        val owner = (first as TreeNode).owner
        owner?.onEndApplyChanges()
    }

    /**
     * Any runnable kept from the previous call is run at once on the calling thread before third
     * is replaced; the new runnable is then kept and posted ahead of everything already queued on
     * the handler.
     */
    fun postDispatch(event: Lifecycle.Event) {
        val pending = third as W_2?
        pending?.run()
        val runnable = W_2(first as LifecycleRegistry, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Walks a trie of the MetadataRepo's glyph nodes over sequence from start to end, reporting
     * each matched emoji span to sink until maxMatches spans are reported or sink.handle returns
     * false, then returns sink.result(). A span is reported only when skipGlyphCheck is true or
     * hasGlyph finds the glyph missing. start must be a valid index in sequence, because the first
     * code point is read before any check against end.
     */
    fun processEmoji(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxMatches: Int,
        skipGlyphCheck: Boolean,
        sink: SpanSink,
    ): Any? {
        var index = start
        // The walk state starts at the trie root; mode 2 marks a match in progress, and depth
        // counts the trie levels descended into it.
        val state = LookupTable((second as MetadataRepo).rootNode as GlyphNode)
        var codePoint = Character.codePointAt(sequence, index)
        var keepGoing = true
        var matches = 0
        // The outer loop only repeats through continue@outer; each pass begins a new candidate
        // span at the current index.
        outer@ while (true) {
            val matchStart = index
            // Stops at end, after maxMatches reports, or once sink.handle has returned false.
            while (index < end && matches < maxMatches && keepGoing) {
                val children = (state.current as GlyphNode).children
                val next = if (children == null) null else children.get(codePoint) as GlyphNode?
                // 1 = no match, 2 = keep reading, 3 = flush a completed match
                val action: Int
                // Outside a match, a code point with a child starts one at depth 1; without a
                // child it is skipped.
                if (state.mode != 2) {
                    if (next == null) {
                        state.reset()
                        action = 1
                    } else {
                        state.mode = 2
                        state.current = next
                        state.depth = 1
                        action = 2
                    }
                } else if (next != null) {
                    state.current = next
                    state.depth++
                    action = 2
                } else if (codePoint == 65038) {
                    // Code point 65038 inside a match abandons it, and the scan restarts one code
                    // point after the span's start.
                    state.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = state.current as GlyphNode
                    if (current.metadata != null) {
                        if (state.depth == 1) {
                            if (!state.isEmojiStyle()) {
                                state.reset()
                                action = 1
                            } else {
                                state.flushNode = state.current as GlyphNode
                                state.reset()
                                action = 3
                            }
                        } else {
                            state.flushNode = current
                            state.reset()
                            action = 3
                        }
                    } else {
                        state.reset()
                        action = 1
                    }
                } else {
                    // Code point 65039 inside a match is consumed without descending, so depth
                    // stays the same.
                    action = 2
                }
                state.lastCodePoint = codePoint
                when (action) {
                    1 -> {
                        // Backtracks: the scan resumes one code point past matchStart, not at
                        // index, so code points read during a failed longer match are tried again
                        // as starts. With matchStart 0 and a surrogate-pair first code point,
                        // index becomes 2.
                        index = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart
                        if (index < end) {
                            codePoint = Character.codePointAt(sequence, index)
                        }
                        continue@outer
                    }
                    2 -> {
                        // Advances by one or two UTF-16 units depending on codePoint; codePoint is
                        // only reread while index is still inside the range.
                        index = Character.charCount(codePoint) + index
                        if (index < end) {
                            codePoint = Character.codePointAt(sequence, index)
                        }
                    }
                    // index was not advanced past the code point that ended the match, so the
                    // flushed span is matchStart until index and the next pass starts on that code
                    // point.
                    3 -> {
                        // When the glyph check runs and the glyph exists, nothing is reported and
                        // the match count stays the same.
                        if (!skipGlyphCheck &&
                            hasGlyph(sequence, matchStart, index, (state.flushNode as GlyphNode).metadata!!)
                        ) {
                            continue@outer
                        }
                        keepGoing = sink.handle(sequence, matchStart, index, (state.flushNode as GlyphNode).metadata)
                        matches++
                        continue@outer
                    }
                }
            }
            // Input that ends mid-match still reports it when the node has metadata, it passes the
            // same depth-1 emoji-style rule, and the count and sink allow another report.
            if (state.mode == 2 && (state.current as GlyphNode).metadata != null &&
                (state.depth > 1 || state.isEmojiStyle()) && matches < maxMatches && keepGoing &&
                (skipGlyphCheck || !hasGlyph(sequence, matchStart, index, (state.current as GlyphNode).metadata!!))
            ) {
                sink.handle(sequence, matchStart, index, (state.current as GlyphNode).metadata)
            }
            return sink.result()
        }
    }

    /**
     * Runs block up to three times: two guarded tries separated by waits of 1000 and then 3000 ms,
     * then a final unguarded call whose failure reaches the caller. A 404 HttpStatusException is
     * rethrown at once. Other HttpStatusException codes retry without logging, and IOExceptions
     * are logged to the Logger in second before retrying.
     */
    suspend fun withReadRetry(block: suspend () -> Any?): Any? {
        var backoff = 1000L
        var attempt = 0
        val retries = 2
        while (attempt < retries) {
            try {
                return block()
            } catch (e: HttpStatusException) {
                if (e.statusCode == 404) {
                    throw e
                }
            } catch (e: IOException) {
                (second as Logger).warn("GoogleDriveProvider", "Leitura falhou (" + e.message + "); tentando de novo")
            }
            delay(backoff)
            backoff *= 3
            attempt++
        }
        return block()
    }

    /** The form the repositories call: one Drive request, with the same retries. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> retryRead(job: DriveRequestJob): T = withReadRetry { job.run() } as T

    /**
     * Returns a cached result for spec when either table holds one, including a cached null;
     * otherwise runs block and caches its result. Block runs without the lock, so concurrent calls
     * missing on one key can each run it, and the last store wins.
     */
    suspend fun runCached(spec: FontSpec, loader: FontLoader, block: suspend () -> Any?): Any? {
        val key = FontCacheKey(spec)
        synchronized(third as MonitorLock) {
            // Non-null results live in first and null ones in second, matching where the store
            // step puts them.
            var cached = (first as LookupTable).get(key) as CachedResult?
            if (cached == null) {
                cached = (second as ArrayMapTable).get(key) as CachedResult?
            }
            if (cached != null) {
                return cached.value
            }
        }
        val result = block()
        synchronized(third as MonitorLock) {
            // A null result is cached as CachedResult(null), so a later call for the same key
            // returns null without running block.
            if (result == null) {
                (second as ArrayMapTable).put(key, CachedResult(null))
            } else {
                (first as LookupTable).put(key, CachedResult(result))
            }
        }
        return result
    }

    /**
     * The main thread writes straight into third without locking. Other threads, under the lock in
     * second, overwrite their entry in the id map when it exists, or else publish a new map built
     * by withEntry through the AtomicReference, so two inserts cannot interleave.
     */
    fun setCurrentValue(value: Any?) {
        val id = Thread.currentThread().id
        if (id == MainThreadId.id) {
            third = value
        } else {
            synchronized(second!!) {
                val map = (first as AtomicReference<*>).get() as ThreadIdMap
                val index = map.find(id)
                val updated: Boolean
                if (index < 0) {
                    updated = false
                } else {
                    map.values[index] = value
                    updated = true
                }
                if (updated) {
                    return
                }
                @Suppress("UNCHECKED_CAST")
                (first as AtomicReference<Any?>).set(map.withEntry(id, value))
            }
        }
    }

    /**
     * The draw accessors read and write the params of the DrawState held in third; only the
     * graphics layer lives in second.
     */
    fun setCanvas(canvas: DrawCanvas) {
        (third as DrawState).params.canvas = canvas
    }

    fun setDensity(density: ScreenDensity) {
        (third as DrawState).params.density = density
    }

    fun setGraphicsLayer(layer: GraphicsLayerRef) {
        second = layer
    }

    fun setLayoutDirection(direction: LayoutOrientation) {
        (third as DrawState).params.layoutDirection = direction
    }

    fun setSize(size: Long) {
        (third as DrawState).params.size = size
    }

    /**
     * Removes the Action in third from the listener list under the key in second. The list is
     * taken out of the map and put back only when something remains, so a key with no listeners
     * left disappears.
     */
    fun unregister() {
        val registry = first as ListenerRegistry
        val listeners = registry.listeners
        val key = second as String
        @Suppress("UNCHECKED_CAST")
        val list = listeners.remove(key) as MutableList<Any?>?
        list?.remove(third as Action)
        if (list != null && !list.isEmpty()) {
            registry.listeners.put(key, list)
        }
    }

    /**
     * Moves the cursor back to the node saved by the matching down call; calling it more times
     * than down throws IllegalStateException.
     */
    fun up() {
        @Suppress("UNCHECKED_CAST")
        val stack = second as ArrayList<Any?>
        if (stack.isEmpty()) {
            error("empty stack")
        }
        third = stack.removeAt(stack.size - 1)
    }

    /**
     * Unregisters the relay registered by the connectivity constructor.
     */
    override fun shutdown() {
        (first as ConnectivityManager).unregisterNetworkCallback(third as NetworkCallbackRelay)
    }

    /**
     * Reports online when any known network lists internet capability; with no networks, or no
     * capabilities returned, the result is false.
     */
    override fun isOnline(): Boolean {
        val manager = first as ConnectivityManager
        val allNetworks = manager.allNetworks
        var online = false
        for (network in allNetworks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                online = true
                break
            }
        }
        return online
    }

    /**
     * Records one pointer's hit path, a list of ModifierNodes, into the HitNode tree under the
     * root. The leading run of nodes already present as children is reused: each is marked hit and
     * gains the pointer id. From the first node not found, new HitNodes are created and chained
     * under the last reused one. Every node touched is appended to the pointer's list in the map
     * in third. The map is cleared first, so pruning only sees this call's pointer.
     */
    fun addHitPath(pointerId: Long, path: List<*>, prune: Boolean) {
        val root = second as HitPathRoot
        val hits = third as LongObjectMap
        // Clear the pointer-to-hits map in place.
        hits.size = 0
        val metadata = hits.metadata
        // An unallocated map shares GroupConstants.EMPTY_GROUP, which this branch leaves
        // untouched.
        if (metadata !== GroupConstants.EMPTY_GROUP) {
            ArrayFills.fillAllEmpty(metadata)
            val groups = hits.metadata
            val capacity = hits.capacity
            // The byte at index capacity is set to 255 after the fill: its word is capacity shr 3
            // and its bit offset is (capacity and 7) times 8, so capacity 7 gives word 0 and shift
            // 56.
            val slot = capacity shr 3
            val word = groups[slot]
            val sentinel = 255L shl ((capacity and 7) shl 3)
            groups[slot] = (word and sentinel.inv()) or sentinel
        }
        hits.values.fill(null, 0, hits.capacity)
        // With size 0 the growth limit becomes the full loaded capacity again.
        hits.growthLimit = GroupConstants.loadedCapacity(hits.capacity) - hits.size

        val size = path.size
        var parent: HitPathRoot = root
        var merging = true
        for (i in 0 until size) {
            val modifierNode = path[i] as ModifierNode
            // Reuse continues only while every earlier node was found; one miss turns merging off
            // for the rest of the path, since a newly created node has no children to match.
            if (merging) {
                val children = parent.children
                val count = children.size
                var found: Any? = null
                if (count > 0) {
                    val content = children.content
                    for (j in 0 until count) {
                        if ((content[j] as HitNode).modifierNode == modifierNode) {
                            found = content[j]
                            break
                        }
                    }
                }
                val existing = found as HitNode?
                if (existing != null) {
                    existing.isHit = true
                    existing.pointerIds.add(pointerId)
                    // The pointer's list is created on first use and then shared by the later
                    // nodes of the same path.
                    var hitList = hits.get(pointerId)
                    if (hitList == null) {
                        val list = ObjectList()
                        hitList = list
                        hits.set(pointerId, list)
                    }
                    (hitList as ObjectList).add(existing)
                    parent = existing
                    continue
                }
                merging = false
            }
            val created = HitNode(modifierNode)
            created.pointerIds.add(pointerId)
            var hitList = hits.get(pointerId)
            if (hitList == null) {
                val list = ObjectList()
                hitList = list
                hits.set(pointerId, list)
            }
            (hitList as ObjectList).add(created)
            // Each new node hangs under the previous node, reused or new, so the rest of the path
            // becomes one chain.
            parent.children.add(created)
            parent = created
        }

        if (prune) {
            val keys = hits.keys
            val values = hits.values
            val groups = hits.metadata
            // lastGroup is the last group word scanned; a metadata array of fewer than two words
            // makes it negative and nothing is pruned.
            val lastGroup = groups.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var word = groups[group]
                    // A group word passing this mask comparison is skipped whole; otherwise its
                    // slots are tested one byte at a time, lowest byte first.
                    if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                        // slots is 8 for every group before lastGroup and 7 for lastGroup, where
                        // (group minus lastGroup).inv() is -1 and shifting it right by 31 leaves
                        // 1.
                        val slots = 8 - ((group - lastGroup).inv() ushr 31)
                        for (j in 0 until slots) {
                            // A slot whose byte is below 128 is read, using index group times 8
                            // plus j into keys and values.
                            if ((word and 0xffL) < 128L) {
                                val index = (group shl 3) + j
                                val id = keys[index]
                                val list = values[index] as ObjectList
                                val children = root.children
                                val count = children.size
                                if (count > 0) {
                                    val content = children.content
                                    for (k in 0 until count) {
                                        (content[k] as HitNode).removeInvalidPointers(id, list)
                                    }
                                }
                            }
                            word = word shr 8
                        }
                        // A group with fewer than eight slots is the last one, so the scan ends
                        // there.
                        if (slots != 8) {
                            return
                        }
                    }
                    if (group == lastGroup) {
                        return
                    }
                    group++
                }
            }
        }
    }

    /**
     * Creates the job from the current id, spec and tags, throwing IllegalArgumentException when
     * an expedited spec has another constraint or a positive initial delay; the checks run before
     * any slot changes, so a failed build leaves the builder unchanged. After success the builder
     * moves to a new UUID and a new JobSpec object, while the returned job keeps the old one.
     */
    fun build(): BackgroundJob {
        @Suppress("UNCHECKED_CAST")
        val job = BackgroundJob(first as UUID, second as JobSpec, third as Set<Any?>)
        val constraints = (second as JobSpec).constraints
        // True when the spec has content triggers or requires battery not low, charging or device
        // idle; network and storage requirements are not part of this test.
        val hasOtherConstraints = !((constraints.contentTriggers as Collection<*>).isEmpty() &&
            !constraints.requiresBatteryNotLow && !constraints.requiresCharging && !constraints.requiresDeviceIdle)
        val spec = second as JobSpec
        if (spec.expedited) {
            if (hasOtherConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (spec.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        val newId = UUID.randomUUID()
        first = newId
        val idString = newId.toString()
        val other = second as JobSpec
        // Every field is carried over except the id, which becomes the new UUID's string; input,
        // output and constraints are wrapped in new JobData and JobConstraints objects.
        second = JobSpec(
            idString,
            other.state,
            other.workerClassName,
            other.inputMergerClassName,
            JobData(other.input),
            JobData(other.output),
            other.initialDelay,
            other.intervalDuration,
            other.flexDuration,
            JobConstraints(other.constraints),
            other.runAttemptCount,
            other.backoffPolicy,
            other.backoffDelay,
            other.lastEnqueueTime,
            other.minimumRetentionDuration,
            other.scheduleRequestedAt,
            other.expedited,
            other.outOfQuotaPolicy,
            other.periodCount,
            overrideGeneration = other.overrideGeneration,
            stopReason = other.stopReason,
        )
        return job
    }

    /**
     * Resets the cursor: drops the saved positions, points current back at the root and removes
     * all of the root's children.
     */
    fun clear() {
        (second as ArrayList<*>).clear()
        third = first as TreeNode
        (first as TreeNode).removeAll()
    }

    /**
     * Builds the hit cache for the batch; when buildCache reports no change, no pass runs.
     * Otherwise every root child gets the main pass, then every root child gets the final pass,
     * and cleanUpHits runs last. The result is true when any child in either pass returned true.
     */
    fun dispatchChanges(event: PointerEventBatch, isInBounds: Boolean): Boolean {
        val root = second as HitPathRoot
        val changed = root.buildCache(event.changes as PointerChangeMap, first as NodeCoordinates, event, isInBounds)
        if (!changed) {
            return false
        }
        val children = root.children
        var mainDispatched = false
        val mainCount = children.size
        for (i in 0 until mainCount) {
            // The child's call sits before the or, so it runs for every child even after one has
            // returned true.
            mainDispatched = (children.content[i] as HitNode).dispatchMainEventPass(event, isInBounds) || mainDispatched
        }
        var finalDispatched = false
        val finalCount = children.size
        for (i in 0 until finalCount) {
            finalDispatched = (children.content[i] as HitNode).dispatchFinalEventPass(event) || finalDispatched
        }
        root.cleanUpHits(event)
        return finalDispatched || mainDispatched
    }

    /**
     * Forwards the post-fling to the nearest parent ScrollNode from NodeUtils.findParent; a null
     * or detached node, or no parent, gives zero velocity.
     */
    suspend fun dispatchPostFling(consumed: Long, available: Long): FlingVelocity {
        val node = first as ScrollNode?
        var parent: ScrollNode? = null
        if (node != null && node.isAttached) {
            parent = NodeUtils.findParent(node) as ScrollNode?
        }
        val velocity = if (parent == null) 0L else parent.onPostFling(consumed, available).packed
        return FlingVelocity(velocity)
    }

    /**
     * Same parent lookup as dispatchPostFling, for the pre-fling; without a reachable parent the
     * result is zero velocity.
     */
    suspend fun dispatchPreFling(available: Long): FlingVelocity {
        val node = first as ScrollNode?
        var parent: ScrollNode? = null
        if (node != null && node.isAttached) {
            parent = NodeUtils.findParent(node) as ScrollNode?
        }
        val velocity = if (parent == null) 0L else parent.onPreFling(available).packed
        return FlingVelocity(velocity)
    }

    /**
     * Pushes the current node onto the stack and makes node current; up restores the pushed one.
     */
    fun down(node: Any?) {
        @Suppress("UNCHECKED_CAST")
        (second as ArrayList<Any?>).add(third)
        third = node
    }

    /**
     * Downloads url into file in up to six attempts, resuming from the bytes already on disk.
     * onAttempt is called with the attempt number and 6 from the second attempt on. After the
     * sixth failure the last error is wrapped in ServerUnreachableException.
     */
    @Throws(ServerUnreachableException::class, DownloadCancelledException::class)
    suspend fun downloadWithRetries(
        url: String,
        file: File,
        expectedSize: Long,
        onProgress: suspend (Long, Long) -> Unit,
        onAttempt: suspend (Int, Int) -> Unit,
    ) {
        var lastError: Exception? = null
        var attempt = 0
        while (attempt < 6) {
            // Checked before every attempt, so a cancelled coroutine surfaces as
            // DownloadCancelledException instead of starting another try.
            if (!coroutineContext.isActive) {
                throw DownloadCancelledException("Download cancelado pelo usuário")
            }
            attempt++
            val existing = if (file.exists()) file.length() else 0L
            // With expectedSize 0 or negative this never returns early, since no target size is
            // known.
            if (existing >= expectedSize && expectedSize > 0L) {
                return
            }
            if (attempt > 1) {
                onAttempt(attempt, 6)
            }
            try {
                val logger = second as Logger
                val message = "Baixando " + file.name + " (tentativa " + attempt + "/6, resumeFrom=" + existing + ")"
                logger.log(LogLevel.INFO, "DownloadManager", message, null)
                // existing is reread from disk before each attempt, so a later attempt is given
                // the size a failed one left behind.
                runAttempt(file, DownloadAttempt(this, url, file, existing, onProgress, expectedSize, null))
                return
            } catch (e: DownloadCancelledException) {
                throw e
            } catch (e: Exception) {
                (second as Logger).warn(
                    "DownloadManager",
                    "Falha ao baixar " + file.name + " (tentativa " + attempt + "): " + e.message,
                )
                lastError = e
                // No wait follows the sixth failure; before it the waits are 2000, 4000, 8000,
                // 16000 and 32000 ms, so the one-minute cap is not reached with six attempts.
                if (attempt >= 6) {
                    break
                }
                // Exponential backoff, capped at one minute.
                delay(min(2.0.pow(attempt - 1).toLong() * 2000L, 60000L))
            }
        }
        throw ServerUnreachableException(
            "Sem conexão com o servidor de atualização. Confira sua internet e toque em tentar de novo.",
            lastError,
        )
    }

    /**
     * Builds, logs and returns, without throwing, an HttpStatusException whose text depends on the
     * code: 403, 404 and 429 get their own messages, 500 to 599 a server-error message, anything
     * else a generic one. For example 503 takes the server-error branch. Callers throw the
     * returned value.
     */
    fun createHttpError(name: String, code: Int): HttpStatusException {
        val message = if (code == 403) {
            "Drive retornou 403 para " + name +
                " (bloqueio temporário de download ou arquivo não compartilhado)."
        } else if (code == 404) {
            "Arquivo " + name + " não encontrado no Drive."
        } else if (code == 429) {
            "Drive pediu pra esperar (429) em " + name + "."
        } else if (500 <= code && code < 600) {
            "Drive retornou erro de servidor (" + code + ") para " + name + "."
        } else {
            "Drive retornou HTTP " + code + " para " + name + "."
        }
        (second as Logger).error("GoogleDriveProvider", message, null)
        return HttpStatusException(message, code)
    }

    /**
     * Reads the value setCurrentValue stored for this thread: the main thread reads third, others
     * look up their id in the current map without locking and get null when they never set one.
     */
    fun currentValue(): Any? {
        val id = Thread.currentThread().id
        val value: Any?
        if (id == MainThreadId.id) {
            value = third
        } else {
            val map = (first as AtomicReference<*>).get() as ThreadIdMap
            val index = map.find(id)
            value = if (index >= 0) map.values[index] else null
        }
        return value
    }

    fun getCanvas(): DrawCanvas {
        return (third as DrawState).params.canvas
    }

    fun getCurrent(): Any? {
        return third
    }

    fun getDensity(): ScreenDensity {
        return (third as DrawState).params.density
    }

    fun getGraphicsLayer(): GraphicsLayerRef {
        return second as GraphicsLayerRef
    }

    fun getLayoutDirection(): LayoutOrientation {
        return (third as DrawState).params.layoutDirection
    }

    fun getSize(): Long {
        return (third as DrawState).params.size
    }

    /**
     * Returns the model under key when it is an instance of modelClass, first calling Q_2.b on it
     * when the factory is a U_2 whose d is set. Otherwise creates one with extras copying third
     * plus the key, trying factory.c, then b, then a, each only when the one before throws
     * AbstractMethodError. The new model replaces any previous one under key, and the replaced one
     * has b() called on it.
     */
    fun getViewModel(modelClass: KClass<*>, key: String): X_2 {
        val models = (first as ModelStore).entries
        val existing = models.get(key) as X_2?
        val factory = second as Z_2
        // A null or differently typed entry fails this test and is replaced below.
        if (modelClass.isInstance(existing)) {
            if (factory is U_2) {
                val lifecycle = factory.d
                if (lifecycle != null) {
                    Q_2.b(existing!!, factory.e!!, lifecycle)
                }
            }
            return existing as X_2
        }
        val extras = MutableExtrasBundle(third as ExtrasBundle)
        extras.values.put(ModelKeys.VIEW_MODEL_KEY, key)
        val created: X_2 = try {
            factory.c(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.b(modelClass.java, extras)
            } catch (e2: AbstractMethodError) {
                factory.a(modelClass.java)
            }
        }
        val previous = models.put(key, created) as X_2?
        previous?.b()
        return created
    }

    /**
     * Caches the answer in the low two bits of metadata.flags: 0 means not yet checked, 2 found
     * and 1 not found, so only the first call per metadata asks the paint. Bit 4 is kept across
     * the update; other bits are cleared.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: GlyphMetadata): Boolean {
        if ((metadata.flags and 3) == 0) {
            val checker = third as GlyphChecker
            val table = metadata.table()
            val offset = table.offset(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            val builders = GlyphChecker.builders
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            // The builder is shared and reused, so it is emptied before the span's chars are
            // copied in.
            builder.setLength(0)
            var i = start
            while (i < end) {
                builder.append(sequence[i])
                i++
            }
            val paint = checker.paint
            val found = PaintCompat.hasGlyph(paint, builder.toString())
            val preserved = metadata.flags and 4
            metadata.flags = if (found) preserved or 2 else preserved or 1
        }
        return (metadata.flags and 3) == 2
    }

    /**
     * Streams the file into the installer's output, passing its byte length and this app's package
     * name; the input stream is closed after the copy.
     */
    suspend fun installApk(file: File): Any? {
        val packageName = (first as OblaNexLauncherApp).packageName
        return (second as ApkInstaller).install(file.length(), packageName) { out -> file.inputStream().use { it.copyTo(out) } }
    }

    /**
     * True only if getPackageInfo finds the fixed package; NameNotFoundException yields false and
     * other exceptions propagate.
     */
    fun isClientInstalled(): Boolean {
        var installed = false
        try {
            (first as OblaNexLauncherApp).packageManager.getPackageInfo("com.otclientv8", 0)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return installed
    }

    /**
     * True when the live value is no longer the same object as the snapshot, or when any ancestor
     * in the parent chain reports a change; an equal but distinct value counts as changed.
     */
    fun hasChanged(): Boolean {
        if ((first as ObservedState).value === third) {
            val parent = second as DownloadHub?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * Throws IllegalStateException when the key in second has no registered request code.
     * Otherwise marks the key launched before onLaunch and removes the mark again if onLaunch
     * throws, rethrowing the exception.
     */
    fun launch(input: Any?) {
        val registry = first as ResultRegistry
        val requestCodes = registry.keyToRequestCode
        val key = second as String
        val requestCode = requestCodes.get(key)
        val contract = third as ActivityResultContract<*, *>
        if (requestCode == null) {
            throw IllegalStateException(
                "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract +
                    " and input " + input +
                    ". You must ensure the ActivityResultLauncher is registered before calling launch()."
            )
        }
        val code = (requestCode as Number).toInt()
        val launchedKeys = registry.launchedKeys
        launchedKeys.add(key)
        try {
            registry.onLaunch(code, contract, input)
            return
        } catch (e: Exception) {
            launchedKeys.remove(key)
            throw e
        }
    }

    companion object {
        /**
         * Stores a font result outside runCached with the same rule: null goes to the second table
         * as CachedResult(null), anything else to the first, under the MonitorLock in third.
         */
        @JvmStatic
        fun storeResult(hub: DownloadHub, spec: FontSpec, loader: FontLoader, result: Any?) {
            val key = FontCacheKey(spec)
            synchronized(hub.third as MonitorLock) {
                if (result == null) {
                    (hub.second as ArrayMapTable).put(key, CachedResult(null))
                } else {
                    (hub.first as LookupTable).put(key, CachedResult(result))
                }
            }
        }

        /**
         * Captures the current time and the file's starting size in mutable refs and passes them,
         * with 2, to attempt as a ProgressWatch; returns when attempt does.
         */
        @JvmStatic
        suspend fun runAttempt(file: File, attempt: suspend (ProgressWatch) -> Unit) {
            val lastUpdate = Ref.LongRef()
            lastUpdate.element = System.currentTimeMillis()
            val startSize = Ref.LongRef()
            startSize.element = if (file.exists()) file.length() else 0L
            attempt(ProgressWatch(startSize, 2, lastUpdate))
        }

        /**
         * Performs one GET of url into file. Non-success responses become errors from
         * createHttpError, and an HTML body is rejected as a 403. Progress is reported as bytes
         * written so far and the expected total, or -1 when the total is unknown.
         */
        @JvmStatic
        suspend fun downloadToFile(
            hub: DownloadHub,
            url: String,
            name: String,
            file: File,
            resumeFrom: Long,
            onProgress: suspend (Long, Long) -> Unit,
        ) {
            var offset = resumeFrom
            val builder = Request.Builder()
            builder.url(url)
            builder.method("GET", null)
            // A Range request is sent only when resumeFrom is positive and equals the file's
            // current length; any mismatch restarts from byte 0 rather than writing at a position
            // that does not match the file.
            if (offset > 0L && file.exists() && file.length() == offset) {
                builder.header("Range", "bytes=" + offset + "-")
            } else {
                offset = 0L
            }
            val request = builder.build()
            (hub.first as OkHttpClient).newCall(request).execute().use { response ->
                val successful = response.isSuccessful
                val code = response.code
                if (!successful && code != 206) {
                    throw hub.createHttpError(name, code)
                }
                val contentType = response.header("Content-Type")
                // A missing Content-Type counts as empty and passes.
                if ((contentType ?: "").startsWith("text/html")) {
                    throw HttpStatusException(
                        "Drive devolveu uma página no lugar de " + name + " (bloqueio temporário)",
                        403,
                    )
                }
                // A server that ignores Range and sends a full body is written from byte 0 instead
                // of being appended.
                val partial = code == 206
                if (!partial) {
                    offset = 0L
                }
                val body = response.body ?: throw IOException("Corpo vazio ao baixar " + name)
                val contentLength = body.contentLength()
                val contentRange = response.header("Content-Range")
                val rangeTotal = contentRange?.substringAfterLast('/')?.toLongOrNull()
                // Resuming at 1000 with Content-Range bytes 1000-4999/5000 gives 5000; with only a
                // Content-Length of 4000 it also gives 5000; with neither it gives -1.
                val total = rangeTotal ?: if (contentLength >= 0L) contentLength + offset else -1L
                RandomAccessFile(file, "rw").use { output ->
                    output.seek(offset)
                    if (!partial) {
                        // A full response truncates the file to 0 bytes before writing.
                        output.setLength(offset)
                    }
                    val buffer = ByteArray(65536)
                    var written = offset
                    var lastReport = System.currentTimeMillis()
                    body.source().inputStream().use { input ->
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                            written += read.toLong()
                            val now = System.currentTimeMillis()
                            // Progress updates are throttled to one per 150 ms.
                            if (now - lastReport >= 150L) {
                                lastReport = now
                                onProgress(written, total)
                            }
                        }
                    }
                    // This report after the body ends always delivers the final byte count, even
                    // when the throttle held back the last update.
                    onProgress(written, total)
                }
            }
        }

        /**
         * Recomputes connectivity, taking isOnline as the state of the given network and asking
         * the manager about every other one.
         */
        @JvmStatic
        fun updateNetworkState(hub: DownloadHub, network: Network, isOnline: Boolean) {
            val manager = hub.first as ConnectivityManager
            val allNetworks = manager.allNetworks
            var online = false
            for (candidate in allNetworks) {
                val connected = if (candidate == network) {
                    isOnline
                } else {
                    val capabilities = manager.getNetworkCapabilities(candidate)
                    capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (connected) {
                    online = true
                    break
                }
            }
            val callbacks = hub.second as LoaderCallbacks
            synchronized(callbacks) {
                // While the loader reference is still set the online flag is updated; otherwise
                // the callbacks are shut down, both under the callbacks' own lock.
                if (callbacks.loaderRef.get() != null) {
                    callbacks.online = online
                } else {
                    callbacks.shutdown()
                }
            }
        }
    }
}

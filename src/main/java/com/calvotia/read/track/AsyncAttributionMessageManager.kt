/*
 * Listens to one Firestore document per user in the "universal" database and turns each new
 * snapshot into a book dialog state. updateListening swaps the listener when the user changes,
 * clearing the dedup keys and any published state. consumeFirestoreSnapshot then runs a fixed
 * pipeline: drop repeated content, parse into Action.JSBridge, apply attribution, check expiry,
 * resolve a story id, fetch book details and publish. Every early exit after the dedup step asks
 * for the message to be deleted. listenPath, both dedup keys and _actionState are read and written
 * under lock.
 */
package com.calvotia.read.track

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MemoryCacheSettings
import com.google.firebase.firestore.MetadataChanges
import com.google.gson.Gson
import com.calvotia.read.data.remote.v2.ApiBizError
import com.calvotia.read.data.remote.v2.ApiCancelled
import com.calvotia.read.data.remote.v2.ApiException
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.UnknownError
import com.calvotia.read.data.repository.AsyncAttributionRepository
import com.calvotia.read.di.AppEntryPoint
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.model.entity.Action
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.utils.IntegerStringPatterns
import java.math.BigDecimal
import java.math.BigInteger
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.util.DateUtils
import logging.Logger2
/**
 * 异步补偿归因消息管理器
 *
 * 监听异步补偿归因消息，收到消息后解析并派发对应的跳转 action。
 *
 * 监听路径：
 * universal/attribution/{userId}（每个 userId 一条消息）
 *
 * universal/attribution/{userId} 中的字段：
 * message_created_at 消息创建时间
 * expires_at 消息过期时间
 *
 */
object AsyncAttributionMessageManager {
    /**
     * The active listener, removed before any replacement so at most one is registered through
     * this object.
     */
    private var listenerRegistration: ListenerRegistration? = null
    private var listenPath: String? = null
    /**
     * Docid plus sorted JSON of the last accepted snapshot, so identical re-deliveries are
     * skipped.
     */
    private var lastMessageKey: String? = null
    /**
     * Name and params of the last published action, so the same jump is not published twice in a
     * row.
     */
    private var lastActionKey: String? = null
    private val gson = Gson()
    
    /**
     * Runs the fire-and-forget deletions; SupervisorJob keeps one failed deletion from cancelling
     * the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _actionState = MutableStateFlow<AsyncAttributionDialogState?>(null)
    val actionState: StateFlow<AsyncAttributionDialogState?> = _actionState.asStateFlow()
    /** The writable state, for the dialog that clears the state it has shown. */
    val stateFlow: MutableStateFlow<AsyncAttributionDialogState?> get() = _actionState

    // 已完成设置的 Firestore 数据库
    private val configuredDatabases = mutableSetOf<String>()
    
    /**
     * 更新监听的路径
     */
    @JvmStatic
    fun updateListening(userInfo: UserInfoBean?) {
        // A blank id is treated like no user, so listening stops.
        val userId = userInfo?.id?.takeIf { it.isNotBlank() }
        val newPath = userId?.let { "universal/attribution/$it" }
        

        synchronized(lock) {
            // An unchanged path keeps the existing listener; a null path always falls through and
            // clears everything.
            if (newPath != null && newPath == listenPath) {
                return
            }

            listenerRegistration?.remove()
            listenerRegistration = null

            // 更新监听路径
            listenPath = newPath

            // 重置上一条消息 Key，避免路径切换后错误去重
            lastMessageKey = null
            lastActionKey = null
            _actionState.value = null

            if (userId != null) {
                // The user id is passed as the document id inside the attribution collection.
                listenerRegistration = addSnapshotListener2(userId, AttributionCallback(userId))
            }
        }
        if (newPath != null) {
            Logger2.d(TAG, "开始监听异步补偿归因消息: $newPath")
        } else {
            Logger2.d(TAG, "停止监听异步补偿归因消息")
        }
    }
    fun addSnapshotListener2(dbName:String,callback: AttributionCallback): ListenerRegistration {
        val firestore = FirebaseFirestore.getInstance("universal")
        // Firestore settings may only be set before the instance is first used, so the set records
        // that the "universal" database was configured once per process.
        synchronized(configuredDatabases) {
            // 每个数据库只设置一次内存缓存
            if (configuredDatabases.add("universal")) {
                firestore.firestoreSettings = FirebaseFirestoreSettings.Builder()
                    .setLocalCacheSettings(MemoryCacheSettings.newBuilder().build())
                    .build()
            }
        }
        // EXCLUDE means changes to metadata alone, such as fromCache flipping, do not fire the
        // listener.
        val result =
                firestore.collection("attribution")
                    .document(dbName)
                    .addSnapshotListener(
                        MetadataChanges.EXCLUDE,
                        AttributionSnapshotListener(callback)
                    )
        return result
    }

    /**
     * 宽松转毫秒时间戳（兼容秒级时间戳和毫秒级时间戳）
     */
    private fun toMillis(value: Any?): Long? {
        val num = when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        } ?: return null

        // Values of up to ten digits are read as seconds: 1700000000 becomes 1700000000000, while
        // 1700000000000 stays as is; zero and negatives are returned unchanged.
        return if (num in 1L..9_999_999_999L) num * 1000 else num
    }
    
    /**
     * 删除已消费的消息
     */
    fun deleteConsumedMessage(collection: String) {
        Logger2.d(TAG, "deleteConsumedMessage")
        // The caller returns without waiting for the deletion to finish.
        scope.launch {
            com.calvotia.read.track.deleteConsumedMessage(collection)
        }
    }
    
    /**
     * 消费 Firestore 快照中的异步补偿归因消息
     */
    suspend fun consumeFirestoreSnapshot(
        databaseId: String,
        collectionPath: String,
        docId: String,
        data: Map<String, Any>?,
        exists: Boolean,
        fromCache: Boolean,
        hasPendingWrites: Boolean,
        collection: String
    ) {
        val snapshotData = data ?: return
        if (snapshotData.isEmpty()) return

        // Sorting the keys makes the JSON, and so the key, the same for equal content whatever the
        // map order.
        val canonicalData = TreeMap(snapshotData)
        val messageKey = "$docId:${gson.toJson(canonicalData)}"
        synchronized(lock) {
            // A duplicate returns before logging, parsing or any deletion.
            if (messageKey == lastMessageKey) return
            lastMessageKey = messageKey
        }

        Logger2.d(
            TAG,
            "收到异步补偿归因消息: databaseId=$databaseId, path=$collectionPath/$docId, " +
            "exists=$exists, fromCache=$fromCache, hasPendingWrites=$hasPendingWrites"
        )

        Logger2.d(
            TAG,
            "异步补偿归因消息属性: ${gson.toJson(snapshotData)}"
        )
        val message: Action.JSBridge? = try {
            // The map goes through JSON again so Gson can bind it to Action.JSBridge fields.
            gson.fromJson(
            gson.toJson(snapshotData),
                Action.JSBridge::class.java
            )
        } catch (_: Throwable) {
            null
        }
            
        if (message == null) {
            Logger2.e(
                TAG,
                "解析异步补偿归因消息失败"
            )
            deleteConsumedMessage(collection)
            return
        }
        // Attribution is applied before the expiry check, so even expired or id-less messages
        // update it.
        AttributionReportManager.getInstance().applyAttribution(message)

        val expiresAtTs = toMillis(snapshotData["expires_at"])
        // expires_at wins when present; otherwise a created time from the document or the message
        // must be under two days old, and with no time at all the message counts as expired.
        // Example: created three days ago gives 259200000 ms, not below 172800000, so it is
        // expired.
        val ttlValid = expiresAtTs?.let { DateUtils.currentTimeMillis() < it } ?: run {
            val messageCreatedAtTs = toMillis(snapshotData["message_created_at"])
                ?: toMillis(message.attribution_ts)
                ?: toMillis(message.ads_att_timestamp)
            messageCreatedAtTs?.let {
                DateUtils.currentTimeMillis() - it < ONE_DAY_MILLIS * 2
            } ?: false
        }
        if (ttlValid == false) {
            Logger2.d(TAG, "异步补偿归因消息已过期: $docId")
            deleteConsumedMessage(collection)
            return
        }

        val action = message.jsbridge
        if (action == null) {
            Logger2.d(
                TAG,
                "异步补偿归因消息无 jsbridge，仅同步属性"
            )
            deleteConsumedMessage(collection)
            return
        }

        // 从 params 的 id 中解析小说 id：数字类型的整数值去掉小数部分，否则尝试按正则提取
        val rawStoryId = action.params?.get("id")
        // Examples: a numeric 12.0 gives "12.0", stripped to "12"; 1000.0 strips to 1E+3 but
        // toPlainString gives "1000"; 1.5 keeps scale 1, so it falls through to the pattern and
        // then to "1.5" itself; a blank or missing id gives null.
        val storyId = rawStoryId?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { trimmed ->
            val integralId = if (rawStoryId is Number) {
                // Zero is built directly with scale 0 so it always prints as "0".
                trimmed.toBigDecimalOrNull()
                    ?.let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
                    ?.takeIf { it.scale() <= 0 }
                    ?.toPlainString()
            } else {
                null
            }
            integralId
                ?: IntegerStringPatterns.integerWithZerosPattern.matchEntire(trimmed)?.groupValues?.get(1)
                ?: trimmed
        }

        // Reached only when params has no usable id, since every non-blank id yields some string.
        if (storyId == null) {
            Logger2.e(
                TAG,
                "异步补偿归因 jsbridge 缺少小说 id: action=${action.action}, params=${action.params}"
            )
            deleteConsumedMessage(collection)
            return
        }

        Logger2.d(TAG, "异步补偿归因 jsbridge 小说 id: $storyId")

        val actionName = action.action.orEmpty()
        val actionParams = action.params?.toString().orEmpty()
        // Params are compared through their toString, so equal maps with a different entry order
        // give different keys.
        val actionKey = "$actionName:$actionParams"

        synchronized(lock) {
            // Only checked here; the key is recorded when the state is published.
            if (actionKey == lastActionKey) {
                Logger2.d(
                    TAG,
                    "异步补偿归因 action 已派发过，本次跳过: $actionKey"
                )
            return
            }
        }

        // A new repository is built for each message from the application entry point.
        val remoteApi = AppEntryPoint.AppEntryPointHolder.fromApplication().getRemoteV2Api()
        val remoteV2 = AppEntryPoint.AppEntryPointHolder.fromApplication().getRemoteV2()
        val repository = AsyncAttributionRepository(remoteApi, remoteV2)

        // Suspends for the network call while other messages may be processed.
        val result = repository.getNovelDetail(storyId = storyId)
        val bookDetail: BookDetailsBean? = when (result) {
            is ApiSuccess -> result.data
            is ApiBizError -> {
                Logger2.e(
                    TAG,
                    "获取异步补偿归因书籍详情业务失败: novelId=$storyId, ${result.code}, ${result.message}"
                )
                null
            }
            is ApiException -> {
                Logger2.e(
                    TAG,
                    "获取异步补偿归因书籍详情 HTTP 失败: novelId=$storyId, ${result.code}, ${result.message}"
                )
                null
            }
            is ApiCancelled -> {
                Logger2.e(
                    TAG,
                    "获取异步补偿归因书籍详情网络失败: novelId=$storyId, Network request error, please try again later"
                )
                null
            }
            is UnknownError -> {
                Logger2.e(
                    TAG,
                    "获取异步补偿归因书籍详情未知失败: novelId=$storyId, ${result.message}"
                )
                null
            }
        }
        // Any non-success result deletes the message without publishing.
        if (null == bookDetail) {
            deleteConsumedMessage(collection)
            return
        }
        // deleteCollection lets whoever shows the dialog delete the message afterwards.
        val state = AsyncAttributionDialogState(
            action = action,
            bookDetails = bookDetail,
            deleteCollection = collection
        )
        synchronized(lock) {
            // A message for a user whose path is no longer listened to is not published.
            if (listenPath != "universal/attribution/$docId") return
            lastActionKey = actionKey
            _actionState.value = state
        }

    }
    /**
     * Guards listenPath, both dedup keys and the published state across the listener and the
     * coroutines.
     */
    val lock = Any()
    /**
     * 86400000 ms; the created-time fallback allows twice this.
     */
    private const val ONE_DAY_MILLIS: Long = 24 * 60 * 60 * 1000
    private const val TAG = "AsyncAttribution"
}

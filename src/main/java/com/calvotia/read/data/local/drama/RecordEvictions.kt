package com.calvotia.read.data.local.drama

import androidx.datastore.preferences.core.MutablePreferences
import com.calvotia.read.model.ShortDramaWatchRecordKey
import kotlin.jvm.internal.Ref

// Builds the edit block that runs the transform and stores the keys it evicted.
internal operator fun Ref.ObjectRef<Set<ShortDramaWatchRecordKey>>.invoke(block: (androidx.datastore.preferences.core.MutablePreferences) -> Set<ShortDramaWatchRecordKey>): suspend MutablePreferences.() -> Unit = { element = block(this) }

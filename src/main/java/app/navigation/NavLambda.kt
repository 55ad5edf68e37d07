/*
 * Packs many one-argument functions into one Function1, and the integer kind picks which branch
 * runs. Each branch casts its argument to the type it expects, so a wrong argument throws
 * ClassCastException. Some branches return a computed value. Others only set a property on the
 * argument and end by returning Unit. Any kind above 19 runs the final branch.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import builtins.BuiltinSerializers
import com.calvotia.read.model.ProgressItem
import descriptors.DescriptorBuilder
import json.DeferredDescriptor
import json.JsonValue
import platform.Platform
import savedstate.SavedStateViewModel
import serialization.BaseSerializer
import serialization.InterfaceSerializer
import viewmodel.InitializerScope
import kotlin.coroutines.CoroutineContext

/** Several small lambdas in one class; [kind] selects the one that runs. */
class NavLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Builds the kind-14 instance, which clears a descriptor builder's annotations.
     */
    constructor(serializer: BaseSerializer) : this(14)

    /**
     * Kinds 3, 10, 14, 17 and 18 return nothing inside the when and fall through to Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Returns null for a Context that is not an Activity, such as an application context.
            0 -> { p1 as Context; return p1 as? Activity }
            1 -> { p1 as NavDestination; return p1.parent }
            // Yields a graph's start destination node and null for a destination that is not a
            // NavGraph.
            2 -> { p1 as NavDestination; return if (p1 is NavGraph) p1.graphImpl.findNode(p1.graphImpl.startDestinationId) else null }
            3 -> { p1 as NavOptionsBuilder; p1.launchSingleTop = true }
            // Returns a Boolean, true only for a null argument.
            4 -> return p1 == null
            5 -> { p1 as CoroutineContext.Element; return p1 as? kotlinx.coroutines.y_2 }
            6 -> { p1 as CoroutineContext.Element; return p1 as? kotlinx.coroutines.d0_2 }
            7 -> { p1 as InitializerScope; return SavedStateViewModel(androidx.lifecycle.r0_2.a(p1)) }
            // Returns the parent only when this destination is the parent's start destination, and
            // null otherwise or when there is no parent.
            8 -> { p1 as NavDestination; return p1.parent?.takeIf { it.graphImpl.startDestinationId == p1.impl.id } }
            9 -> { p1 as NavDestination; return p1.parent?.takeIf { it.graphImpl.startDestinationId == p1.impl.id } }
            10 -> { p1 as NavOptionsBuilder; p1.restoreState = true }
            11 -> { p1 as NavDestination; return p1.impl.id }
            12 -> { p1 as okio.internal.j; return okio.internal.g_2.a(okio.internal.h_2.f, p1.a) }
            // For index 2 and count 5 the result begins "{index=2,count=5," and is followed by
            // status and reward.
            13 -> { p1 as ProgressItem; return "{index=${p1.index},count=${p1.count},status=${p1.taskStatus},reward=${p1.rewardAmount}}" }
            14 -> { p1 as DescriptorBuilder; p1.annotations = emptyList() }
            // The k lookup is tried first, and InterfaceSerializer is the fallback only for
            // interfaces; anything else gives null.
            15 -> { p1 as kotlin.reflect.c_2; return org.apache.commons.compress.archivers.sevenz.b_2.k(p1) ?: if (Platform.isInterface(p1)) InterfaceSerializer(p1) else null }
            // Same lookup as kind 15, but a found serializer is wrapped as nullable, while a null
            // result stays null.
            16 -> { p1 as kotlin.reflect.c_2; return (org.apache.commons.compress.archivers.sevenz.b_2.k(p1) ?: if (Platform.isInterface(p1)) InterfaceSerializer(p1) else null)?.let { BuiltinSerializers.nullable(it) } }
            // Only checks the argument's type and changes nothing.
            17 -> p1 as DescriptorBuilder
            // Adds five named elements to the builder in this fixed order.
            18 -> { p1 as DescriptorBuilder; DescriptorBuilder.element(p1, "JsonPrimitive", DeferredDescriptor(kotlin.text.a_2(4))); DescriptorBuilder.element(p1, "JsonNull", DeferredDescriptor(kotlin.text.a_2(5))); DescriptorBuilder.element(p1, "JsonLiteral", DeferredDescriptor(kotlin.text.a_2(6))); DescriptorBuilder.element(p1, "JsonObject", DeferredDescriptor(kotlin.text.a_2(7))); DescriptorBuilder.element(p1, "JsonArray", DeferredDescriptor(kotlin.text.a_2(8))) }
            // The key must be a String and goes through the helper before the colon, and the value
            // is appended by its toString.
            19 -> { p1 as Map.Entry<*, *>; val builder = StringBuilder(); kotlinx.serialization.json.internal.I_2.a(builder, p1.key as String); return builder.append(':').append(p1.value as JsonValue).toString() }
            else -> {
                // Text-processing activities that this app may launch
                p1 as Context; return p1.packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0).filter { p1.packageName == it.activityInfo.packageName || it.activityInfo.exported && (it.activityInfo.permission == null || p1.checkSelfPermission(it.activityInfo.permission) == 0) }
            }
        }
        return Unit
    }
}

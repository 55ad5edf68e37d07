/*
 * Builds ViewModel instances for a ViewModelProvider, picking one of three paths by the mode fixed
 * at construction. Mode 0 builds a ViewModelCImpl from the two components held in the c_2
 * argument, finds the provider keyed by the requested class name, and attaches a closeable that
 * calls a() on a new g_2 object. Mode 1 gets AppComponent from the Context argument and wraps a
 * new ActivityRetainedCImpl with a holder made from the extras. Any other mode searches an
 * initializer array for the requested Kotlin class. The argument must have the type its mode casts
 * to, or create throws ClassCastException.
 */
package app.viewmodel

import D9.e_2
import D9.f_2
import D9.g_2
import E9.j
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.impl.model.c_2
import app.di.ActivityRetainedCImpl
import app.di.AppComponent
import app.di.ViewModelCImpl
import com.google.common.collect.ImmutableMap
import java.io.Closeable
import java.util.Arrays

/**
 * Creates view models in one of three ways, chosen by [mode]:
 * 0 - Hilt view models of the view model component built from the builder in [argument],
 * 1 - the activity retained component holder, with [argument] as the context,
 * any other - the initializers in [argument].
 */
class HiltViewModelFactory(val argument: Any?, val mode: Int) : ViewModelProvider.Factory {

    /**
     * Fixes mode at 2, so create always takes the initializer-array path for factories built this
     * way.
     */
    constructor(initializers: Array<a1.e_2>) : this(initializers, 2)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (mode) {
            0 -> {
                val retainedLifecycle = g_2()
                val componentBuilder = argument as c_2
                // The result is discarded; the call still throws if the extras lack the
                // saved-state registry owner, view model store owner or view model key it reads.
                extras.createSavedStateHandle()
                val viewModelComponent = ViewModelCImpl(
                    componentBuilder.a as AppComponent,
                    componentBuilder.b as ActivityRetainedCImpl
                )
                val entryPoint = z9.a_2.a(e_2::class.java, viewModelComponent) as ViewModelCImpl
                // Lookup uses Class.name, the fully qualified binary name, so asking for
                // com.calvotia.read.ui.library.f returns libraryViewModelProvider and any class
                // not listed gives null. Keys must stay distinct, because ImmutableMap's build()
                // throws IllegalArgumentException on a duplicate key.
                val viewModelProvider = ImmutableMap.builderWithExpectedSize<String, Any>(26)
                    .put("com.calvotia.read.ui.me.about.d", entryPoint.aboutViewModelProvider)
                    .put("com.calvotia.read.ui.me.bonus.records.l", entryPoint.bonusRecordsViewModelProvider)
                    .put("com.calvotia.read.ui.library.f", entryPoint.libraryViewModelProvider)
                    .put("com.calvotia.read.ui.activity.H", entryPoint.activityViewModelProvider)
                    .put("com.calvotia.read.ui.bubble.d", entryPoint.bubbleViewModelProvider)
                    .put("com.calvotia.read.ui.me.unlock.records.g", entryPoint.unlockRecordsViewModelProvider)
                    .put("com.calvotia.read.ui.sub.coin.j", entryPoint.coinPackViewModelProvider)
                    .put("com.calvotia.read.ui.discover.b", entryPoint.discoverViewModelProvider)
                    .put("com.calvotia.read.ui.discover.f", entryPoint.discoverFeedViewModelProvider)
                    .put("com.calvotia.read.ui.genres.j", entryPoint.genresViewModelProvider)
                    .put("com.calvotia.read.ui.library.j", entryPoint.libraryPopupViewModelProvider)
                    .put("com.calvotia.read.ui.me.login.e", entryPoint.loginViewModelProvider)
                    .put("com.calvotia.read.ui.me.c", entryPoint.meViewModelProvider)
                    .put("com.calvotia.read.ui.reward.c", entryPoint.rewardViewModelProvider)
                    .put("com.calvotia.read.ui.book.pack.k", entryPoint.bookPackViewModelProvider)
                    .put("com.calvotia.read.ui.me.sub.records.g", entryPoint.subRecordsViewModelProvider)
                    .put("com.calvotia.read.ui.reader.s0", entryPoint.readerViewModelProvider)
                    .put("com.calvotia.read.ui.reader.retain.i", entryPoint.readerRetainViewModelProvider)
                    .put("com.calvotia.read.ui.reader.F0", entryPoint.readerPageViewModelProvider)
                    .put("com.calvotia.read.ui.reward.i", entryPoint.rewardCenterViewModelProvider)
                    .put("com.calvotia.read.ui.me.settings.f", entryPoint.settingsViewModelProvider)
                    .put("com.calvotia.read.ui.reward.check.in.l", entryPoint.checkInViewModelProvider)
                    .put("com.calvotia.read.ui.start.n", entryPoint.startViewModelProvider)
                    .put("com.calvotia.read.ui.store.L", entryPoint.storeViewModelProvider)
                    .put("com.calvotia.read.ui.me.sub.records.p", entryPoint.subRecordsListViewModelProvider)
                    .put("com.calvotia.read.ui.store.third.l", entryPoint.thirdStoreViewModelProvider)
                    .build()[modelClass.name] as X9.a_2?
                val creationCallback = extras[f_2.d] as Function1<Any?, Any?>?
                z9.a_2.a(e_2::class.java, viewModelComponent)
                // No view model uses assisted injection, so the assisted factory map is empty
                val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]
                val viewModel: ViewModel
                // The four branches cover every pairing of assisted factory and creation callback;
                // since assistedFactory is null for every class here, only this first branch can
                // run.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name
                                + " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    // This is reached for any requested class whose name is not a key in the map.
                    if (viewModelProvider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    // Each create call asks the provider again, so what comes back depends on how
                    // the provider is scoped.
                    viewModel = viewModelProvider.get() as ViewModel
                } else {
                    if (viewModelProvider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name
                                + " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // Each created view model gets its own g_2 object, and a() on it runs when the
                // view model is cleared and its closeables close.
                viewModel.addCloseable(Closeable { retainedLifecycle.a() })
                return viewModel as T
            }
            1 -> {
                // The holder is made from the extras on every create call, so each returned E9.d_2
                // gets a holder built from that request's extras.
                val savedStateHandleHolder = j(extras)
                val appComponent = (A9.a_2.a(argument as Context, E9.c_2::class.java) as AppComponent).appComponent
                val activityRetainedComponent = ActivityRetainedCImpl(appComponent)
                // The unchecked cast fails only when the caller uses the result as its requested
                // type, so this path must be requested with the class of E9.d_2.
                return E9.d_2(activityRetainedComponent, savedStateHandleHolder) as T
            }
            else -> {
                val modelKClass = modelClass.kotlin
                val initializers = argument as Array<a1.e_2>
                // The loop walks a copy of the array, and only the first initializer whose a
                // equals the requested KClass is used.
                val copiedInitializers = Arrays.copyOf(initializers, initializers.size)
                var viewModel: T? = null
                for (initializer in copiedInitializers) {
                    if (initializer.a == modelKClass) {
                        val viewModelInitializer = initializer.b
                        if (viewModelInitializer != null) {
                            viewModel = viewModelInitializer.invoke(extras) as T
                        }
                        // Stops at the first match even when its b is null, so for entries [A with
                        // null, A with f] a request for A ends with viewModel still null.
                        break
                    }
                }
                // Throws IllegalArgumentException naming the class when nothing matched, when the
                // array is empty, or when the matched entry had a null b.
                requireNotNull(viewModel) {
                    ("No initializer set for given class " + modelKClass.qualifiedName)
                }
                return viewModel
            }
        }
    }
}

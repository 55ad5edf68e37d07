/*
 * Activity-level component that keeps the application component and a ScopeModule. On each call it
 * builds a view model factory object from 26 fixed view model class name keys and both modules.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

/** Activity component that builds the view model factory. */
public final class ViewModelComponent extends BaseActivity {
    public final AppComponent singletonModule;
    public final ScopeModule activityModule;
    public final ViewModelComponent self = this;

    public ViewModelComponent(AppComponent singletonModule, ScopeModule activityModule) {
        this.singletonModule = singletonModule;
        this.activityModule = activityModule;
    }

    // Registers every known view model key and wraps the set together with the component modules
    public final androidx.work.impl.model.v_2 createViewModelFactory() {
        // The expected size matches the 26 entries below. Each key is a fully qualified class name
        // mapped to Boolean.TRUE, so the map works as a set of names.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(26);
        // A class name not listed here is absent from the map handed to the factory.
        builder.put("com.calvotia.read.ui.me.about.d", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.me.bonus.records.l", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.library.f", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.activity.H", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.bubble.d", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.me.unlock.records.g", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.sub.coin.j", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.discover.b", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.discover.f", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.genres.j", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.library.j", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.me.login.e", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.me.c", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.reward.c", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.book.pack.k", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.me.sub.records.g", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.reader.s0", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.reader.retain.i", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.reader.F0", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.reward.i", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.me.settings.f", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.reward.check.in.l", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.start.n", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.store.L", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.me.sub.records.p", Boolean.TRUE);
        builder.put("com.calvotia.read.ui.store.third.l", Boolean.TRUE);
        // Each call builds a new map and a new factory object. The finished map is wrapped in b_2,
        // the two modules in c_2, and both are passed to v_2 together with the value 1.
        return new androidx.work.impl.model.v_2(
                1, new dagger.internal.b_2(builder.a()), new androidx.work.impl.model.c_2(singletonModule, activityModule)
        );
    }
}

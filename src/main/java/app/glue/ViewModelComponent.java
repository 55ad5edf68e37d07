package app.glue;

import com.google.common.collect.ImmutableMap;

public final class ViewModelComponent extends AppComponentBase {

    public final ViewModelComponent self = this;

    public final AppModuleComponent appComponent;

    public final SecondaryComponent secondaryComponent;

    public ViewModelComponent(AppModuleComponent appComponent, SecondaryComponent secondaryComponent) {
        this.appComponent = appComponent;
        this.secondaryComponent = secondaryComponent;
    }

    public androidx.work.impl.model.c_2 a() {
        ImmutableMap map = ImmutableMap.builderWithExpectedSize(34).put("com.calvotia.read.ui.me.about.d", Boolean.TRUE).put("com.calvotia.read.ui.me.bonus.records.l", Boolean.TRUE).put("com.calvotia.read.ui.library.m", Boolean.TRUE).put("com.calvotia.read.ui.activity.H", Boolean.TRUE).put("com.calvotia.read.ui.activity.BookTagsViewModel", Boolean.TRUE).put("com.calvotia.read.ui.bubble.d", Boolean.TRUE).put("com.calvotia.read.ui.me.unlock.records.m", Boolean.TRUE).put("com.calvotia.read.ui.sub.coin.m", Boolean.TRUE).put("com.calvotia.read.ui.discover.c", Boolean.TRUE).put("com.calvotia.read.ui.discover.i", Boolean.TRUE).put("com.calvotia.read.ui.activity.i0", Boolean.TRUE).put("com.calvotia.read.ui.genres.j", Boolean.TRUE).put("com.calvotia.read.ui.library.y", Boolean.TRUE).put("com.calvotia.read.ui.me.login.e", Boolean.TRUE).put("com.calvotia.read.ui.me.c", Boolean.TRUE).put("com.calvotia.read.ui.reward.c", Boolean.TRUE).put("com.calvotia.read.ui.book.pack.k", Boolean.TRUE).put("com.calvotia.read.ui.me.sub.records.h", Boolean.TRUE).put("com.calvotia.read.ui.library.L", Boolean.TRUE).put("com.calvotia.read.ui.reader.C0", Boolean.TRUE).put("com.calvotia.read.ui.reader.retain.h", Boolean.TRUE).put("com.calvotia.read.ui.reader.L0", Boolean.TRUE).put("com.calvotia.read.ui.reader.U0", Boolean.TRUE).put("com.calvotia.read.ui.reward.j", Boolean.TRUE).put("com.calvotia.read.ui.search.a", Boolean.TRUE).put("com.calvotia.read.ui.me.settings.f", Boolean.TRUE).put("com.calvotia.read.ui.drama.r0", Boolean.TRUE).put("com.calvotia.read.ui.drama.W0", Boolean.TRUE).put("com.calvotia.read.ui.reward.check.in.n", Boolean.TRUE).put("com.calvotia.read.ui.start.o", Boolean.TRUE).put("com.calvotia.read.ui.store.W", Boolean.TRUE).put("com.calvotia.read.ui.me.sub.records.q", Boolean.TRUE).put("com.calvotia.read.ui.store.third.m", Boolean.TRUE).put("com.calvotia.read.ui.reward.X", Boolean.TRUE).a();
        dagger.internal.b_2 d = new dagger.internal.b_2(map);
        androidx.work.impl.model.c_2 factory = new androidx.work.impl.model.c_2(d, new androidx.work.impl.model.l_2(6, appComponent, secondaryComponent));
        return factory;
    }
}

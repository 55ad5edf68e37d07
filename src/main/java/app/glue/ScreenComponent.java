/*
 * Fragment-level Hilt component that fills injected fields on the reader and discover fragments.
 * It uses the application component to create objects and delegates view-model factory lookup to
 * the activity-level ViewModelComponent it was built under.
 */
package app.glue;

import com.calvotia.read.ui.reader.Reader4BottomMenuFragment;
import com.calvotia.read.ui.reader.Reader4BottomSettingsFragment;
import com.calvotia.read.ui.reader.Reader4ChapterListFragment;
import com.calvotia.read.ui.reader.Reader4TitleMenuFragment;
import com.calvotia.read.ui.reader.ReaderContentFragment;
import com.calvotia.read.ui.reader.ReaderEndFragment;
import com.calvotia.read.ui.fragment.TabDiscover2Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ScreenComponent extends ScreenComponentBase {

    public final AppModuleComponent appComponent;

    public final ViewModelComponent viewModelComponent;

    public ScreenComponent(AppModuleComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments reuse their activity component's view-model factory rather than building their
        // own.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectReaderContentFragment(ReaderContentFragment readerContentFragment) {
        // Each injection gives the content fragment a new notifier from the application component.
        readerContentFragment.readerContinueNotificationNotifier = appComponent.createNotificationHelper();
    }

    /**
     * This method and the reader inject methods below it set nothing, so those fragments receive
     * no fields from this component.
     */
    @Override
    public void injectTabDiscover2Fragment(TabDiscover2Fragment tabDiscover2Fragment) {
    }

    @Override
    public void injectReader4BottomMenuFragment(Reader4BottomMenuFragment reader4BottomMenuFragment) {
    }

    @Override
    public void injectReader4BottomSettingsFragment(Reader4BottomSettingsFragment reader4BottomSettingsFragment) {
    }

    @Override
    public void injectReader4ChapterListFragment(Reader4ChapterListFragment reader4ChapterListFragment) {
    }

    @Override
    public void injectReader4TitleMenuFragment(Reader4TitleMenuFragment reader4TitleMenuFragment) {
    }

    @Override
    public void injectReaderEndFragment(ReaderEndFragment readerEndFragment) {
    }
}

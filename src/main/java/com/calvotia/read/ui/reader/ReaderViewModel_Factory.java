/*
 * Dagger factory that builds ReaderViewModel from three providers. create only stores the
 * providers. get pulls one value from each provider on every call and passes them to newInstance,
 * which calls the constructor directly. Because get asks the providers each time, whether
 * repositories are shared between view models depends on how those providers are scoped, not on
 * this class.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.data.repository.BookRepository;
import com.calvotia.read.data.repository.PurchaseRepository;
import com.calvotia.read.model.db.UserInfoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderViewModel_Factory implements Factory<ReaderViewModel> {
    private final Provider<BookRepository> bookRepositoryProvider;

    private final Provider<UserInfoManager> userInfoManagerProvider;

    private final Provider<PurchaseRepository> purchaseRepositoryProvider;

    public ReaderViewModel_Factory(Provider<BookRepository> bookRepositoryProvider,
                                   Provider<UserInfoManager> userInfoManagerProvider,
                                   Provider<PurchaseRepository> purchaseRepositoryProvider) {
        this.bookRepositoryProvider = bookRepositoryProvider;
        this.userInfoManagerProvider = userInfoManagerProvider;
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    }

    @Override
    public ReaderViewModel get() {
        // Arguments go in constructor order: book repository, user info manager, purchase
        // repository.
        return newInstance(bookRepositoryProvider.get(), userInfoManagerProvider.get(), purchaseRepositoryProvider.get());
    }

    public static ReaderViewModel_Factory create(Provider<BookRepository> bookRepositoryProvider,
                                                 Provider<UserInfoManager> userInfoManagerProvider,
                                                 Provider<PurchaseRepository> purchaseRepositoryProvider) {
        return new ReaderViewModel_Factory(bookRepositoryProvider, userInfoManagerProvider, purchaseRepositoryProvider);
    }

    /**
     * Static, so callers that already hold the three instances can build the view model without
     * any provider.
     */
    public static ReaderViewModel newInstance(
            BookRepository bookRepository, UserInfoManager userInfoManager,
            PurchaseRepository purchaseRepository) {
        return new ReaderViewModel(bookRepository, userInfoManager, purchaseRepository);
    }
}

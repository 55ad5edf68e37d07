/*
 * Produces BookRepository instances for Dagger. Each get() draws an ApiService, a DBHelper and a
 * UserInfoManager from the stored providers and passes them, in that order, to the BookRepository
 * constructor through newInstance. Nothing is cached, so repeated calls give distinct
 * repositories.
 */
package com.calvotia.read.data.repository;

import com.calvotia.read.data.remote.ApiService;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookRepository_Factory implements Factory<BookRepository> {
  /**
   * The three providers are stored once and read only inside get().
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DBHelper> dbHelperProvider;

  private final Provider<UserInfoManager> userInfoManagerProvider;

  public BookRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DBHelper> dbHelperProvider, Provider<UserInfoManager> userInfoManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  /**
   * Resolves each dependency exactly once per call, in constructor order.
   */
  @Override
  public BookRepository get() {
    return newInstance(apiServiceProvider.get(), dbHelperProvider.get(), userInfoManagerProvider.get());
  }

  public static BookRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DBHelper> dbHelperProvider, Provider<UserInfoManager> userInfoManagerProvider) {
    return new BookRepository_Factory(apiServiceProvider, dbHelperProvider, userInfoManagerProvider);
  }

  /**
   * Lets code that already holds the three dependencies build a repository without going through
   * providers.
   */
  public static BookRepository newInstance(ApiService apiService, DBHelper dbHelper,
      UserInfoManager userInfoManager) {
    return new BookRepository(apiService, dbHelper, userInfoManager);
  }
}

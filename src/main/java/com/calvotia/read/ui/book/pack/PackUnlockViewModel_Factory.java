/*
 * Dagger factory for PackUnlockViewModel. get() takes a BookRepository from the stored provider on
 * each call and passes it to newInstance, so every call builds a new view model; create and
 * newInstance offer the same steps statically.
 */
package com.calvotia.read.ui.book.pack;

import com.calvotia.read.data.repository.BookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackUnlockViewModel_Factory implements Factory<PackUnlockViewModel> {
  private final Provider<BookRepository> bookRepositoryProvider;

  public PackUnlockViewModel_Factory(Provider<BookRepository> bookRepositoryProvider) {
    this.bookRepositoryProvider = bookRepositoryProvider;
  }

  @Override
  public PackUnlockViewModel get() {
    return newInstance(bookRepositoryProvider.get());
  }

  public static PackUnlockViewModel_Factory create(Provider<BookRepository> bookRepositoryProvider) {
    return new PackUnlockViewModel_Factory(bookRepositoryProvider);
  }

  public static PackUnlockViewModel newInstance(BookRepository bookRepository) {
    return new PackUnlockViewModel(bookRepository);
  }
}

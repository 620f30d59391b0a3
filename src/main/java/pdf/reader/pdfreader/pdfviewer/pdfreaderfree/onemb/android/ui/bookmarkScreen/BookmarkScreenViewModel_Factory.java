/*
 * Builds BookmarkScreenViewModel instances from two use-case providers. Each get() asks the
 * bookmark-list provider and then the sort provider for a value and passes both to the view
 * model's constructor through newInstance. The factory keeps no instance, so each call may give a
 * new view model, and whether the use cases are shared depends on the providers it was given. Two
 * create overloads accept either javax.inject or dagger providers and end in the same constructor.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.bookmarkScreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GetAllBookmarkPdfs;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.SortUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookmarkScreenViewModel_Factory implements Factory<BookmarkScreenViewModel> {
  public final Provider<GetAllBookmarkPdfs> getAllBookmarkPdfsProvider;

  public final Provider<SortUseCase> sortUseCaseProvider;

  public BookmarkScreenViewModel_Factory(
      Provider<GetAllBookmarkPdfs> getAllBookmarkPdfsProvider,
      Provider<SortUseCase> sortUseCaseProvider) {
    this.getAllBookmarkPdfsProvider = getAllBookmarkPdfsProvider;
    this.sortUseCaseProvider = sortUseCaseProvider;
  }

  @Override
  public BookmarkScreenViewModel get() {
    // Resolves the bookmark provider before the sort provider on every call; nothing is cached
    // here.
    return newInstance(getAllBookmarkPdfsProvider.get(), sortUseCaseProvider.get());
  }

  // Overload for javax.inject providers: each one is wrapped with Providers.asDaggerProvider so
  // the fields always hold the dagger Provider type.
  public static BookmarkScreenViewModel_Factory create(
      javax.inject.Provider<GetAllBookmarkPdfs> getAllBookmarkPdfsProvider,
      javax.inject.Provider<SortUseCase> sortUseCaseProvider) {
    return new BookmarkScreenViewModel_Factory(Providers.asDaggerProvider(getAllBookmarkPdfsProvider), Providers.asDaggerProvider(sortUseCaseProvider));
  }

  public static BookmarkScreenViewModel_Factory create(
      Provider<GetAllBookmarkPdfs> getAllBookmarkPdfsProvider,
      Provider<SortUseCase> sortUseCaseProvider) {
    return new BookmarkScreenViewModel_Factory(getAllBookmarkPdfsProvider, sortUseCaseProvider);
  }

  // Static path that bypasses the providers, for callers that already hold both use cases.
  public static BookmarkScreenViewModel newInstance(GetAllBookmarkPdfs getAllBookmarkPdfs,
      SortUseCase sortUseCase) {
    return new BookmarkScreenViewModel(getAllBookmarkPdfs, sortUseCase);
  }
}

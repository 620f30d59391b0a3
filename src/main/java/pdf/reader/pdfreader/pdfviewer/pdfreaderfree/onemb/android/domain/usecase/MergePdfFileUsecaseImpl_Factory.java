/*
 * A Dagger factory for MergePdfFileUsecaseImpl that takes a GeneratePdfThumbnailUsecase and a
 * GetNewPdfFileModel. get resolves both providers and passes them to newInstance in constructor
 * order. The thumbnail field and parameter are named generateThumbnail rather than after their
 * type.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so this factory yields a new merge use case on every get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MergePdfFileUsecaseImpl_Factory implements Factory<MergePdfFileUsecaseImpl> {
  public final Provider<GeneratePdfThumbnailUsecase> generateThumbnailProvider;

  public final Provider<GetNewPdfFileModel> getNewPdfFileModelProvider;

  public MergePdfFileUsecaseImpl_Factory(
      Provider<GeneratePdfThumbnailUsecase> generateThumbnailProvider,
      Provider<GetNewPdfFileModel> getNewPdfFileModelProvider) {
    this.generateThumbnailProvider = generateThumbnailProvider;
    this.getNewPdfFileModelProvider = getNewPdfFileModelProvider;
  }

  @Override
  public MergePdfFileUsecaseImpl get() {
    // The thumbnail generator is passed first and the file-model builder second, and both are
    // resolved again on each call.
    return newInstance(generateThumbnailProvider.get(), getNewPdfFileModelProvider.get());
  }

  public static MergePdfFileUsecaseImpl_Factory create(
      javax.inject.Provider<GeneratePdfThumbnailUsecase> generateThumbnailProvider,
      javax.inject.Provider<GetNewPdfFileModel> getNewPdfFileModelProvider) {
    // Converts javax.inject providers with Providers.asDaggerProvider before storing them.
    return new MergePdfFileUsecaseImpl_Factory(Providers.asDaggerProvider(generateThumbnailProvider), Providers.asDaggerProvider(getNewPdfFileModelProvider));
  }

  public static MergePdfFileUsecaseImpl_Factory create(
      Provider<GeneratePdfThumbnailUsecase> generateThumbnailProvider,
      Provider<GetNewPdfFileModel> getNewPdfFileModelProvider) {
    return new MergePdfFileUsecaseImpl_Factory(generateThumbnailProvider, getNewPdfFileModelProvider);
  }

  public static MergePdfFileUsecaseImpl newInstance(GeneratePdfThumbnailUsecase generateThumbnail,
      GetNewPdfFileModel getNewPdfFileModel) {
    return new MergePdfFileUsecaseImpl(generateThumbnail, getNewPdfFileModel);
  }
}

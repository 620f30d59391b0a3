/*
 * Builds PdfCreationViewModel instances from three use-case providers: image-to-PDF conversion,
 * protection and thumbnail generation. On each get() the three providers are resolved in that
 * order and their values go to the view model's constructor through newInstance. The factory holds
 * only the providers and never the view model, so repeated calls can create separate view models.
 * The create overloads let callers pass javax.inject providers, which are adapted, or dagger
 * providers, which are stored as given.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.dialogs.pdfcreation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.GeneratePdfThumbnailUsecase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.ImageToPdfUseCase;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase.ProtectUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfCreationViewModel_Factory implements Factory<PdfCreationViewModel> {
  public final Provider<ImageToPdfUseCase> imageToPdfUseCaseProvider;

  public final Provider<ProtectUseCase> protectUseCaseProvider;

  // The field name differs from the type it provides, but it feeds the third constructor argument,
  // GeneratePdfThumbnailUsecase.
  public final Provider<GeneratePdfThumbnailUsecase> generateThumbnailProvider;

  public PdfCreationViewModel_Factory(Provider<ImageToPdfUseCase> imageToPdfUseCaseProvider,
      Provider<ProtectUseCase> protectUseCaseProvider,
      Provider<GeneratePdfThumbnailUsecase> generateThumbnailProvider) {
    this.imageToPdfUseCaseProvider = imageToPdfUseCaseProvider;
    this.protectUseCaseProvider = protectUseCaseProvider;
    this.generateThumbnailProvider = generateThumbnailProvider;
  }

  @Override
  public PdfCreationViewModel get() {
    // Provider order matches the constructor's parameter order; swapping the arguments would not
    // compile, because their types differ.
    return newInstance(imageToPdfUseCaseProvider.get(), protectUseCaseProvider.get(), generateThumbnailProvider.get());
  }

  // Adapts each javax.inject provider with Providers.asDaggerProvider before storing it, so get()
  // works the same for both overloads.
  public static PdfCreationViewModel_Factory create(
      javax.inject.Provider<ImageToPdfUseCase> imageToPdfUseCaseProvider,
      javax.inject.Provider<ProtectUseCase> protectUseCaseProvider,
      javax.inject.Provider<GeneratePdfThumbnailUsecase> generateThumbnailProvider) {
    return new PdfCreationViewModel_Factory(Providers.asDaggerProvider(imageToPdfUseCaseProvider), Providers.asDaggerProvider(protectUseCaseProvider), Providers.asDaggerProvider(generateThumbnailProvider));
  }

  public static PdfCreationViewModel_Factory create(
      Provider<ImageToPdfUseCase> imageToPdfUseCaseProvider,
      Provider<ProtectUseCase> protectUseCaseProvider,
      Provider<GeneratePdfThumbnailUsecase> generateThumbnailProvider) {
    return new PdfCreationViewModel_Factory(imageToPdfUseCaseProvider, protectUseCaseProvider, generateThumbnailProvider);
  }

  // Lets a caller construct the view model directly from ready use cases without going through any
  // provider.
  public static PdfCreationViewModel newInstance(ImageToPdfUseCase imageToPdfUseCase,
      ProtectUseCase protectUseCase, GeneratePdfThumbnailUsecase generateThumbnail) {
    return new PdfCreationViewModel(imageToPdfUseCase, protectUseCase, generateThumbnail);
  }
}

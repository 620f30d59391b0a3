/*
 * Builds PrefetchAcquisitionAttributionUseCaseImpl objects to fulfil Dagger's Factory contract. It
 * pulls an AcquisitionFlowRepository from the stored provider and passes it to the use case
 * constructor. The create overloads wrap the provider once at setup, and get runs on each request.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlowRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PrefetchAcquisitionAttributionUseCaseImpl_Factory implements Factory<PrefetchAcquisitionAttributionUseCaseImpl> {
  /**
   * Queried again on every get call, so whether the same repository comes back depends on the
   * provider's own binding.
   */
  public final Provider<AcquisitionFlowRepository> repositoryProvider;

  public PrefetchAcquisitionAttributionUseCaseImpl_Factory(
      Provider<AcquisitionFlowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrefetchAcquisitionAttributionUseCaseImpl get() {
    // Keeps nothing between calls: each call constructs a new use case object.
    return newInstance(repositoryProvider.get());
  }

  public static PrefetchAcquisitionAttributionUseCaseImpl_Factory create(
      javax.inject.Provider<AcquisitionFlowRepository> repositoryProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type, so both create overloads reach the
    // same constructor.
    return new PrefetchAcquisitionAttributionUseCaseImpl_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static PrefetchAcquisitionAttributionUseCaseImpl_Factory create(
      Provider<AcquisitionFlowRepository> repositoryProvider) {
    return new PrefetchAcquisitionAttributionUseCaseImpl_Factory(repositoryProvider);
  }

  public static PrefetchAcquisitionAttributionUseCaseImpl newInstance(
      AcquisitionFlowRepository repository) {
    return new PrefetchAcquisitionAttributionUseCaseImpl(repository);
  }
}

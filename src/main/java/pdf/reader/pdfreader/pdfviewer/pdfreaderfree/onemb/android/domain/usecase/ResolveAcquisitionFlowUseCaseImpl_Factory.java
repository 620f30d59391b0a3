/*
 * Supplies ResolveAcquisitionFlowUseCaseImpl instances by reading a Context and an
 * AcquisitionFlowRepository from two providers. It passes them, in that order, to the use case
 * constructor. The qualifier metadata names Hilt's ApplicationContext qualifier, which is the
 * binding the Context is requested under.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.attribution.AcquisitionFlowRepository;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ResolveAcquisitionFlowUseCaseImpl_Factory implements Factory<ResolveAcquisitionFlowUseCaseImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<AcquisitionFlowRepository> repositoryProvider;

  public ResolveAcquisitionFlowUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<AcquisitionFlowRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResolveAcquisitionFlowUseCaseImpl get() {
    // Both providers are read on every call, context first, and a new use case is built each time.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static ResolveAcquisitionFlowUseCaseImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AcquisitionFlowRepository> repositoryProvider) {
    // Wraps each javax.inject provider separately, keeping the constructor's order of context and
    // then repository.
    return new ResolveAcquisitionFlowUseCaseImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static ResolveAcquisitionFlowUseCaseImpl_Factory create(
      Provider<Context> contextProvider, Provider<AcquisitionFlowRepository> repositoryProvider) {
    return new ResolveAcquisitionFlowUseCaseImpl_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can build the use case without any
   * providers.
   */
  public static ResolveAcquisitionFlowUseCaseImpl newInstance(Context context,
      AcquisitionFlowRepository repository) {
    return new ResolveAcquisitionFlowUseCaseImpl(context, repository);
  }
}

/*
 * Abstract activity base that adds Hilt's activity-level dependency wiring to BaseActivityWithVM,
 * passing through the view-model class, binding inflater and action-bar flag. The constructor
 * registers a context-available callback that runs inject. onCreate, after the parent's setup,
 * takes the saved-state handle holder from the lazily built component manager, and onDestroy
 * clears it. ViewModels are created through Hilt's activity factory, which wraps the parent's
 * default factory.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.split_screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.base.BaseActivityWithVM;

public abstract class Hilt_SplitPdfActivity<VM extends ViewModel, Binding extends ViewBinding> extends BaseActivityWithVM<VM, Binding> implements GeneratedComponentManagerHolder {
  /**
   * Built on first use by componentManager; volatile so a thread that skips the lock still sees a
   * fully published manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set by the first inject call so that any later call does nothing.
   */
  public boolean injected = false;

  public Hilt_SplitPdfActivity(Class<VM> viewModel, Function1<? super LayoutInflater, ? extends Binding> inflate,
      boolean hasActionBar) {
    super(viewModel, inflate, hasActionBar);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only when the Application hosts a generated Hilt component; otherwise
    // the field stays null and onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check avoids the lock after the first call, and the inner
    // check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      SplitPdfActivity_GeneratedInjector injector = (SplitPdfActivity_GeneratedInjector) generatedComponent();
      UnsafeCasts.<SplitPdfActivity>unsafeCast(this);
      injector.getClass();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The parent's default factory is handed over as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

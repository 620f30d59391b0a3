/*
 * Base activity for the premium screen that adds dependency injection to BaseActivityWithVM. The
 * constructor registers a context-available listener whose inject() call pulls the injector from a
 * lazily created ActivityComponentManager and injects the activity once. onCreate then fetches the
 * SavedStateHandleHolder from that manager, and onDestroy clears it. View models come from a
 * factory that wraps the superclass default factory.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main_premium_screen;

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

public abstract class Hilt_MainPremiumActivity<VM extends ViewModel, Binding extends ViewBinding> extends BaseActivityWithVM<VM, Binding> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_MainPremiumActivity(Class<VM> viewModelClazz,
      Function1<? super LayoutInflater, ? extends Binding> bindingInflater, boolean jellyBeanEdgeToEdge) {
    super(viewModelClazz, bindingInflater, jellyBeanEdgeToEdge);
    // androidx dispatches context-available listeners inside ComponentActivity.onCreate.
    // Registering here means injection finishes before the code that follows super.onCreate in
    // this class runs.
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

  private void initSavedStateHandleHolder() {
    // When the Application does not implement GeneratedComponentManager, savedStateHandleHolder
    // stays null, which is why onDestroy checks it before clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // A holder that is invalid has no creation extras yet, so it is given the default view-model
      // creation extras.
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
    // Double-checked locking. The volatile field publishes the finished manager to other threads,
    // and the second null check inside the lock stops two threads that both saw null from creating
    // two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passing the superclass factory lets the wrapper fall back on it for view models it does not
    // handle itself.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before the injector runs, so any later call skips injection. The cast
    // requires the component to implement MainPremiumActivity_GeneratedInjector.
    if (!injected) {
      injected = true;
      ((MainPremiumActivity_GeneratedInjector) generatedComponent()).injectMainPremiumActivity(UnsafeCasts.<MainPremiumActivity>unsafeCast(this));
    }
  }

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so injection has already happened by this point.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null when the Application was not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}

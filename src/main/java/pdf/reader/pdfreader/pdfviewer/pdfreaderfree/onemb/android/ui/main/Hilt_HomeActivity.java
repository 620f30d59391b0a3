/*
 * Base class that connects HomeActivity to Hilt. The constructor registers a context listener that
 * performs member injection once. The component manager is built lazily under double-checked
 * locking, and generatedComponent() delegates to it. View-model creation goes through Hilt's
 * activity factory, which wraps the default factory. A SavedStateHandleHolder is obtained in
 * onCreate and cleared in onDestroy, so saved-state handles live for the activity's lifetime.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main;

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

public abstract class Hilt_HomeActivity<VM extends ViewModel, Binding extends ViewBinding> extends BaseActivityWithVM<VM, Binding> implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that the unlocked null check in componentManager() sees a fully assigned manager.
    */
   public volatile ActivityComponentManager componentManager;

   public SavedStateHandleHolder savedStateHandleHolder;

   public final Object componentManagerLock = new Object();

   /**
    * Guard that keeps injectHomeActivity to a single run per instance, even if the context
    * listener fires more than once.
    */
   public boolean injected = false;

   public Hilt_HomeActivity(Class<VM> viewModelClass, Function1<? super LayoutInflater, ? extends Binding> bindingFactory, boolean enableEdgeToEdge) {
      super(viewModelClass, bindingFactory, enableEdgeToEdge);
      // Registering here means injection runs as soon as a context becomes available, without
      // subclasses having to call inject() themselves.
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_HomeActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolder() {
      // The holder is set only when the application exposes a component manager; otherwise the
      // field stays null, and onDestroy checks for that.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder is given the activity's default creation extras so that saved-state
         // handles can still be built from it.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory resolves view models from its own graph and is handed the default
      // factory as well.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((HomeActivity_GeneratedInjector)this.generatedComponent()).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(this));
      }
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initSavedStateHandleHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the fast path skips the lock, and the second check inside it
      // ensures only one manager is created when threads race.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}

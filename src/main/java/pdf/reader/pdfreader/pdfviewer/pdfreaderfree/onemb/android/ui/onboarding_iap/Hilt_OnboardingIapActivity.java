/*
 * Wires Hilt dependency injection into an onboarding activity base built on BaseActivityWithVM.
 * The constructor registers a context listener so inject() runs once the activity has a context;
 * inject() gets the component from the lazily built component manager and injects fields into the
 * OnboardingIapActivity subclass. onCreate then fetches the SavedStateHandleHolder from that same
 * manager, and onDestroy clears it. ViewModels are created through Hilt's activity factory, which
 * wraps the superclass factory.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.onboarding_iap;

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

public abstract class Hilt_OnboardingIapActivity<VM extends ViewModel, Binding extends ViewBinding> extends BaseActivityWithVM<VM, Binding> implements GeneratedComponentManagerHolder  {
    /**
     * Null until componentManager() first runs; volatile so the double-checked locking there hands
     * other threads a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injecting so a repeated call to inject() is a no-op and fields are injected at
     * most once per instance.
     */
    public boolean injected = false;

    /**
     * Stays null when the application is not a Hilt component manager, which is why onDestroy
     * checks for null.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_OnboardingIapActivity(Class<VM> vmClass,
            Function1<? super LayoutInflater, ? extends Binding> bindingInflater,
            boolean shouldUseEdgeToEdge) {
        super(vmClass, bindingInflater, shouldUseEdgeToEdge);
        // Registering here, before any context exists, ensures the listener is in place when the
        // activity first gets its context.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Inject dependencies as soon as a context is available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Initializes the {@link SavedStateHandleHolder} when the application hosts a Hilt component.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default ViewModel creation extras before
            // it is used.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * @return the Hilt component manager to be used by this activity.
     */
    public ActivityComponentManager createComponentManager() {
        // Called at most once per instance, from inside the lock in componentManager().
        return new ActivityComponentManager(this);
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate Hilt's factory falls back to.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement the injector interface
            // for this activity.
            OnboardingIapActivity_GeneratedInjector injector = ((OnboardingIapActivity_GeneratedInjector) generatedComponent());
            // The cast is unchecked; this instance is expected to be an OnboardingIapActivity.
            OnboardingIapActivity onboardingIapActivity = UnsafeCasts.<OnboardingIapActivity>unsafeCast(this);
            injector.injectOnboardingIapActivity(onboardingIapActivity);
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder comes from the manager that injection already
        // created.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // First check skips the lock once the manager exists; the second check inside the lock
        // stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}

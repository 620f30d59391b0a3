/*
 * Gives the premium onboarding activity base Hilt injection on top of BaseActivityWithVM. A
 * context listener added in the constructor calls inject() once a context exists, and inject()
 * uses the lazily created component manager to inject the OnboardingPremiumActivity subclass.
 * onCreate reads the SavedStateHandleHolder from that manager and onDestroy clears it. The default
 * ViewModel factory is Hilt's activity factory wrapping the one from the superclass.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.onboarding_premium;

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

public abstract class Hilt_OnboardingPremiumActivity<VM extends ViewModel, Binding extends ViewBinding> extends BaseActivityWithVM<VM, Binding> implements GeneratedComponentManagerHolder  {
    /**
     * Created on first use in componentManager(); volatile for the double-checked locking there.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped to true before the injector call so later calls to inject() do nothing.
     */
    public boolean injected = false;

    /**
     * Only assigned when the application is a GeneratedComponentManager; otherwise it remains null
     * through onDestroy.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_OnboardingPremiumActivity(Class<VM> vmClass,
            Function1<? super LayoutInflater, ? extends Binding> bindingInflater,
            boolean shouldUseEdgeToEdge) {
        super(vmClass, bindingInflater, shouldUseEdgeToEdge);
        // The listener must exist before the activity receives a context, hence registration from
        // the constructor.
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
            // If the holder reports itself invalid, it is supplied with the default ViewModel
            // creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * @return the Hilt component manager to be used by this activity.
     */
    public ActivityComponentManager createComponentManager() {
        // Used once by componentManager() while holding componentManagerLock.
        return new ActivityComponentManager(this);
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // ClassCastException results if the component lacks this activity's injector
            // interface.
            OnboardingPremiumActivity_GeneratedInjector injector = ((OnboardingPremiumActivity_GeneratedInjector) generatedComponent());
            // No runtime type check happens here; the object must really be an
            // OnboardingPremiumActivity.
            OnboardingPremiumActivity onboardingPremiumActivity = UnsafeCasts.<OnboardingPremiumActivity>unsafeCast(this);
            injector.injectOnboardingPremiumActivity(onboardingPremiumActivity);
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By now inject() has run, so componentManager() returns the existing manager.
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
        // Double-checked locking: the outer test avoids locking on later calls, and the inner test
        // keeps creation to one manager.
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

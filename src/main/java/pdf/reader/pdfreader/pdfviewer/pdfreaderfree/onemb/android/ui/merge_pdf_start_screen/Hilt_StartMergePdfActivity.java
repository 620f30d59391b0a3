/*
 * Gives the start-merge screen's activity base its Hilt wiring. Injection is triggered once
 * through a listener added in the constructor. The activity component is created lazily, under a
 * lock, by componentManager(). View model creation goes through Hilt's activity factory. The
 * saved-state holder is obtained after the superclass's onCreate and cleared on destroy. Every
 * path that needs the component, including inject() and initSavedStateHandleHolder(), goes through
 * componentManager(), so the manager is built at most once per activity instance.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.merge_pdf_start_screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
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

public abstract class Hilt_StartMergePdfActivity<VM extends ViewModel, Binding extends ViewBinding> extends BaseActivityWithVM<VM, Binding> implements GeneratedComponentManagerHolder {
    /**
     * Read outside the lock in componentManager(); volatile guarantees readers see a fully
     * constructed manager once it is assigned.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards inject() so the injector lookup runs a single time per instance even if the listener
     * fires again.
     */
    public boolean injected = false;

    @SuppressWarnings("deprecation")
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_StartMergePdfActivity(Class<VM> viewModelClass, Function1<? super LayoutInflater, ? extends Binding> bindingInflater, boolean needEdgeToEdge) {
        super(viewModelClass, bindingInflater, needEdgeToEdge);
        // The listener must be added before the activity gets its context, which is why this
        // happens during construction.
        _initHiltInternal();
    }

    /**
     * Encapsulates any initialization defaults to ensure that Hilt base types are ready for consumers.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void initSavedStateHandleHolder() {
        // Without a GeneratedComponentManager application there is no component to ask, so the
        // holder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // A holder marked invalid has no creation extras yet; supplying the activity's default
            // ones lets view models receive a SavedStateHandle.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the generated component
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @SuppressWarnings("deprecation")
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Returns the generated component manager
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public final ActivityComponentManager componentManager() {
        // The first null test avoids locking on every call after setup; the second, under the
        // lock, keeps two racing threads from each building a manager.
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
        // Wraps the superclass factory so view models known to Hilt come from its graph and the
        // rest from the original factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast requires the component to implement StartMergePdfActivity_GeneratedInjector
            // and throws ClassCastException otherwise.
            StartMergePdfActivity_GeneratedInjector injector = (StartMergePdfActivity_GeneratedInjector) generatedComponent();
            StartMergePdfActivity activity = UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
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
        // Skips clearing when no holder was ever fetched.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

/*
 * Connects the start-merge screen's activity base to Hilt. A lazily built ActivityComponentManager
 * holds the activity component. A context-available listener runs inject() once. The default
 * ViewModel factory is wrapped so Hilt can supply view models. A SavedStateHandleHolder is fetched
 * in onCreate and cleared in onDestroy, and componentManager() is the one route by which injection
 * and the holder reach the component.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.merge_pdf_screen;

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

public abstract class Hilt_MergePdfActivity<VM extends ViewModel, Binding extends ViewBinding> extends BaseActivityWithVM<VM, Binding> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager published inside the lock is seen fully built by threads that
     * read it in componentManager() without locking.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injector is looked up, so a second inject() call on the same instance does
     * nothing.
     */
    public boolean injected = false;

    @SuppressWarnings("deprecation")
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MergePdfActivity(Class<VM> viewModelClass, Function1<? super LayoutInflater, ? extends Binding> bindingInflater, boolean needEdgeToEdge) {
        super(viewModelClass, bindingInflater, needEdgeToEdge);
        // Registering here rather than in onCreate puts the listener in place before the activity
        // receives its context, so the injection point cannot be missed.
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
        // Only an application implementing GeneratedComponentManager can back an activity
        // component; otherwise no holder is fetched.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder lacks creation extras; handing it the activity's default extras
            // lets it build a SavedStateHandle for view models.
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
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner test stops two threads that both saw null from each creating one.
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
        // Hilt's factory serves view models bound in its graph and falls back to the activity's
        // own default factory for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement the merge screen's
            // injector interface.
            MergePdfActivity_GeneratedInjector injector = (MergePdfActivity_GeneratedInjector) generatedComponent();
            MergePdfActivity activity = UnsafeCasts.unsafeCast(this);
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
        // Null when the application check in initSavedStateHandleHolder failed, in which case
        // clearing is skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}

/*
 * Packs several small deferred actions into one Runnable. Each constructor stores its argument as
 * the target and fixes a kind tag, and run switches on that tag to cast the target back and act on
 * it. The actions are creating and persisting an installation id under locking, sizing an ad
 * container, invoking a callback, dismissing a dialog and hiding a scroll handle. Both fields are
 * final, so each instance carries one action for its whole life.
 */
package app.tasks;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.Objects;

import adsupport.AdLayoutHelper;
import callback.Action;
import common.SharedState;
import core.Outcome;
import dialog.AppDialog;
import entries.EntryBuilder;
import entries.InstallationEntry;
import entries.RegistrationStatus;
import installations.InstallationManager;
import installations.RefreshTask;
import kotlin.jvm.internal.Intrinsics;
import outcome.OutcomeValue;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import scroll.ScrollHandleView;
import store.SharedStore;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. The constructors set 1 to 5, and 5 reaches the default branch.
     */
    public final int kind;

    /**
     * The object acted on. Its runtime type must match the kind, since run casts it without
     * checking.
     */
    public final Object target;

    public DispatchRunnable(AppDialog target) {
        kind = 4;
        this.target = target;
    }

    public DispatchRunnable(ScrollHandleView target) {
        kind = 5;
        this.target = target;

    }

    public DispatchRunnable(android.view.View target) {
        kind = 2;
        this.target = target;

    }

    public DispatchRunnable(InstallationManager target) {
        kind = 1;

        this.target = target;
    }

    public DispatchRunnable(Action target) {
        kind = 3;


        this.target = target;

    }

    @Override
    public final void run() {

        int i = this.kind;
        int createNewId = 1;
        Object obj = this.target;
        switch (i) {
            case 0:
                TableChangeTracker tracker = (TableChangeTracker) obj;
                synchronized (tracker) {
                    tracker.initialized = false;
                    PdfScroller tableTracker = tracker.tableTracker;
                    synchronized (tableTracker) {
                        Arrays.fill((boolean[]) tableTracker.animator, false);
                        tableTracker.scrolling = true;
                    }
                }


                return;
            case 1:
                InstallationManager manager = (InstallationManager) obj;
                Object lockObject = InstallationManager.lock;
                Objects.requireNonNull(manager);
                InstallationEntry entry;
                // Both the class-wide lock and the named lock acquired next are held across read,
                // check and write, so two callers cannot each create an id for the same stored
                // entry.
                synchronized (InstallationManager.lock) {
                    com.google.firebase.a_2 firebaseApp = manager.app;
                    firebaseApp.a();
                    SharedStore processLock = SharedStore.acquire(firebaseApp.a, "generatefid.lock");
                    try {
                        InstallationEntry current = manager.store.read();
                        RegistrationStatus status = current.status;
                        // Only an entry with no id yet, or one marked for migration, gets a new
                        // id. Any other status keeps the stored entry and drops createNewId to 0.
                        // Example: an UNREGISTERED entry is reused as is.
                        if (!(status == RegistrationStatus.NOT_GENERATED || status == RegistrationStatus.ATTEMPT_MIGRATION)) {
                            createNewId = 0;
                        }
                        if (createNewId != 0) {
                            String newId = manager.createId(current);
                            SharedStore store = manager.store;
                            EntryBuilder builder = current.toBuilder();
                            builder.id = newId;
                            // The new entry is saved as UNREGISTERED, so a later run finds that
                            // status and does not create another id.
                            builder.setStatus(RegistrationStatus.UNREGISTERED);
                            entry = builder.build();
                            store.write(entry);
                        } else {
                            entry = current;
                        }
                    } finally {
                        // Releases only a lock that was obtained. Because this is in finally, it
                        // also runs when reading or writing throws.
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                // Runs after both locks are released: applies the chosen entry, then queues a
                // refresh task with false on the manager's executor.
                manager.applyEntry(entry);
                manager.executor.execute(new RefreshTask(manager, false));


                return;


            case 2:

                // Kind 2 sets the top ad container's layout height to the helper's ad height for
                // this view's context.
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "$this_apply");
                ((FrameLayout) view.findViewById(R.id.fl_ad_container_create_top)).getLayoutParams().height = AdLayoutHelper.Companion.adHeight(view.getContext());

                return;
            case 3:

                Action action = (Action) obj;
                SharedState sharedState = AppDialog.sharedState;

                Intrinsics.checkNotNullParameter(action, "$tmp0");
                // Kind 3 runs the stored callback on whatever thread executes this runnable.
                action.invoke();

                return;
            case 4:
                Dialog dialog = (AppDialog) obj;
                SharedState dialogState = AppDialog.sharedState;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Kind 4 dismisses the dialog. Any Throwable from dismiss is caught and ignored,
                // so this branch returns normally.
                try {
                    OutcomeValue resultBefore = Outcome.EMPTY;
                    dialog.dismiss();
                    OutcomeValue resultAfter = Outcome.EMPTY;
                    return;
                } catch (Throwable th) {
                    OutcomeValue failureBefore = Outcome.EMPTY;
                    OutcomeValue failureAfter = Outcome.EMPTY;

                    return;
                }
            default:
                RelativeLayout relativeLayout = (ScrollHandleView) obj;
                int handleWidth = ScrollHandleView.handleWidth;
                Intrinsics.checkNotNullParameter(relativeLayout, "this$0");
                // Default (kind 5): INVISIBLE hides the handle but, unlike GONE, keeps its layout
                // space.
                relativeLayout.setVisibility(View.INVISIBLE);
                return;
        }
    }
}

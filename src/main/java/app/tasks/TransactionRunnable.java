/*
 * Reports a transaction step to the database's query callback. The step is sent as fixed SQL text
 * with an empty argument list, and the kind chosen at construction decides which text.
 */
package app.tasks;

import java.util.Collections;

public final class TransactionRunnable implements Runnable {
    public final int kind;
    public final QueryLoggingDatabase database;

    public TransactionRunnable(QueryLoggingDatabase database, int kind) {
        this.kind = kind;
        this.database = database;

    }

    @Override
    public final void run() {
        // 0 reports success, 1 an exclusive begin and 2 a deferred begin. Any other value, such as
        // 3, reports END TRANSACTION.
        switch (kind) {
            case 0:
                database.queryCallback.onQuery("TRANSACTION SUCCESSFUL", Collections.emptyList());
                break;
            case 1:
                database.queryCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
                break;

            case 2:
                database.queryCallback.onQuery("BEGIN DEFERRED TRANSACTION", Collections.emptyList());
                break;
            default:
                database.queryCallback.onQuery("END TRANSACTION", Collections.emptyList());
                break;
        }
    }
}

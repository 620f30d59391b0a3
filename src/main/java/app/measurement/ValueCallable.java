/*
 * A Callable that wraps one value of a ClientSource in a new ResultHolder on each call.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    // Selects which value of the source is wrapped by call()
    public final int kind;
    public final ClientSource source;

    public ValueCallable(ClientSource clientSource, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.source = clientSource;
        } else {
            this.source = clientSource;
        }
    }

    @Override
    public final Object call() {
        // Kind 0 wraps primary, and every other kind, including 1, wraps secondary.
        switch (this.kind) {
            case 0:
                return new ResultHolder(this.source.primary);
            default:
                return new ResultHolder(this.source.secondary);
        }
    }
}

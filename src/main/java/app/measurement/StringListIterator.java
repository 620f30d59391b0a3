package app.measurement;

import java.util.ListIterator;

/**
 * Read-only bidirectional iterator for {@link StringList}. Delegates all read
 * operations ({@code hasNext}, {@code next}, {@code hasPrevious}, {@code previous},
 * {@code nextIndex}, {@code previousIndex}) to the underlying list's iterator.
 * All three mutation operations ({@code add}, {@code set}, {@code remove}) throw
 * {@code UnsupportedOperationException}.
 */
public final class StringListIterator implements ListIterator {

    public final ListIterator delegate;

    public StringListIterator(StringList list, int index) {
        this.delegate = list.delegate.listIterator(index);
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        return (String) this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }
}

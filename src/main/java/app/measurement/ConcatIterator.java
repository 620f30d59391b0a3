package app.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Concatenating iterator that yields elements from two delegate iterators in
 * series, each wrapped in a {@link NameWrapper}. Elements of the first
 * iterator are {@code Integer}s converted via {@code toString()}; elements of
 * the second are {@code String}s.
 */
public final class ConcatIterator implements Iterator {

    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        if (this.first.hasNext()) {
            return true;
        }
        return this.second.hasNext();
    }

    @Override
    public final Object next() {
        if (this.first.hasNext()) {
            return new NameWrapper(((Integer) this.first.next()).toString());
        }
        if (!this.second.hasNext()) {
            throw new NoSuchElementException();
        }
        return new NameWrapper((String) this.second.next());
    }
}

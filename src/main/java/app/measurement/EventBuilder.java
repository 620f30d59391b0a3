package app.measurement;

/**
 * Builder for {@link EventMessage}. Exposes fluent setters for
 * the three fields of an event message: timestamp, id, and value.
 */
public final class EventBuilder extends MessageBuilder {

    public EventBuilder() {
        super(EventMessage.getDefault());
    }

    /** Sets the timestamp. */
    public final EventBuilder setTimestamp(long value) {
        if (this.built) {
            this.copyOnWrite();
            this.built = false;
        }
        EventMessage.setTimestamp((EventMessage) this.message, value);
        return this;
    }

    /** Sets the id string. */
    public final EventBuilder setId(String id) {
        if (this.built) {
            this.copyOnWrite();
            this.built = false;
        }
        EventMessage.setId((EventMessage) this.message, id);
        return this;
    }

    /** Sets the numeric value. */
    public final EventBuilder setValue(long value) {
        if (this.built) {
            this.copyOnWrite();
            this.built = false;
        }
        EventMessage.setValue((EventMessage) this.message, value);
        return this;
    }
}

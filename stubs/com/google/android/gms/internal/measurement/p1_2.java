// Stands in for Google's measurement SDK internals (play-services-measurement, not served): the
// base of its message builders. Only the members app.userprop uses.
package com.google.android.gms.internal.measurement;

public abstract class p1_2<MessageType extends p1_2.Message<MessageType>, BuilderType extends p1_2<MessageType, BuilderType>> {
    /** The message being built. */
    public MessageType b;

    /** Set once b has been handed out; the next change must then work on a copy, made by k(). */
    public boolean c;

    protected p1_2(MessageType message) {
        this.b = message;
    }

    /** Hands out the message; a later change to this builder works on a copy. */
    public final MessageType f() {
        c = true;
        return b;
    }

    /** Replaces b by a copy, so a message handed out before is left unchanged. */
    public void k() {
        b = b.copy();
    }

    /** A message that can copy itself. */
    public interface Message<M> {
        M copy();
    }
}

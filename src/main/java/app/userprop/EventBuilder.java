/*
 * Fluent builder over an m0_2 message: each setter, clearer, add and remove call hands its
 * argument, together with the inherited instance b, to a static m0_2 method and returns this so
 * calls can be chained. Before any change, every mutator runs the same guard: if the inherited
 * flag c is set it calls k() and then clears c, so k() runs at most once until c is set again.
 * Getters read b directly and skip the guard. The two list getters return unmodifiable wrappers,
 * so lists are changed only through the add, set and remove methods here.
 */
package app.userprop;

import java.util.Collections;
import java.util.List;

import app.resources.EventBuilderMarker;

public final class EventBuilder
        extends com.google.android.gms.internal.measurement.p1_2<com.google.android.gms.internal.measurement.m0_2, EventBuilder> {

    public EventBuilder() {
        super(com.google.android.gms.internal.measurement.m0_2.C0());
    }

    /**
     * Builds the same starting state as the no-argument constructor, handing m0_2.C0() to the
     * superclass.
     */
    public EventBuilder(EventBuilderMarker marker) {
        super(com.google.android.gms.internal.measurement.m0_2.C0());
    }

    /**
     * Guard shared by every mutator: k() runs only while c is true, and c is cleared right after,
     * so the second and later calls in a chain go straight to the write. The write reads b after
     * k() returns, so whatever instance k() leaves in b is the one changed.
     */
    public final EventBuilder setAppId(String value) {
        if (c) {
            k();
            c = false;
        }
        // The string goes to e0 unchanged; what happens on null or empty input is decided inside
        // m0_2, not here.
        com.google.android.gms.internal.measurement.m0_2.e0(b, value);
        return this;
    }

    public final EventBuilder setTimestamp(long value) {
        if (this.c) {
            k();
            this.c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.P0(this.b, value);
        return this;
    }

    /**
     * Each clearer calls its own m0_2 method, separate from the one its setter uses (here f0
     * against e0 for setAppId), and runs the same guard first.
     */
    public final EventBuilder clearAppId() {
        if (this.c) {
            k();
            this.c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.f0(this.b);
        return this;
    }

    public final EventBuilder clearTimestamp() {
        if (this.c) {
            k();
            this.c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.Q0(this.b);
        return this;
    }

    public final EventBuilder setEnabled(boolean value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.g0(b, value);
        return this;
    }

    public final EventBuilder setDuration(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.S(b, value);
        return this;
    }

    public final EventBuilder clearDuration() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.T(b);
        return this;
    }

    public final EventBuilder clearEnabled() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.h0(b);
        return this;
    }

    public final EventBuilder setOrigin(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.i0(b, value);
        return this;
    }

    public final EventBuilder clearOrigin() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.j0(b);
        return this;
    }

    /**
     * Numeric setters do no validation: a negative count or Long.MAX_VALUE reaches k0 exactly as
     * given.
     */
    public final EventBuilder setCount(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.k0(b, value);
        return this;
    }

    public final EventBuilder setFlags(int value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.l0(b, value);
        return this;
    }

    public final EventBuilder setName(String value) {
        if (this.c) {
            k();
            this.c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.m0(this.b, value);
        return this;
    }

    public final EventBuilder clearName() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.n0(b);
        return this;
    }

    /**
     * Reads b.G() without the guard, so it reflects the last setName or clearName made through
     * this builder and leaves c untouched.
     */
    public final String getName() {
        return b.G();
    }

    public final EventBuilder setLabel(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.o0(b, value);
        return this;
    }

    public final EventBuilder setActive(boolean value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.p0(b, value);
        return this;
    }

    /**
     * Takes g0_2 elements, while getParams, addParam and setParamAt work with r0_2; the iterable
     * is passed whole to q0, so it is iterated inside that call.
     */
    public final EventBuilder addAllParams(Iterable<? extends com.google.android.gms.internal.measurement.g0_2> iterable) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.q0(b, iterable);
        return this;
    }

    public final EventBuilder clearParams() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.r0(b);
        return this;
    }

    public final EventBuilder clearCount() {
        if (this.c) {
            k();
            this.c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.D0(this.b);
        return this;
    }

    public final EventBuilder setDescription(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.U0(b, value);
        return this;
    }

    public final EventBuilder setLevel(int value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.V0(b, value);
        return this;
    }

    public final EventBuilder clearLevel() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.W0(b);
        return this;
    }

    public final EventBuilder setStart(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.X0(b, value);
        return this;
    }

    public final EventBuilder setEnd(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.Y0(b, value);
        return this;
    }

    public final EventBuilder clearEnd() {
        if (c) {
            k();
            c = false;
        }
        // Always fails with a NullPointerException.
        throw null;
    }

    public final EventBuilder clearStart() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.Z0(b);
        return this;
    }

    public final EventBuilder setType(int value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.a1(b, value);
        return this;
    }

    public final EventBuilder setTag(String value) {
        if (this.c) {
            k();
            this.c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.b1(this.b, value);
        return this;
    }

    /**
     * The Integer iterable is passed whole to c1; null elements or an empty iterable are handled
     * there.
     */
    public final EventBuilder addAllIds(Iterable<? extends Integer> iterable) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.c1(b, iterable);
        return this;
    }

    public final EventBuilder setSize(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.d1(b, value);
        return this;
    }

    public final EventBuilder setRate(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.e1(b, value);
        return this;
    }

    public final String getOrigin() {
        return b.y0();
    }

    public final EventBuilder setUrl(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.f1(b, value);
        return this;
    }

    public final EventBuilder setHost(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.g1(b, value);
        return this;
    }

    /**
     * The wrapper from Collections.unmodifiableList throws UnsupportedOperationException on add,
     * set or remove, so events must be changed through addEvent, setEventAt, removeEvent,
     * addAllEvents or clearEvents.
     */
    public final List<com.google.android.gms.internal.measurement.i0_2> getEvents() {
        return Collections.unmodifiableList(b.h1());
    }

    public final int getEventCount() {
        return b.i1();
    }

    /**
     * The index is forwarded to j1 with no bounds check here.
     */
    public final com.google.android.gms.internal.measurement.i0_2 getEvent(int index) {
        return b.j1(index);
    }

    /**
     * Replaces the event at index with the value from eventBuilder.f(). A null eventBuilder throws
     * NullPointerException at that call, after the guard has already run k() and cleared c.
     */
    public final EventBuilder setEventAt(int index, EventEntryBuilder eventBuilder) {
        if (this.c) {
            k();
            this.c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.E0(this.b, index, eventBuilder.f());
        return this;
    }

    /**
     * Appends through F0 instead of replacing through E0; the same null rule as setEventAt
     * applies, since f() is called after the guard.
     */
    public final EventBuilder addEvent(EventEntryBuilder eventBuilder) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.F0(b, eventBuilder.f());
        return this;
    }

    /**
     * Unlike addEvent, takes ready i0_2 values rather than builders, so no f() call is made per
     * element.
     */
    public final EventBuilder addAllEvents(Iterable<? extends com.google.android.gms.internal.measurement.i0_2> iterable) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.G0(b, iterable);
        return this;
    }

    public final EventBuilder clearEvents() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.H0(b);
        return this;
    }

    /**
     * The index goes to I0 unchecked; I0 decides what an out-of-range index does.
     */
    public final EventBuilder removeEvent(int index) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.I0(b, index);
        return this;
    }

    public final EventBuilder clearExtras() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.U(b);
        return this;
    }

    /**
     * Read-only wrapper over b.k1(); params are changed through addParam, addParamValue,
     * setParamAt, removeParam, addAllParams or clearParams.
     */
    public final List<com.google.android.gms.internal.measurement.r0_2> getParams() {
        return Collections.unmodifiableList(b.k1());
    }

    public final EventBuilder setVersion(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.V(b, value);
        return this;
    }

    public final int getParamCount() {
        return b.l1();
    }

    public final EventBuilder setPlatform(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.W(b, value);
        return this;
    }

    public final com.google.android.gms.internal.measurement.r0_2 getParam(int index) {
        return b.m1(index);
    }

    public final EventBuilder setRegion(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.X(b, value);
        return this;
    }

    /**
     * Replaces the param at index through J0; the index is not checked here.
     */
    public final EventBuilder setParamAt(int index, com.google.android.gms.internal.measurement.r0_2 param) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.J0(b, index, param);
        return this;
    }

    public final EventBuilder setPriority(int value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.Y(b, value);
        return this;
    }

    /**
     * Both addParam and addParamValue end in K0, so they append to the same list; this one takes a
     * ready r0_2, the other takes a builder's f() result.
     */
    public final EventBuilder addParam(com.google.android.gms.internal.measurement.r0_2 param) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.K0(b, param);
        return this;
    }

    public final EventBuilder setSession(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.Z(b, value);
        return this;
    }

    /**
     * A null paramBuilder throws NullPointerException at paramBuilder.f(), after the guard has
     * run.
     */
    public final EventBuilder addParamValue(ParamEntryBuilder paramBuilder) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.K0(b, paramBuilder.f());
        return this;
    }

    /**
     * Reads b.r() directly, without the guard.
     */
    public final String getSession() {
        return this.b.r();
    }

    /**
     * The index goes to L0 unchecked, mirroring removeEvent for the event list.
     */
    public final EventBuilder removeParam(int index) {
        if (this.c) {
            k();
            this.c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.L0(this.b, index);
        return this;
    }

    public final EventBuilder setTimeout(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.M0(b, value);
        return this;
    }

    public final EventBuilder setUserId(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.a0(b, value);
        return this;
    }

    /**
     * Returns b.q1() directly; getMillis reads b.s1() the same way.
     */
    public final long getTimeout() {
        return b.q1();
    }

    public final EventBuilder setDeviceId(String value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.b0(b, value);
        return this;
    }

    public final EventBuilder setRetry(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.N0(b, value);
        return this;
    }

    /**
     * The long goes to c0 as given; zero and negative values are not filtered here.
     */
    public final EventBuilder setMillis(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.c0(b, value);
        return this;
    }

    public final long getMillis() {
        return b.s1();
    }

    public final EventBuilder clearBatch() {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.d0(b);
        return this;
    }

    /**
     * Like the other long setters, passes the value to O0 unchanged, with no range check in this
     * class.
     */
    public final EventBuilder setOffset(long value) {
        if (c) {
            k();
            c = false;
        }
        com.google.android.gms.internal.measurement.m0_2.O0(b, value);
        return this;
    }
}

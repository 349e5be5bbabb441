// Stands in for Google's measurement SDK internals (play-services-measurement, not served): the
// event message that app.userprop.EventBuilder builds. Each setter stores its field and each
// clearer puts it back to its default; only the members EventBuilder calls.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class m0_2 implements p1_2.Message<m0_2> {
    public String appId = "";
    public long timestamp = 0L;
    public boolean enabled = false;
    public long duration = 0L;
    public String origin = "";
    public long count = 0L;
    public int flags = 0;
    public String name = "";
    public String label = "";
    public boolean active = false;
    public String description = "";
    public int level = 0;
    public long start = 0L;
    public long end = 0L;
    public int type = 0;
    public String tag = "";
    public long size = 0L;
    public long rate = 0L;
    public String url = "";
    public String host = "";
    public String extras = "";
    public String version = "";
    public String platform = "";
    public String region = "";
    public int priority = 0;
    public String session = "";
    public String userId = "";
    public String deviceId = "";
    public long millis = 0L;
    public long batch = 0L;
    public long timeout = 0L;
    public long retry = 0L;
    public long offset = 0L;
    public List<g0_2> paramSets = new ArrayList<>();
    public List<Integer> ids = new ArrayList<>();
    public List<i0_2> events = new ArrayList<>();
    public List<r0_2> params = new ArrayList<>();

    /** A new, empty message. */
    public static m0_2 C0() {
        return new m0_2();
    }

    @Override
    public m0_2 copy() {
        m0_2 copy = new m0_2();
        copy.appId = appId;
        copy.timestamp = timestamp;
        copy.enabled = enabled;
        copy.duration = duration;
        copy.origin = origin;
        copy.count = count;
        copy.flags = flags;
        copy.name = name;
        copy.label = label;
        copy.active = active;
        copy.description = description;
        copy.level = level;
        copy.start = start;
        copy.end = end;
        copy.type = type;
        copy.tag = tag;
        copy.size = size;
        copy.rate = rate;
        copy.url = url;
        copy.host = host;
        copy.extras = extras;
        copy.version = version;
        copy.platform = platform;
        copy.region = region;
        copy.priority = priority;
        copy.session = session;
        copy.userId = userId;
        copy.deviceId = deviceId;
        copy.millis = millis;
        copy.batch = batch;
        copy.timeout = timeout;
        copy.retry = retry;
        copy.offset = offset;
        copy.paramSets = new ArrayList<>(paramSets);
        copy.ids = new ArrayList<>(ids);
        copy.events = new ArrayList<>(events);
        copy.params = new ArrayList<>(params);
        return copy;
    }

    public static void e0(m0_2 message, String value) {
        message.appId = value;
    }

    public static void f0(m0_2 message) {
        message.appId = "";
    }

    public static void P0(m0_2 message, long value) {
        message.timestamp = value;
    }

    public static void Q0(m0_2 message) {
        message.timestamp = 0L;
    }

    public static void g0(m0_2 message, boolean value) {
        message.enabled = value;
    }

    public static void h0(m0_2 message) {
        message.enabled = false;
    }

    public static void S(m0_2 message, long value) {
        message.duration = value;
    }

    public static void T(m0_2 message) {
        message.duration = 0L;
    }

    public static void i0(m0_2 message, String value) {
        message.origin = value;
    }

    public static void j0(m0_2 message) {
        message.origin = "";
    }

    public static void k0(m0_2 message, long value) {
        message.count = value;
    }

    public static void D0(m0_2 message) {
        message.count = 0L;
    }

    public static void l0(m0_2 message, int value) {
        message.flags = value;
    }

    public static void m0(m0_2 message, String value) {
        message.name = value;
    }

    public static void n0(m0_2 message) {
        message.name = "";
    }

    public static void o0(m0_2 message, String value) {
        message.label = value;
    }

    public static void p0(m0_2 message, boolean value) {
        message.active = value;
    }

    public static void U0(m0_2 message, String value) {
        message.description = value;
    }

    public static void V0(m0_2 message, int value) {
        message.level = value;
    }

    public static void W0(m0_2 message) {
        message.level = 0;
    }

    public static void X0(m0_2 message, long value) {
        message.start = value;
    }

    public static void Z0(m0_2 message) {
        message.start = 0L;
    }

    public static void Y0(m0_2 message, long value) {
        message.end = value;
    }

    public static void a1(m0_2 message, int value) {
        message.type = value;
    }

    public static void b1(m0_2 message, String value) {
        message.tag = value;
    }

    public static void d1(m0_2 message, long value) {
        message.size = value;
    }

    public static void e1(m0_2 message, long value) {
        message.rate = value;
    }

    public static void f1(m0_2 message, String value) {
        message.url = value;
    }

    public static void g1(m0_2 message, String value) {
        message.host = value;
    }

    public static void U(m0_2 message) {
        message.extras = "";
    }

    public static void V(m0_2 message, String value) {
        message.version = value;
    }

    public static void W(m0_2 message, String value) {
        message.platform = value;
    }

    public static void X(m0_2 message, String value) {
        message.region = value;
    }

    public static void Y(m0_2 message, int value) {
        message.priority = value;
    }

    public static void Z(m0_2 message, String value) {
        message.session = value;
    }

    public static void a0(m0_2 message, String value) {
        message.userId = value;
    }

    public static void b0(m0_2 message, String value) {
        message.deviceId = value;
    }

    public static void c0(m0_2 message, long value) {
        message.millis = value;
    }

    public static void d0(m0_2 message) {
        message.batch = 0L;
    }

    public static void M0(m0_2 message, long value) {
        message.timeout = value;
    }

    public static void N0(m0_2 message, long value) {
        message.retry = value;
    }

    public static void O0(m0_2 message, long value) {
        message.offset = value;
    }

    public static void q0(m0_2 message, Iterable<? extends g0_2> values) {
        for (g0_2 value : values) {
            message.paramSets.add(value);
        }
    }

    public static void r0(m0_2 message) {
        message.paramSets.clear();
    }

    public static void c1(m0_2 message, Iterable<? extends Integer> values) {
        for (Integer value : values) {
            message.ids.add(value);
        }
    }

    public static void E0(m0_2 message, int index, i0_2 event) {
        message.events.set(index, event);
    }

    public static void F0(m0_2 message, i0_2 event) {
        message.events.add(event);
    }

    public static void G0(m0_2 message, Iterable<? extends i0_2> values) {
        for (i0_2 value : values) {
            message.events.add(value);
        }
    }

    public static void H0(m0_2 message) {
        message.events.clear();
    }

    public static void I0(m0_2 message, int index) {
        message.events.remove(index);
    }

    public static void J0(m0_2 message, int index, r0_2 param) {
        message.params.set(index, param);
    }

    public static void K0(m0_2 message, r0_2 param) {
        message.params.add(param);
    }

    public static void L0(m0_2 message, int index) {
        message.params.remove(index);
    }

    public String G() {
        return name;
    }

    public String y0() {
        return origin;
    }

    public List<i0_2> h1() {
        return events;
    }

    public int i1() {
        return events.size();
    }

    public i0_2 j1(int index) {
        return events.get(index);
    }

    public List<r0_2> k1() {
        return params;
    }

    public int l1() {
        return params.size();
    }

    public r0_2 m1(int index) {
        return params.get(index);
    }

    public String r() {
        return session;
    }

    public long q1() {
        return timeout;
    }

    public long s1() {
        return millis;
    }
}

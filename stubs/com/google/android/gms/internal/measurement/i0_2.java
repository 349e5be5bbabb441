// Stands in for Google's measurement SDK internals (play-services-measurement, not served): an
// event entry that m0_2 holds in a list.
package com.google.android.gms.internal.measurement;

public class i0_2 implements p1_2.Message<i0_2> {
    @Override
    public i0_2 copy() {
        return new i0_2();
    }
}

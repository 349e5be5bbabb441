// Stands in for Google's measurement SDK internals (play-services-measurement, not served): a
// parameter entry that m0_2 holds in a list.
package com.google.android.gms.internal.measurement;

public class r0_2 implements p1_2.Message<r0_2> {
    @Override
    public r0_2 copy() {
        return new r0_2();
    }
}

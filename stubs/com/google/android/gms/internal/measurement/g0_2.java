// Stands in for Google's measurement SDK internals (play-services-measurement, not served): a
// parameter set that m0_2 holds in a list.
package com.google.android.gms.internal.measurement;

public class g0_2 {
}

// Stand-in for the Start.io (StartApp) SDK (not served here): common ad base.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}

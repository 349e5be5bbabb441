// Stand-in for the User Messaging Platform SDK (not served here): debug settings of a consent request.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private final int debugGeography;

    ConsentDebugSettings(Builder builder) {
        this.debugGeography = builder.debugGeography;
    }

    /** The debug geographies a request can be made to come from. */
    public @interface DebugGeography {
        int DEBUG_GEOGRAPHY_EEA = 1;
        int DEBUG_GEOGRAPHY_NOT_EEA = 2;
    }

    /** The debug geography set on the builder (0 disabled, 1 EEA, 2 not EEA). */
    int getDebugGeography() {
        return debugGeography;
    }

    public static class Builder {
        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        /**
         * The hashed id is dropped in this stub, so the debug geography applies on any device,
         * unlike the UMP SDK, which applies it only on listed test devices.
         */
        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}

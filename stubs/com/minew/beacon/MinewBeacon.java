// Stand-in for Minew's beacon SDK (no registry serves it).
package com.minew.beacon;

/** A scanned beacon; the real SDK makes these from the device's scan, a caller here gives the RSSI. */
public class MinewBeacon {
    private final float rssi;

    public MinewBeacon(float rssi) {
        this.rssi = rssi;
    }

    /** Only the RSSI is read here. */
    public MinewBeaconValue getBeaconValue(BeaconValueIndex index) {
        // Any index gives the RSSI in this stub, unlike the Minew SDK, which returns the value for
        // the index asked.
        return new MinewBeaconValue(rssi);
    }

    @Override
    public String toString() {
        return "MinewBeacon{rssi=" + rssi + "}";
    }
}

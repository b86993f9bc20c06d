// Stand-in for Minew's beacon SDK (no registry serves it).
package com.minew.beacon;

public class MinewBeaconValue {
    private final float floatValue;

    MinewBeaconValue(float floatValue) {
        this.floatValue = floatValue;
    }

    public float getFloatValue() {
        return floatValue;
    }
}

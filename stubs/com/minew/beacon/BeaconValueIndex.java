// Stand-in for Minew's beacon SDK (no registry serves it).
package com.minew.beacon;

public enum BeaconValueIndex {
    MinewBeaconValueIndex_RSSI
}

/*
 * Checks that UserRssi sorts beacons by RSSI from strongest (least negative) to weakest.
 */
package com.selronix.gangjinorder;

import static org.junit.Assert.assertEquals;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.MinewBeacon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class) // UserRssi logs through android.util.Log
public class UserRssiTest {
    @Test
    public void sortsStrongestFirst() {
        List<MinewBeacon> beacons = new ArrayList<>();
        // Five beacons with a tie at -80: the sort must give -40, -50, -65, -80, -80, keeping both
        // tied values.
        for (float rssi : new float[]{-80, -50, -65, -80, -40}) beacons.add(new MinewBeacon(rssi));
        Collections.sort(beacons, new UserRssi());
        List<Float> sorted = new ArrayList<>();
        for (MinewBeacon b : beacons) sorted.add(b.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_RSSI).getFloatValue());
        assertEquals(Arrays.asList(-40f, -50f, -65f, -80f, -80f), sorted);
    }
}

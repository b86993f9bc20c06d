/*
 * Orders Minew beacons by their RSSI reading so that a sort puts the strongest signal first; equal
 * readings compare as 0.
 */
package com.selronix.gangjinorder;

import android.util.Log;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.MinewBeacon;

import java.util.Comparator;

public class UserRssi implements Comparator<MinewBeacon> {
    @Override
    public int compare(MinewBeacon first, MinewBeacon second) {

        Log.e("applog", "RecycleViewDivider drawVertical("+first+","+second+")" );

        //RSSI 값에 따라 정렬
        float first_rssi = first.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_RSSI).getFloatValue();
        // RSSI values are negative, so for first -50 and second -80 neither the "less" nor the
        // "equal" test holds, and -1 places first ahead of second.
        float second_rssi = second.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_RSSI).getFloatValue();
        //RSSI 내림차순 (신호가 강한 비콘이 앞으로)
        if(first_rssi < second_rssi) return 1;
        else if(first_rssi == second_rssi) return 0;
        else return -1;

    }
}

package com.alnofen.zhiting.utils.ble;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoorLockFrameTest {

    @Test
    public void logAndVerificationTypesMapBothWays() {
        for (byte command : new byte[]{4, 8, 9, 10, 13, 14}) assertEquals(command, DLValUtil.logType(DLValUtil.getEventType(command)));
        assertEquals(0, DLValUtil.getEventType((byte) 0x22));
        // lock id types 1 fingerprint, 2 password, 3 card <-> app number types 2, 1, 6, with the same role bands both ways
        int[][] pairs = {{1, 2}, {2, 1}, {3, 6}};
        for (int[] p : pairs)
            for (int id = 0; id < 100; id++) {
                assertEquals(p[1], DLValUtil.getNumberType((byte) p[0]));
                assertEquals(DLValUtil.getRoleType((byte) p[0], id), DLValUtil.getRoleTypeDel(p[1], id));
            }
        assertEquals(2, DLValUtil.getRoleType((byte) 2, 82));
        assertEquals(-1, DLValUtil.getRoleType((byte) 2, 100));
    }
}

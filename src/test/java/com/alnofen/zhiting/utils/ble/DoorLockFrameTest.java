package com.alnofen.zhiting.utils.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.app.main.framework.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;

import standin.StandInLock;

@RunWith(RobolectricTestRunner.class)
public class DoorLockFrameTest {

    @Test
    public void frameHasHeaderLengthCommandDeviceIdAndChecksum_andDecryptsWithThePinKey() {
        Constant.pinCode = "123456";
        byte[] devId = new DLWriteUtil(null).address2DevId("AA:BB:CC:DD:EE:01");
        byte[] frame = StandInLock.crypt(Cipher.DECRYPT_MODE, "123456", DLByteUtil.dlSetting(devId, (byte) 3, (byte) 2));
        byte[] plain = {(byte) 0xFF, 0x55, 12, 0x0A, 0x13, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, 0x01, 0, 0, 0, 0, 3, 2, 0};
        int sum = 0;
        for (int i = 2; i < 15; i++) sum += plain[i];
        plain[15] = (byte) ~(sum % 256);
        assertArrayEquals(plain, frame);
        assertEquals(null, StandInLock.crypt(Cipher.DECRYPT_MODE, "654321", DLByteUtil.getBattery(devId)));
    }

    @Test
    public void logAndVerificationTypesMapBothWays() {
        for (byte command : new byte[]{4, 6, 8, 9, 10, 13, 14}) assertEquals(command, DLValUtil.logType(DLValUtil.getEventType(command)));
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

// Stand-in Bluetooth door lock: a peer on Robolectric's Bluetooth shadows that advertises, pairs and answers the lock's GATT frames.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Frames (after AES/CBC/PKCS7 with key MD5(pin bytes), IV MD5(key ‖ pin bytes); pin bytes = the PIN digits read as hex):
 * request {@code FF 55 len 0A cmd devId[4] 00 00 00 00 data chk}, answer {@code FF 55 len 0A cmd devId[4] data chk},
 * log {@code FF 55 len 0C cmd time[6] type id chk}; len = frame length - 4, chk = ~(sum of len..data) & 0xFF; devId = the
 * last four bytes of the MAC. A frame that does not decrypt with the PIN, or has a bad header, device id or checksum,
 * gets no answer. Registered ids per type (1 fingerprint, 2 password, 3 card) are kept as sets.
 */
public class StandInLock {
    static final UUID SERVICE = UUID.fromString("0000ffc0-0000-1000-8000-00805f9b34fb");
    static final UUID CHAR = UUID.fromString("0000ffc1-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    public final String mac, name, pin;
    public int battery = 80, language = 0, volume = 2;
    public String time;
    @SuppressWarnings("unchecked")
    public final Set<Integer>[] ids = new Set[]{null, new TreeSet<>(Set.of(0)), new TreeSet<>(Set.of(5)), new TreeSet<>()};
    /** Every frame the lock read, decrypted. */
    public final List<byte[]> received = new ArrayList<>();
    private final List<byte[]> pendingLogs = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic characteristic;

    /** A lock that is known to the adapter (not bonded) and accepts GATT connections. */
    public StandInLock(String mac, String name, String pin) {
        this.mac = mac; this.name = name; this.pin = pin;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ShadowBluetoothDevice sd = shadowOf(device);
        sd.setName(name);
        sd.setCreatedBond(true);
        sd.setBondState(BluetoothDevice.BOND_NONE);
        sd.setGattConnectionInterceptor(this::accept);
    }

    /** The advertisement: flags, name, manufacturer data {00 00, with_pin 01, 00 00, pin length, pin bytes}, zero padding. */
    public byte[] scanRecord() {
        byte[] p = pinBytes(), n = name.getBytes();
        byte[] r = new byte[62];
        int i = 0;
        r[i++] = 2; r[i++] = 1; r[i++] = 6;
        r[i++] = (byte) (n.length + 1); r[i++] = 9;
        System.arraycopy(n, 0, r, i, n.length); i += n.length;
        r[i++] = (byte) (7 + p.length); r[i++] = (byte) 0xFF; i += 2;
        r[i++] = 1; i += 2; r[i++] = (byte) p.length;
        System.arraycopy(p, 0, r, i, p.length);
        return r;
    }

    /** The PIN in pairs of decimal digits, one byte each ("123456" -> 0C 22 38), as advertised. */
    private byte[] pinBytes() {
        byte[] b = new byte[pin.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(pin.substring(i * 2, i * 2 + 2));
        return b;
    }

    public void advertise() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(scanRecord()), -50, 0));
    }

    /**
     * The system's pairing: asks the app for the PIN (ACTION_PAIRING_REQUEST), then bonds when the PIN the app set is the
     * lock's (or none was set: the user typed it) and broadcasts the bond state.
     */
    public void pair(Context context) {
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        byte[] set = shadowOf(device).getPin();
        boolean ok = set == null || pin.equals(new String(set));
        shadowOf(device).setBondState(ok ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
        if (ok) shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(List.of(device)));
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    private void accept(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt sg = shadowOf(g);
        app = sg.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHAR, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(characteristic);
        // Every event reaches the app later on the main thread, as from the Bluetooth stack.
        sg.setGattCallback(new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { main.post(() -> app.onConnectionStateChange(g, status, state)); }
            @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { main.post(() -> app.onMtuChanged(g, mtu, status)); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int status) { main.post(() -> app.onServicesDiscovered(g, status)); }
            @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { main.post(() -> app.onDescriptorWrite(g, d, status)); }
            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] frame = c.getValue().clone();
                main.post(() -> { app.onCharacteristicWrite(g, c, status); receive(frame); });
            }
        });
        main.post(() -> sg.notifyConnection(mac));
    }

    /** Sends a log frame now (cmd 0x04-0x0e, verification type and id), or on the next log request when not connected. */
    public void sendLog(int cmd, int type, int id, String yyMMddHHmmss) {
        byte[] frame = frame(0x0C, cmd, concat(hex(yyMMddHHmmss), new byte[]{(byte) type, (byte) id}), false);
        if (gatt == null) pendingLogs.add(frame); else notifyApp(crypt(Cipher.ENCRYPT_MODE, pin, frame));
    }

    private void receive(byte[] encrypted) {
        byte[] f = crypt(Cipher.DECRYPT_MODE, pin, encrypted);
        if (f == null || f.length < 12 || (f[0] & 0xFF) != 0xFF || f[1] != 0x55 || (f[2] & 0xFF) != f.length - 4 || f[f.length - 1] != chk(f)) return;
        received.add(f);
        int cmd = f[4] & 0xFF;
        if (f[3] == 0x0C) { pendingLogs.forEach(l -> notifyApp(crypt(Cipher.ENCRYPT_MODE, pin, l))); pendingLogs.clear(); return; }
        if (!Arrays.equals(Arrays.copyOfRange(f, 5, 9), hex(mac.replace(":", "").substring(4)))) return;
        byte[] d = Arrays.copyOfRange(f, 13, f.length - 1);
        byte[] answer;
        switch (cmd) {
            case 0x26: time = hexStr(d); answer = new byte[]{0}; break;
            case 0x22: answer = new byte[]{(byte) battery}; break;
            case 0x27: answer = new byte[]{0, (byte) ids[1].size(), (byte) ids[2].size(), (byte) ids[3].size()}; break;
            case 0x21: answer = new byte[]{d[0], (byte) language, 0, (byte) volume}; break;
            case 0x28: answer = concat(registered(1), registered(2), registered(3)); break;
            case 0x13: if (d[0] == 1) language = d[1]; else volume = d[1]; answer = new byte[]{0}; break;
            case 0x14: answer = new byte[]{0}; break;
            case 0x15: answer = addPassword(d[d.length - 12]); break;
            case 0x11: {
                int type = d.length < 3 ? 0 : d[0] == 1 ? 2 : d[0] == 2 ? 1 : d[0] == 6 ? 3 : 0;
                answer = new byte[]{type > 0 && ids[type].remove(d[2] & 0xFF) ? 0 : (byte) 0xFE};
                break;
            }
            default: return;
        }
        notifyApp(crypt(Cipher.ENCRYPT_MODE, pin, frame(0x0A, cmd, answer, true)));
    }

    /** A new password in the band of its permission (1 normal 5-79, 2 one-time 80-84, 3 period 90-99, 4 duress 85-89). */
    private byte[] addPassword(byte permission) {
        int[][] bands = {{5, 79}, {80, 84}, {90, 99}, {85, 89}};
        if (permission < 1 || permission > 4) return new byte[]{(byte) 0xFE};
        for (int id = bands[permission - 1][0]; id <= bands[permission - 1][1]; id++)
            if (ids[2].add(id)) return new byte[]{0, 2, (byte) id};
        return new byte[]{(byte) 0xFE};
    }

    /** 16 bytes: type, 00 00, then 13 bytes with one bit per id (id 0 = the first byte's top bit). */
    private byte[] registered(int type) {
        byte[] b = new byte[16];
        b[0] = (byte) type;
        for (int id : ids[type]) b[3 + id / 8] |= (byte) (0x80 >> (id % 8));
        return b;
    }

    private void notifyApp(byte[] value) {
        main.post(() -> {
            characteristic.setValue(value);
            app.onCharacteristicChanged(gatt, characteristic);
        });
    }

    private byte[] frame(int frameType, int cmd, byte[] data, boolean withDevId) {
        byte[] body = concat(new byte[]{(byte) 0xFF, 0x55, 0, (byte) frameType, (byte) cmd},
                withDevId ? hex(mac.replace(":", "").substring(4)) : new byte[0], data, new byte[1]);
        body[2] = (byte) (body.length - 4);
        body[body.length - 1] = chk(body);
        return body;
    }

    private static byte chk(byte[] f) {
        int sum = 0;
        for (int i = 2; i < f.length - 1; i++) sum += f[i];
        return (byte) ~(sum % 256);
    }

    /** AES/CBC/PKCS7 with the PIN-derived key and IV; null when the data does not decrypt. */
    public static byte[] crypt(int mode, String pin, byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key = md5.digest(hex(pin));
            byte[] iv = md5.digest(concat(key, hex(pin)));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] hex(String s) {
        if (s.length() % 2 == 1) s = "0" + s;
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        return b;
    }

    static String hexStr(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] all = new byte[n];
        int i = 0;
        for (byte[] p : parts) { System.arraycopy(p, 0, all, i, p.length); i += p.length; }
        return all;
    }
}

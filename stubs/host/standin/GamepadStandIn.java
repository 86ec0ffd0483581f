/*
 * Gamepad stand-in for the host runs (the start command and the tests): a plain stand-in for the
 * device, not a rebuild of it. Through Robolectric's Bluetooth shadows it appears to the app as the
 * bonded, connected "8BitDo Ultimate MG" with the service and characteristic that SHBLEUtils looks
 * up, and answers the app's packets (the format is at the top of src/main/cpp/advancelib.c) from its
 * own state: a firmware version, a stored configuration, and key, stick, trigger and battery reports
 * that the host sets.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class GamepadStandIn {
    public static final String NAME = "8BitDo Ultimate MG";
    public static final String ADDRESS = "E4:17:D8:00:00:01";
    static final UUID SERVICE = UUID.fromString("0000FF10-0000-1000-8000-00805F9B34FB");
    static final UUID CHARACTERISTIC = UUID.fromString("0000FF11-0000-1000-8000-00805F9B34FB");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    /** Size of the configuration structure: a 6-byte head and three 689-byte slots. */
    public static final int CONFIG_SIZE = 6 + 3 * 689;

    /** Firmware 1.23, beta 0: the low 16 bits are the version times 100. */
    public int version = 123;
    public byte[] config = new byte[CONFIG_SIZE];
    private byte[] staged;
    public int platform = -1;
    public int keys;
    public int lx = 128, ly = 128, rx = 128, ry = 128, lt, rt;
    public int battery = 90;
    /** Every packet the app sent, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());

    private final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;

    private GamepadStandIn() {
        config[4] = 1; // gamepad mode 1, current slot 0
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Puts the gamepad in reach of the app's Bluetooth adapter. */
    public static GamepadStandIn install() {
        return new GamepadStandIn();
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] packet = c.getValue().clone();
                app.onCharacteristicWrite(g, c, status);
                received.add(packet);
                byte[] answer = answer(packet);
                if (answer != null) {
                    app.onCharacteristicChanged(g, c, answer);
                }
            }
        });
        shadow.notifyConnection(ADDRESS);
    }

    /** The gamepad drops the link. */
    public void disconnect() {
        shadowOf(gatt).notifyDisconnection(ADDRESS);
    }

    private static int u16(byte[] p, int i) {
        return (p[i] & 0xFF) | (p[i + 1] & 0xFF) << 8;
    }

    private byte[] answer(byte[] p) {
        if (p.length < 2 || p[0] != (byte) 0xA5) {
            return null;
        }
        switch (p[1]) {
            case 0x01:
                return new byte[]{(byte) 0xA5, 0x01, (byte) version, (byte) (version >> 8), (byte) (version >> 16), (byte) (version >> 24)};
            case 0x03:
                return new byte[]{(byte) 0xA5, 0x03, (byte) keys, (byte) (keys >> 8), (byte) (keys >> 16), (byte) (keys >> 24),
                        (byte) lx, (byte) ly, (byte) rx, (byte) ry, (byte) rt, (byte) lt, (byte) battery};
            case 0x05: {
                int offset = u16(p, 2), length = p[4] & 0xFF;
                byte[] a = Arrays.copyOf(p, 5 + length);
                System.arraycopy(config, offset, a, 5, length);
                return a;
            }
            case 0x06: {
                if (staged == null) {
                    staged = config.clone();
                }
                int offset = u16(p, 2), length = p[4] & 0xFF;
                System.arraycopy(p, 5, staged, offset, length);
                return Arrays.copyOf(p, 5);
            }
            case 0x07:
                if (staged != null) {
                    config = staged;
                    staged = null;
                }
                return new byte[]{(byte) 0xA5, 0x07};
            case 0x08:
                platform = p[2];
                return new byte[]{(byte) 0xA5, 0x08};
            case 0x0A:
                return new byte[]{(byte) 0xA5, 0x0A, p[2]};
            default:
                return null;
        }
    }
}

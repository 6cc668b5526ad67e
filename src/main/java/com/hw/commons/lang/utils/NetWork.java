/*
 * Reads the hardware address of the network interface bound to the local host address and formats
 * it as uppercase hex byte pairs joined by hyphens; any failure along the way, including a missing
 * interface or address, yields an empty string.
 */
package com.hw.commons.lang.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;

public class NetWork {

    /**
     * 把byte[]，转换为 xx-xx-xx-xx-xx-xx 形式
     *
     * @param bytes
     * @return
     */
    private static String getMacFromBytes(byte[] bytes) {
        StringBuffer mac = new StringBuffer();
        byte currentByte = 0;
        boolean first = false;
        for (byte b : bytes) {
            if (first) {
                mac.append("-");
            }
            // Splitting each byte into masked nibbles keeps two digits per byte, so 0x0A prints 0A
            // and 0xF0 prints F0.
            currentByte = (byte) ((b & 240) >> 4);
            mac.append(Integer.toHexString(currentByte));
            currentByte = (byte) (b & 15);
            mac.append(Integer.toHexString(currentByte));
            first = true;
        }
        return mac.toString().toUpperCase();
    }

    /**
     * 得到计算机当前的MAC地址
     *
     * @return
     */
    public static String getMac() {
        try {
            InetAddress ia = InetAddress.getLocalHost();
            NetworkInterface netInterface = NetworkInterface.getByInetAddress(ia);
            byte[] hardwareAddress = netInterface.getHardwareAddress();
            return getMacFromBytes(hardwareAddress);
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Checks that NetWork.getMac reports the MAC of the interface that holds the address the host name
 * resolves to. The test picks the first non-loopback IPv4 address on an interface with a 6-byte
 * hardware address. It writes a hosts file that maps the local host name to that address. It then
 * runs main in a child JVM pointed at the file through jdk.net.hosts.file and compares the child's
 * output with the expected MAC.
 */
package com.hw.commons.lang.utils;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeNotNull;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NetWorkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Entry point for the child JVM. It prints with no newline so the output can be compared
     * exactly.
     */
    public static void main(String[] args) {
        System.out.print(NetWork.getMac());
    }

    @Test
    public void macOfInterfaceTheHostNameResolvesTo() throws Exception {
        String ip = null;
        StringBuilder mac = new StringBuilder();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] hw = ni.getHardwareAddress();
            for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                // The ip == null guard keeps only the first match, so mac holds exactly one
                // address.
                if (ip == null && hw != null && hw.length == 6 && a instanceof Inet4Address && !a.isLoopbackAddress()) {
                    ip = a.getHostAddress();
                    for (byte b : hw) {
                        // Pairs are upper-case hex joined by hyphens, for example
                        // 0A-1B-2C-3D-4E-5F.
                        mac.append(mac.length() > 0 ? "-" : "").append(String.format("%02X", b));
                    }
                }
            }
        }
        // Hosts with no suitable interface skip the test rather than fail it.
        assumeNotNull(ip);
        File hosts = tmp.newFile("hosts");
        Files.write(hosts.toPath(), (ip + " " + InetAddress.getLocalHost().getHostName() + "\n").getBytes());
        // A separate JVM applies the hosts-file property from startup without altering name
        // resolution in this JVM.
        java.lang.Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djdk.net.hosts.file=" + hosts, "-cp", System.getProperty("java.class.path"),
                NetWorkTest.class.getName()).redirectErrorStream(true).start();
        // stderr is merged into this stream, so any error text also breaks the equality check.
        String out = new String(child.getInputStream().readAllBytes());
        assertEquals(0, child.waitFor());
        assertEquals(mac.toString(), out);
    }
}

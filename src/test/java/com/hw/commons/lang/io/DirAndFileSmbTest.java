/*
 * Starts a real Samba server (smbd) on a free loopback port with a generated config and one user.
 * It then checks DirAndFile.getSmbFile with the right password and with a wrong one, so smbd and
 * smbpasswd must be installed.
 */
package com.hw.commons.lang.io;

import static org.junit.Assert.*;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jcifs.smb.NtlmPasswordAuthentication;

public class DirAndFileSmbTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void getSmbFileFromLocalSamba() throws Exception {
        File root = tmp.getRoot();
        File share = tmp.newFolder("share");
        byte[] data = "smb 文件内容".repeat(300).getBytes("UTF-8");
        File remote = new File(share, "data.bin");
        Files.write(remote.toPath(), data);
        assertTrue(remote.setLastModified(1500000000000L));
        int port;
        // Binding port 0 lets the OS pick a free port, which is released again so smbd can bind
        // it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Allowing NT1 and NTLMv1 logins lets the jcifs client used here log in; binding only to
        // lo keeps the server off other interfaces.
        StringBuilder conf = new StringBuilder("[global]\nserver role = standalone server\n"
                + "server min protocol = NT1\nntlm auth = ntlmv1-permitted\nsmb ports = " + port + "\n"
                + "interfaces = lo\nbind interfaces only = yes\ndisable netbios = yes\n");
        // All state folders live in the temp folder so smbd needs no system paths; the lock key is
        // spelled "lock directory" and the others "<name> dir".
        for (String dir : new String[] { "private", "lock", "state", "cache", "pid", "ncalrpc" }) {
            conf.append(dir.equals("lock") ? "lock directory" : dir + " dir").append(" = ")
                    .append(tmp.newFolder(dir)).append('\n');
        }
        conf.append("log file = " + root + "/smbd.log\npassdb backend = tdbsam:" + root + "/private/passdb.tdb\n"
                + "[share]\npath = " + share + "\nread only = yes\n");
        File confFile = new File(root, "smb.conf");
        Files.write(confFile.toPath(), conf.toString().getBytes("UTF-8"));
        String user = System.getProperty("user.name");
        String password = "Secret-123";

        // With -s, smbpasswd reads the new password twice from stdin, and -a adds the current OS
        // user to the passdb named in the config.
        Process passwd = new ProcessBuilder("smbpasswd", "-c", confFile.getPath(), "-s", "-a", user)
                .redirectErrorStream(true).start();
        try (OutputStream os = passwd.getOutputStream()) {
            os.write((password + "\n" + password + "\n").getBytes());
        }
        // Output is drained before waitFor so the child cannot stall on a full pipe.
        passwd.getInputStream().readAllBytes();
        assertEquals(0, passwd.waitFor());

        // -F keeps smbd in the foreground, so this Process is the server itself and destroy stops
        // it.
        Process smbd = new ProcessBuilder("smbd", "-s", confFile.getPath(), "-F")
                .redirectErrorStream(true).redirectOutput(new File(root, "smbd.out")).start();
        try {
            // Polls the port every 100 ms, failing after 200 tries (about 20 s) or as soon as smbd
            // exits.
            for (int i = 0; ; i++) {
                try (Socket s = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException e) {
                    assertTrue("smbd did not start", i < 200 && smbd.isAlive());
                    Thread.sleep(100);
                }
            }
            String url = "smb://127.0.0.1:" + port + "/share/data.bin";
            String local = root + "/local/sub/data.bin";
            // The local/sub folders do not exist yet, so getSmbFile must create them; the copy
            // also keeps the remote modification time.
            assertTrue(DirAndFile.getSmbFile(url, new NtlmPasswordAuthentication(null, user, password), local));
            assertArrayEquals(data, Files.readAllBytes(new File(local).toPath()));
            assertEquals(1500000000000L, new File(local).lastModified());

            String wrong = root + "/wrong/data.bin";
            // A failed login returns false and leaves no local file behind.
            assertFalse(DirAndFile.getSmbFile(url, new NtlmPasswordAuthentication(null, user, "bad"), wrong));
            assertFalse(new File(wrong).exists());
        } finally {
            smbd.destroy();
            smbd.waitFor();
        }
    }
}

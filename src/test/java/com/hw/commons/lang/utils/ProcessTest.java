/*
 * Runs the Process utility against the live system, covering its own PID, the process listing,
 * starting a program with arguments in a working directory, and checking and killing a PID. It
 * calls /usr/bin/touch and sleep, so it assumes a Unix-like host.
 */
package com.hw.commons.lang.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsCurrentProcess() {
        String pid = Integer.toString(Process.getCurProcessID());
        assertEquals(Long.toString(ProcessHandle.current().pid()), pid);
        // The second whitespace-separated column of each listing line must hold a PID, and no
        // header line starting with USER may appear.
        assertTrue(Process.getProcesses().stream().anyMatch(l -> l.split("\\s+")[1].equals(pid)));
        assertTrue(Process.getProcesses().stream().noneMatch(l -> l.startsWith("USER")));
    }

    @Test
    public void startProcessPassesArguments() throws Exception {
        File dir = tmp.getRoot();
        // An empty string signals a successful start. The call does not wait for touch, hence the
        // polling below, which allows up to 100 × 50 ms = 5 s.
        assertEquals("", Process.startProcess("/usr/bin/touch", new String[] { "x.txt", "y.txt" }, dir.getPath()));
        File x = new File(dir, "x.txt");
        for (int i = 0; i < 100 && !new File(dir, "y.txt").exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(x.exists() && new File(dir, "y.txt").exists());
        // A null argument array is accepted.
        assertEquals("", Process.startProcess("/usr/bin/touch", null, dir.getPath()));
        // A missing executable returns non-empty error text instead of throwing.
        assertNotEquals("", Process.startProcess(dir + "/no-such-program", null, dir.getPath()));
    }

    @Test
    public void existsAndKillProcess() throws Exception {
        java.lang.Process sleep = new ProcessBuilder("sleep", "60").start();
        int pid = (int) sleep.pid();
        assertTrue(Process.existsProcess(pid));
        Process.killProcess(pid);
        // The test waits for the exit before it checks existsProcess again.
        assertTrue(sleep.waitFor(10, TimeUnit.SECONDS));
        assertFalse(Process.existsProcess(pid));
    }
}

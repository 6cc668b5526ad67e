package com.hw.commons.lang.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;

public class Process {

    /**
     * 获取当前进程的id
     *
     * @return
     */
    public static int getCurProcessID() {
        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        String name = runtime.getName();
        // Relies on the runtime name having the form "pid@host"; without an "@" the result is -1.
        int index = name.indexOf("@");
        if (index != -1) {
            return Integer.parseInt(name.substring(0, index));
        }
        return -1;
    }

    /**
     * 获取正在运行的进程列表
     *
     * @return
     */
    public static ArrayList<String> getProcesses() {
        ArrayList<String> processes = new ArrayList<String>();
        try {
            String command = "";
            if (OS.getOSType() == OS.OSType.Windows) {
                command = "cmd /c tasklist";
            } else if (OS.getOSType() == OS.OSType.Linux) {
                command = "ps aux";
            }
            // On any platform other than Windows or Linux the list stays empty.
            if (!command.equals("")) {
                java.lang.Process process = Runtime.getRuntime().exec(command);
                InputStream stream = process.getInputStream();
                BufferedReader buffered = new BufferedReader(new InputStreamReader(stream));
                for (String line = buffered.readLine(); line != null; line = buffered.readLine()) {
                    // Only lines whose second column is a process id are kept; tasklist and ps aux
                    // both print it there, so the header lines are dropped.
                    if (line.matches("\\S+\\s+\\d+(\\s.*)?")) {
                        processes.add(line);
                    }
                }
                buffered.close();
                stream.close();
            }
        } catch (Exception e) {
            // Errors such as a failed exec or a read failure leave the list as read so far.
        }
        return processes;
    }

    /**
     * 判断指定id的进程是否存在
     *
     * @param processID ：进程id
     * @return
     */
    public static boolean existsProcess(int processID) {
        for (String line : getProcesses()) {
            // The id is compared as exact text, so 12 does not match 123.
            if (line.split("\\s+")[1].equals(Integer.toString(processID))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据进程id结束进程
     *
     * @param processID：进程id
     */
    public static void killProcess(int processID) {
        try {
            if (OS.getOSType() == OS.OSType.Windows) {
                // /F forces termination; on Linux signal 9 likewise cannot be caught. Failures are
                // silently ignored and the call does not wait for the kill to finish.
                Runtime.getRuntime().exec("taskkill /F /PID " + processID);
            } else if (OS.getOSType() == OS.OSType.Linux) {
                Runtime.getRuntime().exec("kill -s 9 " + processID);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 启动一个进程
     *
     * @param filePath ：文件路径（含文件名）
     * @param params   ：传递给进程的参数
     * @param workDir  ：进程的工作目录
     * @return 返回错误信息
     */
    public static String startProcess(final String filePath, final String[] params, final String workDir) {
        try {
            Runtime runtime = Runtime.getRuntime();
            // The process is started but not waited on, so success here only means it was
            // launched.
            String[] command = new String[params == null ? 1 : params.length + 1];
            command[0] = filePath;
            if (params != null) {
                System.arraycopy(params, 0, command, 1, params.length);
            }
            runtime.exec(command, null, new File(workDir));
            return "";
        } catch (Exception e) {
            // An empty string means success; otherwise the exception message is returned, which
            // may itself be null.
            return e.getMessage();
        }
    }
}

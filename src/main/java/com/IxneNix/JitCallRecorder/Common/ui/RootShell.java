package com.IxneNix.JitCallRecorder.Common.ui;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs shell commands as root: each call starts the su binary, writes the commands to its
 * standard input and reads its standard output until it exits. The binary is taken from the
 * system property jitcallrecorder.su (default "su").
 */
public class RootShell {

    private static LogWrapper log = new LogWrapper(RootShell.class, LogArea.CallRecording);

    /**
     * Runs the commands in one su session, then "exit". stderr is discarded.
     */
    private static CommandResult run(List<String> commands) {
        ArrayList<String> lines = new ArrayList<String>();
        Process process = null;
        try {
            ProcessBuilder builder = new ProcessBuilder(System.getProperty("jitcallrecorder.su", "su"));
            builder.redirectError(ProcessBuilder.Redirect.to(new File("/dev/null")));
            process = builder.start();
            Writer stdin = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
            for (String command : commands) {
                stdin.write(command + "\n");
            }
            stdin.write("exit\n");
            stdin.close();
            BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = stdout.readLine()) != null) {
                lines.add(line);
            }
            stdout.close();
            return new CommandResult(true, process.waitFor(), lines);
        } catch (Exception e) {
            log.errorWithTrace("Root command failed: " + commands, e);
            return new CommandResult(false, -1, lines);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String quote(String path) {
        return "'" + path.replace("'", "'\\''") + "'";
    }

    public static CommandResult runCommandWithOutput(String command) {
        ArrayList<String> commands = new ArrayList<String>();
        commands.add(command);
        return run(commands);
    }

    public static void runCommand(String command) {
        runCommandWithOutput(command);
    }

    /**
     * True when su runs and "id" reports uid 0.
     */
    public static boolean checkRootAccess() {
        CommandResult result = runCommandWithOutput("id");
        return result.isExecuted() && result.getExitCode() == 0
                && !result.getLines().isEmpty() && result.getLines().get(0).contains("uid=0");
    }

    /**
     * Checks root and stores the outcome as the last root attempt.
     */
    public static boolean requestRoot() {
        boolean rooted = checkRootAccess();
        new AppSettings().setRootAcquiredOnLastAttempt(rooted);
        return rooted;
    }

    public static void chmod777(String path) {
        runCommand("chmod 777 " + quote(path));
    }

    public static void chmodAll(List<String> paths) {
        ArrayList<String> commands = new ArrayList<String>();
        for (String path : paths) {
            commands.add("chmod 777 " + quote(path));
        }
        run(commands);
    }

    /**
     * Copies as root and opens the copy's permissions so the app can read it.
     */
    public static void copyFile(String source, String destination) {
        ArrayList<String> commands = new ArrayList<String>();
        commands.add("cp " + quote(source) + " " + quote(destination));
        commands.add("chmod 777 " + quote(destination));
        run(commands);
    }

    public static boolean moveFile(String source, String destination) {
        CommandResult result = runCommandWithOutput("mv " + quote(source) + " " + quote(destination));
        return result.isExecuted() && result.getExitCode() == 0;
    }

    /**
     * Kills every process that pidof finds under the name.
     */
    public static void killProcess(String name) {
        ArrayList<String> commands = new ArrayList<String>();
        for (String line : runCommandWithOutput("pidof " + quote(name)).getLines()) {
            for (String pid : line.trim().split("\\s+")) {
                if (pid.matches("\\d+")) {
                    commands.add("kill -9 " + pid);
                }
            }
        }
        if (!commands.isEmpty()) {
            run(commands);
        }
    }
}

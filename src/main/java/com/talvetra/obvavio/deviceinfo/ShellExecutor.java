/*
 * Runs commands through a shell process, started as suCommand or shCommand depending on runAsRoot,
 * and reports the exit code along with any captured output. Most entry points turn their arguments
 * into a String array and call execute, which writes each command to the process's stdin, sends
 * endMarker, reads stdout and then stderr until they close, and waits for the exit code.
 * runAndReadLines works on its own: it starts an argument vector directly and returns only the
 * stdout lines.
 */
package com.talvetra.obvavio.deviceinfo;

import com.talvetra.obvavio.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class ShellExecutor {
    public static final String suCommand = StringDecoder.decode(new byte[]{});
    public static final String shCommand = StringDecoder.decode(new byte[]{});
    /**
     * Ends each command written to the shell and each captured output line.
     */
    public static final String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}));
    /**
     * Sent after the last command; output reading only ends once the process closes its streams.
     */
    public static final String endMarker = (StringDecoder.decode(new byte[]{}) + lineSeparator);

    /**
     * Result of execute: exitCode stays -1 when no command was given or no exit code was obtained,
     * and the text fields are null unless output was collected.
     */
    public static class ShellResult {
        public int exitCode;
        public String output;
        public String errorOutput;

        public ShellResult(int exitCode) {
            this.exitCode = exitCode;
        }

        public ShellResult(int exitCode, String output, String errorOutput) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }
    }

    private ShellExecutor() {
        // Throws so the class is never instantiated, even through reflection.
        throw new AssertionError();
    }

    public static boolean isRootAvailable() {
        // True only when the probe command, run with runAsRoot set, exits with 0; output is not
        // collected.
        return runCommandWithOptions(StringDecoder.decode(new byte[]{}), true, false).exitCode == 0;
    }

    public static ShellResult runCommand(String command, boolean runAsRoot) {
        // The single-command helpers wrap the command in a one-element array, and collectOutput is
        // true here.
        return execute(new String[]{command}, runAsRoot, true);
    }

    public static ShellResult runCommandWithOptions(String command, boolean runAsRoot, boolean collectOutput) {
        return execute(new String[]{command}, runAsRoot, collectOutput);
    }

    public static ShellResult runCommands(List<String> commands, boolean runAsRoot) {
        String[] commandArray = null;
        // A null list becomes a null array, which execute turns into a -1 result without starting
        // a process.
        if (commands != null) {
            commandArray = commands.toArray(new String[0]);
        }
        return execute(commandArray, runAsRoot, true);
    }

    public static ShellResult runCommandsWithOptions(List<String> commands, boolean runAsRoot, boolean collectOutput) {
        String[] commandArray = null;
        if (commands != null) {
            commandArray = commands.toArray(new String[0]);
        }
        return execute(commandArray, runAsRoot, collectOutput);
    }

    public static ShellResult runArray(String[] commands, boolean runAsRoot) {
        return execute(commands, runAsRoot, true);
    }

    public static ShellResult execute(String[] commands, boolean runAsRoot, boolean collectOutput) {
        StringBuilder stdOut = null;
        StringBuilder errOut = null;
        int exitCode = -1;
        // Null or empty input returns -1 with null texts and starts no process.
        if (commands == null || commands.length == 0) {
            return new ShellResult(-1, null, null);
        }
        Process process = null;
        BufferedReader outReader = null, errReader = null;
        DataOutputStream os = null;
        try {
            // A single process receives all the commands, each as one line on its stdin.
            process = Runtime.getRuntime().exec(runAsRoot ? suCommand : shCommand);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped; command text is encoded with the platform default
                // charset.
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes(lineSeparator);
                    os.flush();
                }
            }
            os.writeBytes(endMarker);
            os.flush();
            // Stdout is read to the end before stderr is read.
            if (collectOutput) {
                stdOut = new StringBuilder();
                errOut = new StringBuilder();
                outReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                while (true) {
                    String line = outReader.readLine();
                    if (line == null) {
                        break;
                    }
                    stdOut.append(line).append(lineSeparator);
                }
                
                while (true) {
                    String line = errReader.readLine();
                    if (line == null) {
                        break;
                    }
                    errOut.append(line).append(lineSeparator);
                }
            }
            // An exception here or earlier, including an interrupt while waiting, leaves exitCode
            // at -1.
            exitCode = process.waitFor();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (outReader != null) {
                    outReader.close();
                }
                if (errReader != null) {
                    errReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // The process is destroyed in every case, including after a normal exit.
                process.destroy();
            }
        }
        // With collectOutput false both texts are null even on success; with it true, a command
        // that prints nothing yields an empty string rather than null.
        return new ShellResult(exitCode, stdOut == null ? null : stdOut.toString(), errOut != null ? errOut.toString() : null);
    }

    /**
     * Returns null when the process cannot be started and the lines read so far if reading fails;
     * it does not wait for the exit code or read stderr.
     */
    public static ArrayList<String> runAndReadLines(String[] commandParts) {
        String line;
        ArrayList<String> lines = new ArrayList<>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(commandParts);
        } catch (Exception e) {
            return null;
        }
        new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                lines.add(line);
            }
            return lines;
        } catch (Exception e) {
            e.printStackTrace();
            return lines;
        }
    }
}

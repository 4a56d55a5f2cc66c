// Stand-in for the obvavio device SDK's support utilities (not served): runs a command and reads its output.
package com.obvavio.support;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class ShellUtils {
    private ShellUtils() {
    }

    public static class CommandResult {
        public int result;
        public String output;

        public CommandResult(int result, String output) {
            this.result = result;
            this.output = output;
        }
    }

    public static ArrayList<String> listCommandOutput(String[] command) {
        ArrayList<String> lines = new ArrayList<>();
        try {
            Process process = Runtime.getRuntime().exec(command);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            process.waitFor();
        } catch (Exception e) {
            return null;
        }
        return lines;
    }

    public static CommandResult runCommandArray(String[] command, boolean root) {
        ArrayList<String> lines = listCommandOutput(command);
        if (lines == null) {
            return new CommandResult(-1, "");
        }
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append('\n');
        }
        return new CommandResult(0, sb.toString());
    }
}

/*
 * Serialises a coverage map as UTF-8 JSON into a new file in the lua_coverage folder. Write
 * failures are logged instead of thrown.
 */
package com.mm.coverage.lua;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class UDSaveLuaData {

    public void saveCoverageData(Map data) {
        if (data == null) {
            return;
        }
        // The file name carries the current time in milliseconds, so each save normally gets its
        // own file.
        File file = new File(LuaCoverageBridge.coverageDir(), "coverage_" + System.currentTimeMillis() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JSONObject(Map) also converts nested maps and collections into JSON objects and
            // arrays.
            out.write(new JSONObject(data).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            com.mm.coverage.network.CoverageLog.e(e.toString());
        }
    }
}

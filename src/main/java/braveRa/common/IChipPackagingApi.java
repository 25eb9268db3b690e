/*
 * Declares conversion of cfg and opt arguments into JSON files. It also supplies a shared helper
 * that pretty-prints any map with Gson and writes it to a named file.
 */
package braveRa.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dsp.common.TestOptions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public interface IChipPackagingApi {
    public void cfgConvArgumentsToJson(String path);

    public void optConvArgumentsToJson(String path);

    /**
     * The raw Map parameter is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public static void mapToJson(String fileName, Map map) throws RuntimeException {
        PrintWriter out = null;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        String jsonStr = gson.toJson(map);
        try {
            out = new PrintWriter(fileName);
            out.println(jsonStr);
            out.flush();

        } catch (IOException e) {
            TestOptions.getInstance().assertion(false, e.getMessage());

        } finally {
            // The writer is null when the PrintWriter constructor threw, so it is closed only if
            // it was opened. The save message is logged in every case, even after a failure.
            if (out != null) {
                out.close();
            }
            TestOptions.getInstance().logger.info("save: " + fileName);
        }

    }
}

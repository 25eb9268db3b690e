package eltaTix.common;

import dsp.common.TestOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads a system hardware interface description from the classpath. One entry a line, values in
 * hex, '#' starts a comment:
 * <pre>
 * mem  VIEW NAME ADDRESS    (VIEW '-' for an entry asked for without a view)
 * copy NAME OFFSET
 * pse  NAME OFFSET
 * </pre>
 */
public class AddressMapperBuilder {

    /** Each description is read once; the mappers it gives are never changed, so callers share them. */
    private static final Map<String, AddressMapper> built = new ConcurrentHashMap<>();

    public AddressMapper build(String resourceName) {
        return built.computeIfAbsent(resourceName, AddressMapperBuilder::read);
    }

    private static AddressMapper read(String resourceName) {
        InputStream in = AddressMapperBuilder.class.getClassLoader().getResourceAsStream(resourceName);
        TestOptions.getInstance().assertion(in != null, "Hardware interface description not found: " + resourceName);
        AddressMapper mapper = new AddressMapper();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.replaceFirst("#.*", "").trim();
                if (!line.isEmpty()) {
                    addEntry(mapper, line.split("\\s+"), resourceName);
                }
            }
        } catch (IOException e) {
            TestOptions.getInstance().assertion(false, resourceName + ": " + e.getMessage());
        }
        return mapper;
    }

    private static void addEntry(AddressMapper mapper, String[] f, String resourceName) {
        String kind = f[0];
        boolean mem = kind.equals("mem");
        TestOptions.getInstance().assertion(f.length == (mem ? 4 : 3) && (mem || kind.equals("copy") || kind.equals("pse")),
                resourceName + ": bad entry: " + String.join(" ", f));
        int value = Integer.parseUnsignedInt(f[f.length - 1].replaceFirst("^0[xX]", ""), 16);
        if (mem) {
            mapper.memEntries.computeIfAbsent(f[1], view -> new HashMap<>()).put(f[2], new AddressMapper.MemEntry(value));
        } else {
            (kind.equals("copy") ? mapper.copyRegs : mapper.pseRegs).put(f[1], new AddressMapper.RegEntry(value));
        }
    }
}

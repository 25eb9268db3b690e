package eltaTix.common;

import dsp.common.TestOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the addresses of memory entries and the offsets of copy (TDMA) and PSE registers by
 * name, as read from a system hardware interface description by AddressMapperBuilder.
 */
public class AddressMapper {

    public static class MemEntry {
        private final int address;

        MemEntry(int address) {
            this.address = address;
        }

        public int getAddress() {
            return address;
        }
    }

    public static class RegEntry {
        private final int offset;

        RegEntry(int offset) {
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }
    }

    /** Memory entries by view, then name; NO_VIEW holds the entries asked for without a view. */
    static final String NO_VIEW = "-";
    final Map<String, Map<String, MemEntry>> memEntries = new HashMap<>();
    final Map<String, RegEntry> copyRegs = new HashMap<>();
    final Map<String, RegEntry> pseRegs = new HashMap<>();

    public MemEntry getMemEntry(String name) {
        return getMemEntry(NO_VIEW, name);
    }

    public MemEntry getMemEntry(String view, String name) {
        MemEntry entry = memEntries.getOrDefault(view, Map.of()).get(name);
        TestOptions.getInstance().assertion(entry != null, "Memory entry is not defined: " + view + " " + name);
        return entry;
    }

    public RegEntry getCopyReg(String name) {
        return getReg(copyRegs, name, "Copy register");
    }

    public RegEntry getPseReg(String name) {
        return getReg(pseRegs, name, "PSE register");
    }

    private static RegEntry getReg(Map<String, RegEntry> regs, String name, String kind) {
        RegEntry entry = regs.get(name);
        TestOptions.getInstance().assertion(entry != null, kind + " is not defined: " + name);
        return entry;
    }
}

/*
 * Checks the JSON that each chip's IChipPackagingApi writes into a temporary folder, read back
 * with Gson, and the short-key JSON forms of ArgumentDescriptor, EngCapabilities and OpcodeType.
 * writeArguments writes both argument files and returns them with cfgconv first and optconv
 * second, so json[0] and json[1] below refer to those two files.
 */
package hwdesc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import braveRa.common.ArgumentDescriptor;
import braveRa.common.ArgumentDescriptor.ArgumentReadMode;
import braveRa.common.ArgumentDescriptor.ArgumentType;
import braveRa.common.EngCapabilities;
import braveRa.common.EngCapabilities.CopyType;
import braveRa.common.EngCapabilities.EngineType;
import braveRa.common.EngCapabilities.MemoryConnectivity;
import braveRa.common.IChipPackagingApi;
import braveRa.common.OpcodeType;
import braveRa.lynx.ChirOpCodeEnum;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import lorbeNo.common.HwDescSystems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 20 (packaging arguments) and 21 (JSON form of descriptors). */
class PackagingTest extends ChipTest {

    private static final Gson GSON = new Gson();

    /**
     * JUnit gives every test its own empty folder, so files never carry over between tests.
     */
    @TempDir
    Path folder;

    private JsonObject read(String file) throws IOException {
        return GSON.fromJson(Files.readString(folder.resolve(file)), JsonObject.class);
    }

    private JsonObject[] writeArguments(HwDescSystems chip) throws IOException {
        IChipPackagingApi packaging = select(chip).getChipPackagingApi();
        packaging.cfgConvArgumentsToJson(folder.toString());
        packaging.optConvArgumentsToJson(folder.toString());
        return new JsonObject[]{read("args_cfgconv.json"), read("args_optconv.json")};
    }

    @Test
    void caracalWritesSdspV1Arguments() throws IOException {
        JsonObject[] json = writeArguments(HwDescSystems.CARACAL);
        // Addresses come back as strings: load addresses as hex with a 0x prefix and the L2 base
        // as a decimal number. The Caracal cfgconv file holds exactly seven keys.
        assertEquals("0x5040000", json[0].get("SdspALoadAddr").getAsString());
        assertEquals("0", json[0].get("L2BaseAddr").getAsString());
        assertEquals("IMX500", json[0].get("Target").getAsString());
        assertEquals(7, json[0].size());
        assertEquals("0x5000000", json[1].get("Cfg1LoadAddr").getAsString());
    }

    @Test
    void tigerWritesUppercaseLoadAndLowercaseConfigAddresses() throws IOException {
        JsonObject[] json = writeArguments(HwDescSystems.TIGER);
        // Tiger writes its hex load addresses in uppercase, and its L2 base 1073741824 equals
        // 0x40000000.
        assertEquals("0x460C0000", json[0].get("SdspCLoadAddr").getAsString());
        assertEquals("1073741824", json[0].get("L2BaseAddr").getAsString());
        assertEquals("0x46000000", json[1].get("Cfg2LoadAddr").getAsString());
    }

    @Test
    void lynxWritesSdspV2Arguments() throws IOException {
        JsonObject[] json = writeArguments(HwDescSystems.LYNX);
        // Lynx writes file paths and gives its L2 base in decimal, matched here through
        // String.valueOf.
        assertEquals("sdpsUnified.bin", json[0].get("sdspPath").getAsString());
        assertEquals(String.valueOf(0x44000000), json[0].get("L2BaseAddr").getAsString());
        assertEquals("LYNX", json[0].get("Target").getAsString());
        assertEquals("0x0", json[1].get("Cfg1LoadAddr").getAsString());
        assertEquals("nwActivation.bin", json[1].get("NwActivationPath").getAsString());
    }

    @Test
    void aFolderThatCannotBeWrittenFails() {
        IChipPackagingApi packaging = select(HwDescSystems.LYNX).getChipPackagingApi();
        // The subfolder is never created, so both writes fail with an AssertionError, and the
        // cfgconv message names the file it could not write.
        String missing = folder.resolve("missing").toString();
        AssertionError error = assertThrows(AssertionError.class, () -> packaging.cfgConvArgumentsToJson(missing));
        assertTrue(error.getMessage().contains("args_cfgconv.json"));
        assertThrows(AssertionError.class, () -> packaging.optConvArgumentsToJson(missing));
    }

    @Test
    void descriptorsRoundTripUnderTheirShortKeys() {
        // Gson writes the descriptor's fields under short keys and its enum values as short codes;
        // reading the JSON back gives the same read mode and id.
        ArgumentDescriptor argument = new ArgumentDescriptor(ArgumentType.AGU2DArgument, ArgumentReadMode.ReadDoNotUpdate, 7);
        JsonObject json = GSON.toJsonTree(argument).getAsJsonObject();
        assertEquals("d2", json.get("a0").getAsString());
        assertEquals("da", json.get("a1").getAsString());
        assertEquals("db", json.get("a2").getAsString());
        ArgumentDescriptor back = GSON.fromJson(json, ArgumentDescriptor.class);
        assertEquals(ArgumentReadMode.ReadDoNotUpdate, back.getArgReadMode());
        assertEquals(7, back.getArgumentId());

        EngCapabilities engine = new EngCapabilities(EngineType.COPY);
        engine.add(CopyType.DFM_SRC);
        engine.add(MemoryConnectivity.SNK_L2);
        json = GSON.toJsonTree(engine).getAsJsonObject();
        assertEquals("COPY", json.get("a").getAsString());
        // The process is written as PROCESS0 though the test never set one, so that is the
        // default.
        assertEquals("PROCESS0", json.get("g").getAsString());
        EngCapabilities engineBack = GSON.fromJson(json, EngCapabilities.class);
        assertEquals(Set.of(CopyType.DFM_SRC), engineBack.getCopyType());
        // After the round trip the copy type survives, and the read-back object still complies
        // with the original.
        assertTrue(engineBack.complyWith(engine));

        json = GSON.toJsonTree(new OpcodeType(ChirOpCodeEnum.None)).getAsJsonObject();
        assertEquals("f1", json.get("o0").getAsString());
        assertEquals("g0", json.get("o2").getAsString());
        // An OpcodeType built from a ChirOpCodeEnum reads back as a Chir opcode. One built with no
        // argument writes WrImm2Imm under o1, and ChirOpCodeEnum reads from its plain name.
        assertTrue(GSON.fromJson(json, OpcodeType.class).isChir());
        assertEquals("WrImm2Imm", GSON.toJsonTree(new OpcodeType()).getAsJsonObject().get("o1").getAsString());
        assertEquals(ChirOpCodeEnum.StartFln, GSON.fromJson("\"StartFln\"", ChirOpCodeEnum.class));
    }
}

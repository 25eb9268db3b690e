/*
 * Shared base of the chip tests: JUnit gives every test a new HwDescApi before it runs and turns
 * the hybrid-engine flag off after it. Subclasses pick a chip with select or selectLynxHybrid.
 */
package hwdesc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;

import solbeNor.WorkInProcess;

/**
 * Reaches the library as a caller does: a fresh HwDescApi before each test, a chip selected
 * through setCrSystem.
 */
abstract class ChipTest {

    @BeforeEach
    void freshApi() {
        HwDescApi.init();
    }

    @AfterEach
    void defaultEngineSet() {
        // The flag is static and outlives the test, so without this reset a later LYNX selection
        // would get the hybrid engines.
        WorkInProcess.lynxHybridEngines = false;
    }

    static HwDescApi select(HwDescSystems chip) {
        HwDescApi.getInstance().setCrSystem(chip);
        return HwDescApi.getInstance();
    }

    static HwDescApi selectLynxHybrid() {
        WorkInProcess.lynxHybridEngines = true;
        return select(HwDescSystems.LYNX);
    }

    static void assertFails(String message, Executable call) {
        assertEquals(message, assertThrows(AssertionError.class, call).getMessage());
    }
}

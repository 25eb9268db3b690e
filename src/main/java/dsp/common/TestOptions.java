package dsp.common;

import java.util.logging.Logger;

/**
 * Shared options of the library: its logger, the debug mode and the assertion that reports a
 * broken rule to the caller.
 */
public class TestOptions {

    public final Logger logger = Logger.getLogger(TestOptions.class.getName());

    private static TestOptions instance = null;

    private TestOptions() {
    }

    public static TestOptions getInstance() {
        if (null == instance) {
            instance = new TestOptions();
        }
        return instance;
    }

    /**
     * The library has no debug mode, so the checks that are skipped in debug mode always run.
     */
    public boolean isDebugMode() {
        return false;
    }

    /**
     * A false condition logs the message and throws it as an AssertionError, whether or not the
     * JVM runs with assertions enabled.
     */
    public void assertion(boolean condition, String message) {
        if (!condition) {
            logger.severe(message);
            throw new AssertionError(message);
        }
    }
}

/*
 * Fixed per-RMA queue and semaphore counts, plus upper limits on hardware processes and RMAs.
 */
package braveRa.common;

public class SystemConstants {
    public final static int numberOfQueuesPerRma = 8;
    public final static int numOfSemaphoresPerRma = 8;

    public final static int maxNumberOfHwProcesses = 4;

    public final static int maxNumberOfRMAs = 16;

}

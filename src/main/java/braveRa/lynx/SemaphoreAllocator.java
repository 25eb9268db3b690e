package braveRa.lynx;

import dsp.common.TestOptions;

import lorbeNo.common.HwDescApi;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * All state is static and global. clearSemaphores must run before the first getSemaphore, since
 * the sets start out null. Nothing is released except by clearing everything.
 */
public class SemaphoreAllocator {
    // semaphones setting:
    // -Total of 32 semaphore bitmaps for each RMA
    // -8 semaphore designated for each process
    // -4 semaphore out of these 8 for each process are private semaphores
    // -20 semaphores are shared for all processes
    public final static int numOfPrivateSemaphores = 4;
    public final static int numOfProcessControlSemaphores = 8;
    public final static int totalNumberOfSemaphoreBitmap = 32;
    public final static int numOfSharedSemaphores = 20;
    private static Set<Integer> sharedSemaphoreSet;
    public static Map<Integer, Integer> semaphreAllocate;
    private static Set<Integer>[] privateSemaphoreSet;

    // Total number of semaphore bitmaps
    public static int getNumOfSemaphores(){
        return HwDescApi.getInstance().getBraveRaApi().getNumberOfSemaphores();
    }

    /**
     If found returns 4 - 23 in turn else returns -1
     */
    private static Integer getSharedSemaphore() {
        // Shared indices 4..23 sit just above the private ones 0..3 and are handed out once across
        // all RMAs.
        for (int semaphoreIndex = numOfPrivateSemaphores; semaphoreIndex < numOfSharedSemaphores + numOfPrivateSemaphores; semaphoreIndex++) {
            if(!sharedSemaphoreSet.contains(semaphoreIndex)){
                sharedSemaphoreSet.add(semaphoreIndex);
                return semaphoreIndex;
            }
        }
        // no semaphore available
        return -1;
    }


    private static Integer getPrivateSemaphore(Integer rmaId){
        for (int privSem = 0; privSem < numOfPrivateSemaphores; privSem++) {
            // rmaId must be below getNumberOfRmas, the array length set in clearSemaphores.
            if (privateSemaphoreSet[rmaId] == null) {
                privateSemaphoreSet[rmaId] = new HashSet<>();
            }

            if(!privateSemaphoreSet[rmaId].contains(privSem)){
                privateSemaphoreSet[rmaId].add(privSem);
                return privSem;
            }
        }
        // no semaphore available
        return -1;
    }

    /**
     * Private first, then shared: the fifth request for one RMA gets 4 if no shared semaphore has
     * been taken yet.
     */
    public static Integer getSemaphore(Integer rmaId){
        // try getting from private
        Integer semId = getPrivateSemaphore(rmaId);
        if (semId != -1){
            return semId;
        }
        // private not found, try shared
        semId = getSharedSemaphore();
        if (semId != -1){
            return semId;
        }

        TestOptions.getInstance ().assertion (false,"Lack Of Semaphores");
        return -1;
    }

    public static void clearSemaphores() {
        sharedSemaphoreSet = new HashSet<>();
        semaphreAllocate = new LinkedHashMap<>();
        privateSemaphoreSet = new HashSet[ HwDescApi.getInstance().getBraveRaApi().getNumberOfRmas()];
    }
}

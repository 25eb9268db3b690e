/*
 * Four pipe channel constants, declared in order from 0 to 3.
 */
package eltaTix.lynx;

public enum DfmPipeChannel {
    DFM_PIPE_CHANNEL_0,
    DFM_PIPE_CHANNEL_1,
    DFM_PIPE_CHANNEL_2,
    DFM_PIPE_CHANNEL_3,
}

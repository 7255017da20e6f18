/*
 * Holds the send-gift closed-loop switch. pase turns it on only for 1, and any other value turns
 * it off. It reads false until pase runs.
 */
package com.yy.config;

import com.example.configcenterannotation.BssConfig;

@BssConfig(parser = web_send_gift$Parser.class)
public class CloseLoopTypeData {
    private boolean closeLoopState;

    public void pase(int sendGiftClosedLoop) {
        closeLoopState = sendGiftClosedLoop == 1;
    }

    public boolean getCloseLoopState() {
        return closeLoopState;
    }
}

package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.service.ServiceEdge;

/**
 * Controls the edge overlay through the attached service.
 */
public interface EdgeServiceController {

    void hideEdge();

    void attachService(ServiceEdge serviceEdge);

    void detachService();

    void showEdge();

    void refreshEdge();

    void ensureRunning();

    void updateEdge();

    boolean isRunning();
}

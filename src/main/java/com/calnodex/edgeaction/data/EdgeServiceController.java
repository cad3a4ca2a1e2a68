/*
 * Contract for starting, stopping and driving the edge service and its bar, including attaching
 * and detaching the live ServiceEdge.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.service.ServiceEdge;

public interface EdgeServiceController {

    void stop();

    void attachService(ServiceEdge serviceEdge);

    void detachService();

    void showEdge();

    void refreshEdge();

    void start();

    void updateEdge();

    boolean isRunning();
}

/*
 * Contract for a lifecycle-aware channel that sends objects, exposes a current message and accepts
 * result and message listeners.
 */
package app.contract;

import lifecycle.Lifecycle;

import messaging.Message;
import messaging.ResultHandler;

public interface MessageChannel extends Lifecycle{
    void dispose();
    void setResultHandler(ResultHandler handler);
    void setMessageListener(Message listener);
    void stop();
    Message getMessage();
    void send(Object message);
}

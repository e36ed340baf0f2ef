// Stand-in for the outside event channel: the sink a listening side attaches to receive events.
package events;

public interface EventSink {
    void send(Object event);
}

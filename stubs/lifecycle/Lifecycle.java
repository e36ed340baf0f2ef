// Stand-in for the outside lifecycle contract that app.contract.MessageChannel extends.
package lifecycle;

public interface Lifecycle {
    void start();

    void shutdown();
}

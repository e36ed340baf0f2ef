// Stand-in for the outside messaging type that app.contract.MessageChannel names.
package messaging;

public interface ResultHandler {
}

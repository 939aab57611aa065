package cn.gartaren.app;

/**
 * The host side of the module framework: events from the app go to the modules through
 * handleHostEvent, events from a module go back to the app through handleClientEvent.
 */
public interface HostInterface
{
    void handleHostEvent(String eventName, Object... eventArgs);

    void handleClientEvent(String eventName, Object... eventArgs);

    Object[] getClientRetArgs();

    void setClientRetArg(Object arg);
}

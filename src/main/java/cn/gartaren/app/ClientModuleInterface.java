/*
 * Module contract: takes host events; higher getPriority values are called first.
 */
package cn.gartaren.app;

public interface ClientModuleInterface
{
    void handleHostEvent(String eventName, Object... eventArgs);

    int getPriority();
}

/*
 * Module that starts GameProxy billing when "UnicomSdk.pay" or "TelecomSdk.pay" arrives, using the
 * first argument as the code; it only stores the activity and does not initialize GameProxy
 * itself.
 */
package cn.gartaren.sdk;

import android.app.Activity;

import cn.gartaren.app.ClientModule;
import cn.gartaren.app.HostInterface;

import org.cocos2dx.adolby.GameProxy;

public class AdolbySdkUnicomTelecom extends ClientModule
{
    private Activity mActivity;

    public AdolbySdkUnicomTelecom(HostInterface host)
    {
        super(host);
    }

    @Override
    public int getPriority()
    {
        // Priority -1 makes it receive each event after every module with priority 0 or higher,
        // such as UnicomSdk and TelecomSdk, which react to the same pay names.
        return -1;
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
        if (eventName.equals("Activity.onCreate"))
        {
            mActivity = (Activity) eventArgs[0];
        }
        else if (eventName.equals("UnicomSdk.pay") || eventName.equals("TelecomSdk.pay"))
        {
            String code = (String) eventArgs[0];
            GameProxy.startBilling(code);
        }
    }
}

/*
 * Module that initializes the GameProxy library when the activity is created, and starts GameProxy
 * billing for "CmgSdk.pay" events, using the event's first argument as the pay code.
 */
package cn.gartaren.sdk;

import android.app.Activity;

import cn.gartaren.app.ClientModule;
import cn.gartaren.app.HostInterface;

import org.cocos2dx.adolby.GameProxy;

public class AdolbySdkMigu extends ClientModule
{
    private Activity mActivity;

    public AdolbySdkMigu(HostInterface host)
    {
        super(host);
    }

    @Override
    public int getPriority()
    {
        // Priority 1 puts it ahead of default-priority modules such as CmgSdk, which also reacts
        // to "CmgSdk.pay", so when both are loaded this one receives that event first.
        return 1;
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
        if (eventName.equals("Activity.onCreate"))
        {
            mActivity = (Activity) eventArgs[0];
            GameProxy.initialize(mActivity);
        }
        else if (eventName.equals("CmgSdk.pay"))
        {
            String payCode = (String) eventArgs[0];
            GameProxy.startBilling(payCode);
        }
    }
}

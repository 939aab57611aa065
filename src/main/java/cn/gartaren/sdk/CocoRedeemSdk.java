/*
 * Module that initializes CCRedeem with an app id and a channel id taken from the package's string
 * resources. It then redeems codes on request and reports the result to the host as a succeeded or
 * failed event.
 */
package cn.gartaren.sdk;

import android.app.Activity;

import cn.gartaren.app.ClientModule;
import cn.gartaren.app.HostInterface;

import com.valnetec.CCRedeem;
import com.valnetec.CCRedeemListener;

public class CocoRedeemSdk extends ClientModule
{
    private Activity mActivity;

    public CocoRedeemSdk(HostInterface host)
    {
        super(host);
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
        if (eventName.equals("Activity.onCreate"))
        {
            mActivity = (Activity) eventArgs[0];
            // getPackageStringRes returns null for a missing resource, and that null is passed to
            // CCRedeem.init as is.
            String appId = getPackageStringRes(mActivity, "CocoRedeemSdkAppId");
            String channelId = getPackageStringRes(mActivity, "channelId");

            CCRedeem.init(mActivity, appId, channelId);
        }
        else if (eventName.equals("CocoRedeemSdk.redeem"))
        {
            String code = (String) eventArgs[0];

            CCRedeem.redeemWithCode(code, new CCRedeemListener()
            {
                @Override
                public void redeemSuccess(int productId)
                {
                    dispatchEventToHost("CocoRedeemSdk.redeem.succeeded", productId);
                }

                @Override
                public void redeemFailed(int code, String message)
                {
                    // Only the numeric failure code is forwarded and the message is dropped;
                    // success forwards the product id instead.
                    dispatchEventToHost("CocoRedeemSdk.redeem.failed", code);
                }
            });
        }
    }
}

/*
 * Module that pays through Utils.getInstances() on the activity's UI thread and reports the result
 * to the host, with the requested pay code as the event's argument.
 */
package cn.gartaren.sdk;

import android.app.Activity;

import cn.gartaren.app.ClientModule;
import cn.gartaren.app.HostInterface;

import com.unicom.dcLoader.Utils;

public class UnicomSdk extends ClientModule
{
    /**
     * Set only by "Activity.onCreate" and used for every payment.
     */
    private Activity mActivity;

    public UnicomSdk(HostInterface host)
    {
        super(host);
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
        if (eventName.equals("Activity.onCreate"))
        {
            mActivity = (Activity) eventArgs[0];
        }
        else if (eventName.equals("UnicomSdk.pay"))
        {
            final String code = (String) eventArgs[0];

            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Utils.getInstances().pay(mActivity, code, new Utils.UnipayPayResultListener() {
                        @Override
                        public void PayResult(String payCode, int flag, int flag2, String error) {
                            // flag 1 means success, 2 failure and 3 cancellation, and any other
                            // value dispatches nothing. The event carries the requested code, not
                            // the payCode the listener reports.
                            if (flag == 1)
                            {
                                dispatchEventToHost("UnicomSdk.pay.succeeded", code);
                            }
                            else if (flag == 2)
                            {
                                dispatchEventToHost("UnicomSdk.pay.failed", code);
                            }
                            else if (flag == 3)
                            {
                                dispatchEventToHost("UnicomSdk.pay.cancelled", code);
                            }
                        }
                    });
                }
            });
        }
    }
}

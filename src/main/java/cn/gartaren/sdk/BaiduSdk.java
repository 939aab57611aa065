/*
 * Module that connects host events to the DKPlatform library. On activity creation it initializes
 * the platform in pay mode and its game services; it also forwards resume and pause to the
 * statistics calls, and shows the exit dialog and the pay center on request. Exit and payment run
 * on the UI thread of the activity stored at creation, so "Activity.onCreate" must come before the
 * other events. Results come back later through IDKSDKCallBack and reach the host as the events
 * "BaiduSdk.pay.succeeded", "BaiduSdk.pay.cancelled", "BaiduSdk.pay.failed" and
 * "BaiduSdk.exit.confirmed".
 */
package cn.gartaren.sdk;

import android.app.Activity;
import android.util.Log;

import cn.gartaren.app.ClientModule;
import cn.gartaren.app.HostInterface;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONObject;

public class BaiduSdk extends ClientModule
{
    private static String sLogTag = BaiduSdk.class.getSimpleName();

    /**
     * Set by "Activity.onCreate" and used by every later branch.
     */
    private Activity mActivity;

    public BaiduSdk(HostInterface host)
    {
        super(host);
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
        if (eventName.equals("Activity.onCreate"))
        {
            mActivity = (Activity) eventArgs[0];

            // The init callback only logs the response; a parse error is printed and nothing
            // reaches the host.
            IDKSDKCallBack initcompletelistener = new IDKSDKCallBack()
            {
                @Override
                public void onResponse(String paramString) {
                    Log.d(sLogTag, paramString);
                    try {
                        JSONObject jsonObj = new JSONObject(paramString);
                        jsonObj.getInt("function_code");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            };
            // Initializes in SDK_PAY mode with the init listener above; bdgameInit follows and
            // only logs when it responds.
            DKPlatform.getInstance().init(mActivity, true,
                                         DKPlatformSettings.SdkMode.SDK_PAY,
                                         null,null, null,initcompletelistener);
            DKPlatform.getInstance().bdgameInit(mActivity,new IDKSDKCallBack() {
                @Override
                public void onResponse(String paramString) {
                    String msg = "bggameInit success";
                    Log.d(sLogTag, msg);
                }
            });
        }
        else if (eventName.equals("BaiduSdk.exit"))
        {
            // Shows the exit dialog on the activity's UI thread, whichever thread delivered the
            // event.
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    DKPlatform.getInstance().bdgameExit(mActivity, new IDKSDKCallBack()
                    {
                        // Any response counts as confirmation; the response string is not
                        // inspected.
                        @Override
                        public void onResponse(String paramString)
                        {
                            // /退出确认
                            dispatchEventToHost("BaiduSdk.exit.confirmed");
                        }
                    });
                }
            });
        }
        else if (eventName.equals("Activity.onResume"))
        {
            // Statistics are resumed and paused with the stored activity, not one passed in the
            // event.
            DKPlatform.getInstance().resumeBaiduMobileStatistic(mActivity);
        }
        else if (eventName.equals("Activity.onPause"))
        {
            DKPlatform.getInstance().pauseBaiduMobileStatistic(mActivity);
        }
        else if (eventName.equals("BaiduSdk.pay"))
        {
            // Arguments in order: product id, price as a numeric string, product name.
            final String productId = (String) eventArgs[0];
            final String price = (String) eventArgs[1];
            final String productName = (String) eventArgs[2];

            // The price is divided by 100 and formatted with Double.toString, e.g. "600" gives
            // "6.0" and "599" gives "5.99". A non-numeric price throws NumberFormatException here
            // on the calling thread, before anything is shown.
            final String rmbYuan = Double.toString(Double.parseDouble(price) / 100);

            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Construct payment information
                    GamePropsInfo gamePropsInfo = new GamePropsInfo(productId, rmbYuan, productName,"");
                    gamePropsInfo.setThirdPay("qpfangshua");

                    // Opens the pay center with the props info; the five middle arguments are
                    // null, and the callback receives a JSON response string.
                    DKPlatform.getInstance().invokePayCenterActivity(mActivity,gamePropsInfo,
                                                                     null,
                                                                     null,
                                                                     null,
                                                                     null,
                                                                     null,
                                                                     new IDKSDKCallBack() {
                        @Override
                        public void onResponse(String paramString) {
                            Log.d(sLogTag, paramString);
                            try {
                                JSONObject jsonObj = new JSONObject(paramString);
                                // function_status_code picks the result: 3010 dispatches
                                // succeeded, 3012 cancelled, and any other value failed. A missing
                                // key or bad JSON throws, is printed, and dispatches nothing.
                                int statusCode = jsonObj.getInt("function_status_code");

                                if (statusCode == 3010) {
                                    String bdOrderId = "";
                                    String bdOrderStatus = "";
                                    String bdOrderProductID = "";
                                    String bdOrderProductPrice = "";
                                    String bdOrderPayChannel = "";
                                    // Each order field stays an empty string when its key is
                                    // absent; the success event itself carries no arguments.
                                    if (jsonObj.has("bd_order_id"))
                                        bdOrderId = jsonObj.getString("bd_order_id");

                                    if ( jsonObj.has("bd_order_status"))
                                        bdOrderStatus = jsonObj.getString("bd_order_status");

                                    if (jsonObj.has("bd_order_product_id"))
                                        bdOrderProductID = jsonObj.getString("bd_order_product_id");

                                    if (jsonObj.has("bd_order_price"))
                                        bdOrderProductPrice = jsonObj.getString("bd_order_price");

                                    if (jsonObj.has("bd_order_pay_channel"))
                                        bdOrderPayChannel = jsonObj.getString("bd_order_pay_channel");

                                    if (jsonObj.has("bd_order_price_original"))
                                    {
                                    }

                                    dispatchEventToHost("BaiduSdk.pay.succeeded");
                                }
                                else if (statusCode == 3012)
                                {
                                    dispatchEventToHost("BaiduSdk.pay.cancelled");
                                }
                                else
                                {
                                    dispatchEventToHost("BaiduSdk.pay.failed");
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                    }});
                }
            });
        }
    }
}

// Stand-in for the CPCN payment SDK (com.cpcn.cpcn_pay_sdk), which no reachable registry serves:
// only the members this app calls. It pays nothing: no payment app opens and nothing is reported,
// so the order stays unpaid (the app learns the result by asking its server).
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class CPCNPay {

    private static final String TAG = "CPCNPay";

    /**
     * Would open WeChat to pay the order of qrAuthCode; here the payment is not made.
     */
    public static void weixinPay(Context context, String wxAppId, String qrAuthCode) {
        Log.i(TAG, "weixinPay: stand-in, no payment made");
    }

    /**
     * Would open Alipay to pay the order of qrAuthCode; here the payment is not made. The app
     * passes null for the third argument.
     */
    public static void zhifubaoPay(Activity activity, String qrAuthCode, Object extra) {
        Log.i(TAG, "zhifubaoPay: stand-in, no payment made");
    }
}

/*
 * Receives the payment result that WeChat sends back. In both onCreate and onNewIntent, the intent
 * goes to the shared WeChat API object, which calls onResp. A pay response's error code is posted
 * on the default EventBus, and the screen closes after any response.
 */
package tom.chemabanguser.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.App;
import tom.chemabanguser.event.EventClass;

/**
 * 微信支付回调: WeChat starts this screen with the payment's result, which goes on to
 * SetMealActivity as a WechatPayEvent (0 success, -1 error, -2 cancel).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the WeChat API cannot handle the intent, no response will come, so the screen closes
        // at once.
        if (!App.mWxApi.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent when this instance is reused.
        setIntent(intent);
        App.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types are not posted, but they still close the screen.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventClass.WechatPayEvent(baseResp.errCode));
        }
        finish();
    }
}

/*
 * Receives the result of a WeChat payment and reposts it on the default EventBus. Both onCreate
 * and onNewIntent hand the current intent to the WeChat API object, which calls back onResp. A pay
 * response becomes an EventBusBean with what 6 on success or 7 otherwise, carrying the error code.
 * The activity then finishes itself.
 */
package com.example.android.new_nds_study.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.android.new_nds_study.util.EventBusBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXPayEntryActivity";
    
	private IWXAPI api;
	private success successmessage;

    public interface success{
    	public void successcode(int code);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The API object must exist before handleIntent can run, so it is created first with the
		// configured app id.
		api = WXAPIFactory.createWXAPI(this, WxPayConfig.APP_ID);
		api.handleIntent(getIntent(), this);


	}
	//将接口和实例注册带本类中
	public void successs(success successc){
    	this.successmessage=successc;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery before the API parses it.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

    @Override
    protected void onResume() {
        super.onResume();

    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		//判断是否支付成功
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			// Only an errCode of 0 counts as success; any other value, for example -2, is posted
			// as what 7 with that same code.
			if (resp.errCode == 0) {

				EventBusBean eventBusBean=new EventBusBean();
				eventBusBean.setWhat(6);
				eventBusBean.setObject(resp.errCode);
				EventBus.getDefault().post(eventBusBean);
                finish();

            }else {
				EventBusBean eventBusBean=new EventBusBean();
				eventBusBean.setWhat(7);
				eventBusBean.setObject(resp.errCode);
				EventBus.getDefault().post(eventBusBean);
                finish();

            }

		}
		//最后销毁
		finish();


	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Supplies the WeChat entry activity, inheriting all handling from Umeng's WXCallbackActivity.
 */
package com.ixdenex.bbqqoversea.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}

// Stand-in for the Weibo SDK's BaseResponse: the answer to a share request (errCode 0 = done).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
}

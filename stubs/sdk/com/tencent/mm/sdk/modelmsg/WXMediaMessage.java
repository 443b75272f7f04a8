// Stand-in for the WeChat SDK's WXMediaMessage: a shared message with its media object.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	/** What a message carries: text or a web page. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;
}

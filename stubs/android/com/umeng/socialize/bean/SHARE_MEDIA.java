// Stands in for UMeng share's SHARE_MEDIA (plain stand-in of the WeChat/QQ apps and their sign-in services): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { QQ, WEIXIN }

// Stand-in for the GeTui client SDK's GTNotificationMessage (com.igexin.sdk.message): a notification shown or clicked.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}

// Stand-in for the GeTui client SDK's GTTransmitMessage (com.igexin.sdk.message): a pass-through message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}

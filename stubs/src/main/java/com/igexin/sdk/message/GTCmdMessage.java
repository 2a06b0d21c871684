// Stand-in for the GeTui client SDK's GTCmdMessage (com.igexin.sdk.message): the result of a command sent to the push service.
package com.igexin.sdk.message;

public class GTCmdMessage {
}

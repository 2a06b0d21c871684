// Stand-in for the push SDK's PushType: which channel brought a notification (only the IM relay here).
package io.rong.push;

public enum PushType {
    RONG
}

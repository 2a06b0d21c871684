// Stand-in for the GeTui server SDK's IPushResult (com.gexin.rp.sdk.base): the push service's answer.
package com.gexin.rp.sdk.base;

import java.util.Map;

public interface IPushResult {
    Map<String, Object> getResponse();
}

// Stand-in for XBanner's Transformer (com.stx.xhb.xbanner.transformers): the page-change effects; only the plain slide is used.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}

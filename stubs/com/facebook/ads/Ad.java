// Stand-in for the second ad SDK's ad type: plain.
package com.facebook.ads;

public interface Ad {
}

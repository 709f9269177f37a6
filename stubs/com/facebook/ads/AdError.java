// Stand-in for the second ad SDK's error type: plain.
package com.facebook.ads;

public class AdError {
}

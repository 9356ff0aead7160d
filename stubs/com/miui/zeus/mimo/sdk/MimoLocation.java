// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt): a location handed to the SDK.
package com.miui.zeus.mimo.sdk;

public class MimoLocation {
}
